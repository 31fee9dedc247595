/*
 * Inflates the customizable bottom sheet layout and resolves its child views by ID into one object
 * whose fields give typed access to them. inflate looks up each required child in turn inside a
 * labelled block. The first lookup that returns null breaks out while id still holds that view's
 * ID, so the thrown message can name it. The binding is built only when every check passes, and
 * progressView is then filled in separately without a null check.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class CustomizableBottomSheetBinding {
  /**
   * Root of the inflated layout; containerLayout refers to this same object.
   */
  public final ConstraintLayout rootView;

  public final StyleableMaterialButton btnCancel;

  public final StyleableMaterialButton btnConfirm;

  public final StyleableMaterialButton btnLarge;

  public final ConstraintLayout containerLayout;

  public final StyleableTextView description;

  public final OutlineRoundedStyleableEditText editText;

  public final StyleableTextView title;

  /** Shown while the sheet's request runs. */
  public ContentLoadingProgressBar progressView;

  /**
   * Stores the views exactly as passed, without null checks; inflate calls it only after every
   * required lookup has succeeded.
   */
  public CustomizableBottomSheetBinding(ConstraintLayout rootView,
      StyleableMaterialButton btnCancel, StyleableMaterialButton btnConfirm,
      StyleableMaterialButton btnLarge, ConstraintLayout containerLayout,
      StyleableTextView description, OutlineRoundedStyleableEditText editText,
      StyleableTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnLarge = btnLarge;
    this.containerLayout = containerLayout;
    this.description = description;
    this.editText = editText;
    this.title = title;
  }

  public static CustomizableBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // root view itself.
    View rootView = inflater.inflate(R.layout.customizable_bottom_sheet, parent, false);
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID whose
    // lookup came back null.
    missingId: {
      id = R.id.btnCancel;
      StyleableMaterialButton btnCancel =
          (StyleableMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      StyleableMaterialButton btnConfirm =
          (StyleableMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLarge;
      StyleableMaterialButton btnLarge =
          (StyleableMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLarge == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so this step cannot trigger
      // the missing-view path.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.description;
      StyleableTextView description =
          (StyleableTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editText;
      OutlineRoundedStyleableEditText editText =
          (OutlineRoundedStyleableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fingerprint_view;
      StyleableImageView fingerprintView =
          (StyleableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintView == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // This ID is taken from com.karumi.dexter.R instead of the app's R class, but the lookup
      // still searches this layout's root.
      id = com.karumi.dexter.R.id.title;
      StyleableTextView title = (StyleableTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAuthorization;
      StyleableTextView titleAuthorization =
          (StyleableTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAuthorization == null) {
        break missingId;
      }

      CustomizableBottomSheetBinding binding = new CustomizableBottomSheetBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnLarge, containerLayout, description, editText, title);
      // Optional view: findChildViewById returns null when no such child exists, and that null is
      // stored as is, so users must check it.
      binding.progressView = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressView);
      return binding;
    }
    // Reached only through a break. For example, if editText is absent, id is still R.id.editText,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
