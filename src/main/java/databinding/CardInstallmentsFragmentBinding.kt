package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardIconImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of card_installments_fragment (CardInstallmentsFragment): the app bar with its titles
 * and buttons, the card's header (cards_list_item, [cardItemLayout]) and the installments list.
 */
class CardInstallmentsFragmentBinding(
    @JvmField val root: View,
    @JvmField val appBar: AppBarLayout,
    @JvmField val backButton: StyleableImageButton,
    @JvmField val filterButton: StyleableImageButton,
    @JvmField val headerBg: View,
    @JvmField val title: StyleableTextView,
    @JvmField val titleAlt: StyleableTextView,
    @JvmField val subtitle: StyleableTextView,
    @JvmField val cardItemLayout: CardItem,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val lnceView: LnceView,
    @JvmField val recyclerView: RecyclerView,
) {
    /** The card's header (cards_list_item). */
    class CardItem(
        @JvmField val cardView: StyleableCardView,
        @JvmField val toggleAmountButton: StyleableImageButton,
        @JvmField val customName: CardCustomNameTextView,
        @JvmField val cardNumber: StyleableTextView,
        @JvmField val clientName: StyleableTextView,
        @JvmField val balanceInt: StyleableTextView,
        @JvmField val balanceDecimal: StyleableTextView,
        @JvmField val icon: CardIconImageView,
        @JvmField val currency: StyleableTextView,
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardInstallmentsFragmentBinding {
            val view = inflater.inflate(R.layout.card_installments_fragment, parent, false)
            if (attachToParent) parent?.addView(view)
            return CardInstallmentsFragmentBinding(
                view,
                view.findViewById(R.id.app_bar),
                view.findViewById(R.id.back_button),
                view.findViewById(R.id.filter_button),
                view.findViewById(R.id.card_turnover_header_background),
                view.findViewById(R.id.title),
                view.findViewById(R.id.title_alt),
                view.findViewById(R.id.subtitle),
                CardItem(
                    view.findViewById(R.id.cards_list_item_card_view),
                    view.findViewById(R.id.cards_list_item_toggle_amount_visibility_button),
                    view.findViewById(R.id.cards_list_item_name),
                    view.findViewById(R.id.cards_list_item_card_number),
                    view.findViewById(R.id.cards_list_item_card_clientName),
                    view.findViewById(R.id.cards_list_item_available_balance_int),
                    view.findViewById(R.id.cards_list_item_available_balance_decimal),
                    view.findViewById(R.id.cards_list_item_icon),
                    view.findViewById(R.id.cards_list_item_available_balance_currency),
                ),
                view.findViewById(R.id.shimmerLayout),
                view.findViewById(R.id.lnceView),
                view.findViewById(R.id.recyclerView),
            )
        }
    }
}
