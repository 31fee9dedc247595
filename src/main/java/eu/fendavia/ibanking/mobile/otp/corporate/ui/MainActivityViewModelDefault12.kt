/*
 * Obtains a LanguagesViewModel via SessionHolder.getViewModel for the wrapped component. The
 * MainActivityViewModelDefault11 owner supplies a ViewModelFactory built from the same kind of
 * component's ViewModelStore. Both the qualifier and the parameters fields are fixed at null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import kotlin.jvm.internal.Lambda
import session.SessionHolder

/**
 * Construct the owner from a component that is a ViewModelStoreOwner, otherwise its invoke fails
 * with ClassCastException.
 */
class MainActivityViewModelDefault12(
    private val thisViewModel: ComponentCallbacks,
    private val owner: MainActivityViewModelDefault11
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisViewModel: ComponentCallbacks = thisViewModel
        val owner: MainActivityViewModelDefault11 = owner
        return SessionHolder.getViewModel(
            thisViewModel,
            qualifier,
            LanguagesViewModel::class,
            owner,
            parameters
        )
    }
}
