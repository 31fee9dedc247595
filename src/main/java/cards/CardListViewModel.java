package cards;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CardListViewModel extends ViewModel {

    public List<CardItem> cardItems;

    /**
     * cardItems must be assigned before this is called. While it is null the getter throws and
     * never returns null.
     */
    public final List<CardItem> getCardItems() {
        List<CardItem> items = this.cardItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardItems");
            throw null;
        }

        return items;
    }

    /** The same cards, under the name the limits and channels screen reads them by. */
    public final List<CardItem> getCardsList() {
        return getCardItems();
    }

}
