/*
 * Same three-state shape as the balance state, but for card lists: Success holds a pair of a
 * String and a list of cards.
 */
package home;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public abstract class CardListState {

    public static final class Failure extends CardListState {
        /**
         * Shared instance with default identity equality, like Loading below.
         */
        public static final Failure INSTANCE = new Failure();
    }

    public static final class Loading extends CardListState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends CardListState {
        public final Pair<String, List<CardItem>> cardItem;

        @Override
        public final String toString() {
            return "Success(cardItem=" + this.cardItem + ")";
        }

        @Override
        public final int hashCode() {
            // Delegates to the pair, whose hash and equality combine both of its parts.
            return this.cardItem.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.cardItem, ((Success) obj).cardItem);
        }

        public Success(Pair<String, ? extends List<CardItem>> pair) {
            Intrinsics.checkNotNullParameter(pair, "cardItem");
            // The double cast turns the wildcard list type into List<CardItem> without a runtime
            // check; the same pair object is kept.
            this.cardItem = (Pair<String, List<CardItem>>) (Pair) pair;
        }
    }
}
