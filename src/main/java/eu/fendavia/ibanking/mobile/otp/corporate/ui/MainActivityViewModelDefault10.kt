/*
 * Requests a NavigationViewModel through SessionHolder.getViewModel for the wrapped component. It
 * passes as owner the MainActivityViewModelDefault9 instance, whose invoke builds a
 * ViewModelFactory over that component's ViewModelStore. Qualifier and parameters are always null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import kotlin.jvm.internal.Lambda
import session.SessionHolder

/**
 * The owner must wrap a ViewModelStoreOwner component, or its invoke throws ClassCastException.
 */
class MainActivityViewModelDefault10(
    private val thisViewModel: ComponentCallbacks,
    private val owner: MainActivityViewModelDefault9
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisViewModel: ComponentCallbacks = thisViewModel
        val owner: MainActivityViewModelDefault9 = owner
        return SessionHolder.getViewModel(
            thisViewModel,
            qualifier,
            NavigationViewModel::class,
            owner,
            parameters
        )
    }
}
