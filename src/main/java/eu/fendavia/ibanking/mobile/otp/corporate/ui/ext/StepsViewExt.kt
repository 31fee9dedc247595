package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView

/** Puts the steps view back on its first step before a form sets its own count and step. */
fun StepsView.setDefaults() {
    activeStep = 1
}
