/*
 * Zero-argument callback bound to one fragment; each invocation calls loadDefaultIpsAccount on the
 * fragment's defaultIpsAccountViewModel and holds nothing else.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

class ProfileNotificationsFragmentOnGetDefaultIpsAccountError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries the default IPS account load.
     */
    override fun invoke() {
        fragment.defaultIpsAccountViewModel.loadDefaultIpsAccount()
    }
}
