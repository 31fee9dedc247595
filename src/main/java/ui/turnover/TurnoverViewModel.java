/*
 * Keeps the card turnover view's card list and two filter slots across configuration changes.
 * cardItems works like a Kotlin lateinit property: getCardItems throws
 * UninitializedPropertyAccessException until the list is assigned, whereas both filters may stay
 * null and are read directly.
 */
package ui.turnover;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the card items and the transaction filters of the card turnover view.
 */
public final class TurnoverViewModel extends ViewModel {
    public List<CardItem> cardItems;
    public TransactionFilter appliedFilter;
    public TransactionFilter filter;

    public final List<CardItem> getCardItems() {
        List<CardItem> items = this.cardItems;
        if (items != null) {
            return items;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardItems");
        throw null;
    }
}
