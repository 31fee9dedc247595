/*
 * Obtains a PromoViewModel via SessionHolder.getViewModel for the wrapped component. The
 * MainActivityViewModelDefault7 owner supplies a ViewModelFactory made from a component's
 * ViewModelStore and optional saved-state registry. Qualifier and parameters remain null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import kotlin.jvm.internal.Lambda
import session.SessionHolder

/**
 * The owner's component must be a ViewModelStoreOwner, or its invoke throws ClassCastException.
 */
class MainActivityViewModelDefault8(
    private val thisViewModel: ComponentCallbacks,
    private val owner: MainActivityViewModelDefault7
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisViewModel: ComponentCallbacks = thisViewModel
        val owner: MainActivityViewModelDefault7 = owner
        return SessionHolder.getViewModel(
            thisViewModel,
            qualifier,
            PromoViewModel::class,
            owner,
            parameters
        )
    }
}
