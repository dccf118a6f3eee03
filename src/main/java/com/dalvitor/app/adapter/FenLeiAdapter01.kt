/*
 * Abstract adapter for FenLeiInfo.DataBean rows on item_home_01, a layout shared with
 * HomeAdapter01 and HomeAdapter02.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.FenLeiInfo
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class FenLeiAdapter01(private val context: Context) : BaseRecyclerAdapter<FenLeiInfo.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_home_01
    }

    /**
     * Subclasses bind each row given only the holder and position.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
