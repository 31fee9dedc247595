package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history;

import app.accounts.history.AccountHistoryAdapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.AccountsHistoryBinding;

import bundles.BundleUtils;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;

import java.util.Date;
import java.util.List;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves both the history list and the PDF export. The type given to the constructor picks the
 * branch in onChanged. onRefresh ignores type and always reloads the history.
 */
public final class AccountsHistoryObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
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
            // History list. A non-empty Success shows the list, while a null or empty one shows
            // the no-content message. Error hides the list and shows the error view. Loading
            // starts the shimmer and hides both the list and the error view. Any other result is
            // ignored.
            case 0:
                AccountsHistoryFragment accountsHistoryFragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                int requestCode = AccountsHistoryFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(accountsHistoryFragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    OperationResult.Success success = (OperationResult.Success) result;
                    List list = (List) success.value;
                    AccountsHistoryBinding accountsHistoryBinding = accountsHistoryFragment.binding;
                    // The binding is read again before every view access. A null binding never
                    // skips the update: the branch ends in a throw, so results must only arrive
                    // while the view binding is set.
                    if (accountsHistoryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The list is made visible and the shimmer stopped before the emptiness check.
                    // The empty case below then hides the list again.
                    ViewExtensionsKt.visible(accountsHistoryBinding.historyList);
                    AccountsHistoryBinding accountsHistoryBinding2 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AmountFormatter.stopShimmer((ShimmerFrameLayout) accountsHistoryBinding2.shimmerLayout);
                    // A null list is treated the same as an empty one.
                    if (list != null && !list.isEmpty()) {
                        AccountsHistoryBinding accountsHistoryBinding3 = accountsHistoryFragment.binding;
                        if (accountsHistoryBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView historyList = accountsHistoryBinding3.historyList;
                        historyList.getContext();
                        // Every Success installs a new layout manager and adapter, replacing the
                        // previous rows rather than appending to them.
                        historyList.setLayoutManager(new LinearLayoutManager(historyList.getContext()));
                        historyList.setAdapter(new AccountHistoryAdapter(list, new ItemSelectedHandler(accountsHistoryFragment)));
                        return;
                    } else {
                        AccountsHistoryBinding accountsHistoryBinding4 = accountsHistoryFragment.binding;
                        if (accountsHistoryBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.gone(accountsHistoryBinding4.historyList);
                        AccountsHistoryBinding accountsHistoryBinding5 = accountsHistoryFragment.binding;
                        if (accountsHistoryBinding5 != null) {
                            ((ErrorView) accountsHistoryBinding5.errorView).showNoContent(accountsHistoryFragment.getLanguageApi().translate("AccountsHistory", "noTransactions"), new NoContentReloadAction(accountsHistoryFragment));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else if (result instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) result).error;
                    Intrinsics.checkNotNullParameter(networkError, "error");
                    AccountsHistoryBinding accountsHistoryBinding6 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AmountFormatter.stopShimmer((ShimmerFrameLayout) accountsHistoryBinding6.shimmerLayout);
                    AccountsHistoryBinding accountsHistoryBinding7 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.gone(accountsHistoryBinding7.historyList);
                    AccountsHistoryBinding accountsHistoryBinding8 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding8 != null) {
                        ((ErrorView) accountsHistoryBinding8.errorView).showError(networkError, new ErrorReloadAction(accountsHistoryFragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (result instanceof OperationResult.Loading) {
                    AccountsHistoryBinding accountsHistoryBinding9 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The error view is hidden here too, so a retry does not leave an earlier
                    // error or no-content message on screen.
                    AmountFormatter.startShimmer((ShimmerFrameLayout) accountsHistoryBinding9.shimmerLayout);
                    AccountsHistoryBinding accountsHistoryBinding10 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.gone(accountsHistoryBinding10.historyList);
                    AccountsHistoryBinding accountsHistoryBinding11 = accountsHistoryFragment.binding;
                    if (accountsHistoryBinding11 != null) {
                        ViewExtensionsKt.gone((ErrorView) accountsHistoryBinding11.errorView);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            // PDF export. Success carries a String file value. Loading is hidden for every
            // Success, but a null value stops there without saving.
            default:
                AccountsHistoryFragment accountsHistoryFragment2 = this.fragment;
                OperationResult result2 = (OperationResult) obj;
                int requestCode2 = AccountsHistoryFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(accountsHistoryFragment2, "this$0");
                if (result2 instanceof OperationResult.Success) {
                    OperationResult.Success success2 = (OperationResult.Success) result2;
                    String str = (String) success2.value;
                    accountsHistoryFragment2.hideLoading();
                    if (str != null) {
                        // Stored before saveFile is called, so it is already set when the save
                        // flow starts.
                        accountsHistoryFragment2.setTranslatedTurnoverFile(str);
                        try {
                            // Any exception while building the file name or starting the save is
                            // reported as pdfSaveError rather than propagated.
                            String accountNumber = accountsHistoryFragment2.getProductDetails().getCurrentAccount().getAccountNumber();
                            TransactionFilter transactionFilter = accountsHistoryFragment2.getViewModel().getAppliedFilter();
                            Date fromDate;
                            String fromText = (transactionFilter == null || (fromDate = transactionFilter.fromDate) == null) ? null : BundleUtils.formatDate(fromDate, "dd.MM.yyyy");
                            TransactionFilter transactionFilter2 = accountsHistoryFragment2.getViewModel().getAppliedFilter();
                            Date toDate;
                            String toText = (transactionFilter2 == null || (toDate = transactionFilter2.toDate) == null) ? null : BundleUtils.formatDate(toDate, "dd.MM.yyyy");
                            // The name is "Promet_Po_Racunu:" then the account number, "_", the
                            // from date, "_" and the to date, with dates in dd.MM.yyyy.
                            accountsHistoryFragment2.saveDocument("Promet_Po_Racunu:" + accountNumber + "_" + fromText + "_" + toText, "pdf");
                            return;
                        } catch (Exception e) {
                            accountsHistoryFragment2.showErrorDialog(accountsHistoryFragment2.translate("pdfSaveError"));
                            return;
                        }
                    }
                    return;
                } else if (result2 instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) result2).error;
                    accountsHistoryFragment2.hideLoading();
                    // An error without a message only hides the loading indicator.
                    String str2 = networkError2.message;
                    if (str2 != null) {
                        accountsHistoryFragment2.showErrorDialog(str2);
                        return;
                    }
                    return;
                } else if (result2 instanceof OperationResult.Loading) {
                    accountsHistoryFragment2.showLoading();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onRefresh() {
        // The swipe spinner is switched off before reloading, so it never stays on. Progress is
        // shown only through the result states the observer receives.
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        int requestCode = AccountsHistoryFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(accountsHistoryFragment, "this$0");
        AccountsHistoryBinding accountsHistoryBinding = accountsHistoryFragment.binding;
        if (accountsHistoryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) accountsHistoryBinding.refreshLayout).setRefreshing(false);
        accountsHistoryFragment.loadTurnover();
    }
}
