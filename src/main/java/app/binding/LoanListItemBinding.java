/*
 * Holds the views of a loan-related item in one of three layouts. Each layout has its own
 * constructor, and each fills the same twelve slots with different widget classes. Only the card
 * layout has a lookup path. bind walks the required ids in a fixed order, stops at the first
 * missing one and reports it, and otherwise packs what it found into the card constructor. The
 * slot names do not match what bind stores in them, so follow the constructor argument order
 * rather than the field names.
 */
package app.binding;


import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanCustomNameTextView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanIcon;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class LoanListItemBinding {
  /**
   * Typed ViewGroup because it is a ScrollView, a ConstraintLayout or a StyleableCardView,
   * depending on the constructor.
   */
  public final ViewGroup root;

  public final StyleableTextView titleText;

  public final View section;

  public final StyleableImageButton iconButton;

  public final View actionButton;

  public final View firstInput;

  public final View secondInput;

  public final StyleableTextView labelText;

  public final View radioGroup;

  public final View contentView;

  public final View progressBar;

  public final View detailView;

  /**
   * Builds the ScrollView-rooted layout, where radioGroup holds an edit field and progressBar
   * holds a real ProgressBar.
   */
  public LoanListItemBinding(ScrollView root, StyleableTextView titleText,
      OutlineRoundedDropDownSpinner section, StyleableImageButton iconButton,
      StyleableMaterialButton actionButton, OutlineRoundedStyleableEditText firstInput,
      OutlineRoundedStyleableEditText secondInput, StyleableTextView labelText,
      OutlineRoundedStyleableEditText radioGroup, StyleableTextView contentView,
      ProgressBar progressBar, StyleableTextView detailView) {
    this.root = root;
    this.titleText = titleText;
    this.section = section;
    this.iconButton = iconButton;
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.labelText = labelText;
    this.radioGroup = radioGroup;
    this.contentView = contentView;
    this.progressBar = progressBar;
    this.detailView = detailView;
  }

  /**
   * Builds the ConstraintLayout layout, the only one whose radioGroup is an actual RadioGroup and
   * whose section and detailView are StepsViews.
   */
  public LoanListItemBinding(ConstraintLayout root, StyleableImageButton iconButton,
      ConstraintLayout contentView, StyleableMaterialButton actionButton, StepsView detailView,
      StepsView section, StyleableRadioButton firstInput, StyleableRadioButton secondInput,
      StyleableTextView titleText, ProgressBar progressBar, RadioGroup radioGroup,
      StyleableTextView labelText) {
    this.root = root;
    this.iconButton = iconButton;
    this.contentView = contentView;
    this.actionButton = actionButton;
    this.detailView = detailView;
    this.section = section;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.labelText = labelText;
  }

  /**
   * Builds the card layout used by bind. Two Guidelines fill section and actionButton, and
   * secondInput is again a StyleableCardView.
   */
  public LoanListItemBinding(StyleableCardView root, Guideline section, Guideline actionButton,
      StyleableTextView titleText, StyleableTextView labelText, StyleableTextView contentView,
      StyleableTextView detailView, StyleableTextView firstInput, StyleableCardView secondInput,
      StyleableImageButton iconButton, LoanIcon radioGroup, LoanCustomNameTextView progressBar) {
    this.root = root;
    this.section = section;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.labelText = labelText;
    this.contentView = contentView;
    this.detailView = detailView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.iconButton = iconButton;
    this.radioGroup = radioGroup;
    this.progressBar = progressBar;
  }

  /**
   * Expects a view already inflated from the card layout; it inflates nothing itself and never
   * returns null.
   */
  public static LoanListItemBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so leaving this block early keeps id on the first missing
    // view for the message below; later ids are never checked.
    missingId: {
      // The three horizontal guidelines and vertical_begin_72 are only checked for presence; only
      // the vertical begin_16 and end_16 guidelines are kept.
      id = R.id.guideline_horizontal_begin_16;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_begin_56;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_end_16;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_begin_16;
      Guideline guidelineVerticalBegin16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalBegin16 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_begin_72;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end_16;
      Guideline guidelineVerticalEnd16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd16 == null) {
        break missingId;
      }

      id = R.id.loan_list_item_loan_number;
      StyleableTextView loanListItemLoanNumber = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemLoanNumber == null) {
        break missingId;
      }

      id = R.id.loans_list_item_available_balance_currency;
      StyleableTextView loansListItemAvailableBalanceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemAvailableBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.loans_list_item_available_balance_decimal;
      StyleableTextView loansListItemAvailableBalanceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemAvailableBalanceDecimal == null) {
        break missingId;
      }

      id = R.id.loans_list_item_available_balance_int;
      StyleableTextView loansListItemAvailableBalanceInt = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemAvailableBalanceInt == null) {
        break missingId;
      }

      id = R.id.loans_list_item_available_balance_label;
      StyleableTextView loansListItemAvailableBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemAvailableBalanceLabel == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a StyleableCardView throws
      // ClassCastException here even if a later id is also missing.
      StyleableCardView c = (StyleableCardView) rootView;

      id = R.id.loans_list_item_context_menu_button;
      StyleableImageButton loansListItemContextMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemContextMenuButton == null) {
        break missingId;
      }

      id = R.id.loans_list_item_icon;
      LoanIcon loansListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemIcon == null) {
        break missingId;
      }

      id = R.id.loans_list_item_name;
      LoanCustomNameTextView loansListItemName = ViewBindings.findChildViewById(rootView, id);
      if (loansListItemName == null) {
        break missingId;
      }

      // Maps by position, not by name: the card fills both root and secondInput, and the loan
      // number goes to titleText. Currency goes to labelText, the decimal part to contentView and
      // the integer part to detailView. The balance label goes to firstInput, the context menu
      // button to iconButton, the LoanIcon to radioGroup and the name view to progressBar.
      return new LoanListItemBinding(c, guidelineVerticalBegin16,
          guidelineVerticalEnd16, loanListItemLoanNumber, loansListItemAvailableBalanceCurrency, loansListItemAvailableBalanceDecimal, loansListItemAvailableBalanceInt, loansListItemAvailableBalanceLabel, c, loansListItemContextMenuButton, loansListItemIcon,
          loansListItemName);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the
    // NullPointerException names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
