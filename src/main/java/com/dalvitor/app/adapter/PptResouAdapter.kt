/*
 * Abstract adapter for PptResouBean.VideosBean rows on the item_ppt_resou layout.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.PptResouBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PptResouAdapter(private val context: Context) : BaseRecyclerAdapter<PptResouBean.VideosBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_resou
    }

    /**
     * Subclasses fill each row, and the holder and position are the only inputs.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
