@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.view.View
import android.widget.ProgressBar

fun View.gone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.enableButton() {
    isEnabled = true
}

fun View.disableButton() {
    isEnabled = false
}

/** Shows a progress bar (the screen's own, not the loading dialog). */
fun ProgressBar.showProgress() = visible()

fun ProgressBar.hideProgress() = gone()

@JvmName("makeViewVisible")
fun makeVisible(view: View) = view.makeVisible()

/** Shows an error view (an error text that stays hidden until there is an error). */
fun View.showError() = visible()
