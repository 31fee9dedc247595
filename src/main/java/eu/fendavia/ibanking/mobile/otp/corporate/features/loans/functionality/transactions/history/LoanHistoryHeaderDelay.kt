package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspends for 100 ms without blocking the calling thread (run when the header animation ends).
 */
internal val animateHeaderBackgroundDelay: suspend CoroutineScope.() -> Unit = {
    delay(100)
}
