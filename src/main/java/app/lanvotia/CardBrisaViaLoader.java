/*
 * View model whose resource is a list of CardBrisaVia items; it keeps the card repository it is
 * built with in a public final field and throws if that repository is null.
 */
package app.lanvotia;

import app.cards.CardRepository;
import app.viewmodel.ResourceViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CardBrisaViaLoader extends ResourceViewModel<List<? extends CardBrisaVia>> {
    public final CardRepository repository;

    public CardBrisaViaLoader(CardRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
