/*
 * ResourceViewModel typed to a list of RemainingLimit that holds a PaymentOrderApi2 repository and
 * AppDispatchers; it declares no methods of its own.
 */
package paymentlimit;

import app.core2.AppDispatchers;
import app.viewmodel.ResourceViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.RemainingLimit;
import payment.orders.api.PaymentOrderApi2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RemainingLimitsUseCase extends ResourceViewModel<List<? extends RemainingLimit>> {
   public final AppDispatchers dispatchers;
   public final PaymentOrderApi2 repository;

   public RemainingLimitsUseCase(PaymentOrderApi2 repository, AppDispatchers dispatchers) {
      super();
      // Both dependencies are required: a null for either throws before any field is set.
      Intrinsics.checkNotNullParameter(repository, "repository");
      Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
      this.repository = repository;
      this.dispatchers = dispatchers;
   }
}
