/*
 * Abstract adapter for HomeItem02 rows, reusing item_home_01 from HomeAdapter01 and
 * FenLeiAdapter01.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.HomeItem02
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class HomeAdapter02(private val context: Context) : BaseRecyclerAdapter<HomeItem02>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_home_01
    }

    /**
     * No bean is passed here, unlike in the BaseRecyclerAdapter2 subclasses, so implementations
     * work from the position.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
