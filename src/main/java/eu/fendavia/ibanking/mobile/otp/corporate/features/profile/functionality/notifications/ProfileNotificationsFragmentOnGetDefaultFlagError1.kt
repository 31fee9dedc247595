package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel

class ProfileNotificationsFragmentOnGetDefaultFlagError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Unchecked cast: this throws ClassCastException unless the lazy value is a
     * DefaultFlagViewModel.
     */
    override fun invoke() {
        (fragment.profileViewModel as DefaultFlagViewModel).getDefaultFlag()
    }
}
