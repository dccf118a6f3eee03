package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.DtbzListInfo
import com.dalvitor.common.base.BaseRecyclerHolder

/**
 * Rows use item_bizhi, shared with WallPapaerDtailsAdapter; onBindView overrides the base's
 * per-row callback with the DataBean row.
 */
abstract class BiZhiAdapter(private val context: Context) :  BaseRecyclerAdapter2<DtbzListInfo.DataBean>(context) {


    override   fun getItemLayoutId(): Int {
        return R.layout.item_bizhi
    }
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: DtbzListInfo.DataBean, position: Int)

}
