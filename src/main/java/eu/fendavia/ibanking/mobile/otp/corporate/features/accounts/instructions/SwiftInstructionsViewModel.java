/*
 * Loads SWIFT instructions for one account as a list of strings, held in the state inherited from
 * ResourceViewModel. Callers invoke loadSwiftInstructions, which hands a suspending block to
 * AmountFormatter.launch in the view model's scope. The block delegates the work to
 * SwiftInstructionsLoadingKt and passes this view model along, so the helper can report back into
 * it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ResourceViewModel;


import java.util.List;
import java.util.Map;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;

import accounts3.AccountsRemoteSource;

import kotlin.jvm.internal.Intrinsics;

public final class SwiftInstructionsViewModel extends ResourceViewModel<List<? extends String>> {
   public final AccountsRemoteSource repository;
   public final AppDispatchers dispatchers;

   public SwiftInstructionsViewModel(AccountsRemoteSource repository, AppDispatchers dispatchers) {
      super();
      Intrinsics.checkNotNullParameter(repository, "repository");
      Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
      this.repository = repository;
      this.dispatchers = dispatchers;
   }

   public final void loadSwiftInstructions(String currencyCode, String accountNumber, Map customHeaders) {
      Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
      // Unlike the sibling view models, this one passes its main dispatcher explicitly. Only
      // accountNumber is checked, so currencyCode and customHeaders reach the helper as given,
      // after the two null arguments in the helper's parameter order.
      AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, (Function2) (scope, continuation) -> SwiftInstructionsLoadingKt.loadSwiftInstructions(this, null, null, currencyCode, accountNumber, customHeaders, (Continuation) continuation), 2);
   }
}
