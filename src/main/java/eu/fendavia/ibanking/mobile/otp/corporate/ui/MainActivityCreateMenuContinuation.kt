@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package eu.fendavia.ibanking.mobile.otp.corporate.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds createMenu's suspended state; the savedState fields keep its values across a suspension.
 */
internal class MainActivityCreateMenuContinuation(
    private val activity: MainActivity,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any?                        = null
    var savedState0: Any? = null
    var savedState1: Any? = null
    var savedState2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // createMenu reads back the raw outcome, not the boxed Result
        this.result = result.value
        // Sign bit tells createMenu that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        // Passing this continuation back lets createMenu continue from label instead of starting
        // again.
        return MainActivity.createMenu(activity, null, this)
    }
}
