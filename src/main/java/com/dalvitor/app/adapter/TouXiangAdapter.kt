package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.TouXiangTypeBean
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class TouXiangAdapter(private val context: Context) :  BaseRecyclerAdapter2<TouXiangTypeBean.DataBean.DataListBean>(
    context
) {


    override   fun getItemLayoutId(): Int {
        return R.layout.item_touxiangi
    }
    /**
     * Overrides the base's per-row callback; subclasses implement it to bind each DataListBean row.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: TouXiangTypeBean.DataBean.DataListBean, position: Int)
}
