/*
 * Asks SessionHolder.getViewModel for an OTPViewModel bound to the wrapped component. The
 * MainActivityViewModelDefault1 owner builds its ViewModelFactory from a component's
 * ViewModelStore and optional saved-state owner. Qualifier and parameters are always null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import kotlin.jvm.internal.Lambda
import session.SessionHolder

/**
 * If the owner's component is not a ViewModelStoreOwner, its invoke throws ClassCastException.
 */
class MainActivityViewModelDefault2(
    private val thisViewModel: ComponentCallbacks,
    private val owner: MainActivityViewModelDefault1
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisViewModel: ComponentCallbacks = thisViewModel
        val owner: MainActivityViewModelDefault1 = owner
        return SessionHolder.getViewModel(
            thisViewModel,
            qualifier,
            OTPViewModel::class,
            owner,
            parameters
        )
    }
}
