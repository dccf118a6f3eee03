/*
 * Abstract adapter for PianoJcBean.DataBean rows that reuses item_ps_list from PSListAdapter
 * rather than item_piano_list.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.PianoJcBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PianoListAdapter(private val context: Context) : BaseRecyclerAdapter<PianoJcBean.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ps_list
    }

    /**
     * Subclasses bind rows from the holder and position.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
