/*
 * Binds five different screen layouts through one class, with switching_field from 0 to 4
 * recording which constructor filled the View-typed fields. Two factories inflate real layouts.
 * inflate builds the payment orders list, variant 1, with unchecked findViewById lookups.
 * inflatePinInput builds the PIN entry form, variant 4, through required, which throws on the
 * first missing child. The fields hold guidelines, spinners, pin views or buttons depending on the
 * variant, so callers must check switching_field before casting them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.controls.ThreeTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * All fields are final and set once per constructor. The field names describe variant 1, and the
 * other variants reuse them for unrelated widgets.
 */
public final class ScreenLayoutBinding {
  public final ConstraintLayout rootView;

  /**
   * Every branch returns rootView, so the result does not depend on switching_field. Value 4
   * falls to the default branch.
   */
  public final ConstraintLayout getRoot() {
    switch (switching_field) {
      case 0: return rootView;
      case 1: return rootView;
      case 2: return rootView;
      case 3: return rootView;
      default: return rootView;
    }
  }

  public final View backButton;

  /**
   * A ConstraintLayout in variant 1, a ProgressBar in variants 0, 3 and 4, and a Guideline in
   * variant 2.
   */
  public final View contentLayout;

  public final View firstGuideline;

  /**
   * Holds an LnceView only in variant 1. Other variants store a Guideline, an
   * OutlineRoundedDropDownSpinner, a PinView for the repeated PIN, or an
   * OutlineRoundedStyleableEditText.
   */
  public final View lnceView;

  /**
   * Holds a StyleableImageButton in variant 1, a ThreeTabLayout in 3, a plain View in 0, and a
   * StyleableTextView in 2 and 4. In variant 4 it is the repeat message.
   */
  public final View nextButton;

  /**
   * A RecyclerView in variants 0, 1 and 3, a StepsView in 4 and a Guideline in 2.
   */
  public final View recyclerView;

  public final View secondGuideline;

  public final View thirdGuideline;

  public final StyleableTextView titleText;

  // Identifies which layout this binding was created for.
  public final int switching_field;

  /**
   * Variant 1, the list layout filled by inflate, with three guidelines, a back button, a
   * container, a filter button, a recycler view and a title.
   */
  public ScreenLayoutBinding(
    final ConstraintLayout rootView,
    final Guideline firstGuideline,
    final Guideline secondGuideline,
    final Guideline thirdGuideline,
    final LnceView lnceView,
    final StyleableImageButton backButton,
    final ConstraintLayout contentLayout,
    final StyleableImageButton nextButton,
    final RecyclerView recyclerView,
    final StyleableTextView titleText
   ) {
    switching_field = 1;
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.lnceView = lnceView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Variant 3 stores an ErrorView in secondGuideline and a ThreeTabLayout in nextButton, alongside
   * a progress bar and a recycler view.
   */
  public ScreenLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableImageButton backButton,
    final ErrorView secondGuideline,
    final Guideline firstGuideline,
    final Guideline thirdGuideline,
    final Guideline lnceView,
    final ProgressBar contentLayout,
    final RecyclerView recyclerView,
    final StyleableTextView titleText,
    final ThreeTabLayout nextButton
   ) {
    switching_field = 3;
    this.rootView = rootView;
    this.backButton = backButton;
    this.secondGuideline = secondGuideline;
    this.firstGuideline = firstGuideline;
    this.thirdGuideline = thirdGuideline;
    this.lnceView = lnceView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.nextButton = nextButton;
  }

  /**
   * Variant 0 stores two OutlineRoundedDropDownSpinners, in thirdGuideline and lnceView, with an
   * ErrorView, a ProgressBar and a RecyclerView.
   */
  public ScreenLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableImageButton backButton,
    final ErrorView secondGuideline,
    final Guideline firstGuideline,
    final OutlineRoundedDropDownSpinner thirdGuideline,
    final ProgressBar contentLayout,
    final RecyclerView recyclerView,
    final View nextButton,
    final StyleableTextView titleText,
    final OutlineRoundedDropDownSpinner lnceView
   ) {
    switching_field = 0;
    this.rootView = rootView;
    this.backButton = backButton;
    this.secondGuideline = secondGuideline;
    this.firstGuideline = firstGuideline;
    this.thirdGuideline = thirdGuideline;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.lnceView = lnceView;
  }

  /**
   * Variant 4, used by inflatePinInput; it stores its ten arguments without checking them.
   */
  public ScreenLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableImageButton backButton,
    final StyleableMaterialButton secondGuideline,
    final StyleableTextView titleText,
    final PinView firstGuideline,
    final ProgressBar contentLayout,
    final StyleableTextView thirdGuideline,
    final PinView lnceView,
    final StepsView recyclerView,
    final StyleableTextView nextButton
   ) {
    switching_field = 4;
    this.rootView = rootView;
    this.backButton = backButton;
    this.secondGuideline = secondGuideline;
    this.titleText = titleText;
    this.firstGuideline = firstGuideline;
    this.contentLayout = contentLayout;
    this.thirdGuideline = thirdGuideline;
    this.lnceView = lnceView;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
  }

  /**
   * Inflates token_activation_pin_input_fragment (the token activation's PIN step) into the PIN
   * entry form (switching_field 4): the PIN in firstGuideline, its repetition in lnceView, the
   * confirm button in secondGuideline, the progress bar in contentLayout.
   */
  public static ScreenLayoutBinding inflatePinInput(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only provides layout parameters; attaching follows
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.token_activation_pin_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments are evaluated left to right, so the first missing id in this order throws. For
    // example, if back, btn_continue and title exist but pin_view does not, the message names
    // pin_view. The title goes to titleText, message to thirdGuideline, steps_view to recyclerView
    // and repeat_message to nextButton.
    return new ScreenLayoutBinding(
      (ConstraintLayout) root,
      (StyleableImageButton) required(root, R.id.back),
      (StyleableMaterialButton) required(root, R.id.btn_continue),
      (StyleableTextView) required(root, R.id.title),
      (PinView) required(root, R.id.pin_view),
      (ProgressBar) required(root, R.id.progressBar),
      (StyleableTextView) required(root, R.id.message),
      (PinView) required(root, R.id.repeat_pin_view),
      (StepsView) required(root, R.id.steps_view),
      (StyleableTextView) required(root, R.id.repeat_message));
  }

  /** The child of root with this id; a layout without it is a programming error. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T required(View root, int id) {
    // Searches only the children of root, not root itself. A null result means no view with this
    // id exists under root.
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the numeric id into its full package:type/entry name, so the message
      // names the missing view.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // The cast is unchecked at this point. A wrong type surfaces as ClassCastException where the
    // caller casts or assigns the result.
    return (T) view;
  }

  /**
   * Variant 2 stores two StyleableMaterialButtons, a ConstraintLayout, an
   * OutlineRoundedStyleableEditText in lnceView and three Guidelines in firstGuideline,
   * contentLayout and recyclerView.
   */
  public ScreenLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableMaterialButton backButton,
    final StyleableMaterialButton secondGuideline,
    final ConstraintLayout thirdGuideline,
    final StyleableTextView titleText,
    final OutlineRoundedStyleableEditText lnceView,
    final Guideline firstGuideline,
    final Guideline contentLayout,
    final Guideline recyclerView,
    final StyleableTextView nextButton
   ) {
    switching_field = 2;
    this.rootView = rootView;
    this.backButton = backButton;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.titleText = titleText;
    this.lnceView = lnceView;
    this.firstGuideline = firstGuideline;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
  }

  /** Inflates payment_orders_fragment (the list layout, switching_field 1). */
  public static ScreenLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching; the parent is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById results are not checked, so a missing id gives a null field, and casting null
    // does not throw. The container goes to contentLayout and the filter button to nextButton.
    return new ScreenLayoutBinding(
      (ConstraintLayout) root,
      (Guideline) root.findViewById(R.id.guideline_horizontal_begin_70),
      (Guideline) root.findViewById(R.id.guideline_vertical_begin_24),
      (Guideline) root.findViewById(R.id.guideline_vertical_end_24),
      (LnceView) root.findViewById(R.id.lnceView),
      (StyleableImageButton) root.findViewById(R.id.payment_orders_back_button),
      (ConstraintLayout) root.findViewById(R.id.payment_orders_container),
      (StyleableImageButton) root.findViewById(R.id.payment_orders_filter_button),
      (RecyclerView) root.findViewById(R.id.payment_orders_recycler_view),
      (StyleableTextView) root.findViewById(R.id.payment_orders_title));
  }
}
