/*
 * Reacts to invoice details results and to an activity result for an invoice details fragment. As
 * an Observer, its type number picks one of four handlers. Type 0 shows or clears the loaded
 * invoice. Type 1 checks a sync status and then runs the action stored on the fragment. Type 2 and
 * every other type save a returned document or report its error. As an ActivityResultCallback, it
 * takes the returned URI and starts a coroutine in the fragment's lifecycle scope to process it.
 * All handlers work through the shared fragment, whose details and action fields must be set
 * before the matching success arrives.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;


import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesPaymentBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesStornoBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesSyncBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceOtpAccountItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import app.network.NetworkError;
import dialogs.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailsObserver implements Observer, ActivityResultCallback {

    // Selects which observed operation this instance handles.
    public final int type;
    /**
     * This fragment is read and driven by every callback; it is the only state besides the type.
     */
    public final InvoiceDetailsFragment fragment;

    /**
     * Does not read type, so any instance can serve as the activity result callback.
     */
    @Override
    public final void onActivityResult(Object o) {
        InvoiceDetailsFragment fragment = this.fragment;
        ActivityResult it = (ActivityResult) o;
        int defaultIndex = InvoiceDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int resultCode = it.resultCode;
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. An OK result with a URI starts
        // processing, and a cancel returns quietly. An OK result without data or a URI, and every
        // other code, ends in showDocumentError.
        if (resultCode == -1) {
            Intent intent = it.data;
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }
            if (uri != null) {
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                        new InvoiceDetailsFragment$documentLauncher$1$1(fragment, uri, null), 3);
                return;
            }
        } else if (resultCode == 0) {
            return;
        }
        fragment.showDocumentError();
    }

    /**
     * Casts the value to OperationResult. Loading, Success and Error are handled, and any other
     * subclass is ignored.
     */
    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0: {
                InvoiceDetailsFragment fragment = this.fragment;
                OperationResult result = (OperationResult) o;
                int defaultIndex = InvoiceDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Loading) {
                    // This handler calls showLoading rather than showProgress, which the other
                    // handlers use.
                    fragment.showLoading();
                    return;
                }
                if (result instanceof OperationResult.Success) {
                    GetDetailsPurchaseInvoicesPreviewResponse details = (GetDetailsPurchaseInvoicesPreviewResponse) ((OperationResult.Success) result).value;
                    // A success without a body hides the content and sets up the details list with
                    // null instead of calling showDetails.
                    if (details == null) {
                        BaseFragment.hideContent(fragment);
                        fragment.setupDetailsRecycler(null);
                        return;
                    }
                    fragment.showDetails(details);
                    return;
                }
                if (result instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result).error;
                    // Fails fast on a null error before handing it to the fragment.
                    Intrinsics.checkNotNullParameter(error, "error");
                    fragment.showDetailsError(error);
                    return;
                }
                return;
            }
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
                    CheckSyncInvoicesResponse checkSyncInvoicesResponse = (CheckSyncInvoicesResponse) ((OperationResult.Success) result).value;
                    fragment.hideProgress();
                    // Progress is hidden first, so a null response ends quietly, with no sheet, no
                    // action and no dialog.
                    if (checkSyncInvoicesResponse == null) {
                        return;
                    }
                    // Only Boolean.TRUE counts as a running sync; false or null falls through to
                    // the stored action.
                    if (Intrinsics.areEqual(checkSyncInvoicesResponse.getSyncInProgress(), Boolean.TRUE)) {
                        int syncSheetId = InvoicesSyncBottomSheet.DEFAULT_ID;
                        String syncedCount = checkSyncInvoicesResponse.getSyncedCount();
                        // The order matters here. A null synced count falls back to totalCount
                        // while it still holds "", before the total is copied in. For example,
                        // with synced null and total "40", the sheet gets "" and "40". Swapping
                        // the steps would pass "40" for both.
                        String totalCount = "";
                        if (syncedCount == null) {
                            syncedCount = totalCount;
                        }
                        String syncTotalCount = checkSyncInvoicesResponse.getSyncTotalCount();
                        if (syncTotalCount != null) {
                            totalCount = syncTotalCount;
                        }
                        InvoicesSyncBottomSheet syncSheet = InvoicesSyncBottomSheet.Companion.newInstance(syncedCount, totalCount);
                        // Both dismiss listeners are bound to the sheet itself.
                        syncSheet.setOnDismissBackListener(new InvoiceDetailsFragment$onCheckSyncInvoicesSuccess$1$1$1(syncSheet));
                        syncSheet.setOnDismissListener(new InvoiceDetailsFragment$onCheckSyncInvoicesSuccess$1$1$2(syncSheet));
                        // Showing the sync sheet ends the handler, so the stored action does not
                        // run while a sync is in progress.
                        syncSheet.show(fragment.getChildFragmentManager(), "");
                        return;
                    }
                    // The action stored on the fragment decides the follow-up. A null action
                    // throws the Kotlin uninitialized-property error, and an unknown action does
                    // nothing.
                    String action = fragment.action;
                    if (action != null) {
                        switch (action) {
                            case "markAsPaid": {
                                // In mode 0 the paid status is updated by id alone; any other mode
                                // also sends the amount from the fragment arguments. A null id is
                                // sent as "".
                                if (fragment.getArgs().mode == 0) {
                                    GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                                    if (details != null) {
                                        String globUniqId = details.getGlobUniqId();
                                        fragment.getInvoiceViewModel().updatePaidStatus(globUniqId == null ? "" : globUniqId, true);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("details");
                                        throw null;
                                    }
                                } else {
                                    GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                                    if (details != null) {
                                        String globUniqId = details.getGlobUniqId();
                                        fragment.getInvoiceViewModel().updatePaidStatusWithAmount(globUniqId == null ? "" : globUniqId, fragment.getArgs().amount, true);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("details");
                                        throw null;
                                    }
                                }
                            }
                            case "accept":
                                fragment.showAcceptRejectBottomSheet(true);
                                return;
                            // Works like markAsPaid, but with the flag false.
                            case "markAsUnpaid": {
                                if (fragment.getArgs().mode == 0) {
                                    GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                                    if (details != null) {
                                        String globUniqId = details.getGlobUniqId();
                                        fragment.getInvoiceViewModel().updatePaidStatus(globUniqId == null ? "" : globUniqId, false);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("details");
                                        throw null;
                                    }
                                } else {
                                    GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                                    if (details != null) {
                                        String globUniqId = details.getGlobUniqId();
                                        fragment.getInvoiceViewModel().updatePaidStatusWithAmount(globUniqId == null ? "" : globUniqId, fragment.getArgs().amount, false);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("details");
                                        throw null;
                                    }
                                }
                            }
                            case "storno": {
                                int stornoSheetValue = InvoicesStornoBottomSheet.DEFAULT_VALUE;
                                // The title and description come from the language API. Confirming
                                // the sheet runs the callback object bound to the fragment.
                                InvoicesStornoBottomSheet stornoSheet = InvoicesStornoBottomSheet.Companion.newInstance(fragment.getLanguageApi().translate("Invoice.Details", "stornoTitle"), fragment.getLanguageApi().translate("Invoice.Details", "stornoDescription"));
                                stornoSheet.onConfirm = new InvoiceDetailsFragment$showStornoBottomSheet$1$1(fragment);
                                stornoSheet.show(fragment.getChildFragmentManager(), "");
                                return;
                            }
                            case "pay": {
                                GetDetailsPurchaseInvoicesPreviewResponse details = fragment.details;
                                if (details == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("details");
                                    throw null;
                                }
                                List<String> otpBeneficiaryAccounts = details.getOtpBeneficiaryAccounts();
                                // An empty account list skips the sheet and goes straight to
                                // payment. A null list is not empty, so it falls through to the
                                // checks below.
                                if (otpBeneficiaryAccounts != null && otpBeneficiaryAccounts.isEmpty()) {
                                    InvoiceDetailsFragment.navigateToPayment$default(fragment, null, 3);
                                    return;
                                }
                                GetDetailsPurchaseInvoicesPreviewResponse accountsDetails = fragment.details;
                                if (accountsDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("details");
                                    throw null;
                                }
                                List<String> accounts = accountsDetails.getOtpBeneficiaryAccounts();
                                // A null account list, or a null invoice beneficiary account
                                // below, returns without showing anything.
                                if (accounts == null) {
                                    return;
                                }
                                GetDetailsPurchaseInvoicesPreviewResponse beneficiaryDetails = fragment.details;
                                if (beneficiaryDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("details");
                                    throw null;
                                }
                                String invoiceBeneficiaryAccount = beneficiaryDetails.getInvoiceBeneficiaryAccount();
                                if (invoiceBeneficiaryAccount == null) {
                                    return;
                                }
                                int paymentSheetValue = InvoicesPaymentBottomSheet.DEFAULT_VALUE;
                                SimpleDateFormat simpleDateFormat = InvoiceDetailsUtil.dateTimeFormat;
                                ArrayList accountItems = new ArrayList();
                                // Each account becomes one item, and null entries become ""; for
                                // example, ["A", null] gives the items "A" and "".
                                for (String account : accounts) {
                                    if (account == null) {
                                        account = "";
                                    }
                                    accountItems.add(new InvoiceOtpAccountItem(account));
                                }
                                // The invoice's beneficiary account is passed along with the
                                // items. Choosing an account runs the callback object bound to the
                                // fragment.
                                InvoicesPaymentBottomSheet paymentSheet = InvoicesPaymentBottomSheet.Companion.newInstance(invoiceBeneficiaryAccount, accountItems);
                                paymentSheet.onAccountChosen = new InvoiceDetailsFragment$showInvoicePaymentBottomSheet$1$1$1$1(fragment);
                                paymentSheet.show(fragment.getChildFragmentManager(), "");
                                return;
                            }
                            // Reject uses the same sheet as accept, with the flag false.
                            case "reject":
                                fragment.showAcceptRejectBottomSheet(false);
                                return;
                            default:
                                return;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("action");
                    throw null;
                } else if (result instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) result).error;
                    // As in the other handlers, an error with a null message hides progress
                    // without showing any dialog.
                    fragment.hideProgress();
                    String message = networkError.message;
                    if (message != null) {
                        String errorTitle = fragment.translate("General", "error");
                        String okText = fragment.translate("General", "ok");
                        DialogHelper.showErrorDialog(fragment, errorTitle, message, okText);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            // Type 2 and the default branch behave the same way: the String result goes to
            // saveDocument, and an error goes to showPurchaseInvoiceError.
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
            // Reached by every type other than 0, 1 and 2.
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
                    fragment.saveDocument((String) ((OperationResult.Success) result).value);
                    return;
                }
                if (result instanceof OperationResult.Error) {
                    fragment.showPurchaseInvoiceError(((OperationResult.Error) result).error);
                    return;
                }
                return;
            }
        }
    }

    /**
     * type is not range-checked; any value above 2 or below 0 uses the default handler.
     */
    public InvoiceDetailsObserver(InvoiceDetailsFragment invoiceDetailsFragment, int type) {
        this.type = type;
        this.fragment = invoiceDetailsFragment;
    }
}
