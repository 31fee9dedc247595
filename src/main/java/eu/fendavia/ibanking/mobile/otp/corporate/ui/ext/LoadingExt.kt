package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.view.View

/** A loading overlay: shown over the screen while work runs. */
fun View.showLoading() = show()

fun View.hideLoading() = hide()
