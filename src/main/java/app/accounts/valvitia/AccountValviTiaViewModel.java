/*
 * Holds the accounts remote source for a ResourceViewModel whose resource is a list of
 * TransactionalAccountValviTia items.
 */
package app.accounts.valvitia;

import accounts3.AccountsRemoteSource;
import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for the account unused cheques data.
 */
public final class AccountValviTiaViewModel extends ResourceViewModel<List<? extends TransactionalAccountValviTia>> {

    public final AccountsRemoteSource repository;

    public AccountValviTiaViewModel(AccountsRemoteSource repository) {
        // A null repository fails here with an exception naming the parameter, not later on first
        // use of the source.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
