/*
 * Abstract BaseRecyclerAdapter2 adapter for JtbzListInfo DataListBean rows on item_jt_bizhi;
 * QvBiZhiAdapter takes the same row type with another layout.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.JtbzListInfo
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class JTBiZhiAdapter (private val context: Context) :  BaseRecyclerAdapter2<JtbzListInfo.DataBean.DataListBean>(context) {


    override   fun getItemLayoutId(): Int {
        return R.layout.item_jt_bizhi
    }
    /**
     * Unlike the BaseRecyclerAdapter subclasses, this callback receives the row bean directly.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: JtbzListInfo.DataBean.DataListBean, position: Int)

}
