/*
 * Wraps the views of either of two item layouts behind a single type, told apart by the type
 * field. The private primary constructor records the type and the roots. Each public secondary
 * constructor calls it with its type number and then fills only its own lateinit group, so reading
 * a property of the other group throws UninitializedPropertyAccessException. The companion's
 * inflate builds only type 0, from active_debit_assets_item. A type 1 binding has to be built by a
 * caller that passes the signature item's views to the second constructor.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardIconImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of active_debit_assets_item (type 0: a debit account or card page of the internal
 * transfer's pager: the account icon or the card's art, name, number and balance), or of
 * orders_and_packages_signature_item (type 1: one authorization workflow of the signatures screen:
 * its type, signatures needed, status and the users who signed). A variant's views are set only
 * for its type.
 */
class ActiveDebitAssetsItemBinding private constructor(
    @JvmField val type: Int,
    @JvmField val root: StyleableCardView,
    @JvmField val alternateRoot: StyleableCardView,
) {
    /**
     * Type 0 group, set only by the first secondary constructor.
     */
    lateinit var landingDebitAccountIcon: ImageView
    lateinit var landingDebitCardCardView: StyleableCardView
    lateinit var landingDebitCardIcon: CardIconImageView
    lateinit var landingDebitAccountName: StyleableTextView
    lateinit var landingDebitAccountNumber: StyleableTextView
    lateinit var landingDebitAccountBalanceInt: StyleableTextView
    lateinit var landingDebitAccountBalanceDecimal: StyleableTextView
    lateinit var landingDebitAccountBalanceCurrency: StyleableTextView

    /**
     * Type 1 group, set only by the second secondary constructor.
     */
    lateinit var guideline: Guideline
    lateinit var orderItemIcon: StyleableImageButton
    lateinit var separator: View
    lateinit var signatureStatusIndicator: StyleableImageButton
    lateinit var signatureStatusLabel: StyleableTextView
    lateinit var signatureType: StyleableTextView
    lateinit var signaturesGroup: Group
    lateinit var signaturesNeeded: StyleableTextView
    lateinit var usersRecyclerView: RecyclerView

    /**
     * Type 0: root is passed as both root and alternateRoot, so the two fields refer to the same
     * card and callers may read either.
     */
    constructor(
        root: StyleableCardView,
        landingDebitAccountIcon: ImageView,
        landingDebitCardCardView: StyleableCardView,
        landingDebitCardIcon: CardIconImageView,
        landingDebitAccountName: StyleableTextView,
        landingDebitAccountNumber: StyleableTextView,
        landingDebitAccountBalanceInt: StyleableTextView,
        landingDebitAccountBalanceDecimal: StyleableTextView,
        landingDebitAccountBalanceCurrency: StyleableTextView,
    ) : this(0, root, root) {
        this.landingDebitAccountIcon = landingDebitAccountIcon
        this.landingDebitCardCardView = landingDebitCardCardView
        this.landingDebitCardIcon = landingDebitCardIcon
        this.landingDebitAccountName = landingDebitAccountName
        this.landingDebitAccountNumber = landingDebitAccountNumber
        this.landingDebitAccountBalanceInt = landingDebitAccountBalanceInt
        this.landingDebitAccountBalanceDecimal = landingDebitAccountBalanceDecimal
        this.landingDebitAccountBalanceCurrency = landingDebitAccountBalanceCurrency
    }

    /**
     * Type 1: unlike type 0, alternateRoot is a separate card from root.
     */
    constructor(
        root: StyleableCardView,
        alternateRoot: StyleableCardView,
        guideline: Guideline,
        orderItemIcon: StyleableImageButton,
        separator: View,
        signatureStatusIndicator: StyleableImageButton,
        signatureStatusLabel: StyleableTextView,
        signatureType: StyleableTextView,
        signaturesGroup: Group,
        signaturesNeeded: StyleableTextView,
        usersRecyclerView: RecyclerView,
    ) : this(1, root, alternateRoot) {
        this.guideline = guideline
        this.orderItemIcon = orderItemIcon
        this.separator = separator
        this.signatureStatusIndicator = signatureStatusIndicator
        this.signatureStatusLabel = signatureStatusLabel
        this.signatureType = signatureType
        this.signaturesGroup = signaturesGroup
        this.signaturesNeeded = signaturesNeeded
        this.usersRecyclerView = usersRecyclerView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActiveDebitAssetsItemBinding {
            // Inflates with attachToParent false, so parent only supplies layout params; attaching
            // is done by hand on the next line.
            val view = inflater.inflate(R.layout.active_debit_assets_item, parent, false)
            // With a null parent the safe call skips addView, so the view stays unattached even
            // when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // The root is cast to StyleableCardView, which throws ClassCastException if the
            // layout's root is another type. The eight child lookups follow the order of the
            // constructor's parameters, and their results go straight to the constructor.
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
