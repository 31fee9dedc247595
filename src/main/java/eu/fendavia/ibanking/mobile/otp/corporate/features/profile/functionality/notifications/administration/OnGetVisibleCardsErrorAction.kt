package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration

import navigation.FragmentNavigation

/**
 * Used as a plain function; navigates with this fragment's nav controller.
 */
class OnGetVisibleCardsErrorAction(private val fragment: SelfAdministrationFragment) : () -> Unit {
    override fun invoke() {
        FragmentNavigation.findNavController(fragment).navigateUp()
    }
}
