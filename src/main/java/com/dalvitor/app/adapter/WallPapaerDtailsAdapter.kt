/*
 * Abstract BaseRecyclerAdapter2 adapter for WallPaparDetailsInfo.PicsBean rows, reusing item_bizhi
 * from BiZhiAdapter.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.WallPaparDetailsInfo
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class WallPapaerDtailsAdapter (private val context: Context) :  BaseRecyclerAdapter2<WallPaparDetailsInfo.PicsBean>(
    context
) {


    override   fun getItemLayoutId(): Int {
        return R.layout.item_bizhi
    }
    /**
     * Subclasses bind each PicsBean, and editing item_bizhi also changes BiZhiAdapter rows.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, bean: WallPaparDetailsInfo.PicsBean, position: Int)

}
