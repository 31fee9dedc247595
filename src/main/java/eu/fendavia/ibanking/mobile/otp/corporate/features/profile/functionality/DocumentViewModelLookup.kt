/*
 * Resolves DocumentViewModel through Koin's getViewModel in the store supplied by
 * DocumentStoreOwner; with no qualifier and no parameters, the default definition is created once
 * per store and returned again afterwards.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common.DocumentViewModel

class DocumentViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: DocumentStoreOwner
) : kotlin.jvm.functions.Function0<DocumentViewModel> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * callbacks must be a Fragment, otherwise the cast throws ClassCastException.
     */
    override fun invoke(): DocumentViewModel = (callbacks as Fragment).getViewModel<DocumentViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
