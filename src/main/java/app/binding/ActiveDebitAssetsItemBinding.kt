package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardIconImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of active_debit_assets_item (a debit account or card page of the internal transfer's
 * pager): the account icon or the card's art, name, number and balance.
 */
class ActiveDebitAssetsItemBinding(
    @JvmField val root: StyleableCardView,
    @JvmField val landingDebitAccountIcon: ImageView,
    @JvmField val landingDebitCardCardView: StyleableCardView,
    @JvmField val landingDebitCardIcon: CardIconImageView,
    @JvmField val landingDebitAccountName: StyleableTextView,
    @JvmField val landingDebitAccountNumber: StyleableTextView,
    @JvmField val landingDebitAccountBalanceInt: StyleableTextView,
    @JvmField val landingDebitAccountBalanceDecimal: StyleableTextView,
    @JvmField val landingDebitAccountBalanceCurrency: StyleableTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActiveDebitAssetsItemBinding {
            val view = inflater.inflate(R.layout.active_debit_assets_item, parent, attachToParent)
            return ActiveDebitAssetsItemBinding(
                view as StyleableCardView,
                view.findViewById(R.id.landing_debit_account_icon),
                view.findViewById(R.id.landing_debit_card_card_view),
                view.findViewById(R.id.landing_debit_card_icon),
                view.findViewById(R.id.landing_debit_account_name),
                view.findViewById(R.id.landing_debit_account_number),
                view.findViewById(R.id.landing_debit_account_balance_int),
                view.findViewById(R.id.landing_debit_account_balance_decimal),
                view.findViewById(R.id.landing_debit_account_balance_currency),
            )
        }
    }
}
