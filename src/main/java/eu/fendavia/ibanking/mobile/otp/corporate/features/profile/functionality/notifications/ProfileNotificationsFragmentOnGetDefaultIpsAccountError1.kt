package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountViewModel

class ProfileNotificationsFragmentOnGetDefaultIpsAccountError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries the default IPS account load; the cast throws if the lazy value has another type.
     */
    override fun invoke() {
        (fragment.defaultIpsAccountViewModel as DefaultIPSAccountViewModel).loadDefaultIpsAccount()
    }
}
