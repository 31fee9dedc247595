/*
 * Turns two kinds of asynchronous results into changes on the order-details screen. The observer
 * is a single class with an int selector chosen at construction: type 0 handles the special-mark
 * codebook load, and any other value handles the commission response that leads to the
 * confirmation screen. Each branch reads and writes state on the owning fragment (binding,
 * codebook, selected code, loading indicator) and on the order held by its order view model.
 * Within a branch, a Success result hides the loading indicator before doing any work, an Error
 * result hides it and may show a dialog, and a Loading result shows it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details;

import androidx.navigation.fragment.NavHostFragment;
import dialogs.DialogHelper;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.binding.QuariTiaOrderDetailsBinding;
import app.core2.OperationResult;
import app.lanvalin.ActionToQuariTiaOrderConfirmation;
import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.AuthenticationType;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.OrderObject;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class QuariTiaOrderDetailsLoadObserver implements Observer {
    // Selects which observed result this instance handles
    public final int type;
    public final QuariTiaOrderDetailsFragment fragment;

    /**
     * The int passed here decides the branch for the whole life of the instance, so one fragment
     * registers one instance per observed result with a different value.
     */
    public QuariTiaOrderDetailsLoadObserver(QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment, int i) {
        this.type = i;
        this.fragment = quariTiaOrderDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GetSpecialMarkCodebookResponse matchingMark;
        int i = this.type;
        QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        // Only 0 is matched explicitly; every other value, not just 1, falls through to the
        // commission branch.
        switch (i) {
            case 0:
                int defaultIndex = QuariTiaOrderDetailsFragment.DEFAULT_INDEX;
                // Throws at once if the observer was built with a null fragment, before any result
                // is inspected.
                Intrinsics.checkNotNullParameter(quariTiaOrderDetailsFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List<GetSpecialMarkCodebookResponse> list = (List) ((OperationResult.Success) operationResult).value;
                    // Loading is hidden before the null check, so a Success carrying a null list
                    // clears the indicator but leaves the spinner unconfigured.
                    quariTiaOrderDetailsFragment.hideLoading();
                    if (list != null) {
                        // The fragment keeps the list so that the lookup further down, and the
                        // drop-down callback, read this same codebook.
                        quariTiaOrderDetailsFragment.specialMarkCodebook = list;
                        QuariTiaOrderDetailsBinding binding = quariTiaOrderDetailsFragment.binding;
                        // Any access to the binding before it has been assigned fails here with an
                        // uninitialized-property error instead of an NPE.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner = binding.specialMarkDropDown;
                        // Zero height and zero margins remove the space the spinner would
                        // otherwise reserve for error text.
                        outlineRoundedDropDownSpinner.setErrorTextHeight(0);
                        outlineRoundedDropDownSpinner.setErrorTextMargin(0, 0, 0, 0);
                        outlineRoundedDropDownSpinner.setHint(quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("QuariTia.Details", "specialMark"));
                        // The callback gets both the fragment and this spinner, so choices made
                        // later in the bottom sheet can update them.
                        outlineRoundedDropDownSpinner.setOnBottomSheetDropDownCallback(new QuariTiaOrderDetailsFragment$initSpecialMarkDropDown$1$1(quariTiaOrderDetailsFragment, outlineRoundedDropDownSpinner));
                        QuariTiaOrder currentOrder = quariTiaOrderDetailsFragment.getOrderViewModel().quariTiaOrder;
                        // A null order yields null, which differs from "", so the branch is
                        // entered and the null check below then returns. Only an order whose
                        // special mark is exactly "" skips prefilling, and that also skips the
                        // loan and description fields.
                        if (!Intrinsics.areEqual(currentOrder != null ? currentOrder.specialMark : null, "")) {
                            QuariTiaOrder order = quariTiaOrderDetailsFragment.getOrderViewModel().quariTiaOrder;
                            if (order != null) {
                                // Find the codebook entry whose id matches the order's special mark
                                Iterator<GetSpecialMarkCodebookResponse> it = quariTiaOrderDetailsFragment.specialMarkCodebook.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        matchingMark = null;
                                        break;
                                    }
                                    GetSpecialMarkCodebookResponse next = it.next();
                                    Integer id = next.id;
                                    // The order's mark is parsed once for every entry visited, so
                                    // a non-numeric or null mark throws NumberFormatException as
                                    // soon as the codebook has at least one entry. With an empty
                                    // codebook it is never parsed.
                                    int parseInt = Integer.parseInt(order.specialMark);
                                    if (id != null && id.intValue() == parseInt) {
                                        matchingMark = next;
                                        break;
                                    }
                                }
                                // When no entry matches, the spinner keeps only its hint and no
                                // code is stored, but the loan and description fields below are
                                // still filled.
                                if (matchingMark != null) {
                                    QuariTiaOrderDetailsBinding spinnerBinding = quariTiaOrderDetailsFragment.binding;
                                    if (spinnerBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    OutlineRoundedDropDownSpinner specialMarkSpinner = spinnerBinding.specialMarkDropDown;
                                    // The fragment stores the matched entry's code, while the
                                    // spinner shows that entry's description text.
                                    quariTiaOrderDetailsFragment.specialMarkCode = matchingMark.getCode();
                                    specialMarkSpinner.setText(matchingMark.getDescription(), false);
                                }
                                QuariTiaOrderDetailsBinding loanRegBinding = quariTiaOrderDetailsFragment.binding;
                                if (loanRegBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Loan registration number, loan year and description are copied
                                // into their inputs unchanged. The binding is checked again before
                                // each one.
                                loanRegBinding.loanRegNumberInput.setText(order.loanRegNumber);
                                QuariTiaOrderDetailsBinding loanYearBinding = quariTiaOrderDetailsFragment.binding;
                                if (loanYearBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                loanYearBinding.loanYearInput.setText(order.loanYear);
                                QuariTiaOrderDetailsBinding descriptionBinding = quariTiaOrderDetailsFragment.binding;
                                if (descriptionBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                descriptionBinding.descriptionInput.setText(order.description);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult).error;
                    quariTiaOrderDetailsFragment.hideLoading();
                    // A dialog appears only when the error carries a message; otherwise the error
                    // is swallowed after loading is hidden.
                    String message = error.message;
                    if (message != null) {
                        // Unlike the commission branch, this dialog is given a fragment callback,
                        // so the fragment can react when the codebook error dialog is closed.
                        DialogHelper.showDialogWithCallback(quariTiaOrderDetailsFragment, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "error"), message, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "ok"), new QuariTiaOrderDetailsFragment$onGetSpecialMarkCodebookError$1$1(quariTiaOrderDetailsFragment), 24);
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    quariTiaOrderDetailsFragment.showLoading();
                    return;
                } else {
                    // Any other result subtype is ignored without changing the loading state.
                    return;
                }
            default:
                int index = QuariTiaOrderDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(quariTiaOrderDetailsFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    // The response value may be null, and every later read of it is null-guarded.
                    GetCommissionForOrderSendingV4Response getCommissionForOrderSendingV4Response = (GetCommissionForOrderSendingV4Response) ((OperationResult.Success) operationResult).value;
                    // Loading is hidden first so the screen is clear before navigating away.
                    quariTiaOrderDetailsFragment.hideLoading();
                    QuariTiaOrder orderToUpdate = quariTiaOrderDetailsFragment.getOrderViewModel().quariTiaOrder;
                    if (orderToUpdate != null) {
                        List<OrderObject> orderObjects;
                        OrderObject orderObject;
                        String orderXml;
                        // Takes the content of the first order object only. A null response, a
                        // null or empty list, a null first element or null content all give "".
                        // For example, a response whose orderObject list is empty stores orderXml
                        // as "".
                        if (getCommissionForOrderSendingV4Response == null || (orderObjects = getCommissionForOrderSendingV4Response.orderObject) == null || orderObjects.isEmpty() || (orderObject = orderObjects.get(0)) == null || (orderXml = orderObject.orderContent) == null) {
                            orderXml = "";
                        }
                        // The XML is written into the view model's order before the same order is
                        // read back below and passed to the confirmation screen.
                        orderToUpdate.orderXml = orderXml;
                    }
                    NavController navController = NavHostFragment.findNavController(quariTiaOrderDetailsFragment);
                    QuariTiaOrder order = quariTiaOrderDetailsFragment.getOrderViewModel().quariTiaOrder;
                    // Without any authentication types the first entry falls back to "NOAUTH"
                    List<AuthenticationType> authenticationTypes = getCommissionForOrderSendingV4Response != null ? getCommissionForOrderSendingV4Response.authenticationTypes : null;
                    AuthenticationType authenticationType = (authenticationTypes != null && !authenticationTypes.isEmpty()) ? authenticationTypes.get(0) : new AuthenticationType("NOAUTH", "", "", "");
                    // The null check matters only when the list holds a null first element,
                    // because the fallback object is never null.
                    String authenticationTypeCode = authenticationType != null ? authenticationType.authenticationTypeCode : null;
                    List<AuthenticationType> detailTypes = getCommissionForOrderSendingV4Response != null ? getCommissionForOrderSendingV4Response.authenticationTypes : null;
                    AuthenticationType detailType = (detailTypes != null && !detailTypes.isEmpty()) ? detailTypes.get(0) : new AuthenticationType("NOAUTH", "", "", "");
                    String authenticationDetailTypeCode = detailType != null ? detailType.authenticationDetailTypeCode : null;
                    // The confirmation action receives the order, the full response (possibly
                    // null) and both authentication codes.
                    navController.navigate(new ActionToQuariTiaOrderConfirmation(order, getCommissionForOrderSendingV4Response, authenticationTypeCode, authenticationDetailTypeCode));
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError commissionError = ((OperationResult.Error) operationResult).error;
                    quariTiaOrderDetailsFragment.hideLoading();
                    String errorMessage = commissionError.message;
                    if (errorMessage != null) {
                        // The commission error dialog has no callback, so closing it leaves the
                        // user on the details screen.
                        DialogHelper.showDialog(quariTiaOrderDetailsFragment, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "error"), errorMessage, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    quariTiaOrderDetailsFragment.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }
}
