/*
 * Abstract BaseRecyclerAdapter2 adapter for JtbzListInfo DataListBean rows, the same row type as
 * JTBiZhiAdapter but on item_qv_bizhi.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.JtbzListInfo
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class QvBiZhiAdapter (private val context: Context) :  BaseRecyclerAdapter2<JtbzListInfo.DataBean.DataListBean>(context) {


    override   fun getItemLayoutId(): Int {
        return R.layout.item_qv_bizhi
    }
    /**
     * Subclasses receive the bean directly, along with the holder and position.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: JtbzListInfo.DataBean.DataListBean, position: Int)

}
