/*
 * Keeps the payment order API, the dispatchers and the template being edited for the
 * manage-beneficiary screen. The beneficiaries list sets the template before it navigates here to
 * edit. creditorExists starts a coroutine on this view model's scope with the main dispatcher.
 * That coroutine runs the shared creditorExists function, passing this view model and the request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.viewmodel.ResourceViewModel;
import payment.orders.api.PaymentOrderApi2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

public final class ManageBeneficiaryViewModel extends ResourceViewModel<CreditorExistsResponse> {
    public final AppDispatchers dispatchers;
    /**
     * Public and mutable, and null until a caller such as the edit option assigns it.
     */
    public UserOrderTemplate template;
    public final PaymentOrderApi2 repository;

    public final void creditorExists(IsCreditorTemplateForPrincipalExist isCreditorTemplateForPrincipalExist) {
        // The lambda ignores its scope argument and forwards only the continuation together with
        // this view model and the request.
        AmountFormatter.launch$default(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, (scope, continuation) -> BeneficiariesSharedViewModelCreditorExistsKt.creditorExists(this, isCreditorTemplateForPrincipalExist, (Continuation) continuation), 2);
    }

    public ManageBeneficiaryViewModel(PaymentOrderApi2 repository, AppDispatchers dispatchers) {
        this.repository = repository;
        this.dispatchers = dispatchers;
    }
}
