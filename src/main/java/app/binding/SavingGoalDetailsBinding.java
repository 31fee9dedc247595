/*
 * Carries the thirteen views of a saving goal details header row as public final fields. There is
 * no inflate or bind, so the caller looks the views up and constructs the instance, and each
 * argument is kept as passed.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableProgressCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Views of item_saving_goal_details_header that SavingGoalAdapter binds.
 */
public final class SavingGoalDetailsBinding {
  /**
   * Named rootLayout, and there is no getRoot method, unlike the bindings that expose their root
   * through getRoot.
   */
  public final StyleableConstraintLayout rootLayout;
  public final StyleableTextView accountNumberValue;
  public final StyleableMaterialButton activatePermAccountButton;
  public final StyleableTextView amountSpentValue;
  /**
   * The only StyleableProgressCardView here; the other views are text views, material buttons or
   * the single image button.
   */
  public final StyleableProgressCardView cardView;
  public final StyleableTextView dateFromValue;
  public final StyleableTextView dateToValue;
  public final StyleableMaterialButton editBudgetButton;
  public final StyleableMaterialButton executeTransactionButton;
  public final StyleableImageButton iconButton;
  public final StyleableTextView percentageSpentView;
  public final StyleableTextView plannedBudgetValue;
  public final StyleableMaterialButton viewTransactionsButton;

  /**
   * Six StyleableTextView and four StyleableMaterialButton parameters share types, so an argument
   * placed in the wrong position compiles and lands in the wrong field. No null checks are made.
   */
  public SavingGoalDetailsBinding(StyleableConstraintLayout rootLayout, StyleableTextView accountNumberValue,
      StyleableMaterialButton activatePermAccountButton, StyleableTextView amountSpentValue,
      StyleableProgressCardView cardView, StyleableTextView dateFromValue, StyleableTextView dateToValue,
      StyleableMaterialButton editBudgetButton, StyleableMaterialButton executeTransactionButton,
      StyleableImageButton iconButton, StyleableTextView percentageSpentView, StyleableTextView plannedBudgetValue,
      StyleableMaterialButton viewTransactionsButton) {
    this.rootLayout = rootLayout;
    this.accountNumberValue = accountNumberValue;
    this.activatePermAccountButton = activatePermAccountButton;
    this.amountSpentValue = amountSpentValue;
    this.cardView = cardView;
    this.dateFromValue = dateFromValue;
    this.dateToValue = dateToValue;
    this.editBudgetButton = editBudgetButton;
    this.executeTransactionButton = executeTransactionButton;
    this.iconButton = iconButton;
    this.percentageSpentView = percentageSpentView;
    this.plannedBudgetValue = plannedBudgetValue;
    this.viewTransactionsButton = viewTransactionsButton;
  }
}
