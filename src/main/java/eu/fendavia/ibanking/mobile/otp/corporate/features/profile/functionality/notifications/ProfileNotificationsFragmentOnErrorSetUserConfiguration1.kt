package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

/**
 * Error callback for a failed configuration update; it only re-reads the configuration and does
 * not resend the change.
 */
class ProfileNotificationsFragmentOnErrorSetUserConfiguration1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Reloads the user configuration after a failed update
        fragment.notificationsViewModel.getUserConfiguration()
    }
}
