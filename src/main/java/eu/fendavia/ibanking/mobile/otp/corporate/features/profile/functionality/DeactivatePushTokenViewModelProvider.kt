package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel
import l7.A

/**
 * Each call resolves a new lookup with a fixed null qualifier, so only the view model class and
 * the owner supplier vary.
 */
class DeactivatePushTokenViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> s00.a_2
) : () -> DeactivatePushNotificationDeviceTokenViewModel {
    private val qualifier: org.koin.core.qualifier.Qualifier? = null

    // Resolves the view model without a qualifier and without parameters
    override fun invoke(): DeactivatePushNotificationDeviceTokenViewModel =
            callbacks.A(
                    qualifier,
                    DeactivatePushNotificationDeviceTokenViewModel::class,
                    owner,
                    null)
}
