/*
 * Abstract adapter for PianoKcBean rows, laid out with item_piano_list.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.PianoKcBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PianoKcListAdapter(private val context: Context) : BaseRecyclerAdapter<PianoKcBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_piano_list
    }

    /**
     * Subclasses bind each row from the holder and position, because the bean is not passed in.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
