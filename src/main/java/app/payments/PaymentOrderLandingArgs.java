/*
 * Carries the landing screen's single optional navigation argument, the payment order stored under
 * the "data" key. fromBundle builds it from a bundle, and equality and hashing rest on that order
 * alone.
 */
package app.payments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOrderLandingArgs implements NavArgs {
  public final PaymentOrderOrder order;

  public PaymentOrderLandingArgs() {
    this(null);
  }

  public PaymentOrderLandingArgs(PaymentOrderOrder order) {
    this.order = order;
  }

  public static final PaymentOrderLandingArgs fromBundle(Bundle bundle) {
    PaymentOrderOrder data;
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Sets the bundle's class loader to this class's loader so the stored order object can be
    // unmarshalled.
    bundle.setClassLoader(PaymentOrderLandingArgs.class.getClassLoader());
    if (bundle.containsKey("data")) {
      // Fails with UnsupportedOperationException if the order type implements neither Parcelable
      // nor Serializable. The key is read only when present, so an absent key yields a null order.
      if (!Parcelable.class.isAssignableFrom(PaymentOrderOrder.class) && !Serializable.class.isAssignableFrom(PaymentOrderOrder.class)) {
        throw new UnsupportedOperationException(PaymentOrderOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      data = (PaymentOrderOrder) bundle.get("data");
    } else {
      data = null;
    }
    return new PaymentOrderLandingArgs(data);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PaymentOrderLandingArgs)) {
      return false;
    }
    PaymentOrderLandingArgs args = (PaymentOrderLandingArgs) other;
    if (!Intrinsics.areEqual(order, args.order)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    PaymentOrderOrder order = this.order;
    // Matches equals: a null order hashes to 0, otherwise the order's own hash is used.
    return order == null ? 0 : order.hashCode();
  }

  @Override
  public final String toString() {
    return "PaymentOrderLandingFragmentArgs(data=" + order + ")";
  }
}
