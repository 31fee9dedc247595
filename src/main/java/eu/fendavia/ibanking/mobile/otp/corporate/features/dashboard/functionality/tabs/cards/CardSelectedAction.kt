/*
 * Posts the tapped card to the EventBus as a sticky successful card-list state whose key is that
 * card's ID and whose list holds only that card.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import home.CardListState
import org.greenrobot.eventbus.EventBus

object CardSelectedAction : (CardItem) -> Unit {
    override fun invoke(selectedCard: CardItem) {
        EventBus.getDefault().postSticky(
            CardListState.Success(
                Pair(
                    selectedCard.ID,
                    listOf(selectedCard)
                )
            )
        )
    }
}
