/*
 * Catches uncaught exceptions from coroutines launched with it in their context and logs them
 * through Timber at error level, so they do not reach the thread's default handler.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged. The failed coroutine is already finished and is not
        // retried.
        Timber.e(exception, "UserTemplateAdapter exception has been handled!")
    }
}
