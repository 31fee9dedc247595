/*
 * Holds the views of a form-style screen as one set of final fields, filled by either of two
 * constructors that describe two different layouts. The same slot can carry different widget
 * classes depending on which constructor ran. The class keeps no marker of which constructor that
 * was, so code using a binding must already know its layout before casting a View-typed slot. No
 * lookup or inflation happens here; callers pass in views already found.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class FormScreenBinding {
  public final ConstraintLayout container;

  public final StyleableImageView image;

  public final StyleableTextView titleText;

  /**
   * Typed ViewGroup because it holds an OutlineRoundedStyleableEditText in the first layout and a
   * ConstraintLayout in the second.
   */
  public final ViewGroup firstInput;

  public final StyleableTextView subtitleText;

  /**
   * secondInput and thirdInput are OutlineRoundedStyleableEditText views in the first layout but
   * StyleableTextViews in the second.
   */
  public final View secondInput;

  public final View thirdInput;

  public final StyleableTextView labelText;

  public final StyleableTextView valueText;

  public final StyleableTextView descriptionText;

  public final StyleableTextView infoText;

  public final StyleableTextView detailText;

  public final StyleableTextView noteText;

  public final StyleableImageButton actionButton;

  /**
   * An OutlineRoundedDropDownSpinner in the first layout, but a StyleableImageView in the second.
   */
  public final View spinner;

  public final StyleableTextView headerText;

  public final StyleableTextView footerText;

  /**
   * Declared as ImageView so it can take the StyleableImageButton of the first layout or the
   * StyleableImageView of the second.
   */
  public final ImageView icon;

  public final StyleableTextView amountText;

  public final StyleableTextView currencyText;

  public final StyleableTextView dateText;

  /**
   * A NestedScrollView in the first layout, a StyleableImageView in the second.
   */
  public final View scrollView;

  /**
   * A ConstraintLayout Group in the first layout, a StyleableImageView in the second.
   */
  public final View group;

  /**
   * An OutlineRoundedDropDownSpinner in the first layout; in the second, whatever View the caller
   * passes.
   */
  public final View secondSpinner;

  /**
   * A LinearLayout in the first layout; any View in the second.
   */
  public final View footer;

  /**
   * A StyleableMaterialButton in the first layout but a CardView in the second, so code using it
   * must not assume a button class.
   */
  public final View submitButton;

  public final StyleableTextView statusText;

  /**
   * Builds the binding for the ScrollView-rooted layout, whose three input slots are editable
   * OutlineRoundedStyleableEditText fields.
   */
  public FormScreenBinding(ScrollView rootView, ConstraintLayout container,
      StyleableImageView image, StyleableTextView titleText,
      OutlineRoundedStyleableEditText firstInput, StyleableTextView subtitleText,
      OutlineRoundedStyleableEditText secondInput, OutlineRoundedStyleableEditText thirdInput,
      StyleableTextView labelText, StyleableTextView valueText,
      StyleableTextView descriptionText, StyleableTextView infoText,
      StyleableTextView detailText, StyleableTextView noteText,
      StyleableImageButton actionButton, OutlineRoundedDropDownSpinner spinner,
      StyleableTextView headerText, StyleableTextView footerText, StyleableImageButton icon,
      StyleableTextView amountText, StyleableTextView currencyText, StyleableTextView dateText,
      NestedScrollView scrollView, Group group, OutlineRoundedDropDownSpinner secondSpinner,
      LinearLayout footer, StyleableMaterialButton submitButton, StyleableTextView statusText) {
    this.container = container;
    this.image = image;
    this.titleText = titleText;
    this.firstInput = firstInput;
    this.subtitleText = subtitleText;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.labelText = labelText;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
    this.infoText = infoText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.actionButton = actionButton;
    this.spinner = spinner;
    this.headerText = headerText;
    this.footerText = footerText;
    this.icon = icon;
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.dateText = dateText;
    this.scrollView = scrollView;
    this.group = group;
    this.secondSpinner = secondSpinner;
    this.footer = footer;
    this.submitButton = submitButton;
    this.statusText = statusText;
  }

  /**
   * Builds the binding for the other layout, where the input slots hold text views and containers.
   * Every field is still assigned exactly once, as the final modifiers require.
   */
  public FormScreenBinding(ConstraintLayout container, StyleableTextView titleText,
      StyleableImageButton actionButton, StyleableTextView subtitleText,
      StyleableTextView labelText, StyleableTextView valueText,
      StyleableTextView descriptionText, StyleableTextView infoText,
      StyleableTextView detailText, StyleableTextView noteText, StyleableImageView image,
      StyleableTextView headerText, StyleableImageView spinner, StyleableImageView icon,
      StyleableTextView footerText, View secondSpinner, StyleableImageView scrollView,
      ConstraintLayout innerLayout, StyleableTextView amountText,
      StyleableTextView currencyText, StyleableTextView dateText, StyleableImageView group,
      ConstraintLayout firstInput, StyleableTextView statusText, View footer,
      StyleableTextView secondInput, StyleableTextView thirdInput, CardView submitButton) {
    this.container = container;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
    this.infoText = infoText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.image = image;
    this.headerText = headerText;
    this.spinner = spinner;
    this.icon = icon;
    this.footerText = footerText;
    this.secondSpinner = secondSpinner;
    this.scrollView = scrollView;
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.dateText = dateText;
    this.group = group;
    this.firstInput = firstInput;
    this.statusText = statusText;
    this.footer = footer;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.submitButton = submitButton;
  }
}
