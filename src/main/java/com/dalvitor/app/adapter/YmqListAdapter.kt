/*
 * Abstract adapter for YuMaoQiuInfo DatalistBean rows that shares item_ps_list with PSListAdapter
 * and PianoListAdapter.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.YuMaoQiuInfo
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class YmqListAdapter(private val context: Context) : BaseRecyclerAdapter<YuMaoQiuInfo.DataBean.DatalistBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ps_list
    }

    /**
     * Subclasses bind from the holder and position, and no bean argument is given.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
