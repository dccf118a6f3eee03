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
     * Overrides the base's per-row callback; concrete subclasses fill item_home_bttj views from
     * HomeSYinfo beans.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: HomeSYinfo.DataBean, position: Int)
}
