/*
 * Handles two results for the account history fragment: the outcome of the activity that chooses
 * where a document is saved, and the turnover details loaded for a tapped history item. A returned
 * Uri starts a coroutine on the fragment's lifecycle scope in which AccountsHistoryDocumentSaver
 * writes the document; other non-cancel outcomes show "pdfSaveError". The details observer sets
 * the selected item's status text from the first response entry, navigates to the item's details
 * and then clears the stored selection.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.AmountFormatter;
import app.core2.OperationResult;

import app.clicks2.AccountHistoryDetailsAction;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse;

import java.util.List;
import java.util.Locale;


import app.network.NetworkError;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsHistoryResultHandler implements ActivityResultCallback<ActivityResult>, Observer {
    public final AccountsHistoryFragment fragment;

    public AccountsHistoryResultHandler(AccountsHistoryFragment accountsHistoryFragment) {
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(accountsHistoryFragment, "this$0");
        int resultCode = activityResult.getResultCode();
        // An OK result without a data Uri and any other result code both fall through to
        // pdfSaveError.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                // The save runs in the fragment's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(accountsHistoryFragment), null, null, (scope, continuation) -> new AccountsHistoryDocumentSaver(accountsHistoryFragment, data).invoke((Continuation) continuation), 3);
                return;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // cancelled by the user
            return;
        }
        accountsHistoryFragment.showErrorDialog(accountsHistoryFragment.translate("pdfSaveError"));
    }

    @Override
    public final void onChanged(Object obj) {
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        OperationResult result = (OperationResult) obj;
        Intrinsics.checkNotNullParameter(accountsHistoryFragment, "this$0");
        if (result instanceof OperationResult.Success) {
            OperationResult.Success success = (OperationResult.Success) result;
            List list = (List) success.value;
            accountsHistoryFragment.hideLoading();
            AccountHistoryItem accountHistoryItem = accountsHistoryFragment.getAccountHistoryItem();
            if (accountHistoryItem != null) {
                // Only the first entry is read, so a non-null response list is expected to hold at
                // least one element.
                GetAccountTurnoverDetailsRSDSOGResponse details = list != null ? (GetAccountTurnoverDetailsRSDSOGResponse) list.get(0) : null;
                String status = details != null ? details.getStatus() : null;
                // The status is lowercased with Locale.ROOT and used as a translation key under
                // "AccountsHistory"; a status "DONE" looks up "done", and no status leaves the
                // text null.
                accountHistoryItem.setStatusText(status != null ? accountsHistoryFragment.getLanguageApi().translate("AccountsHistory", status.toLowerCase(Locale.ROOT)) : null);
                NavController navController = NavHostFragment.findNavController(accountsHistoryFragment);
                AccountHistoryItem selectedItem = accountsHistoryFragment.getAccountHistoryItem();
                Intrinsics.checkNotNull(selectedItem);
                navController.navigate(new AccountHistoryDetailsAction(selectedItem));
            }
            // The selection is cleared on every success, whether or not one was set, so a later
            // result without a new tap does not navigate.
            accountsHistoryFragment.setAccountHistoryItem(null);
        } else if (result instanceof OperationResult.Error) {
            NetworkError networkError = ((OperationResult.Error) result).error;
            accountsHistoryFragment.hideLoading();
            String errorMessage = networkError.message;
            // A failure keeps the selected item and shows a dialog only when the error carries a
            // message.
            if (errorMessage != null) {
                accountsHistoryFragment.showErrorDialog(errorMessage);
            }
        } else if (result instanceof OperationResult.Loading) {
            accountsHistoryFragment.showLoading();
        }
    }
}
