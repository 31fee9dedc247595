package ui.cards;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

/**
 * Holds the card list of the view.
 *
 */
public final class CardListViewModel extends ViewModel {
    /**
     * Null until assigned; the ViewModel keeps it across configuration changes.
     */
    public List<CardItem> cards;
}
