package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.BzTypeInfo
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class HomeMenuJTZBAdapter(private val context: Context) :
    BaseRecyclerAdapter2<BzTypeInfo.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_home_02
    }

    /**
     * Overrides the base's per-row callback; subclasses implement it with the BzTypeInfo row and
     * position.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: BzTypeInfo.DataBean, position: Int)

}
