/*
 * Binds the row views of two layouts into one class, with switching_field recording which one: 0
 * from bind, 1 from inflate. The constructor does the lookups itself, so both paths get the same
 * four children by id. findViewById leaves a field null when the layout lacks that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class PaymentConfirmationItemBinding {
  public final ConstraintLayout rootView;

  /**
   * Both branches return rootView.
   */
  public final ConstraintLayout getRoot() {
    // Both cases return the same rootView, whatever switching_field holds.
    switch (switching_field) {
      case 0: return rootView;
      default: return rootView;
    }
  }

  // Identifies which layout this binding was created for.
  public final int switching_field;

  /** A split row's views (view_split_transaction, bind): amount, number, category picker, remove button. */
  public final OutlineRoundedStyleableEditText valueView1;
  public final StyleableTextView valueView2;
  public final OutlineRoundedStyleableEditText keyView;
  public final View containerView;

  /**
   * Looks up the four children from rootView by id. rootView must be non-null, or the first
   * findViewById call throws NullPointerException.
   */
  public PaymentConfirmationItemBinding(final ConstraintLayout rootView, final int switchingField) {
    switching_field = switchingField;
    this.rootView = rootView;
    this.valueView1 = rootView.findViewById(R.id.valueView1);
    this.valueView2 = rootView.findViewById(R.id.valueView2);
    this.keyView = rootView.findViewById(R.id.keyView);
    this.containerView = rootView.findViewById(R.id.containerView);
  }

  /** Binds a split row, view_split_transaction. */
  public static PaymentConfirmationItemBinding bind(final View view) {
    // The cast fails with ClassCastException if view is not a ConstraintLayout.
    return new PaymentConfirmationItemBinding((ConstraintLayout) view, 0);
  }

  public static PaymentConfirmationItemBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent
   ) {
    // The parent is used only for layout parameters; the row is never added to it, so the caller
    // attaches it.
    View root = inflater.inflate(R.layout.payment_confirmation_fake_item, parent, false);
    // Rejects a null result explicitly so the failure names rootView before the constructor uses
    // it.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    return new PaymentConfirmationItemBinding((ConstraintLayout) root, 1);
  }
}
