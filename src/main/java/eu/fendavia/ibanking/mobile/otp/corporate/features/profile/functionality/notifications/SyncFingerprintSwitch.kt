/*
 * Turns switch h on only when the service's current method equals "FINGERPRINT". Any other value,
 * including null, turns it off.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

// Helper for ProfileNotificationsFragment
suspend fun syncFingerprintSwitch(fragment: ProfileNotificationsFragment) {
    fragment.binding.h
        .isChecked = fragment.injectedService.value.currentMethod() == "FINGERPRINT"
}
