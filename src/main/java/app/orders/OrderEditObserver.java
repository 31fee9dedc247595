/*
 * Handles four kinds of OperationResult for the orders screen: the authorized debit accounts
 * checked before an order is edited, a stream where only errors matter, orders downloaded for
 * signing, and a signature preview. The kind given at construction picks the branch. The download
 * branch stores the order envelope and order type in the shared OrdersViewModel and then requests
 * commission for them, and OrderActionObserver's commission branch later reads those same values
 * back. The account branch reads the fragment's orderToEdit and throws if it was never set, so an
 * order must be chosen before the account list arrives.
 */
package app.orders;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForSigningV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import app.network.NetworkError;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;


import navigation.NavigationActions;

import navigation2.NavigationOptions;



import orders.ActionDorneVelListToSignaturesFragment;

import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

import bundles.BundleUtils;

public final class OrderEditObserver implements Observer {
    // Selects which of the fragment's results this observer handles.
    public final int kind;
    public final OrdersFragment fragment;

    public OrderEditObserver(OrdersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        OrdersFragment ordersFragment = this.fragment;
        // Kind 0 is the account check, kind 1 handles only errors, kind 2 the download for
        // signing, and any other value the signature preview.
        switch (this.kind) {
            case 0:
                OperationResult accountsResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (accountsResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) accountsResult).value;
                    // Loading is hidden as soon as the list arrives, before the search, so both
                    // outcomes start with the indicator hidden.
                    ordersFragment.hideLoading();
                    boolean debitAccountAuthorized = false;
                    // Linear search for an account whose number equals the order's debit account;
                    // a null or empty list leaves the flag false and leads to the no-account
                    // message.
                    if (list != null && !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String accountNumber = ((AuthorizedActiveDebitAccount) it.next()).getAccountNumber();
                            GetServerOrdersV4Response orderToEdit = ordersFragment.orderToEdit;
                            if (orderToEdit == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                                throw null;
                            }
                            // areEqual accepts nulls, so a null account number matches a null
                            // debit account.
                            if (Intrinsics.areEqual(accountNumber, orderToEdit.getDebitAccount())) {
                                debitAccountAuthorized = true;
                                break;
                            }
                        }
                    }
                    if (debitAccountAuthorized) {
                        GetServerOrdersV4Response orderToEdit = ordersFragment.orderToEdit;
                        if (orderToEdit == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                            throw null;
                        }
                        NavigationViewModel navigationViewModel = ordersFragment.getNavigationViewModel();
                        NavigationOptions navigationOptions = new NavigationOptions();
                        // The order is passed under "editOrder", wrapped with the payment order
                        // graph id, and navigation to the payments menu goes through the
                        // NavigationViewModel rather than this fragment's NavController.
                        navigationOptions.args = BundleKt.bundleOf(new Pair<>("editOrder", new EditOrder(R.id.payment_order_nav_graph, orderToEdit)));
                        NavigationActions.navigate(R.id.payments_menu, navigationOptions, navigationViewModel);
                        break;
                    } else {
                        String message = ordersFragment.getLanguageApi().getText("Orders", "noAccount");
                        GetServerOrdersV4Response orderToEdit = ordersFragment.orderToEdit;
                        if (orderToEdit == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                            throw null;
                        }
                        String debitAccount = StringExtKt.formatAccountNumber(orderToEdit.getDebitAccount());
                        // The localized text is a format pattern whose placeholder receives the
                        // formatted debit account; Arrays.copyOf only builds the one-element
                        // argument array.
                        String noAccountMessage = String.format(message, Arrays.copyOf(new Object[]{debitAccount}, 1));
                        ordersFragment.hideLoading();
                        BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(ordersFragment.getLanguageApi().getText("General", "error"), noAccountMessage, ordersFragment.getLanguageApi().getText("General", "ok"), "img_odbijen.png").show(ordersFragment.getChildFragmentManager(), "");
                        break;
                    }
                } else if (accountsResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) accountsResult).error;
                    ordersFragment.showError(networkError);
                }
                break;
            case 1:
                OperationResult errorResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                // Success and Loading results are ignored in this branch; only errors reach the
                // fragment.
                if (errorResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) errorResult).error;
                    ordersFragment.showError(networkError);
                    break;
                }
                break;
            case 2:
                OperationResult downloadResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (downloadResult instanceof OperationResult.Success) {
                    DownloadOrdersForSigningV4Response downloadResponse = (DownloadOrdersForSigningV4Response) ((OperationResult.Success) downloadResult).value;
                    if (downloadResponse != null) {
                        String responseString = downloadResponse.getResponseString();
                        if (responseString != null) {
                            // The XML is minified before the OrderEnvelope tag is extracted, and
                            // it is minified again, separately, for the order type lookup.
                            String orderEnvelope = BundleUtils.extractTag(StringExtKt.minifyXml(responseString), "OrderEnvelope");
                            ordersFragment.getOrdersViewModel().orderEnvelope = orderEnvelope;
                            OrdersViewModel typeViewModel = ordersFragment.getOrdersViewModel();
                            String extractedType = BundleUtils.extractOrderType(StringExtKt.minifyXml(responseString));
                            // When no type can be extracted, the order type falls back to "RSD".
                            typeViewModel.orderType = extractedType == null ? "RSD" : extractedType;
                            OrdersViewModel ordersViewModel = ordersFragment.getOrdersViewModel();
                            String orderType = ordersFragment.getOrdersViewModel().orderType;
                            // The type was set to a non-null value just above, so this check does
                            // not throw here.
                            if (orderType == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderType");
                                throw null;
                            }
                            // Commission is requested with the same envelope and type now held in
                            // the view model, so the later commission result and its navigation
                            // use matching values.
                            ordersViewModel.getCommissionForOrderSending(orderEnvelope, orderType);
                        }
                    }
                    // A null response or response string ends the branch without any feedback and
                    // leaves the loading indicator unchanged.
                    break;
                } else if (downloadResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) downloadResult).error;
                    ordersFragment.showError(networkError);
                    break;
                }
                break;
            default:
                OperationResult previewResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (previewResult instanceof OperationResult.Success) {
                    GetOrderSignaturePreviewV4Response preview = (GetOrderSignaturePreviewV4Response) ((OperationResult.Success) previewResult).value;
                    ordersFragment.hideLoading();
                    if (preview != null) {
                        // The preview is set to tab 0 before it is handed to the signatures
                        // screen.
                        preview.setTab(0);
                        NavHostFragment.findNavController(ordersFragment).navigate(new ActionDorneVelListToSignaturesFragment(preview, true));
                    }
                    // Returning here has the same effect as break, because this is the last
                    // branch.
                    return;
                } else if (previewResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) previewResult).error;
                    ordersFragment.showError(networkError);
                    return;
                } else {
                    return;
                }
        }
    }
}
