package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel

class ProfileNotificationsFragmentOnGetVisibleCardsError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Retries loading visible cards; the cast throws if the lazy value has another view model
     * type.
     */
    override fun invoke() {
        (fragment.cardsAdministrationViewModel as CardsAdministrationViewModel).loadVisibleCards()
    }
}
