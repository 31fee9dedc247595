/*
 * Each time it is invoked, calls the fragment's invokeActivatePush, which starts push activation
 * again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

internal class ProfileNotificationsFragmentOnActivateDeviceTokenError1(private val fragment: ProfileNotificationsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.invokeActivatePush()
    }
}
