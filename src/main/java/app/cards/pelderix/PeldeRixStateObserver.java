/*
 * Reacts to OperationResult updates for the landing fragment, with type choosing one of two
 * handlers. Type 0 handles an order-ID response: on success it fills the fragment's order envelope
 * and requests the commission for it, while loading disables the inputs and error re-enables them.
 * Any other type handles a result whose success re-verifies, clears the amount and lists debit
 * accounts again, whose error hides the card and total-charges views, and whose loading shows a
 * loader. State lives in the fragment, its view model and its binding; this observer holds only
 * the fragment.
 */
package app.cards.pelderix;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.orderEnvelope.PeldeRixOnCreditCardOrderEnvelope;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import app.binding.OrderItemBinding;
import app.core2.OperationResult;
import app.network.NetworkError;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class PeldeRixStateObserver implements Observer {
    /**
     * 0 selects the order-ID handler; every other value selects the default handler.
     */
    public final int type;
    public final PeldeRixOnCreditCardLandingFragment fragment;

    public PeldeRixStateObserver(PeldeRixOnCreditCardLandingFragment peldeRixOnCreditCardLandingFragment, int type) {
        this.type = type;
        this.fragment = peldeRixOnCreditCardLandingFragment;
    }

    @Override
    public final void onChanged(Object value) {
        PeldeRixOnCreditCardLandingFragment peldeRixOnCreditCardLandingFragment = this.fragment;
        switch (this.type) {
            case 0: {
                OperationResult operationResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(peldeRixOnCreditCardLandingFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    PreposessIdForOrderCreatingV4Response preposessIdForOrderCreatingV4Response = (PreposessIdForOrderCreatingV4Response) ((OperationResult.Success) operationResult).value;
                    // If no debit account is selected or the response value is null, the success
                    // is ignored and no commission request is made.
                    if (peldeRixOnCreditCardLandingFragment.getLandingViewModel().selectedDebitAccount != null && preposessIdForOrderCreatingV4Response != null) {
                        // The shared envelope is filled in place: order ID, order type, debit
                        // account, card and amount are all set before toXml() serialises it for
                        // the commission request.
                        PeldeRixOnCreditCardOrderEnvelope peldeRixOnCreditCardOrderEnvelope = peldeRixOnCreditCardLandingFragment.getOrderEnvelope();
                        peldeRixOnCreditCardOrderEnvelope.setOrderId(preposessIdForOrderCreatingV4Response.getOrderID());
                        // On this path the order type is the literal "INTTRCA", and
                        // getCommissionForOrderSendingV4 receives this same value read back from
                        // the envelope.
                        peldeRixOnCreditCardOrderEnvelope.setOrderType("INTTRCA");
                        AuthorizedActiveDebitAccount selectedDebitAccount = peldeRixOnCreditCardLandingFragment.getLandingViewModel().selectedDebitAccount;
                        // The account is read again after the check above; if it has become null
                        // in between, an uninitialized-property exception naming
                        // selectedDebitAccount is thrown.
                        if (selectedDebitAccount != null) {
                            peldeRixOnCreditCardOrderEnvelope.setDebitAccount(selectedDebitAccount);
                            peldeRixOnCreditCardOrderEnvelope.setCreditCard(peldeRixOnCreditCardLandingFragment.getLandingViewModel().selectedCard);
                            OrderItemBinding orderItemBinding = peldeRixOnCreditCardLandingFragment.binding;
                            if (orderItemBinding != null) {
                                BigDecimal amountValue = orderItemBinding.amountInput.getAmountValue();
                                // Throws if the amount input yields null, before the envelope's
                                // amount is set.
                                Intrinsics.checkNotNullParameter(amountValue, "<set-?>");
                                peldeRixOnCreditCardOrderEnvelope.setAmount(amountValue);
                                // Both arguments are read back through getOrderEnvelope(), so the
                                // XML includes the amount set just above; a field set after this
                                // call would not reach the request.
                                peldeRixOnCreditCardLandingFragment.getPaymentsViewModel().getCommissionForOrderSendingV4(peldeRixOnCreditCardLandingFragment.getOrderEnvelope().getOrderType(), peldeRixOnCreditCardLandingFragment.getOrderEnvelope().toXml());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDebitAccount");
                        throw null;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    // Only the inputs are re-enabled; the error itself is not shown here.
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    peldeRixOnCreditCardLandingFragment.enableInputs();
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Loading disables the inputs; in this observer only the error branch above
                    // turns them back on.
                    peldeRixOnCreditCardLandingFragment.disableInputs();
                    return;
                } else {
                    return;
                }
            }
            default: {
                OperationResult operationResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(peldeRixOnCreditCardLandingFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    // On success the fragment re-verifies, the amount input is reset to
                    // BigDecimal.ZERO, and the debit account list is shown again from
                    // getDebitAccounts().
                    peldeRixOnCreditCardLandingFragment.verifyViewModel();
                    OrderItemBinding orderItemBinding = peldeRixOnCreditCardLandingFragment.binding;
                    if (orderItemBinding != null) {
                        OutlineRoundedStyleableEditText amountView = orderItemBinding.amountInput;
                        peldeRixOnCreditCardLandingFragment.getLandingViewModel().getClass();
                        amountView.setAmountValue(BigDecimal.ZERO);
                        peldeRixOnCreditCardLandingFragment.showDebitAccounts(peldeRixOnCreditCardLandingFragment.getDebitAccounts());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (operationResult instanceof OperationResult.Error) {
                    // An error hides both the to-card view and the total charges view; the binding
                    // is checked separately before each hide.
                    OrderItemBinding orderItemBinding = peldeRixOnCreditCardLandingFragment.binding;
                    if (orderItemBinding != null) {
                        ViewExtensionsKt.hide(orderItemBinding.toCreditCardView);
                        OrderItemBinding totalChargesBinding = peldeRixOnCreditCardLandingFragment.binding;
                        if (totalChargesBinding != null) {
                            ViewExtensionsKt.hide(totalChargesBinding.totalChargesView);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Unlike case 0, loading here calls showLoading rather than disabling inputs.
                    peldeRixOnCreditCardLandingFragment.showLoading();
                    return;
                } else {
                    // Any other result subtype is ignored in both handlers.
                    return;
                }
            }
        }
    }
}
