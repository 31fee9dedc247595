package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history

import kotlinx.coroutines.delay

/**
 * Suspends for 100 ms without blocking the calling thread.
 */
private suspend fun animateHeaderBackgroundDelay() {
    delay(100)
}
