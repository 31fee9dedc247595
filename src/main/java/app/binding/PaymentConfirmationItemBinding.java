package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Binds the payment confirmation item layout; switching_field is whatever the caller passes.
 */
public final class PaymentConfirmationItemBinding {
  public final ConstraintLayout rootView;

  /**
   * Both branches return the same cast.
   */
  public final ConstraintLayout getRoot() {
    switch (switching_field) {
      case 0: return (ConstraintLayout) rootView;
      default: return (ConstraintLayout) rootView;
    }
  }

  // Identifies which layout this binding was created for.
  public final int switching_field;

  public PaymentConfirmationItemBinding(final ConstraintLayout rootView, final int switchingField) {
    switching_field = switchingField;
    this.rootView = rootView;
  }

  /**
   * Inflates without attaching to parent. A null inflate result throws NullPointerException with
   * the message "rootView". The binding is always built with switching_field 1.
   */
  public static PaymentConfirmationItemBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent
   ) {
    View root = inflater.inflate(R.layout.payment_confirmation_fake_item, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    return new PaymentConfirmationItemBinding((ConstraintLayout) root, 1);
  }
}
