/*
 * Holds the views of five dialog or card layouts behind one set of slots, with variant fixed from
 * 0 to 4 by whichever constructor ran. Most slots are typed View because their widget changes per
 * variant; container, for example, is a constraint layout, an edit text, an image button or a
 * confirm button. inflate builds variant 4 from ips_edit_dialog, and the named getters expose that
 * variant's title, message, field and buttons.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class StateBinding {
   // Identifies which layout this shared binding class was built for
   public final int variant;

   public final View container;

   /**
    * Typed ViewGroup so that both the card-view root of variant 2 and the constraint-layout roots
    * of the other variants fit.
    */
   public final ViewGroup rootView;

   /**
    * An edit text only in variants 3 and 4; variants 0 and 2 give a text view and variant 1 a
    * Guideline.
    */
   public final View firstInput;

   public final View secondInput;

   public final StyleableTextView labelView;

   /**
    * A material button in variants 0, 1 and 3 and a text view in 2 and 4.
    */
   public final TextView titleView;

   public final StyleableTextView footerView;

   public final View cancelButton;

   public final View separatorView;

  /**
   * Variant 3: edit texts fill both firstInput and secondInput, container holds a constraint
   * layout and separatorView a Guideline.
   */
  public StateBinding(ConstraintLayout rootView,StyleableMaterialButton titleView,
      StyleableMaterialButton cancelButton,ConstraintLayout container,StyleableTextView
      labelView,OutlineRoundedStyleableEditText firstInput,Guideline separatorView,
                      OutlineRoundedStyleableEditText secondInput,StyleableTextView footerView){
    variant = 3;

    this.rootView=rootView;
    this.titleView=titleView;
    this.cancelButton=cancelButton;
    this.container=container;
    this.labelView=labelView;
    this.firstInput=firstInput;
    this.separatorView=separatorView;
    this.secondInput=secondInput;
    this.footerView=footerView;

  }

  /**
   * Variant 1: container holds the edit text, firstInput and separatorView hold Guidelines, and
   * secondInput holds a ProgressBar.
   */
  public StateBinding(ConstraintLayout rootView,StyleableMaterialButton titleView,
      StyleableMaterialButton cancelButton,OutlineRoundedStyleableEditText container,Guideline
      separatorView,Guideline firstInput,StyleableTextView labelView,
      ProgressBar secondInput,StyleableTextView footerView){
    variant = 1;
    this.rootView=rootView;
    this.titleView=titleView;
    this.cancelButton=cancelButton;
    this.container=container;
    this.separatorView=separatorView;
    this.firstInput=firstInput;
    this.labelView=labelView;
    this.secondInput=secondInput;
    this.footerView=footerView;
  }

  /**
   * Variant 2: rooted in a card view, with image buttons in container and cancelButton and a
   * ProgressBar in separatorView.
   */
  public StateBinding(StyleableCardView rootView,StyleableTextView labelView,
      StyleableImageButton container,StyleableTextView footerView,
      StyleableTextView firstInput,StyleableImageButton cancelButton,
      StyleableTextView titleView,ProgressBar separatorView,
      StyleableTextView secondInput){
    variant = 2;
    this.rootView=rootView;
    this.labelView=labelView;
    this.container=container;
    this.footerView=footerView;
    this.firstInput=firstInput;
    this.cancelButton=cancelButton;
    this.titleView=titleView;
    this.separatorView=separatorView;
    this.secondInput=secondInput;
  }

  /**
   * Variant 0: a styled root, with cancelButton holding a nested styled constraint layout and
   * secondInput an image.
   */
  public StateBinding(StyleableConstraintLayout rootView,StyleableImageButton container,
      StyleableMaterialButton titleView,StyleableConstraintLayout cancelButton,
      StyleableTextView labelView,StyleableTextView footerView, 
      Guideline separatorView,StyleableImageView secondInput,
      StyleableTextView firstInput){
    variant = 0;
    this.rootView=rootView;
    this.container=container;
    this.titleView=titleView;
    this.cancelButton=cancelButton;
    this.labelView=labelView;
    this.footerView=footerView;
    this.separatorView=separatorView;
    this.secondInput=secondInput;
    this.firstInput=firstInput;
  }


  /**
   * Variant 4, layout ips_edit_dialog (the IPS confirmation's amount or purpose edit, IpsEditDialog):
   * title in titleView, message in labelView, the field in firstInput, confirm in container and
   * cancel in cancelButton.
   */
  public StateBinding(ConstraintLayout rootView, StyleableTextView title, StyleableTextView message,
      OutlineRoundedStyleableEditText editField, StyleableMaterialButton btnConfirm,
      StyleableMaterialButton btnCancel) {
    variant = 4;
    this.rootView = rootView;
    this.titleView = title;
    this.labelView = message;
    this.firstInput = editField;
    this.container = btnConfirm;
    this.cancelButton = btnCancel;
    // secondInput, footerView and separatorView stay null in this variant, so code that reads them
    // must check variant first.
    this.secondInput = null;
    this.footerView = null;
    this.separatorView = null;
  }

  public static StateBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent supplies the layout params; parent must be
    // non-null when attachToParent is true.
    View view = inflater.inflate(eu.fendavia.iBanking.mobile.SOG.Corporate.R.layout.ips_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // The findViewById results are not checked, so a missing id leaves that slot null instead of
    // throwing.
    return new StateBinding((ConstraintLayout) view,
        (StyleableTextView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.ips_edit_title),
        (StyleableTextView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.ips_edit_message),
        (OutlineRoundedStyleableEditText) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.ips_edit_field),
        (StyleableMaterialButton) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.ips_edit_confirm),
        (StyleableMaterialButton) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.ips_edit_cancel));
  }

  public ViewGroup getRoot() {
    return rootView;
  }

  public TextView getTitle() {
    return titleView;
  }

  public StyleableTextView getMessage() {
    return labelView;
  }

  public OutlineRoundedStyleableEditText getEditField() {
    // The cast throws ClassCastException for variants 0, 1 and 2, whose firstInput is not an edit
    // text; a null value passes the cast.
    return (OutlineRoundedStyleableEditText) firstInput;
  }

  public View getBtnConfirm() {
    // The confirm button sits in the container slot in variant 4.
    return container;
  }

  public View getBtnCancel() {
    return cancelButton;
  }
}
