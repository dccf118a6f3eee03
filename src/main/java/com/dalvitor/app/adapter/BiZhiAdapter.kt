package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.DtbzListInfo
import com.dalvitor.common.base.BaseRecyclerHolder

/**
 * Rows use item_bizhi, shared with WallPapaerDtailsAdapter; onBindView is declared here, not
 * inherited.
 */
abstract class BiZhiAdapter(private val context: Context) :  BaseRecyclerAdapter2<DtbzListInfo.DataBean>(context) {


    override   fun getItemLayoutId(): Int {
        return R.layout.item_bizhi
    }
    abstract fun onBindView(holder: BaseRecyclerHolder, bean: DtbzListInfo.DataBean, position: Int)

}
