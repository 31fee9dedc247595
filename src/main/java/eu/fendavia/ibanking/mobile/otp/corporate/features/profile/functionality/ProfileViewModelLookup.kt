package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.ProfileViewModel
import org.koin.android.ext.android.getKoin as l4_2

class ProfileViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: ProfileStoreOwner
) : kotlin.jvm.functions.Function0<ProfileViewModel> {

    private val qualifier = null
    private val parameters = null

    /**
     * The store comes from the component held by ProfileStoreOwner, unlike the navigation model,
     * which uses the activity. No qualifier or parameters.
     */
    override fun invoke(): ProfileViewModel = l4_2.A(
        callbacks,
        qualifier,
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel::class.java),
        owner,
        parameters
    )
}
