/*
 * Abstract list adapter for DownloadBean rows, laid out with item_download.
 */
package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.DownloadBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

 abstract class DownloadInfoAdapter(private val context: Context) : BaseRecyclerAdapter<DownloadBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_download
    }

    /**
     * Receives only the holder and position, not the bean, so each subclass binds the row views
     * itself.
     */
    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
