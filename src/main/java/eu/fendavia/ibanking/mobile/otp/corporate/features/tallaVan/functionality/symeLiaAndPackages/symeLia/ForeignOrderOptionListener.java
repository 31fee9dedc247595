/*
 * Runs the action a user picks from the option list of one foreign ("FRN") server order. The
 * listener holds the fragment and the order response and switches on the option id string. Most
 * options show the loader and ask the fragment's orders view model to send, preview signatures,
 * sign, copy or correct the order, using its id and version. Editing stores the order on the
 * fragment and requests authorized debit accounts, and deleting first asks for a yes/no
 * confirmation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import app.dialog.StringCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ForeignOrderOptionListener implements StringCallback {
    /**
     * Receives the loader, view-model calls and dialogs for every option.
     */
    public final SymeLiaFragment fragment;
    /**
     * The order the option applies to; its payment order id and version identify it in requests.
     */
    public final GetServerOrdersV4Response response;

    public ForeignOrderOptionListener(SymeLiaFragment symeLiaFragment, GetServerOrdersV4Response getServerOrdersV4Response) {
        this.fragment = symeLiaFragment;
        this.response = getServerOrdersV4Response;
    }

    @Override
    public final void accept(String optionId) {
        // A null option id throws before any branch runs.
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        SymeLiaFragment symeLiaFragment = this.fragment;
        GetServerOrdersV4Response getServerOrdersV4Response = this.response;
        // Ids must match exactly; an unknown id falls to default and does nothing.
        switch (optionId) {
            case "EditOrder":
                // The order is stored on the fragment before debit accounts are requested, so the
                // fragment already holds it when the account result comes back.
                symeLiaFragment.orderToEdit = getServerOrdersV4Response;
                symeLiaFragment.showLoader();
                symeLiaFragment.getAuthorizedDebitAccountsViewModel().getAuthorizedActiveDebitAccounts(new GetAuthorizedActiveDebitAccountsSOGV4("FRN"));
                return;
            case "Delete":
                // Nothing is deleted here; the dialog's OrderOptionSelectedAction gets the
                // fragment and order and runs on the user's answer.
                BottomSheetUtilsKt.createYesNoAlertBottomSheetDialog("", symeLiaFragment.getLanguageApi().translate("Orders", "deleteOrderDialogMessage"), symeLiaFragment.getLanguageApi().translate("General", "yes"), symeLiaFragment.getLanguageApi().translate("General", "no"), new OrderOptionSelectedAction(symeLiaFragment, getServerOrdersV4Response), null).show(symeLiaFragment.getChildFragmentManager(), "");
                return;
            case "Send":
                symeLiaFragment.showLoader();
                // Id and version are both needed; if either is null, no request is made after the
                // loader is shown.
                Number paymentOrderID = getServerOrdersV4Response.getPaymentOrderID();
                if (paymentOrderID != null) {
                    int orderId = paymentOrderID.intValue();
                    Number orderVersion = getServerOrdersV4Response.getOrderVersion();
                    if (orderVersion != null) {
                        int version = orderVersion.intValue();
                        // Both values are cut to int and sent as decimal strings; for example, an
                        // id of 1234.0 becomes 1234 and then "1234".
                        symeLiaFragment.getOrdersViewModel().sendServerOrder(String.valueOf(orderId), String.valueOf(version), "FRN");
                        return;
                    }
                    return;
                }
                return;
            case "SignaturesList":
                symeLiaFragment.showLoader();
                Number paymentOrderID2 = getServerOrdersV4Response.getPaymentOrderID();
                if (paymentOrderID2 != null) {
                    int orderId = paymentOrderID2.intValue();
                    Number orderVersion2 = getServerOrdersV4Response.getOrderVersion();
                    if (orderVersion2 != null) {
                        int version = orderVersion2.intValue();
                        symeLiaFragment.getOrdersViewModel().getOrderSignaturePreview(String.valueOf(orderId), String.valueOf(version), "FRN");
                        return;
                    }
                    return;
                }
                return;
            case "CorrectDate":
                symeLiaFragment.showLoader();
                Number paymentOrderID3 = getServerOrdersV4Response.getPaymentOrderID();
                if (paymentOrderID3 != null) {
                    int orderId = paymentOrderID3.intValue();
                    Number orderVersion3 = getServerOrdersV4Response.getOrderVersion();
                    if (orderVersion3 != null) {
                        // Correct-date reuses the creating download with mode
                        // "UploadExistingServer", while Copy below uses "UploadNewServer" for the
                        // same id and version.
                        symeLiaFragment.getOrdersViewModel().downloadOrdersForCreating(String.valueOf(orderId), String.valueOf(orderVersion3.intValue()), "UploadExistingServer", "FRN");
                        return;
                    }
                    return;
                }
                return;
            case "Sign":
                symeLiaFragment.showLoader();
                Number paymentOrderID4 = getServerOrdersV4Response.getPaymentOrderID();
                if (paymentOrderID4 != null) {
                    int orderId = paymentOrderID4.intValue();
                    Number orderVersion4 = getServerOrdersV4Response.getOrderVersion();
                    if (orderVersion4 != null) {
                        int version = orderVersion4.intValue();
                        // Signing uses its own download call, not the creating one used by Copy
                        // and correct-date.
                        symeLiaFragment.getOrdersViewModel().downloadOrdersForSigning(String.valueOf(orderId), String.valueOf(version), "FRN");
                        return;
                    }
                    return;
                }
                return;
            case "Copy":
                symeLiaFragment.showLoader();
                Number paymentOrderID5 = getServerOrdersV4Response.getPaymentOrderID();
                if (paymentOrderID5 != null) {
                    int orderId = paymentOrderID5.intValue();
                    Number orderVersion5 = getServerOrdersV4Response.getOrderVersion();
                    if (orderVersion5 != null) {
                        int version = orderVersion5.intValue();
                        symeLiaFragment.getOrdersViewModel().downloadOrdersForCreating(String.valueOf(orderId), String.valueOf(version), "UploadNewServer", "FRN");
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
