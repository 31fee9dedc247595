/*
 * Zero-argument callback bound to one fragment; every invocation calls loadVisibleCards on
 * cardsAdministrationViewModel again, keeping no state of its own.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

class ProfileNotificationsFragmentOnGetVisibleCardsError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries loading visible cards.
     */
    override fun invoke() {
        fragment.cardsAdministrationViewModel.loadVisibleCards()
    }
}
