/*
 * Abstract adapter for PptListResourceBean.DataBean rows using item_ppt_list_resource.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.PptListResourceBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PptResourceListAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptListResourceBean.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_list_resource
    }

    /**
     * Implementations bind each row from the holder and position, because the row bean is not
     * passed to this callback.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
