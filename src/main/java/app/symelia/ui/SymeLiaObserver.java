/*
 * Reacts to OperationResult values for a SymeLiaFragment, and a branch number fixed at
 * construction picks one of four flows for foreign orders. Branch 0 matches the fragment's
 * orderToEdit debit account against the authorized accounts. It then either navigates to the
 * payments menu with an EditOrder or shows a no-account error. Branch 1 only reports errors.
 * Branch 2 takes the OrderEnvelope from a signing download, stores it in the OrdersViewModel and
 * requests commission. The remaining branch opens the signatures screen from a signature preview.
 */
package app.symelia.ui;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.OperationResult;
import app.nav.symelia.SymeLiaToSignaturesDirections;
import navigation.NavigationActions;
import bundles.BundleUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForSigningV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import navigation2.NavigationOptions;

import kotlin.jvm.internal.Intrinsics;

public final class SymeLiaObserver implements Observer {
    /**
     * Chooses the flow in onChanged: 0 for the account check and edit, 1 for errors only, 2 for
     * the envelope and commission, and any other value for the signature preview.
     */
    public final int branch;
    public final SymeLiaFragment fragment;

    public SymeLiaObserver(SymeLiaFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        OperationResult operationResult = (OperationResult) value;
        switch (this.branch) {
            case 0:
                SymeLiaFragment symeLiaFragment = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List<AuthorizedActiveDebitAccount> list = (List) ((OperationResult.Success) operationResult).value;
                    // Loading is hidden as soon as the account list arrives, before the match is
                    // decided.
                    symeLiaFragment.hideLoading();
                    // The order can only be edited when its debit account is one of the authorized accounts.
                    boolean accountFound = false;
                    // A null list leaves accountFound false, so the no-account error follows, just
                    // as it does for an empty list or a list with no match.
                    if (list != null) {
                        for (AuthorizedActiveDebitAccount account : list) {
                            String accountNumber = account.getAccountNumber();
                            // orderToEdit must be set on the fragment before this branch fires. If
                            // it is unset, the loop throws on its first account; with a null or
                            // empty list, the throw comes on the error path below instead.
                            GetServerOrdersV4Response orderToEdit = symeLiaFragment.orderToEdit;
                            if (orderToEdit == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                                throw null;
                            }
                            // The comparison is exact string equality, so numbers written in
                            // different formats do not match; the loop stops at the first match.
                            if (Intrinsics.areEqual(accountNumber, orderToEdit.getDebitAccount())) {
                                accountFound = true;
                                break;
                            }
                        }
                    }
                    if (accountFound) {
                        GetServerOrdersV4Response orderToEdit = symeLiaFragment.orderToEdit;
                        if (orderToEdit == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                            throw null;
                        }
                        NavigationViewModel navigationViewModel = symeLiaFragment.getNavigationViewModel();
                        NavigationOptions navigationOptions = new NavigationOptions();
                        // The bundle holds one entry, editOrder, which pairs the foreign payment
                        // order graph id with the order being edited.
                        navigationOptions.args = BundleKt.bundleOf(new Pair[]{new Pair<>("editOrder", new EditOrder(R.id.foreign_payment_order_nav_graph, orderToEdit))});
                        // Navigation goes through the fragment's NavigationViewModel to the
                        // payments menu, not through this fragment's NavController.
                        NavigationActions.navigateTo(R.id.payments_menu, navigationOptions, navigationViewModel);
                        return;
                    }
                    String noAccountText = symeLiaFragment.getLanguageApi().getText("Orders", "noAccount");
                    GetServerOrdersV4Response order = symeLiaFragment.orderToEdit;
                    if (order == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderToEdit");
                        throw null;
                    }
                    // The localized noAccount text is used as a format string with one argument,
                    // the order's debit account after formatAccountNumber.
                    String noAccountMessage = String.format(noAccountText, Arrays.copyOf(new Object[]{StringExtKt.formatAccountNumber(order.getDebitAccount())}, 1));
                    symeLiaFragment.hideLoading();
                    BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(symeLiaFragment.getLanguageApi().getText("General", "error"), noAccountMessage, symeLiaFragment.getLanguageApi().getText("General", "ok"), "img_odbijen.png").show(symeLiaFragment.getChildFragmentManager(), "");
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    symeLiaFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    return;
                }
            case 1:
                SymeLiaFragment symeLiaFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment2, "this$0");
                // Success and loading results are ignored, and only errors are shown.
                if (operationResult instanceof OperationResult.Error) {
                    symeLiaFragment2.showError(((OperationResult.Error) operationResult).error);
                    return;
                }
                return;
            case 2:
                SymeLiaFragment symeLiaFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment3, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    DownloadOrdersForSigningV4Response downloadResponse = (DownloadOrdersForSigningV4Response) ((OperationResult.Success) operationResult).value;
                    // A null response or a null response string ends the branch with no commission
                    // request and no error shown.
                    String responseString = downloadResponse == null ? null : downloadResponse.getResponseString();
                    if (responseString != null) {
                        // The response XML is minified first, and then BundleUtils.extractTag
                        // takes the OrderEnvelope tag out of it.
                        String orderEnvelope = BundleUtils.extractTag(StringExtKt.minifyXml(responseString), "OrderEnvelope");
                        OrdersViewModel ordersViewModel = symeLiaFragment3.getOrdersViewModel();
                        // Throws NullPointerException if the fragment returns no view model,
                        // before anything is stored.
                        Objects.requireNonNull(ordersViewModel);
                        // The envelope must be stored before commission is requested.
                        // SymeLiaDialogObserver later parses orderEnvelope from this view
                        // model and throws if it is unset.
                        ordersViewModel.orderEnvelope = orderEnvelope;
                        // The commission request sends the same extracted envelope with the FRN
                        // code.
                        symeLiaFragment3.getOrdersViewModel().getCommissionForOrderSending(orderEnvelope, "FRN");
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    symeLiaFragment3.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    return;
                }
            default:
                SymeLiaFragment symeLiaFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment4, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    GetOrderSignaturePreviewV4Response preview = (GetOrderSignaturePreviewV4Response) ((OperationResult.Success) operationResult).value;
                    symeLiaFragment4.hideLoading();
                    // A null preview leaves loading hidden and does nothing else.
                    if (preview != null) {
                        // The preview is set to tab 0 and marked not domestic before it goes to
                        // the signatures screen.
                        preview.setTab(0);
                        preview.setDomestic(false);
                        // The second argument to the directions is always true in this flow.
                        SymeLiaToSignaturesDirections directions = new SymeLiaToSignaturesDirections(preview, true);
                        NavHostFragment.findNavController(symeLiaFragment4).navigate(directions);
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    symeLiaFragment4.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
