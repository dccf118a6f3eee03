/*
 * Abstract adapter for HomeItem01 rows on item_home_01, the same layout FenLeiAdapter01 and
 * HomeAdapter02 use.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.HomeItem01
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

 abstract class HomeAdapter01(private val context: Context) : BaseRecyclerAdapter<HomeItem01>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_home_01
    }

    /**
     * Implementations fill the row views from the holder and position; editing item_home_01
     * affects all three adapters.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
