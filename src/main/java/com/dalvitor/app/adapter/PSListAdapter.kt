/*
 * Abstract adapter for PSlistBean.CourseListBean rows on item_ps_list, which PianoListAdapter and
 * YmqListAdapter also use.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.PSlistBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PSListAdapter(private val context: Context) : BaseRecyclerAdapter<PSlistBean.CourseListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ps_list
    }

    /**
     * Subclasses fill the row views, and no bean argument is given.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
