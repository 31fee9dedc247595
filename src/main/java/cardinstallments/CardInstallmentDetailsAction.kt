/*
 * Describes one navigation step, from the card installments destination to the installment details
 * destination, as an action id plus an argument bundle built from the three properties.
 */
package cardinstallments

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter

/** From a card's installments to one installment's details, with the keys CardInstallmentDetailsArgs reads. */
data class CardInstallmentDetailsAction(
    val cardItem: CardItem,
    val cardInstallment: CardInstallment,
    val filter: TransactionFilter?
) : NavDirections {
    override val actionId: Int = R.id.action_cardInstallmentsFragment_to_cardInstallmentDetailsFragment

    /**
     * Because this is a getter, each read builds a fresh Bundle from the current values. The keys
     * must match the ones the details screen reads, and filter may be stored as null.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("cardItem", cardItem)
            putParcelable("cardInstallment", cardInstallment)
            putParcelable("filter", filter)
        }
}
