/*
 * Offers one request, getQRImage, that loads QR image content for an account and payment details,
 * as a ResourceViewModel of GetQRImageContentResponse. The request itself is done by loadQrImage,
 * which receives this ViewModel and the four strings.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;

import app.core2.AppDispatchers;
import app.core2.AmountFormatter;

import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse;

import payment.orders.api.PaymentOrderApi;

/**
 * ViewModel that loads QR image content through the repository.
 */
public final class IpsShowViewModel extends ResourceViewModel<GetQRImageContentResponse> {

    public final PaymentOrderApi repository;
    public final AppDispatchers dispatchers;

    public IpsShowViewModel(PaymentOrderApi repository,
                     AppDispatchers dispatchers) {
        super();
        this.repository = repository;
        this.dispatchers = dispatchers;
    }

    public final void getQRImage(String accountNumber,
                           String principalId,
                           String paymentCode,
                           String purposeOfPayment) {
        // Launched in viewModelScope on the main dispatcher, so the load is cancelled when the
        // ViewModel is cleared. Each call starts a separate coroutine.
        AmountFormatter.launch$default(
                ViewModelKt.getViewModelScope(this),
                this.dispatchers.mainDispatcher,
                null,
                (scope, continuation) -> IpsShowViewModelLoadQrImageKt.loadQrImage(this, accountNumber, principalId, paymentCode, purposeOfPayment, (Continuation) continuation),
                2);
    }
}
