/*
 * Zero-argument callback bound to one fragment; invoking it delegates straight to
 * profileViewModel.getDefaultFlag and keeps no state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

class ProfileNotificationsFragmentOnGetDefaultFlagError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries reading the default flag.
     */
    override fun invoke() {
        fragment.profileViewModel.getDefaultFlag()
    }
}
