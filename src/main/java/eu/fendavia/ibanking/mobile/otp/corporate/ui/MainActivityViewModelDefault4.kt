/*
 * Retrieves a LogoutViewModel through SessionHolder.getViewModel for the wrapped component. The
 * MainActivityViewModelDefault3 owner produces a ViewModelFactory from a component's
 * ViewModelStore and optional saved-state registry. Qualifier and parameters stay null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import kotlin.jvm.internal.Lambda
import session.SessionHolder

/**
 * The owner's component must implement ViewModelStoreOwner, or the owner's invoke throws
 * ClassCastException.
 */
class MainActivityViewModelDefault4(
    private val thisViewModel: ComponentCallbacks,
    private val owner: MainActivityViewModelDefault3
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisViewModel: ComponentCallbacks = thisViewModel
        val owner: MainActivityViewModelDefault3 = owner
        return SessionHolder.getViewModel(
            thisViewModel,
            qualifier,
            LogoutViewModel::class,
            owner,
            parameters
        )
    }
}
