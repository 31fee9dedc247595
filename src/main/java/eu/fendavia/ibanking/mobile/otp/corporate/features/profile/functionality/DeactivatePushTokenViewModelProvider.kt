/*
 * Builds a function that, when called, resolves the push-token deactivation view model through
 * Koin for a fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel

/**
 * callbacks must really be a Fragment, because invoke casts it and otherwise throws
 * ClassCastException. owner goes to Koin uncalled as ownerProducer, so the view model lives in the
 * store of whatever owner it returns.
 */
class DeactivatePushTokenViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> ViewModelStoreOwner
) : () -> DeactivatePushNotificationDeviceTokenViewModel {
    private val qualifier: org.koin.core.qualifier.Qualifier? = null

    // Resolves the view model without a qualifier and without parameters
    override fun invoke(): DeactivatePushNotificationDeviceTokenViewModel =
            (callbacks as Fragment).getViewModel<DeactivatePushNotificationDeviceTokenViewModel>(qualifier = qualifier, ownerProducer = owner)
}
