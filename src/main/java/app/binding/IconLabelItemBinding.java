/*
 * Holds the icon view and label of one item as given by the caller; it does no lookup or
 * inflation.
 */
package app.binding;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class IconLabelItemBinding {
  public final View iconView;

  public final StyleableTextView labelText;

  /**
   * Stores both views as passed; either may be null if the caller passes null.
   */
  public IconLabelItemBinding(
    final View iconView,
    final StyleableTextView labelText
   ) {
    this.iconView = iconView;
    this.labelText = labelText;
  }
}
