/*
 * View model whose resource state is a list of TransactionalAccountBrisaVia items; the constructor
 * only null-checks and stores the remote source and the dispatchers.
 */
package brisavia;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.TransactionalAccountBrisaVia;

import app.viewmodel.ResourceViewModel;

import app.core2.AppDispatchers;

import accounts3.AccountsRemoteSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrisaViaViewModel extends ResourceViewModel<List<? extends TransactionalAccountBrisaVia>> {
    /**
     * Mutable and unset, so null, until a caller assigns it.
     */
    public String searchText;

    public final AccountsRemoteSource repository;
    public final AppDispatchers dispatchers;

    public BrisaViaViewModel(AccountsRemoteSource repository, AppDispatchers dispatchers) {
        // Both dependencies are checked up front, so a null one fails at construction with
        // Kotlin's null-parameter exception rather than at first use.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");

        this.repository = repository;
        this.dispatchers = dispatchers;
    }
}
