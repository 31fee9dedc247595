/*
 * Loads the balance of a primary card as a list of balance entries and keeps it in the state
 * inherited from ResourceViewModel. loadPrimaryCardBalance launches a suspending block in the view
 * model's scope through AmountFormatter.launch. The block delegates to
 * GetPrimaryCardBalanceViewModelKt with this view model and the request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ResourceViewModel;


import app.cards.CardRepository;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.GetCardBalance;

import java.util.List;

import app.core2.AmountFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryCardBalanceViewModel extends ResourceViewModel<List<? extends GetCardBalance>> {
   public final CardRepository repository;

   public PrimaryCardBalanceViewModel(CardRepository repository) {
      super();
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }

   public final void loadPrimaryCardBalance(GetPrimaryCardBalance getPrimaryCardBalance, CardItem selectedCard) {
      // Only the request reaches the helper, and it is not null-checked here, so how a null
      // request is handled depends on the helper.
      AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> GetPrimaryCardBalanceViewModelKt.getPrimaryCardBalance(this, getPrimaryCardBalance, (Continuation) continuation), 3);
   }
}
