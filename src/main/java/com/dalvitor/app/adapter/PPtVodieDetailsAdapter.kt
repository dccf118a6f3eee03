/*
 * Abstract adapter that matches PPtVodieAdapter01, with the same SearchListsBean row type and
 * item_voide_01 layout, so layout edits affect both.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.PPT_Rmjc_bean

 abstract class PPtVodieDetailsAdapter(private val context: Context) : BaseRecyclerAdapter<PPT_Rmjc_bean.DataBean.SearchListsBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_voide_01
    }

    /**
     * Implementations bind each row from the holder and position.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
