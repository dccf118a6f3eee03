/*
 * Abstract adapter for LeftListBean rows from the common bean package, using item_ppt_left.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.LeftListBean

abstract class PptLeftAdapter(private val context: Context) : BaseRecyclerAdapter<LeftListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_left
    }

    /**
     * Subclasses implement the binding from the holder and position only.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
