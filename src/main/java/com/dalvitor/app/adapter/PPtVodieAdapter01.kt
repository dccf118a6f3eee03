/*
 * Abstract adapter for PPT_Rmjc_bean SearchListsBean rows on item_voide_01; PPtVodieDetailsAdapter
 * uses both the same row type and the same layout.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.PPT_Rmjc_bean

abstract class PPtVodieAdapter01(private val context: Context) : BaseRecyclerAdapter<PPT_Rmjc_bean.DataBean.SearchListsBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_voide_01
    }

    /**
     * Subclasses bind from the holder and position alone.
     */
    abstract override  fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
