package app.payments;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;

import utils.DimensionUtils;

/**
 * Enabled from construction. Back mirrors the close button in LandingClickListener: it returns to
 * the payments menu normally and to the orders list when an "editOrder" argument is present.
 */
public final class BackPressHandler extends OnBackPressedCallback {
  public final PaymentOrderLandingFragment fragment;

  public BackPressHandler(PaymentOrderLandingFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    final Bundle arguments = fragment.getArguments();
    if ((arguments != null ? (EditOrder) arguments.getParcelable("editOrder") : null) == null) {
      DimensionUtils.navigate(fragment, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
      return;
    }
    fragment.navigateToOrders();
  }
}
