package app.orders;

import androidx.lifecycle.Observer;

import lifecycle.LifecycleScopes;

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

import kotlin.Unit;

import navigation.NavigationActions;

import navigation2.NavigationOptions;



import orders.ActionDorneVelListToSignaturesFragment;

import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

import bundles.BundleUtils;

/**
 * One observer class serves several of the fragment's results; kind 0, 1 and 2 pick a case, and
 * any other value picks the signature preview case.
 */
public final class OrderEditObserver implements Observer {
    // Selects which of the fragment's results this observer handles.
    public final int kind;
    public final OrdersFragment fragment;

    public OrderEditObserver(OrdersFragment ordersFragment, int i) {
        this.kind = i;
        this.fragment = ordersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        OrdersFragment ordersFragment = this.fragment;
        switch (i) {
            // Result of loading the authorized debit accounts: the order can be edited only when
            // its debit account is one of them.
            case 0:
                OperationResult operationResult = (OperationResult) obj;
                int i2 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    ordersFragment.hideLoading();
                    // Stays false for a null or empty list, so with no accounts the user gets the
                    // no-account sheet instead of the editor.
                    boolean z = false;
                    if (list != null && !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String accountNumber = ((AuthorizedActiveDebitAccount) it.next()).getAccountNumber();
                            GetServerOrdersV4Response orderToEdit = ordersFragment.orderToEdit;
                            // orderToEdit must be set before this result arrives; if it is not
                            // set, this throws instead of navigating.
                            if (orderToEdit == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                                throw null;
                            }
                            if (Intrinsics.areEqual(accountNumber, orderToEdit.getDebitAccount())) {
                                z = true;
                                break;
                            }
                        }
                    }
                    if (z) {
                        GetServerOrdersV4Response orderToEdit = ordersFragment.orderToEdit;
                        if (orderToEdit == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                            throw null;
                        }
                        NavigationViewModel navigationViewModel = ordersFragment.getNavigationViewModel();
                        NavigationOptions createNavigationOptions = new NavigationOptions();
                        // The order goes to the payments menu under "editOrder", wrapped with the
                        // payment order graph id.
                        Pair[] pairArr = {new Pair<>("editOrder", new EditOrder(R.id.payment_order_nav_graph, orderToEdit))};
                        createNavigationOptions.args = BundleUtils.bundleOf(pairArr);
                        Unit unit = Unit.INSTANCE;
                        NavigationActions.navigate(R.id.payments_menu, createNavigationOptions, navigationViewModel);
                        break;
                    } else {
                        // The localized text is a format string with one placeholder, which gets
                        // the order's formatted debit account number.
                        String message = ordersFragment.getLanguageApi().getText("Orders", "noAccount");
                        GetServerOrdersV4Response orderToEdit = ordersFragment.orderToEdit;
                        if (orderToEdit == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                            throw null;
                        }
                        String formatAccountNumber = StringExtKt.formatAccountNumber(orderToEdit.getDebitAccount());
                        String format = String.format(message, Arrays.copyOf(new Object[]{formatAccountNumber}, 1));
                        ordersFragment.hideLoading();
                        BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(ordersFragment.getLanguageApi().getText("General", "error"), format, ordersFragment.getLanguageApi().getText("General", "ok"), "img_odbijen.png").show(ordersFragment.getChildFragmentManager(), "");
                        break;
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    ordersFragment.showError(networkError);
                }
                break;
            // Only errors are shown here; a Success value is ignored.
            case 1:
                OperationResult operationResult2 = (OperationResult) obj;
                int i3 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) operationResult2).error;
                    ordersFragment.showError(networkError2);
                    break;
                }
                break;
            // Orders downloaded for signing: the XML is minified before both the envelope and the
            // order type are extracted from it.
            case 2:
                OperationResult operationResult3 = (OperationResult) obj;
                int i4 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    DownloadOrdersForSigningV4Response downloadOrdersForSigningV4Response = (DownloadOrdersForSigningV4Response) ((OperationResult.Success) operationResult3).value;
                    // A null response or null response string does nothing, and no commission is
                    // requested.
                    if (downloadOrdersForSigningV4Response != null) {
                        String str = downloadOrdersForSigningV4Response.getResponseString();
                        if (str != null) {
                            String extractTag = BundleUtils.extractTag(StringExtKt.minifyXml(str), "OrderEnvelope");
                            // Stored on the view model because the commission result handler reads
                            // orderEnvelope back and throws when it is null.
                            ordersFragment.getOrdersViewModel().orderEnvelope = extractTag;
                            OrdersViewModel typeViewModel = ordersFragment.getOrdersViewModel();
                            String extractedType = BundleUtils.extractOrderType(StringExtKt.minifyXml(str));
                            // Falls back to "RSD" when no order type is found in the XML.
                            typeViewModel.orderType = extractedType == null ? "RSD" : extractedType;
                            OrdersViewModel ordersViewModel = ordersFragment.getOrdersViewModel();
                            String str3 = ordersFragment.getOrdersViewModel().orderType;
                            if (str3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderType");
                                throw null;
                            }
                            ordersViewModel.getCommissionForOrderSending(extractTag, str3);
                        }
                    }
                    break;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    NetworkError networkError3 = ((OperationResult.Error) operationResult3).error;
                    ordersFragment.showError(networkError3);
                    break;
                }
                break;
            default:
                OperationResult operationResult4 = (OperationResult) obj;
                int i5 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult4 instanceof OperationResult.Success) {
                    GetOrderSignaturePreviewV4Response getOrderSignaturePreviewV4Response = (GetOrderSignaturePreviewV4Response) ((OperationResult.Success) operationResult4).value;
                    ordersFragment.hideLoading();
                    if (getOrderSignaturePreviewV4Response != null) {
                        // The preview always opens on tab 0.
                        getOrderSignaturePreviewV4Response.setTab(0);
                        LifecycleScopes.findNavController(ordersFragment).navigate(new ActionDorneVelListToSignaturesFragment(getOrderSignaturePreviewV4Response, true));
                    }
                    return;
                } else if (operationResult4 instanceof OperationResult.Error) {
                    NetworkError networkError4 = ((OperationResult.Error) operationResult4).error;
                    ordersFragment.showError(networkError4);
                    return;
                } else {
                    return;
                }
        }
    }
}
