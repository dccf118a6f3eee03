package com.dalvitor.app.adapter

import android.content.Context

import com.dalvitor.app.R
import com.dalvitor.app.data.HomeBannerInfo
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class HomeMenuAdapter(private val context: Context) : BaseRecyclerAdapter2<HomeBannerInfo.FcHomeMenuBean>(
    context
) {
    override  fun  getItemLayoutId(): Int{
        return R.layout.item_home_menu
    }
  /**
   * Overrides the base's per-row callback; each subclass must implement it for FcHomeMenuBean rows.
   */
  abstract override fun onBindView(holder: BaseRecyclerHolder, bean: HomeBannerInfo.FcHomeMenuBean, position: Int)

}
