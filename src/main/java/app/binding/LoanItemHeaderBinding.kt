package app.binding

import android.view.View
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanIcon
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The loan's card in a loan screen's header (layout loans_list_item_layout), under the names the
 * loan screens use: the card itself (secondInput), the name (progressBar), the number (titleText),
 * the amount's whole and decimal parts (labelH, labelText), its currency (amountText), the icon
 * (radioGroup) and the context menu button.
 */
class LoanItemHeaderBinding(
    @JvmField val secondInput: StyleableCardView,
    @JvmField val progressBar: LoanCustomNameTextView,
    @JvmField val titleText: StyleableTextView,
    @JvmField val labelH: StyleableTextView,
    @JvmField val labelText: StyleableTextView,
    @JvmField val amountText: StyleableTextView,
    @JvmField val radioGroup: LoanIcon,
    @JvmField val contextMenuButton: StyleableImageButton,
) {
    companion object {
        @JvmStatic
        fun bind(card: View) = LoanItemHeaderBinding(
            card as StyleableCardView,
            card.findViewById(R.id.loans_list_item_name),
            card.findViewById(R.id.loan_list_item_loan_number),
            card.findViewById(R.id.loans_list_item_available_balance_int),
            card.findViewById(R.id.loans_list_item_available_balance_decimal),
            card.findViewById(R.id.loans_list_item_available_balance_currency),
            card.findViewById(R.id.loans_list_item_icon),
            card.findViewById(R.id.loans_list_item_context_menu_button),
        )
    }
}
