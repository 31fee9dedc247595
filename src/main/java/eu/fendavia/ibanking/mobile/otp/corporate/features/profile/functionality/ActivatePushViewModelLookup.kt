/*
 * Fetches ActivatePushNotificationServiceViewModel through Koin's getViewModel, stored in the
 * ViewModelStore that ActivatePushStoreOwner returns, so repeated calls with the same owner give
 * back one shared instance instead of creating another.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.ActivatePushNotificationServiceViewModel

class ActivatePushViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: ActivatePushStoreOwner
) : kotlin.jvm.functions.Function0<ActivatePushNotificationServiceViewModel> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * Throws ClassCastException when callbacks is not a Fragment.
     */
    override fun invoke(): ActivatePushNotificationServiceViewModel = (callbacks as Fragment).getViewModel<ActivatePushNotificationServiceViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
