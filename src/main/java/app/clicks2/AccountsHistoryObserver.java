/*
 * Turns each OperationResult emitted for the accounts history screen into calls on the fragment,
 * with the kind chosen at construction picking one of three reactions. Kind 0 passes a successful
 * list to saveStatements as xml. Any kind other than 0 or 1 passes it as pdf, and both of these
 * show failures through showError. Kind 1 keeps the first string of a successful list on the
 * fragment and asks it to create a pdf document named after the account. Every kind shows the
 * loading indicator on Loading.
 */
package app.clicks2;

import androidx.lifecycle.Observer;

import app.accounts.state.AccountBalanceViewModel;
import app.core2.OperationResult;
import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsHistoryObserver implements Observer {
    /**
     * 0 selects xml statements, 1 the single-file pdf flow, and any other value pdf statements.
     */
    public final int kind;
    public final AccountsHistoryFragment fragment;

    public AccountsHistoryObserver(AccountsHistoryFragment accountsHistoryFragment, int i) {
        this.kind = i;
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                AccountsHistoryFragment fragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                if (result instanceof OperationResult.Success) {
                    fragment.saveStatements("xml", (List) ((OperationResult.Success) result).data);
                } else if (result instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
            case 1: {
                AccountsHistoryFragment fragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                if (result instanceof OperationResult.Success) {
                    List files = (List) ((OperationResult.Success) result).data;
                    // Only kind 1 hides the loading indicator itself, on both success and error.
                    fragment.hideLoading();
                    // A null or empty list hides loading but stores nothing and creates no
                    // document.
                    if (files != null && !files.isEmpty()) {
                        // Only the first string is kept, and it is stored on the fragment before
                        // createDocument is called.
                        fragment.pendingFileContent = (String) files.get(0);
                        try {
                            // A missing account throws an UninitializedPropertyAccessException, a
                            // RuntimeException, so the catch below handles it like any failure
                            // from createDocument.
                            AccountBalanceItem account = ((AccountBalanceViewModel) fragment.viewModel.getValue()).account;
                            if (account == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("account");
                                // Unreachable: the call above always throws.
                                throw null;
                            }
                            // For account number 123, the document is requested with the name
                            // "SWIFT_INSTRUKCIJE: 123" and the type pdf.
                            fragment.createDocument("SWIFT_INSTRUKCIJE: " + account.accountNumber, "pdf");
                        } catch (Exception e) {
                            // Any failure becomes the translated pdfSaveError message instead of
                            // leaving the observer as an exception.
                            fragment.showMessage(fragment.getTranslation("pdfSaveError"));
                        }
                    }
                } else if (result instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result).error;
                    fragment.hideLoading();
                    String message = error.message;
                    // An error with a null message only hides loading and shows nothing.
                    if (message != null) {
                        fragment.showMessage(message);
                    }
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
            default: {
                AccountsHistoryFragment fragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                if (result instanceof OperationResult.Success) {
                    fragment.saveStatements("pdf", (List) ((OperationResult.Success) result).data);
                } else if (result instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
        }
    }
}
