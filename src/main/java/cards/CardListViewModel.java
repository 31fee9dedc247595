package cards;

import androidx.lifecycle.d0_2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

import yw.e_2;

public final class CardListViewModel extends d0_2 {

    public List<CardItem> cardItems;

    /**
     * cardItems must be assigned before this is called. While it is null the getter throws and
     * never returns null.
     */
    public final List<CardItem> getCardItems() {
        List<CardItem> items = this.cardItems;
        if (items == null) {
            e_2.i("cardItems");
            throw null;
        }

        return items;
    }

}
