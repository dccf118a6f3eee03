/*
 * Abstract adapter for PptHomeListBean.DataBean rows from the common data package, laid out with
 * item_ppt_home_list.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.data.PptHomeListBean

abstract class HomePptListAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptHomeListBean.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_home_list
    }

    /**
     * Subclasses must implement the binding, and only the holder and row position are supplied.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
