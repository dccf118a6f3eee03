package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.HomeSYinfo
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class HomeWallPapaerAdapter (private val context: Context) : BaseRecyclerAdapter2<HomeSYinfo.DataBean>(context) {


    override fun getItemLayoutId(): Int {
        return R.layout.item_home_bttj
    }
    /**
     * Declared here rather than overridden; concrete subclasses fill item_home_bttj views from
     * HomeSYinfo beans.
     */
    abstract fun onBindView(holder: BaseRecyclerHolder, bean: HomeSYinfo.DataBean, position: Int)
}
