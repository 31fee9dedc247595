/*
 * Holds the seven views of one reserved funds row so callers can reach them without repeated
 * lookups. The class finds nothing itself: whoever builds it must pass views already taken from
 * the inflated row, and getRoot hands back the container passed as the first argument.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** The views of one reserved funds row (layout account_reserved_funds_item_layout). */
public final class AccountReservedFundsItemBinding {
  public final ConstraintLayout rootView;

  public final StyleableTextView accountsHistoryItemAmount;

  public final StyleableTextView accountsHistoryItemCurrency;

  public final StyleableTextView accountsHistoryItemDescription;

  public final StyleableTextView dateIconDay;

  public final StyleableTextView dateIconMonth;

  public final StyleableTextView dateIconYear;

  /**
   * Arguments are stored as given, in the same order as the fields, with no null or type check.
   */
  public AccountReservedFundsItemBinding(ConstraintLayout rootView, StyleableTextView accountsHistoryItemAmount,
      StyleableTextView accountsHistoryItemCurrency, StyleableTextView accountsHistoryItemDescription,
      StyleableTextView dateIconDay, StyleableTextView dateIconMonth, StyleableTextView dateIconYear) {
    this.rootView = rootView;
    this.accountsHistoryItemAmount = accountsHistoryItemAmount;
    this.accountsHistoryItemCurrency = accountsHistoryItemCurrency;
    this.accountsHistoryItemDescription = accountsHistoryItemDescription;
    this.dateIconDay = dateIconDay;
    this.dateIconMonth = dateIconMonth;
    this.dateIconYear = dateIconYear;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
