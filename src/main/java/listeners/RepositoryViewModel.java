package listeners;

import androidx.lifecycle.ViewModel;

import accounts3.AccountsRemoteSource;

import runtime.Intrinsics;

public final class RepositoryViewModel extends ViewModel {

    public final AccountsRemoteSource repository;

    public RepositoryViewModel(AccountsRemoteSource repository) {
        Intrinsics.checkParameterNotNull(repository, "repository");
        this.repository = repository;
    }
}
