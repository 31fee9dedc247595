package cards;

import androidx.annotation.NonNull;

import app.cards.CardRepository;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;
import app.viewmodel.ResourceViewModel;

/**
 * Holds only the card repository given at construction.
 */
public final class CardsViewModel extends ResourceViewModel<Object> {

    public final CardRepository repository;

    /** The cards the block dialog offers, set by the card menu. */
    public List<CardItem> cards;

    public CardsViewModel(@NonNull CardRepository repository) {
        this.repository = repository;
    }

}
