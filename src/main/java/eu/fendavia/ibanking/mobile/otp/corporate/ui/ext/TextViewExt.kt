package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.widget.TextView

fun TextView.clearText() {
    text = ""
}

/** Shows a screen's step indicator. */
fun showStep(stepView: android.view.View) {
    stepView.visibility = android.view.View.VISIBLE
}
