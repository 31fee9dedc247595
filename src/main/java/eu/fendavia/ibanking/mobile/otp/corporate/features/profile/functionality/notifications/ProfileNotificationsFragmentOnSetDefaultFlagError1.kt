/*
 * Reacts to a failed default flag set by calling profileViewModel.getDefaultFlag, a read, not a
 * repeat of the set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

class ProfileNotificationsFragmentOnSetDefaultFlagError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.profileViewModel.getDefaultFlag()
    }
}
