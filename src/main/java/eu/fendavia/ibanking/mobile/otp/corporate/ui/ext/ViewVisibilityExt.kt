package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

@JvmName("makeViewVisible")
fun makeVisible(view: View) = view.makeVisible()
