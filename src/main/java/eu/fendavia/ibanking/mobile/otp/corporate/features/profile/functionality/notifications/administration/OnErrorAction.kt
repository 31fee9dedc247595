/*
 * Callable that, when invoked, leaves the given SelfAdministrationFragment by moving its
 * navigation controller one step up.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration

import androidx.navigation.fragment.NavHostFragment


class OnErrorAction(private val fragment: SelfAdministrationFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
