package app.core2

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Paints the window's status bar with the colour resource [colorRes]. */
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

@JvmName("setStatusBarColorOf")
fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) = activity.setStatusBarColor(colorRes)
