/*
 * Loads the authorized active credit accounts for a request object and keeps the list in the state
 * inherited from ResourceViewModel. The load runs as a suspending block launched in the view
 * model's scope. That block delegates to AuthorizedCreditAccountsLoadingKt with this view model,
 * the fixed value 300L and the request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.vm;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount;

import java.util.List;

import app.core2.AmountFormatter;

import accounts3.AccountsRemoteSource;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedCreditAccountsViewModel extends ResourceViewModel<List<? extends AuthorizedActiveCreditAccount>> {
   public final AccountsRemoteSource repository;

   public AuthorizedCreditAccountsViewModel(AccountsRemoteSource repository) {
      super();
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }

   public final void loadAuthorizedCreditAccounts(GetAuthorizedActiveCreditAccountsV4 getAuthorizedActiveCreditAccountsV4) {
      // The launch result is stored in the inherited job field, so after repeated calls the field
      // refers only to the latest load. The request is not null-checked here and reaches the
      // helper as given.
      this.job = AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> AuthorizedCreditAccountsLoadingKt.getAuthorizedActiveCreditAccounts(this, 300L, getAuthorizedActiveCreditAccountsV4, (Continuation) continuation), 3);
   }
}
