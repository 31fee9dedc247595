/*
 * Holds the seven views of one card turnover row plus an int variant, all passed in by the caller;
 * nothing is looked up or inflated here.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** The views of one card turnover row (layout card_turnover_item_layout). */
public final class CardTurnoverItemBinding {
  public final ConstraintLayout rootView;

  public final StyleableTextView amount;

  public final StyleableTextView currency;

  public final StyleableTextView dateIconDay;

  public final StyleableTextView dateIconMonth;

  public final StyleableTextView dateIconYear;

  public final StyleableTextView description;

  /**
   * Stored as given and never read inside this class, so its meaning rests with the code that
   * builds and reads the binding.
   */
  public final int variant;

  /**
   * No argument is checked for null before being stored.
   */
  public CardTurnoverItemBinding(ConstraintLayout rootView, StyleableTextView amount, StyleableTextView currency,
      StyleableTextView dateIconDay, StyleableTextView dateIconMonth, StyleableTextView dateIconYear,
      StyleableTextView description, int variant) {
    this.rootView = rootView;
    this.amount = amount;
    this.currency = currency;
    this.dateIconDay = dateIconDay;
    this.dateIconMonth = dateIconMonth;
    this.dateIconYear = dateIconYear;
    this.description = description;
    this.variant = variant;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
