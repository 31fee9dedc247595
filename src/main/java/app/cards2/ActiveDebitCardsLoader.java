/*
 * View model whose resource is a list of active debit cards; it keeps the card repository it is
 * built with in a public final field and throws if that repository is null.
 */
package app.cards2;

import app.cards.CardRepository;
import app.viewmodel.ResourceViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveDebitCardV4;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveDebitCardsLoader extends ResourceViewModel<List<? extends AuthorizedActiveDebitCardV4>> {
    public final CardRepository repository;

    public ActiveDebitCardsLoader(CardRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
