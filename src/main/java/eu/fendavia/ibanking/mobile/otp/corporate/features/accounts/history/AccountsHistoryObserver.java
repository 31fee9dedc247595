/*
 * Reacts to operation results for the account history screen and handles its swipe-to-refresh. One
 * class serves two observers chosen by the constructor type: type 0 switches the screen between
 * shimmer, history list, empty state and error view, and any other type drives the PDF turnover
 * export, saving the returned file under a name built from the account number and the filter
 * dates. Every view change goes through the fragment's binding, which must already be set, or an
 * uninitialized property exception is thrown. Refresh clears the swipe indicator and asks the
 * fragment to load the turnover again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history;

import app.accounts.history.AccountHistoryAdapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.AccountsHistoryBinding;

import bundles.BundleUtils;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.util.Date;
import java.util.List;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsHistoryObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction; 0 selects the history list handling and any other value the PDF
     * export handling, as the switch in onChanged shows.
     */
    public final int type;
    public final AccountsHistoryFragment fragment;

    public AccountsHistoryObserver(AccountsHistoryFragment accountsHistoryFragment, int type) {
        this.type = type;
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // type 0 observes the history list, any other type the PDF export
        switch (this.type) {
            case 0:
                AccountsHistoryFragment accountsHistoryFragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(accountsHistoryFragment, "this$0");
                // Success always reveals the list and stops the shimmer first, then decides
                // between filling the list and showing the empty state.
                if (result instanceof OperationResult.Success) {
                    OperationResult.Success success = (OperationResult.Success) result;
                    List list = (List) success.value;
                    AccountsHistoryBinding accountsHistoryBinding = accountsHistoryFragment.binding;
                    // An unset binding raises UninitializedPropertyAccessException through
                    // Intrinsics, so the following throw is never reached; each later binding read
                    // repeats this check.
                    if (accountsHistoryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.visible(accountsHistoryBinding.historyList);
                    AccountsHistoryBinding shimmerBinding = accountsHistoryFragment.binding;
                    if (shimmerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AmountFormatter.stopShimmer(shimmerBinding.shimmerLayout);
                    // A null or empty result list is treated the same way: the list is hidden and
                    // the error view shows the "AccountsHistory"/"noTransactions" translation with
                    // a reload action.
                    if (list != null && !list.isEmpty()) {
                        AccountsHistoryBinding listBinding = accountsHistoryFragment.binding;
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView historyList = listBinding.historyList;
                        historyList.getContext();
                        // A new layout manager and adapter are set on every successful result,
                        // replacing any earlier list; taps on items go to ItemSelectedHandler.
                        historyList.setLayoutManager(new LinearLayoutManager(historyList.getContext()));
                        historyList.setAdapter(new AccountHistoryAdapter(list, new ItemSelectedHandler(accountsHistoryFragment)));
                        return;
                    } else {
                        AccountsHistoryBinding emptyListBinding = accountsHistoryFragment.binding;
                        if (emptyListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.gone(emptyListBinding.historyList);
                        AccountsHistoryBinding noContentBinding = accountsHistoryFragment.binding;
                        if (noContentBinding != null) {
                            noContentBinding.errorView.showNoContent(accountsHistoryFragment.getLanguageApi().translate("AccountsHistory", "noTransactions"), new NoContentReloadAction(accountsHistoryFragment));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else if (result instanceof OperationResult.Error) {
                    // Error stops the shimmer, hides the list and lets the error view render the
                    // network error with ErrorReloadAction as its retry.
                    NetworkError networkError = ((OperationResult.Error) result).error;
                    Intrinsics.checkNotNullParameter(networkError, "error");
                    AccountsHistoryBinding errorShimmerBinding = accountsHistoryFragment.binding;
                    if (errorShimmerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AmountFormatter.stopShimmer(errorShimmerBinding.shimmerLayout);
                    AccountsHistoryBinding errorListBinding = accountsHistoryFragment.binding;
                    if (errorListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.gone(errorListBinding.historyList);
                    AccountsHistoryBinding errorViewBinding = accountsHistoryFragment.binding;
                    if (errorViewBinding != null) {
                        errorViewBinding.errorView.showError(networkError, new ErrorReloadAction(accountsHistoryFragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (result instanceof OperationResult.Loading) {
                    // Loading starts the shimmer and hides both the list and the error view, so
                    // only the placeholder is visible until a result arrives.
                    AccountsHistoryBinding loadingShimmerBinding = accountsHistoryFragment.binding;
                    if (loadingShimmerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AmountFormatter.startShimmer(loadingShimmerBinding.shimmerLayout);
                    AccountsHistoryBinding loadingListBinding = accountsHistoryFragment.binding;
                    if (loadingListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.gone(loadingListBinding.historyList);
                    AccountsHistoryBinding loadingErrorViewBinding = accountsHistoryFragment.binding;
                    if (loadingErrorViewBinding != null) {
                        ViewExtensionsKt.gone(loadingErrorViewBinding.errorView);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Result kinds other than success, error and loading leave the screen
                    // unchanged.
                    return;
                }
            default:
                AccountsHistoryFragment historyFragment = this.fragment;
                OperationResult pdfResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                if (pdfResult instanceof OperationResult.Success) {
                    OperationResult.Success pdfSuccess = (OperationResult.Success) pdfResult;
                    // The success value is read as a String; loading is hidden first, so a null
                    // value ends the export with no dialog and no save.
                    String pdfFile = (String) pdfSuccess.value;
                    historyFragment.hideLoading();
                    if (pdfFile != null) {
                        historyFragment.setTranslatedTurnoverFile(pdfFile);
                        try {
                            String accountNumber = historyFragment.getProductDetails().getCurrentAccount().getAccountNumber();
                            TransactionFilter fromFilter = historyFragment.getViewModel().getAppliedFilter();
                            Date fromDate;
                            String fromText = (fromFilter == null || (fromDate = fromFilter.fromDate) == null) ? null : BundleUtils.formatDate(fromDate, "dd.MM.yyyy");
                            TransactionFilter toFilter = historyFragment.getViewModel().getAppliedFilter();
                            Date toDate;
                            String toText = (toFilter == null || (toDate = toFilter.toDate) == null) ? null : BundleUtils.formatDate(toDate, "dd.MM.yyyy");
                            // The name joins a fixed prefix, the account number and both dates
                            // with underscores; because plain concatenation is used, account "123"
                            // with no applied filter gives "Promet_Po_Racunu:123_null_null".
                            historyFragment.saveDocument("Promet_Po_Racunu:" + accountNumber + "_" + fromText + "_" + toText, "pdf");
                            return;
                        } catch (Exception e) {
                            historyFragment.showErrorDialog(historyFragment.translate("pdfSaveError"));
                            return;
                        }
                    }
                    return;
                } else if (pdfResult instanceof OperationResult.Error) {
                    NetworkError pdfError = ((OperationResult.Error) pdfResult).error;
                    historyFragment.hideLoading();
                    String errorMessage = pdfError.message;
                    // A failure without a message only hides the loading indicator and shows no
                    // dialog.
                    if (errorMessage != null) {
                        historyFragment.showErrorDialog(errorMessage);
                        return;
                    }
                    return;
                } else if (pdfResult instanceof OperationResult.Loading) {
                    // Loading for the export uses the fragment's loading indicator rather than the
                    // list shimmer used by type 0.
                    historyFragment.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onRefresh() {
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(accountsHistoryFragment, "this$0");
        AccountsHistoryBinding accountsHistoryBinding = accountsHistoryFragment.binding;
        if (accountsHistoryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The swipe indicator is cleared before the reload starts, so it does not stay visible
        // while loadTurnover runs.
        accountsHistoryBinding.refreshLayout.setRefreshing(false);
        accountsHistoryFragment.loadTurnover();
    }
}
