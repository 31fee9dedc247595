/*
 * Holds the views of six different layouts behind one set of slots. Each constructor is chosen by
 * its argument types and fixes variant at a number from 0 to 5. Apart from the root and dayText,
 * the slots are typed View, so one slot can hold a button, guideline, image, edit text, card or
 * progress bar depending on variant. inflate builds variant 5 from payment_orders_item and checks
 * every child; bind builds variant 2 from an already inflated view without checks. Callers must
 * cast a slot according to variant.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class PaymentOrdersItemBinding {
   // Identifies which layout this shared binding class was built for
   public final int variant;

   public final ConstraintLayout rootLayout;

   /**
    * dateIcon is a ConstraintLayout in variant 5, a StyleableMaterialButton in variants 0, 2 and
    * 3, a StyleableImageView in 4 and a StyleableTextView in 1, so check variant before casting
    * it.
    */
   public final View dateIcon;

   /**
    * dayText is a StyleableTextView in all six constructors, so it needs no cast, although it can
    * be null when built through bind.
    */
   public final StyleableTextView dayText;

   public final View monthText;

   public final View yearText;

   public final View amountText;

   public final View circleView;

   public final View currencyText;

   public final View purposeText;

   public final View statusText;

  /**
   * Variant 5, the form inflate uses; when built there, all nine child slots hold non-null views.
   */
  public PaymentOrdersItemBinding(ConstraintLayout rootView, ConstraintLayout dateIcon,
      StyleableTextView dayText, StyleableTextView monthText, StyleableTextView yearText,
      StyleableTextView amountText, View circleView, StyleableTextView currencyText,
      StyleableTextView purposeText, StyleableTextView statusText) {
    variant = 5;

    rootLayout=rootView;

    this.dateIcon=dateIcon;
    this.dayText=dayText;
    this.monthText=monthText;
    this.yearText=yearText;
    this.amountText=amountText;
    this.circleView=circleView;
    this.currencyText=currencyText;
    this.purposeText=purposeText;
    this.statusText=statusText;
  }

  /**
   * Variant 3: four Guidelines fill the amount, circle, currency and purpose slots, and monthText
   * holds an image.
   */
  public PaymentOrdersItemBinding(ConstraintLayout rootView, Guideline amountText,
      Guideline circleView, Guideline currencyText, Guideline purposeText,
      StyleableImageView monthText, StyleableTextView dayText,
      StyleableTextView yearText, StyleableMaterialButton dateIcon,
      StyleableTextView statusText) {
    variant = 3;

    rootLayout=rootView;

    this.amountText=amountText;
    this.circleView=circleView;
    this.currencyText=currencyText;
    this.purposeText=purposeText;
    this.monthText=monthText;
    this.dayText=dayText;
    this.yearText=yearText;
    this.dateIcon=dateIcon;
    this.statusText=statusText;
  }

  /**
   * Variant 2, the form bind uses; it passes null for the three guideline slots, yearText,
   * purposeText and statusText.
   */
  public PaymentOrdersItemBinding(ConstraintLayout rootView, StyleableImageButton monthText,
      StyleableMaterialButton dateIcon, Guideline amountText, Guideline circleView,
      Guideline currencyText, StyleableTextView dayText, StyleableImageView yearText,
      StyleableTextView purposeText, StyleableTextView statusText) {
    variant = 2;

    rootLayout=rootView;

    this.monthText=monthText;
    this.dateIcon=dateIcon;
    this.amountText=amountText;
    this.circleView=circleView;
    this.currencyText=currencyText;
    this.dayText=dayText;
    this.yearText=yearText;
    this.purposeText=purposeText;
    this.statusText=statusText;
  }

  /**
   * Variant 0: yearText holds an edit text and statusText a ProgressBar rather than text views.
   */
  public PaymentOrdersItemBinding(ConstraintLayout rootView, StyleableMaterialButton dateIcon,
      StyleableMaterialButton monthText, OutlineRoundedStyleableEditText yearText,
      Guideline amountText, Guideline circleView, Guideline currencyText,
      Guideline purposeText, ProgressBar statusText,
      StyleableTextView dayText) {
    variant = 0;

    rootLayout=rootView;

    this.dateIcon=dateIcon;
    this.monthText=monthText;
    this.yearText=yearText;
    this.amountText=amountText;
    this.circleView=circleView;
    this.currencyText=currencyText;
    this.purposeText=purposeText;
    this.statusText=statusText;
    this.dayText=dayText;
  }

  /**
   * Variant 4: yearText holds a CardView, currencyText an image and purposeText a plain TextView.
   */
  public PaymentOrdersItemBinding(ConstraintLayout rootView, StyleableImageView dateIcon,
      StyleableImageView monthText, CardView yearText,
      StyleableTextView dayText, Guideline amountText,
      Guideline circleView, StyleableImageView currencyText,
      TextView purposeText, StyleableTextView statusText) {
    variant = 4;

    rootLayout=rootView;

    this.dateIcon=dateIcon;
    this.monthText=monthText;
    this.yearText=yearText;
    this.dayText=dayText;
    this.amountText=amountText;
    this.circleView=circleView;
    this.currencyText=currencyText;
    this.purposeText=purposeText;
    this.statusText=statusText;
  }

  /**
   * Variant 1: every child slot is a styled text view except yearText, which is an image.
   */
  public PaymentOrdersItemBinding(ConstraintLayout rootView, StyleableTextView dayText,
      StyleableTextView dateIcon, StyleableTextView monthText,
      StyleableImageView yearText, StyleableTextView amountText,
      StyleableTextView circleView, StyleableTextView currencyText,
      StyleableTextView purposeText, StyleableTextView statusText) {
    variant = 1;

    rootLayout=rootView;

    this.dayText=dayText;
    this.dateIcon=dateIcon;
    this.monthText=monthText;
    this.yearText=yearText;
    this.amountText=amountText;
    this.circleView=circleView;
    this.currencyText=currencyText;
    this.purposeText=purposeText;
    this.statusText=statusText;
  }

  /**
   * Every case returns rootLayout, so variant does not change the result.
   */
  public final ConstraintLayout getRoot() {
    switch(variant) {
    case 0: return rootLayout;
    case 1: return rootLayout;
    case 2: return rootLayout;
    case 3: return rootLayout;
    case 4: return rootLayout;
    default: return rootLayout;
    }
  }

  /**
   * Binds insurances_generali_success_layout (InsurancesGeneraliSuccessFragment) as variant 2: the
   * back button (monthText), the finish button (dateIcon) and the title (dayText).
   */
  public static PaymentOrdersItemBinding bind(View view) {
    // The findViewById results are not checked, so an absent id leaves that slot null, and a root
    // that is not a ConstraintLayout throws ClassCastException. The casts on null fix each
    // argument's static type, so overload resolution picks the variant-2 constructor.
    return new PaymentOrdersItemBinding((ConstraintLayout) view, (StyleableImageButton) view.findViewById(R.id.back),
        (StyleableMaterialButton) view.findViewById(R.id.btnFinish), (Guideline) null, (Guideline) null, (Guideline) null,
        (StyleableTextView) view.findViewById(R.id.insuranceGeneraliTitle), (StyleableImageView) null, (StyleableTextView) null, (StyleableTextView) null);
  }

  public static PaymentOrdersItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing parent with attachToRoot false lets parent supply the layout params without adding
    // the view to it.
    View rootView = inflater.inflate(R.layout.payment_orders_item, parent, false);
    // id is declared outside the labelled block so that it still holds the failing id after break.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so the lookup order decides what gets
      // reported. For example, if both date_icon_month and payment_orders_item_status are absent,
      // the message names date_icon_month.
      id = R.id.date_icon;
      ConstraintLayout dateIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView,id);
      if (dateIcon == null) break missingId;

      id = R.id.date_icon_day;
      StyleableTextView dayText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (dayText == null) break missingId;

      id = R.id.date_icon_month;
      StyleableTextView monthText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (monthText == null) break missingId;

      id = R.id.date_icon_year;
      StyleableTextView yearText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (yearText == null) break missingId;

      id = R.id.payment_orders_item_amount;
      StyleableTextView amountText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (amountText == null) break missingId;

      id = R.id.payment_orders_item_circle;
      // circleView is not cast, so any widget type at this id is accepted.
      View circleView = ViewBindings.findChildViewById(rootView,id);
      if (circleView == null) break missingId;

      id = R.id.payment_orders_item_currency;
      StyleableTextView currencyText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (currencyText == null) break missingId;

      id = R.id.payment_orders_item_payment_purpose;
      StyleableTextView purposeText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (purposeText == null) break missingId;

      id = R.id.payment_orders_item_status;
      StyleableTextView statusText = (StyleableTextView) ViewBindings.findChildViewById(rootView,id);
      if (statusText == null) break missingId;

      // This line is reached only when all nine lookups succeeded.
      return new PaymentOrdersItemBinding((ConstraintLayout) rootView, dateIcon, dayText,
          monthText, yearText, amountText, circleView, currencyText, purposeText, statusText);
    }
    // getResourceName returns the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
