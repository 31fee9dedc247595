/*
 * Activates a card and keeps the resulting CardItem in the state inherited from ResourceViewModel,
 * launching the request in the view model's scope through AmountFormatter.launch.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard;

import androidx.lifecycle.ViewModelKt;
import app.viewmodel.ResourceViewModel;


import app.cards.CardRepository;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import app.core2.AmountFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateCardViewModel extends ResourceViewModel<CardItem> {
    public final CardRepository repository;

    public ActivateCardViewModel(CardRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void activateCard(String cardNumber, String responseCode, String securityCode) {
        Intrinsics.checkNotNullParameter(responseCode, "responseCode");
        // Only responseCode is checked, so cardNumber and securityCode may be null and pass
        // straight through. The fixed literal "AUTH_1" sits between cardNumber and responseCode in
        // the block's arguments.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, new ActivateCardViewModel$activateCard$1(this, cardNumber, "AUTH_1", responseCode, securityCode, null), 3);
    }
}
