/*
 * Groups the views of one of five screen layouts into a single holder. Each constructor stamps a
 * pageType code from 0 to 4 and fills the same generic slots with whatever views its layout
 * supplies. Most slots are typed View, so the real class behind a slot depends on which
 * constructor ran. Callers therefore read pageType before casting. getRoot is the shared way to
 * reach the root container.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ContentBinding2 {
  // Which layout this binding was created for.
  public final int pageType;

  public final ConstraintLayout root;

  public final View contentLayout;

  public final View guideline;

  public final View primaryButton;

  public final View secondaryButton;

  /**
   * Holds a different widget per layout: a RecyclerView for pageType 3, a ConstraintLayout for 4,
   * a Guideline for 0 and 1, and a ViewPager2 for 2.
   */
  public final View recyclerView;

  public final StyleableTextView titleText;

  public final StyleableTextView subtitleText;

  /**
   * Also varies by layout: an LnceView for 3, a StyleableImageView for 0, 1 and 4, and a TabLayout
   * for 2.
   */
  public final View lnceView;

  /**
   * Holds an ExtendedFloatingActionButton only for pageType 3; layouts 0, 1 and 4 put a
   * StyleableTextView here, and layout 2 puts an LnceView.
   */
  public final View fab;

  /** The early repayment's failure screen (PeldeRixOnCreditCardFailedFragment): its back-to-cards button, the contentLayout slot. */
  public View backToHomeButton;

  public ContentBinding2(ConstraintLayout root, ConstraintLayout contentLayout,
      Guideline guideline, StyleableImageButton primaryButton,
      StyleableImageButton secondaryButton, RecyclerView recyclerView,
      StyleableTextView titleText, StyleableTextView subtitleText, LnceView lnceView,
      ExtendedFloatingActionButton fab) {
    this.pageType = 3;
    this.root = root;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.lnceView = lnceView;
    this.fab = fab;
  }

  /**
   * The switch returns the same cast for every pageType. The cast succeeds only when the stored
   * root really is a StyleableConstraintLayout, which the constructors for pageTypes 0, 1 and 2
   * guarantee by their parameter type.
   */
  public final StyleableConstraintLayout getRoot() {
    switch (pageType) {
      case 0:
        return (StyleableConstraintLayout) root;
      case 1:
        return (StyleableConstraintLayout) root;
      default:
        return (StyleableConstraintLayout) root;
    }
  }

  /**
   * Builds pageType 4. Three MonitoringEditText inputs go into primaryButton, guideline and
   * secondaryButton, and a nested ConstraintLayout goes into recyclerView, so these slot names do
   * not describe the views they hold.
   */
  public ContentBinding2(ConstraintLayout root, ConstraintLayout contentLayout,
      StyleableImageView lnceView, StyleableTextView titleText, StyleableTextView subtitleText,
      StyleableTextView fab, MonitoringEditText primaryButton, MonitoringEditText guideline,
      MonitoringEditText secondaryButton, ConstraintLayout recyclerView) {
    this.pageType = 4;
    this.root = root;
    this.contentLayout = contentLayout;
    this.lnceView = lnceView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fab = fab;
    this.primaryButton = primaryButton;
    this.guideline = guideline;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Builds pageType 0, where contentLayout and primaryButton are both StyleableMaterialButtons and
   * the next three slots are all Guidelines.
   */
  public ContentBinding2(StyleableConstraintLayout root,
      StyleableMaterialButton contentLayout, StyleableMaterialButton primaryButton,
      Guideline guideline, Guideline secondaryButton, Guideline recyclerView,
      StyleableImageView lnceView, StyleableTextView titleText, StyleableTextView subtitleText,
      StyleableTextView fab) {
    this.pageType = 0;
    this.root = root;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.guideline = guideline;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.lnceView = lnceView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fab = fab;
  }

  public ContentBinding2(StyleableConstraintLayout root,
      StyleableMaterialButton contentLayout, StyleableTextView titleText,
      StyleableImageView lnceView, StyleableTextView subtitleText, StyleableTextView fab,
      StyleableTextView primaryButton, Guideline guideline, Guideline secondaryButton,
      Guideline recyclerView) {
    // Makes backToHomeButton and contentLayout refer to the same button; every other constructor
    // leaves backToHomeButton null.
    this.backToHomeButton = contentLayout;
    this.pageType = 1;
    this.root = root;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.lnceView = lnceView;
    this.subtitleText = subtitleText;
    this.fab = fab;
    this.primaryButton = primaryButton;
    this.guideline = guideline;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Builds pageType 2, the only layout that holds a ViewPager2 and a TabLayout.
   */
  public ContentBinding2(StyleableConstraintLayout root,
      StyleableConstraintLayout contentLayout, Guideline guideline,
      StyleableImageButton primaryButton, StyleableImageButton secondaryButton,
      ViewPager2 recyclerView, StyleableTextView titleText, TabLayout lnceView,
      StyleableTextView subtitleText, LnceView fab) {
    this.pageType = 2;
    this.root = root;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.lnceView = lnceView;
    this.subtitleText = subtitleText;
    this.fab = fab;
  }
}
