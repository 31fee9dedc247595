/*
 * Holds a root ConstraintLayout, a second ConstraintLayout and a title text view, each assigned
 * once by the constructor; it does no view lookup or inflation itself.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class TwoPaneBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout secondaryLayout;

  public final StyleableTextView titleText;

  public TwoPaneBinding(ConstraintLayout root, ConstraintLayout secondaryLayout,
      StyleableTextView titleText) {
    this.root = root;
    this.secondaryLayout = secondaryLayout;
    this.titleText = titleText;
  }
}
