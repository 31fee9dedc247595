package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Short pause used while animating the header background
internal val animateHeaderBackgroundDelay: suspend CoroutineScope.() -> Unit = {
    delay(100)
}
