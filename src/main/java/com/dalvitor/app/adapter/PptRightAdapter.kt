/*
 * Abstract adapter for PPtTemplateBean DataBean.ListBean rows, drawn with item_ppt_right.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.PPtTemplateBean

abstract class PptRightAdapter(private val context: Context) : BaseRecyclerAdapter<PPtTemplateBean.DataBean.ListBean>(context) {
    override  fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    /**
     * Subclasses implement the binding with only the holder and position available here.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
