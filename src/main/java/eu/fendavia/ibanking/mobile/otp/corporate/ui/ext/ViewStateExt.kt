package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.view.View
import android.widget.TextView

fun TextView.clearText() {
    text = ""
}

/** Stops a running animation and shows the view again at full opacity. */
fun View.reset() {
    animate().cancel()
    alpha = 1f
    visibility = View.VISIBLE
}
