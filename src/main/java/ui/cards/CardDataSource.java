/*
 * Binds a CardRepository to a ResourceViewModel typed for CardItem; construction fails with
 * NullPointerException if the repository is null, and no further behavior is added.
 */
package ui.cards;

import app.cards.CardRepository;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import kotlin.jvm.internal.Intrinsics;

public final class CardDataSource extends ResourceViewModel<CardItem> {
    public final CardRepository repository;

    public CardDataSource(CardRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
