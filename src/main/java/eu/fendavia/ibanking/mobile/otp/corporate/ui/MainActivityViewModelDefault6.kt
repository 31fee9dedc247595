/*
 * Requests a PinLoginViewModel from SessionHolder.getViewModel for the wrapped component. The
 * MainActivityViewModelDefault5 owner creates a ViewModelFactory over a component's ViewModelStore
 * and optional saved-state owner. Both qualifier and parameters are always null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.PinLoginViewModel
import kotlin.jvm.internal.Lambda
import session.SessionHolder

/**
 * Give this an owner whose component is a ViewModelStoreOwner; otherwise the owner's invoke throws
 * ClassCastException.
 */
class MainActivityViewModelDefault6(
    private val thisViewModel: ComponentCallbacks,
    private val owner: MainActivityViewModelDefault5
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisViewModel: ComponentCallbacks = thisViewModel
        val owner: MainActivityViewModelDefault5 = owner
        return SessionHolder.getViewModel(
            thisViewModel,
            qualifier,
            PinLoginViewModel::class,
            owner,
            parameters
        )
    }
}
