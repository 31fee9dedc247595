/*
 * Each invocation runs invokeCheckDeviceSyroNia in a new coroutine in the fragment's
 * lifecycleScope, so the work is cancelled when that lifecycle is destroyed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ProfileNotificationsFragmentOnCheckDeviceSyroNiaError1(private val fragment: ProfileNotificationsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.invokeCheckDeviceSyroNia()
        }
    }
}
