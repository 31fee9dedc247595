/*
 * ResourceViewModel of String that keeps an AccountsRemoteSource as its repository. Both
 * constructor arguments must be non-null, but the dispatchers are only checked and never stored.
 */
package viewmodel;

import accounts3.AccountsRemoteSource;

import app.core2.AppDispatchers;

import app.viewmodel.ResourceViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StringRepositoryViewModel extends ResourceViewModel<String> {
    public final AccountsRemoteSource repository;

    public StringRepositoryViewModel(AccountsRemoteSource repository, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
    }
}
