package app.payments;

import android.os.Bundle;
import android.view.View;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves two views: mode 0 (the debtor data header) shows or hides the debtor data,
 * and any other mode leaves the landing screen.
 */
public final class LandingClickListener implements View.OnClickListener {
  public final int mode;
  public final PaymentOrderLandingFragment fragment;

  public LandingClickListener(PaymentOrderLandingFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    switch (mode) {
      case 0 : {
        final PaymentOrderLandingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.setTemplateVisible(true);
        return;
      }
      default : {
        final PaymentOrderLandingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Outside of editing an existing order, go back to the payments menu
        final Bundle arguments = fragment.getArguments();
        if ((arguments != null ? (EditOrder) arguments.getParcelable("editOrder") : null) == null) {
          DimensionUtils.navigate(fragment, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
          return;
        }

        // This close path must match BackPressHandler, which makes the same "editOrder" check, so
        // the button and system back behave alike.
        fragment.navigateToOrders();
        return;
      }
    }
  }
}
