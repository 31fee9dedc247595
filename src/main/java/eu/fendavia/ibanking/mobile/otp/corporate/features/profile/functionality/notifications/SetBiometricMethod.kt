/*
 * Stores the method chosen with switch h. When the switch is on, it saves "FINGERPRINT" only if
 * biometry is available. When the switch is off, it saves "PIN".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import dialogs.DialogHelper

// setBiometricMethod implementation in ProfileNotificationsFragment
private suspend fun setBiometricMethod(
    fragment: ProfileNotificationsFragment,
    checked: Boolean
) {
    if (checked) {
        if (BiometryManager.isAvailable(fragment.requireContext())) fragment.injectedService.value.saveMethod(
            "FINGERPRINT"
        )
        else {
            // With biometry unavailable, the switch is turned back off and an info dialog is
            // shown. The saved method is left unchanged.
            fragment.binding.h.isChecked = false
            DialogHelper.showDialog(
                fragment,
                fragment.localize("General", "info"),
                fragment.localize("Profile", "noFingerprint"),
                fragment.localize("General", "ok")
            )
        }
    } else fragment.injectedService.value.saveMethod("PIN")
}
