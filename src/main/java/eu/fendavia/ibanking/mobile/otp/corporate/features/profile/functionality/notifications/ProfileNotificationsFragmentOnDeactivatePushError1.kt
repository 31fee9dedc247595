/*
 * Does nothing when invoked. As a stateless object, it holds no fragment reference.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

internal object ProfileNotificationsFragmentOnDeactivatePushError1 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
