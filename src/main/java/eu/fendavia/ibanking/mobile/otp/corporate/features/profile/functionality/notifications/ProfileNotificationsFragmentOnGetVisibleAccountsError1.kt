/*
 * Zero-argument callback bound to one fragment; every invocation asks
 * accountsAdministrationViewModel for the visible accounts again, keeping no state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

class ProfileNotificationsFragmentOnGetVisibleAccountsError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries loading visible accounts.
     */
    override fun invoke() {
        fragment.accountsAdministrationViewModel.getVisibleAccounts()
    }
}
