package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

/**
 * Error retry callback; it reads the view model through the fragment each time it runs.
 */
class ProfileNotificationsFragmentOnError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Retries loading the user configuration in the view model scope
        fragment.notificationsViewModel.getUserConfiguration()
    }
}
