/*
 * View model typed over Object that only stores the card repository it is given, after rejecting
 * null.
 */
package landenex;

import app.cards.CardRepository;

import app.viewmodel.ResourceViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LandeNexViewModel extends ResourceViewModel<Object> {
    public final CardRepository repository;

    public LandeNexViewModel(CardRepository cardRepository) {
        Intrinsics.checkNotNullParameter(cardRepository, "repository");
        this.repository = cardRepository;
    }
}
