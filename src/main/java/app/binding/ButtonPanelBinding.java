/*
 * Groups a panel's root layout, action button, title and subtitle views in one holder that also
 * records its variant number. The constructor only stores the references it is given and does no
 * lookup or null check. getRoot hands back the root.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ButtonPanelBinding {
   // Identifies which layout this shared binding class was built for
   public final int variant;

  public final ConstraintLayout rootLayout;

  public final StyleableTextView subtitleView;

  public final StyleableTextView titleView;

  public final StyleableImageButton actionButton;

  /**
   * The arguments come in the order button, title, subtitle, which is not the order the fields are
   * declared in.
   */
  public ButtonPanelBinding(ConstraintLayout rootView, StyleableImageButton actionButton, StyleableTextView
      titleView,StyleableTextView subtitleView, int variant){
    this.variant = variant;

        this.rootLayout=rootView;

        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;

  }

  public final ConstraintLayout getRoot(){
    // Every branch returns rootLayout, so the result is the same whatever variant holds.
    switch(variant){
      case 0: return rootLayout;
      case 1: return rootLayout;
      default: return rootLayout;
    }
  }


}
