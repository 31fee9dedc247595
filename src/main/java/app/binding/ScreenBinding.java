/*
 * Represents the views of eight screen layouts in one holder. Each of the eight constructors is
 * picked by its argument types, sets variant to a fixed number from 0 to 7, and fills the same
 * thirteen slots with whatever widgets that layout has. Apart from rootLayout, primaryButton and
 * titleView, the slots are typed View, so recyclerView, for example, holds a RecyclerView in one
 * variant and a ProgressBar or ErrorView in another. The two factories inflate a layout,
 * optionally attach it, look up each required child and throw on the first missing one before
 * calling the matching constructor. Callers must cast slots according to variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import com.google.android.material.chip.ChipGroup;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.inputTagView.TagInputView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ScreenBinding {
   // Identifies which layout this shared binding class was built for
   public final int variant;

  /**
   * Declared as ConstraintLayout, but variants 0, 2, 4 and 5 receive a StyleableConstraintLayout
   * here.
   */
  public final ConstraintLayout rootLayout;

  /**
   * stepLayout is an ErrorView in variants 3 and 4, an edit text in 1, a calendar in 2, an image
   * button in 6 and a constraint layout in 0, 5 and 7.
   */
  public final View stepLayout;

  /**
   * primaryButton and titleView have the same widget type in all eight constructors, so they need
   * no cast, though inflate leaves titleView null.
   */
  public final StyleableImageButton primaryButton;

  public final View secondaryButton;

  /**
   * The guideline slots hold Guidelines only in some variants. Variant 4 puts a TagInputView and a
   * ChipGroup in the second and third, and variant 5 puts text views and an image button there.
   */
  public final View firstGuideline;

  public final View secondGuideline;

  public final View thirdGuideline;

  public final View contentLayout;

  public final View recyclerView;

  public final StyleableTextView titleView;

  public final View subtitleView;

  /**
   * A ProgressBar in every variant except 5, where this slot holds a CardView.
   */
  public final View progressBar;

  public final View footerView;

  /**
   * Variant 3: stepLayout holds an ErrorView, secondaryButton and firstGuideline both hold
   * material buttons, and contentLayout accepts any View.
   */
  public ScreenBinding(ConstraintLayout rootView, StyleableMaterialButton secondaryButton,
      StyleableImageButton primaryButton, ErrorView stepLayout,
      StyleableMaterialButton firstGuideline, StyleableImageView secondGuideline,
      StyleableTextView titleView, StyleableTextView subtitleView,
      ProgressBar progressBar, RecyclerView recyclerView,
      ConstraintLayout thirdGuideline, View contentLayout,
      StyleableTextView footerView) {
    variant = 3;

    this.rootLayout=rootView;
    this.secondaryButton=secondaryButton;
    this.primaryButton=primaryButton;
    this.stepLayout=stepLayout;
    this.firstGuideline=firstGuideline;
    this.secondGuideline=secondGuideline;
    this.titleView=titleView;
    this.subtitleView=subtitleView;
    this.progressBar=progressBar;
    this.recyclerView=recyclerView;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.footerView=footerView;

  }

  /**
   * Variant 0: a styled root and step layout, with Guidelines in five slots from firstGuideline
   * through footerView.
   */
  public ScreenBinding(StyleableConstraintLayout rootView, StyleableImageButton primaryButton,
      StyleableMaterialButton secondaryButton,
      StyleableConstraintLayout stepLayout,
      ProgressBar progressBar,
      RecyclerView recyclerView,
      StyleableTextView titleView,
      StyleableTextView subtitleView,
      Guideline firstGuideline,
      Guideline secondGuideline,
      Guideline thirdGuideline,
      Guideline contentLayout,
      Guideline footerView) {
    variant = 0;

    this.rootLayout=rootView;
    this.primaryButton=primaryButton;
    this.secondaryButton=secondaryButton;
    this.stepLayout=stepLayout;
    this.progressBar=progressBar;
    this.recyclerView=recyclerView;
    this.titleView=titleView;
    this.subtitleView=subtitleView;
    this.firstGuideline=firstGuideline;
    this.secondGuideline=secondGuideline;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.footerView=footerView;
  }

  /**
   * Variant 7, the form inflate uses: stepLayout and contentLayout are constraint layouts and the
   * three guideline slots are real Guidelines.
   */
  public ScreenBinding(ConstraintLayout rootView, ConstraintLayout stepLayout,
      Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, ConstraintLayout contentLayout,
      ProgressBar progressBar, StyleableImageButton primaryButton,
      StyleableMaterialButton secondaryButton, RecyclerView recyclerView,
      StyleableTextView titleView, StyleableTextView subtitleView,
      StyleableTextView footerView) {
    variant = 7;

    this.rootLayout=rootView;
    this.stepLayout=stepLayout;
    this.firstGuideline=firstGuideline;
    this.secondGuideline=secondGuideline;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.progressBar=progressBar;
    this.primaryButton=primaryButton;
    this.secondaryButton=secondaryButton;
    this.recyclerView=recyclerView;
    this.titleView=titleView;
    this.subtitleView=subtitleView;

    this.footerView=footerView;
  }

  /**
   * Variant 6: stepLayout is a second image button, contentLayout an image view, and recyclerView
   * accepts any View.
   */
  public ScreenBinding(ConstraintLayout rootView, StyleableImageButton primaryButton,
      StyleableMaterialButton secondaryButton, StyleableImageButton stepLayout,
      Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, View recyclerView,
      StyleableImageView contentLayout, ProgressBar progressBar,
      StyleableTextView titleView, StyleableTextView subtitleView,
      StyleableTextView footerView) {
    variant = 6;

    this.rootLayout=rootView;
    this.primaryButton=primaryButton;
    this.secondaryButton=secondaryButton;
    this.stepLayout=stepLayout;
    this.firstGuideline=firstGuideline;
    this.secondGuideline=secondGuideline;
    this.thirdGuideline=thirdGuideline;
    this.recyclerView=recyclerView;
    this.contentLayout=contentLayout;
    this.progressBar=progressBar;
    this.titleView=titleView;
    this.subtitleView=subtitleView;
    this.footerView=footerView;
  }

  /**
   * Variant 1, built by inflateActivationCodeStep: a StepsView fills recyclerView and a material
   * button fills footerView.
   */
  public ScreenBinding(ConstraintLayout rootView, OutlineRoundedStyleableEditText stepLayout,
      StyleableImageButton primaryButton, StyleableMaterialButton secondaryButton,
      Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, Guideline contentLayout,
      StyleableTextView titleView, ProgressBar progressBar,
      StepsView recyclerView, StyleableTextView subtitleView,
      StyleableMaterialButton footerView) {
    variant = 1;

    this.rootLayout=rootView;
    this.stepLayout=stepLayout;
    this.primaryButton=primaryButton;
    this.secondaryButton=secondaryButton;
    this.firstGuideline=firstGuideline;
    this.secondGuideline=secondGuideline;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.titleView=titleView;
    this.progressBar=progressBar;
    this.recyclerView=recyclerView;
    this.subtitleView=subtitleView;

    this.footerView=footerView;
  }

  /**
   * Variant 4: recyclerView holds a second ProgressBar, and secondGuideline and thirdGuideline
   * hold a tag input and a chip group.
   */
  public ScreenBinding(StyleableConstraintLayout rootView, StyleableImageButton primaryButton,
      ErrorView stepLayout, ProgressBar progressBar,
      ProgressBar recyclerView, StyleableMaterialButton secondaryButton,
      View firstGuideline, StyleableTextView titleView,
      TagInputView secondGuideline, StyleableTextView subtitleView,
      ChipGroup thirdGuideline, StyleableTextView contentLayout,
      StyleableTextView footerView) {
    variant = 4;

    this.rootLayout=rootView;
    this.primaryButton=primaryButton;
    this.stepLayout=stepLayout;
    this.progressBar=progressBar;
    this.recyclerView=recyclerView;
    this.secondaryButton=secondaryButton;
    this.firstGuideline=firstGuideline;
    this.titleView=titleView;
    this.secondGuideline=secondGuideline;
    this.subtitleView=subtitleView;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.footerView=footerView;

  }

  /**
   * Variant 2: a calendar in stepLayout, an ErrorView in recyclerView, and drop-down spinners in
   * both subtitleView and footerView.
   */
  public ScreenBinding(StyleableConstraintLayout rootView, StyleableMaterialButton secondaryButton,
      StyleableImageButton primaryButton,
      MaterialCalendarView stepLayout, ErrorView recyclerView,
      Guideline firstGuideline, OutlineRoundedDropDownSpinner subtitleView,
      ProgressBar progressBar, LinearLayout secondGuideline,
      View thirdGuideline, View contentLayout, StyleableTextView titleView,
      OutlineRoundedDropDownSpinner footerView) {
    variant = 2;

    this.rootLayout=rootView;
    this.secondaryButton=secondaryButton;
    this.primaryButton=primaryButton;
    this.stepLayout=stepLayout;
    this.recyclerView=recyclerView;
    this.firstGuideline=firstGuideline;
    this.subtitleView=subtitleView;
    this.progressBar=progressBar;
    this.secondGuideline=secondGuideline;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.titleView=titleView;
    this.footerView=footerView;

  }

  /**
   * Variant 5: a CameraOverlayView in secondaryButton, a CardView in progressBar, a PreviewView in
   * footerView and image buttons in recyclerView and thirdGuideline.
   */
  public ScreenBinding(StyleableConstraintLayout rootView, StyleableConstraintLayout stepLayout,
      CameraOverlayView secondaryButton, CardView progressBar,
      StyleableTextView titleView, StyleableImageButton primaryButton,
      StyleableTextView subtitleView, StyleableImageButton recyclerView,
      StyleableTextView firstGuideline, StyleableTextView secondGuideline,
      StyleableImageButton thirdGuideline, StyleableTextView contentLayout,
      PreviewView footerView) {
    variant = 5;

    this.rootLayout=rootView;
    this.stepLayout=stepLayout;
    this.secondaryButton=secondaryButton;
    this.progressBar=progressBar;
    this.titleView=titleView;
    this.primaryButton=primaryButton;
    this.subtitleView=subtitleView;
    this.recyclerView=recyclerView;
    this.firstGuideline=firstGuideline;
    this.secondGuideline=secondGuideline;
    this.thirdGuideline=thirdGuideline;
    this.contentLayout=contentLayout;
    this.footerView=footerView;

  }

  /**
   * Every branch casts rootLayout the same way, so the result does not depend on variant. The cast
   * succeeds only when the root given to the constructor is a StyleableConstraintLayout, as
   * variants 0, 2, 4 and 5 require; otherwise it throws ClassCastException.
   */
  public final StyleableConstraintLayout getStyledRoot() {
    switch(variant) {
    case 0: return (StyleableConstraintLayout) rootLayout;
    case 2: return (StyleableConstraintLayout) rootLayout;
    case 4: return (StyleableConstraintLayout) rootLayout;
    default: return (StyleableConstraintLayout) rootLayout;
    }
  }

  /**
   * Every branch yields rootLayout, whatever variant holds.
   */
  public final ConstraintLayout getRoot() {
    switch(variant) {
    case 1: return rootLayout;
    case 3: return rootLayout;
    case 6: return rootLayout;
    default: return rootLayout;
    }
  }

  /** Binds self_administration_fragment (SelfAdministrationFragment) in variant 7's slots: back, list, progress, confirm. */
  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the layout params while the view
    // is added explicitly below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.self_administration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned just before each lookup, so when a lookup returns null the throw names that
    // view. The lookups run back, recycler_view, progressBar, btn_continue, and only the first
    // missing one is reported.
    int id = R.id.back;
    StyleableImageButton back = (StyleableImageButton) ViewBindings.findChildViewById(root, id);
    if (back != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView != null) {
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
          id = R.id.btn_continue;
          StyleableMaterialButton confirm = (StyleableMaterialButton) ViewBindings.findChildViewById(root, id);
          if (confirm != null) {
            // The positional nulls fill stepLayout, the three guideline slots, contentLayout,
            // titleView, subtitleView and footerView. back goes to primaryButton and confirm to
            // secondaryButton, which gives variant 7.
            return new ScreenBinding((ConstraintLayout) root, null, null, null, null, null, progressBar, back, confirm, recyclerView, null, null, null);
          }
        }
      }
    }
    // Reached only after a failed lookup; getResourceName gives the full package:type/entry name
    // of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  /**
   * Variant 1 from enrollment_independently_activation_code_step (the independent enrollment's
   * activation code step).
   */
  public static ScreenBinding inflateActivationCodeStep(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate-then-attach handling as inflate, with the same non-null parent
    // requirement.
    View root = inflater.inflate(R.layout.enrollment_independently_activation_code_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The order of ids must match the casts at the return: index i is cast to the type of the i-th
    // slot of the variant-1 constructor, so views[9] from recycler_view becomes the StepsView.
    int[] ids = {R.id.step_layout, R.id.primary_button, R.id.secondary_button, R.id.first_guideline,
        R.id.second_guideline, R.id.third_guideline, R.id.content_layout, R.id.title_view, R.id.progress_bar,
        R.id.recycler_view, R.id.subtitle_view, R.id.footer_view};
    View[] views = new View[ids.length];
    // The loop stops at the first id with no view, so if both first_guideline and footer_view are
    // absent, only first_guideline is named.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast throws ClassCastException if the widget at that id has a different type. The root
    // plus the twelve found views select the variant-1 constructor.
    return new ScreenBinding((ConstraintLayout) root, (OutlineRoundedStyleableEditText) views[0],
        (StyleableImageButton) views[1], (StyleableMaterialButton) views[2], (Guideline) views[3],
        (Guideline) views[4], (Guideline) views[5], (Guideline) views[6], (StyleableTextView) views[7],
        (ProgressBar) views[8], (StepsView) views[9], (StyleableTextView) views[10],
        (StyleableMaterialButton) views[11]);
  }

}
