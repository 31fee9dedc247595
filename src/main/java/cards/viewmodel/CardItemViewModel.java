/*
 * Keeps a public, reassignable list of CardItem entries in a ViewModel; nothing here initialises
 * it, so it starts null.
 */
package cards.viewmodel;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

public final class CardItemViewModel extends ViewModel {

    public List<CardItem> cardItems;

}
