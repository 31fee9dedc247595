package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

/** Shows a screen's step indicator. */
fun showStep(stepView: android.view.View) {
    stepView.visibility = android.view.View.VISIBLE
}
