/*
 * Handles the results of invoice actions for an invoice details fragment. The type number picks
 * one of four handlers, and any type other than 0, 1 and 2 takes the last one. Each handler reacts
 * to an OperationResult: Loading shows the fragment's progress, Success and Error call back into
 * the fragment, and any other result is ignored. Types 0 and 1 pick a translated info text from
 * the loaded invoice's type, and type 1 also uses the fragment's action, then show that text in a
 * dialog. The fragment's details field, and for type 1 its action field, must already be set when
 * a success arrives.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse;

import app.network.NetworkError;
import dialogs.DialogHelper;

import java.util.Locale;

import net.jalvovia.ResponseBody;

import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailsInfoObserver implements Observer {

    // Selects which observed operation this instance handles.
    public final int type;
    /**
     * This fragment is read and driven by every handler; it is the only state besides the type.
     */
    public final InvoiceDetailsFragment fragment;

    /**
     * LiveData calls this with each new value. The value is cast to OperationResult, so attaching
     * this observer to a holder of any other type fails with a ClassCastException.
     */
    @Override
    public final void onChanged(Object o) {
        // Types 0 and 1 have the same shape and differ only in their message keys and the callback
        // object handed to the dialog. The other branches show no dialog themselves and delegate
        // to fragment methods.
        switch (this.type) {
            case 0: {
                InvoiceDetailsFragment fragment = this.fragment;
                OperationResult result = (OperationResult) o;
                int defaultIndex = InvoiceDetailsFragment.DEFAULT_INDEX;
                // Fails at once if the fragment reference is null, before any UI call is made.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A Loading state only shows progress and returns; the later Success or Error in
                // this branch hides it again.
                if (result instanceof OperationResult.Loading) {
                    fragment.showProgress();
                    return;
                }
                if (result instanceof OperationResult.Success) {
                    ResponseBody responseBody = (ResponseBody) ((OperationResult.Success) result).value;
                    fragment.hideProgress();
                    String infoTitle = fragment.translate("General", "info");
                    // Stays empty when the invoice type has no matching text.
                    String message = "";
                    GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                    if (details != null) {
                        String invoiceType = details.getInvoiceType();
                        String lowerType = null;
                        if (invoiceType != null) {
                            // Lowercasing with Locale.ROOT makes the match case-insensitive
                            // without depending on the device locale: "CreditNote" and
                            // "CREDITNOTE" both become "creditnote". A null type skips the switch
                            // and keeps the message empty.
                            lowerType = invoiceType.toLowerCase(Locale.ROOT);
                        }
                        if (lowerType != null) {
                            switch (lowerType) {
                                case "debitnote":
                                    message = fragment.translate("Invoice.Details", "stornoInfoDebit");
                                    break;
                                case "creditnote":
                                    message = fragment.translate("Invoice.Details", "stornoInfoCredit");
                                    break;
                                case "advance":
                                    message = fragment.translate("Invoice.Details", "stornoInfoAdvance");
                                    break;
                                case "invoice":
                                    message = fragment.translate("Invoice.Details", "stornoInfoInvoice");
                                    break;
                                // Any other type still shows the dialog, with the title and an
                                // empty message.
                                default:
                                    break;
                            }
                        }
                        String okText = fragment.translate("General", "ok");
                        DialogHelper.showInfoDialog(fragment, infoTitle, message, okText, new InvoiceDetailsFragment$onPutSalesInvoiceStornoSuccess$1(fragment));
                        return;
                    }
                    // This is reached only when details was never set. It throws the Kotlin
                    // uninitialized-property error, so a success must not arrive before the
                    // invoice details are loaded.
                    Intrinsics.throwUninitializedPropertyAccessException("details");
                    throw null;
                } else if (result instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) result).error;
                    fragment.hideProgress();
                    // An error without a message hides the progress and shows nothing, so the user
                    // gets no feedback for that failure.
                    String errorMessage = networkError.message;
                    if (errorMessage != null) {
                        String errorTitle = fragment.translate("General", "error");
                        String okText = fragment.translate("General", "ok");
                        DialogHelper.showErrorDialog(fragment, errorTitle, errorMessage, okText);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            // The Loading and Error paths match type 0; only the success text differs.
            case 1: {
                InvoiceDetailsFragment fragment = this.fragment;
                OperationResult result = (OperationResult) o;
                int defaultIndex = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Loading) {
                    fragment.showProgress();
                    return;
                }
                if (result instanceof OperationResult.Success) {
                    ResponseBody responseBody = (ResponseBody) ((OperationResult.Success) result).value;
                    fragment.hideProgress();
                    String infoTitle = fragment.translate("General", "info");
                    // Stays empty when the invoice type has no matching text.
                    String message = "";
                    GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                    if (details != null) {
                        String invoiceType = details.getInvoiceType();
                        String lowerType = null;
                        if (invoiceType != null) {
                            lowerType = invoiceType.toLowerCase(Locale.ROOT);
                        }
                        if (lowerType != null) {
                            // The key depends on both the invoice type and the fragment's action.
                            // "accept" gives the accepted text, and any other action, such as
                            // "reject", gives the rejected one. For example, a "creditnote" with
                            // the action "accept" gives the key "acceptedInfoCredit".
                            String key;
                            switch (lowerType) {
                                case "debitnote": {
                                    String action = fragment.action;
                                    // action is read only when the type is one of the four known
                                    // ones. If it is unset at that point, the
                                    // uninitialized-property error is thrown and no dialog
                                    // appears.
                                    if (action == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("action");
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual(action, "accept")) {
                                        key = "acceptedInfoDebit";
                                    } else {
                                        key = "rejectedInfoDebit";
                                    }
                                    message = fragment.translate("Invoice.Details", key);
                                    break;
                                }
                                case "creditnote": {
                                    String action = fragment.action;
                                    if (action == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("action");
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual(action, "accept")) {
                                        key = "acceptedInfoCredit";
                                    } else {
                                        key = "rejectedInfoCredit";
                                    }
                                    message = fragment.translate("Invoice.Details", key);
                                    break;
                                }
                                case "advance": {
                                    String action = fragment.action;
                                    if (action == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("action");
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual(action, "accept")) {
                                        key = "acceptedInfoAdvance";
                                    } else {
                                        key = "rejectedInfoAdvance";
                                    }
                                    message = fragment.translate("Invoice.Details", key);
                                    break;
                                }
                                case "invoice": {
                                    String action = fragment.action;
                                    if (action == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("action");
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual(action, "accept")) {
                                        key = "acceptedInfoInvoice";
                                    } else {
                                        key = "rejectedInfoInvoice";
                                    }
                                    message = fragment.translate("Invoice.Details", key);
                                    break;
                                }
                                // Unknown types leave the message empty and never read action, so
                                // an unset action causes no error for them.
                                default:
                                    break;
                            }
                        }
                        String okText = fragment.translate("General", "ok");
                        // Shows the same kind of dialog as type 0, but with its own callback
                        // object bound to the fragment.
                        DialogHelper.showInfoDialog(fragment, infoTitle, message, okText, new InvoiceDetailsFragment$onAcceptRejectPurchaseInvoiceSuccess$1(fragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("details");
                        throw null;
                    }
                } else if (result instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) result).error;
                    fragment.hideProgress();
                    String errorMessage = networkError.message;
                    if (errorMessage != null) {
                        String errorTitle = fragment.translate("General", "error");
                        String okText = fragment.translate("General", "ok");
                        DialogHelper.showErrorDialog(fragment, errorTitle, errorMessage, okText);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            // The success value is cast to String and handed to saveDocument; an error goes to
            // showPurchaseInvoiceError.
            case 2: {
                InvoiceDetailsFragment fragment = this.fragment;
                OperationResult result = (OperationResult) o;
                int defaultIndex = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Loading) {
                    fragment.showProgress();
                    return;
                }
                if (result instanceof OperationResult.Success) {
                    fragment.saveDocument((String) ((OperationResult.Success) result).value);
                    return;
                }
                if (result instanceof OperationResult.Error) {
                    fragment.showPurchaseInvoiceError(((OperationResult.Error) result).error);
                    return;
                }
                return;
            }
            // Every type other than 0, 1 and 2 ends here, for example 3. On success the body is
            // not used, and the handler only calls showMarkAsPaidInfo. Errors go to
            // showSalesInvoiceError.
            default: {
                InvoiceDetailsFragment fragment = this.fragment;
                OperationResult result = (OperationResult) o;
                int defaultIndex = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Loading) {
                    fragment.showProgress();
                    return;
                }
                if (result instanceof OperationResult.Success) {
                    ResponseBody responseBody = (ResponseBody) ((OperationResult.Success) result).value;
                    fragment.showMarkAsPaidInfo();
                    return;
                }
                if (result instanceof OperationResult.Error) {
                    fragment.showSalesInvoiceError(((OperationResult.Error) result).error);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The type is stored without a range check, so an out-of-range value selects the default
     * handler.
     */
    public InvoiceDetailsInfoObserver(InvoiceDetailsFragment invoiceDetailsFragment, int type) {
        this.type = type;
        this.fragment = invoiceDetailsFragment;
    }
}
