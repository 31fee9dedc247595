/*
 * Android ViewModel that holds the accounts remote source, rejecting null when it is constructed.
 */
package listeners;

import androidx.lifecycle.ViewModel;

import accounts3.AccountsRemoteSource;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryViewModel extends ViewModel {

    public final AccountsRemoteSource repository;

    public RepositoryViewModel(AccountsRemoteSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
