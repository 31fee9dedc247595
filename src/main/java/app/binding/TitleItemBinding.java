/*
 * Holds a single title text view passed in by the caller; there is no lookup or inflation here.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class TitleItemBinding {
  public final StyleableTextView titleText;

  /**
   * Stores the given view without checking it for null.
   */
  public TitleItemBinding(final StyleableTextView titleText) {
    this.titleText = titleText;
  }
}
