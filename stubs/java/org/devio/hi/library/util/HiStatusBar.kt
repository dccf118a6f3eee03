package org.devio.hi.library.util

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Stand-in for the hi-library status bar helper (no registry serves it): colours the status bar
 * with the given colour resource and picks dark or light icons; translucent lets the content
 * draw under the bar.
 */
object HiStatusBar {
    fun setStatusBar(activity: Activity, darkContent: Boolean, statusBarColor: Int, translucent: Boolean) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, statusBarColor)
        var visibility = window.decorView.systemUiVisibility
        visibility = if (darkContent) {
            visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        if (translucent) {
            visibility = visibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.decorView.systemUiVisibility = visibility
    }
}
