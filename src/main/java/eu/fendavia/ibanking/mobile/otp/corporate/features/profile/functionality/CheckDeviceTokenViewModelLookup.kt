package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.CheckDeviceSyroNiaViewModel
import org.koin.android.ext.android.getKoin as l4_2

class CheckDeviceTokenViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: CheckDeviceTokenStoreOwner
) : kotlin.jvm.functions.Function0<CheckDeviceSyroNiaViewModel> {

    private val qualifier = null
    private val parameters = null

    /**
     * The store comes from the component held by CheckDeviceTokenStoreOwner, not from the
     * activity. The lookup passes no qualifier and no parameters.
     */
    override fun invoke(): CheckDeviceSyroNiaViewModel = l4_2.A(
        callbacks,
        qualifier,
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CheckDeviceSyroNiaViewModel::class.java),
        owner,
        parameters
    )
}
