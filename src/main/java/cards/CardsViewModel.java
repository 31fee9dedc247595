package cards;

import androidx.annotation.NonNull;

import app.cards.CardRepository;
import app.viewmodel.ResourceViewModel;

/**
 * Holds only the card repository given at construction.
 */
public final class CardsViewModel extends ResourceViewModel {

    public final CardRepository repository;

    public CardsViewModel(@NonNull CardRepository repository) {
        this.repository = repository;
    }

}
