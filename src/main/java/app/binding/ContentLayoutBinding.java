/*
 * Holds views for several layouts in one class, with switching_field telling them apart. Four
 * constructors fill the same six View-typed fields and titleText with different widgets: text
 * views and a recycler view, camera preview views, or tabs with a pager. One constructor takes the
 * switching_field value from its caller. Nothing is inflated or looked up here; callers pass views
 * they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ContentLayoutBinding {
  public final ConstraintLayout rootView;

  /**
   * All branches return rootView, so switching_field does not change the result.
   */
  public final ConstraintLayout getRoot() {
    // Branches 0, 3 and default all return the same rootView.
    switch (switching_field) {
      case 0: return rootView;
      case 3: return rootView;
      default: return rootView;
    }
  }

  /**
   * Declared as View because the constructors store a StyleableTextView, PreviewView, TabLayout or
   * any caller-supplied View here. A caller must check switching_field before casting.
   */
  public final View contentView;

  public final View recyclerView;

  public final View scrollView;

  public final View subtitleText;

  public final View submitButton;

  public final StyleableTextView titleText;

  // Identifies which layout this binding was created for.
  public final int switching_field;

  /**
   * Variant 2 stores a ScrollView, a button, title and subtitle texts, a RecyclerView and a
   * content text view.
   */
  public ContentLayoutBinding(
    final ScrollView scrollView,
    final ConstraintLayout rootView,
    final StyleableMaterialButton submitButton,
    final StyleableTextView titleText,
    final RecyclerView recyclerView,
    final StyleableTextView subtitleText,
    final StyleableTextView contentView
   ) {
    switching_field = 2;
    this.scrollView = scrollView;
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.contentView = contentView;
  }

  /**
   * Accepts plain Views and stores switchingField as given, so the caller decides which value the
   * binding reports and what each field holds.
   */
  public ContentLayoutBinding(
    final ConstraintLayout rootView,
    final View submitButton,
    final View scrollView,
    final View recyclerView,
    final View contentView,
    final StyleableTextView titleText,
    final StyleableTextView subtitleText,
    final int switchingField
   ) {
    switching_field = switchingField;
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.contentView = contentView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Variant 4 holds camera screen views: a PreviewView in contentView, a CameraOverlayView in
   * scrollView, a CardView in recyclerView and a StyleableImageButton in submitButton.
   */
  public ContentLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableImageButton submitButton,
    final CameraOverlayView scrollView,
    final CardView recyclerView,
    final StyleableTextView titleText,
    final StyleableTextView subtitleText,
    final PreviewView contentView
   ) {
    switching_field = 4;
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentView = contentView;
  }

  /**
   * Variant 3 stores three Guidelines in submitButton, scrollView and recyclerView, a TabLayout in
   * contentView and a ViewPager2 in subtitleText.
   */
  public ContentLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableTextView titleText,
    final Guideline submitButton,
    final Guideline scrollView,
    final Guideline recyclerView,
    final TabLayout contentView,
    final ViewPager2 subtitleText
   ) {
    switching_field = 3;
    this.rootView = rootView;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.contentView = contentView;
    this.subtitleText = subtitleText;
  }
}
