package app.binding

import androidx.constraintlayout.widget.Guideline
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemIcon
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of accounts_list_item_layout that the account history's header card binds: the
 * account's name, number, status, available balance and its buttons.
 */
class AccountItemBinding(
    @JvmField val rootView: StyleableCardView,
    @JvmField val copyButton: StyleableImageButton,
    @JvmField val accountNumberText: StyleableTextView,
    @JvmField val statusText: StyleableTextView,
    @JvmField val statusIndicator: StyleableImageButton,
    @JvmField val currencyText: StyleableTextView,
    @JvmField val balanceDecimal: StyleableTextView,
    @JvmField val balanceInt: StyleableTextView,
    @JvmField val availableBalanceLabel: StyleableTextView,
    @JvmField val cardView: StyleableCardView,
    @JvmField val contextMenuButton: StyleableImageButton,
    @JvmField val icon: AccountListItemIcon,
    @JvmField val name: AccountListItemCustomName,
    @JvmField val toggleVisibilityButton: StyleableImageButton,
    @JvmField val guidelineHorizontalBegin16: Guideline,
    @JvmField val guidelineHorizontalBegin56: Guideline,
    @JvmField val guidelineVerticalBegin16: Guideline,
    @JvmField val guidelineVerticalBegin72: Guideline
)
