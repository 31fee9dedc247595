/*
 * Models user actions on a list of cards as a small family of value objects, each carrying the
 * affected CardItem list and, for some kinds, the View that triggered it. The abstract base stores
 * the list and requires getCardItems, and every subclass keeps its own field holding the same
 * reference and returns that. Each subclass supplies equals, hashCode and toString over its own
 * fields, so two actions compare by content rather than by identity.
 */
package dashboard.actions2;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class CardListAction {
    /**
     * Set by the base constructor; each subclass declares a field of the same name that hides this
     * one, and each subclass constructor assigns both to the same list.
     */
    public final List<CardItem> cardItems;

    public CardListAction(List<CardItem> cardItems) {
        this.cardItems = cardItems;
    }

    public static final class OpenContextMenuFromList extends CardListAction {
        public final List<CardItem> cardItems;
        public final View view;

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenContextMenuFromList)) return false;
            OpenContextMenuFromList that = (OpenContextMenuFromList)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so the
            // lists are compared element by element.
            if (!Intrinsics.areEqual(this.cardItems, that.cardItems)) {
                return false;
            } else if (!Intrinsics.areEqual(this.view, that.view)) {
                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            // Combines the hashes as list hash times 31 plus view hash, so hashes 2 and 5 give 67;
            // unlike equals, this calls hashCode directly and throws NullPointerException if
            // either field is null.
            int hash = this.cardItems.hashCode();
            return hash * 31 + this.view.hashCode();
        }

        public final String toString() {
            List items = this.cardItems;
            View view = this.view;
            return "OpenContextMenuFromList(cardItems=" + items + ", view=" + view + ")";
        }

        public OpenContextMenuFromList(final View view, final List<CardItem> cardItems) {
            super(cardItems);
            this.cardItems = cardItems;
            this.view = view;
        }

        @Override
        public List<CardItem> getCardItems() {
            return this.cardItems;
        }
    }
    public static final class DashboardContextMenu extends CardListAction {
        public final List<CardItem> cardItems;
        public final View view;

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DashboardContextMenu)) return false;
            DashboardContextMenu that = (DashboardContextMenu)other;
            if (!Intrinsics.areEqual(this.cardItems, that.cardItems)) {
                return false;
            } else if (!Intrinsics.areEqual(this.view, that.view)) {
                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            int hash = this.cardItems.hashCode();
            return hash * 31 + this.view.hashCode();
        }

        public final String toString() {
            List items = this.cardItems;
            View view = this.view;
            // The printed label is DashboardOpenContextMenu rather than the class name, which
            // matters when searching logs for this action.
            return "DashboardOpenContextMenu(cardItems=" + items + ", view=" + view + ")";
        }

        public DashboardContextMenu(final View view, final List<CardItem> cardItems) {
            super(cardItems);
            this.cardItems = cardItems;
            this.view = view;
        }

        @Override
        public List<CardItem> getCardItems() {
            return this.cardItems;
        }
    }

    /**
     * Carries only the list, so its equality and hashing depend on the cards alone.
     */
    public static final class RefreshMenu extends CardListAction {
        public final List<CardItem> cardItems;

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RefreshMenu)) return false;
            RefreshMenu that = (RefreshMenu)other;
            if (!Intrinsics.areEqual(this.cardItems, that.cardItems)) {
                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return this.cardItems.hashCode();
        }

        public final String toString() {
            return "RefreshMenu(cardItems=" + this.cardItems + ")";
        }

        public RefreshMenu(final List<CardItem> cardItems) {
            super(cardItems);
            this.cardItems = cardItems;
        }

        @Override
        public List<CardItem> getCardItems() {
            return this.cardItems;
        }
    }
    public static final class DashboardNavigateTo extends CardListAction {
        public final List<CardItem> cardItems;
        public final View view;
        public final String option;

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DashboardNavigateTo)) return false;
            DashboardNavigateTo that = (DashboardNavigateTo)other;
            if (!Intrinsics.areEqual(this.cardItems, that.cardItems)) {
                return false;
            } else if (!Intrinsics.areEqual(this.view, that.view)) {
                return false;
            } else if (!Intrinsics.areEqual(this.option, that.option)) {
                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            int result = this.cardItems.hashCode();
            // The view is null-checked here and hashes as 0, so an instance built without a view
            // still hashes; the option needs no check because the constructor always sets it.
            result = result * 31 + (this.view == null ? 0 : ((Object)this.view).hashCode());
            return result * 31 + this.option.hashCode();
        }

        public final String toString() {
            return "DashboardNavigateTo(cardItems=" + this.cardItems + ", view=" + this.view + ", option=" + this.option + ")";
        }

        /**
         * Only the view and the list are taken, so two instances can differ only in their cards
         * and view.
         */
        public DashboardNavigateTo(final View view, final List<CardItem> cardItems) {
            super(cardItems);
            this.cardItems = cardItems;
            this.view = view;
            // Every instance gets the same option string, so this field never makes two
            // DashboardNavigateTo objects unequal.
            this.option = "CardTurnover";
        }

        @Override
        public List<CardItem> getCardItems() {
            return this.cardItems;
        }
    }

    public static final class OpenContextMenuFromTurnover extends CardListAction {
        public final List<CardItem> cardItems;

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenContextMenuFromTurnover)) return false;
            OpenContextMenuFromTurnover that = (OpenContextMenuFromTurnover)other;
            if (!Intrinsics.areEqual(this.cardItems, that.cardItems)) {
                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return this.cardItems.hashCode();
        }

        public final String toString() {
            return "OpenContextMenuFromTurnover(cardItems=" + this.cardItems + ")";
        }

        public OpenContextMenuFromTurnover(final List<CardItem> cardItems) {
            super(cardItems);
            this.cardItems = cardItems;
        }

        @Override
        public List<CardItem> getCardItems() {
            return this.cardItems;
        }
    }

    /**
     * Each subclass implements this by returning its own hiding field, which holds the same
     * reference the base stored.
     */
    public abstract List<CardItem> getCardItems();
}
