/*
 * Holds the seven views of a styled content layout: the root plus title, subtitle, value, action
 * button, caption and footer, together with the variant number the caller passes. The constructor
 * only stores the references and does no lookup or null check, so a null argument stays null in
 * its field.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ContentBinding {
   // Identifies which layout this shared binding class was built for
   public final int variant;

   public final StyleableConstraintLayout rootLayout;

   public final StyleableTextView titleView;

   public final StyleableTextView subtitleView;

   public final StyleableTextView valueView;

   public final StyleableImageButton actionButton;

   public final StyleableTextView captionView;

   public final StyleableTextView footerView;

  /**
   * The variant comes last in the argument list, after the footer view.
   */
  public ContentBinding(StyleableConstraintLayout rootView,StyleableTextView titleView,StyleableTextView
      subtitleView, StyleableTextView valueView, StyleableImageButton actionButton, StyleableTextView
      captionView,StyleableTextView footerView, int variant){

    this.rootLayout=rootView;

    this.variant=variant;

    this.titleView=titleView;
    this.subtitleView=subtitleView;
    this.valueView=valueView;

    this.actionButton=actionButton;

    this.captionView=captionView;

    this.footerView=footerView;
  }


}
