/*
 * Holds the views of a card-style item in one of two layouts, tagging each instance with a variant
 * code set by its constructor. The View-typed slots hold different widget classes per variant, so
 * variant tells callers how to cast them. getRoot returns the same root for both variants.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ItemCardBinding {
  // Which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout root;

  public final View primaryView;

  public final View secondaryView;

  public final StyleableImageView image;

  /**
   * A StyleableCardView for variant 0, but a StyleableTextView for variant 1.
   */
  public final View cardView;

  /**
   * A StyleableImageView for variant 0, but a ConstraintLayout Group for variant 1.
   */
  public final View overlay;

  public final StyleableTextView titleText;

  public final StyleableTextView subtitleText;

  public ItemCardBinding(ConstraintLayout root, View primaryView, View secondaryView,
      StyleableImageView image, StyleableCardView cardView, StyleableImageView overlay,
      StyleableTextView titleText, StyleableTextView subtitleText) {
    this.variant = 0;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.image = image;
    this.cardView = cardView;
    this.overlay = overlay;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Both branches return root, so the result does not depend on variant.
   */
  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }

  /**
   * Builds variant 1, which puts a StyleableMaterialButton and an LnceView in the primary and
   * secondary slots.
   */
  public ItemCardBinding(ConstraintLayout root, StyleableMaterialButton primaryView,
      LnceView secondaryView, Group overlay, StyleableImageView image,
      StyleableTextView titleText, StyleableTextView subtitleText, StyleableTextView cardView) {
    this.variant = 1;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.overlay = overlay;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }
}
