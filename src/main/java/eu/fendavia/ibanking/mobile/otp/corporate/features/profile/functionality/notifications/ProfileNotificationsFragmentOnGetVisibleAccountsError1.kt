package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel

class ProfileNotificationsFragmentOnGetVisibleAccountsError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries loading visible accounts; this throws ClassCastException if the lazy value is
     * another view model type.
     */
    override fun invoke() {
        (fragment.accountsAdministrationViewModel as AccountsAdministrationViewModel).getVisibleAccounts()
    }
}
