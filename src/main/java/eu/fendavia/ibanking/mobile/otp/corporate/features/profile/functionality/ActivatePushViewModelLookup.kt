package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.ActivatePushNotificationServiceViewModel
import org.koin.android.ext.android.getKoin as l4_2

class ActivatePushViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: ActivatePushStoreOwner
) : kotlin.jvm.functions.Function0<ActivatePushNotificationServiceViewModel> {

    private val qualifier = null
    private val parameters = null

    /**
     * owner supplies the store of the component wrapped by ActivatePushStoreOwner, so the instance
     * is tied to that store. Qualifier and parameters stay null.
     */
    override fun invoke(): ActivatePushNotificationServiceViewModel = l4_2.A(
        callbacks,
		qualifier,
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActivatePushNotificationServiceViewModel::class.java),
        owner,
        parameters
    )
}
