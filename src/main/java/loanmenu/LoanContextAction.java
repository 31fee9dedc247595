package loanmenu;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;

import java.util.Objects;

/**
 * Describes a request to open a loan's context menu, in one of two final subclasses: one raised
 * from transactions that carries only the LoanItem, and one raised from a list that also carries
 * the View it came from. getLoanItem gives the same access to the item whichever subclass is used.
 * Each subclass defines equals, hashCode and toString over its own fields.
 */
public abstract class LoanContextAction {
    abstract public LoanItem getLoanItem();

    public final static class OpenContextMenuFromTransactions extends LoanContextAction {
        public final LoanItem loanItem;

        public OpenContextMenuFromTransactions(LoanItem loanItem) {
            this.loanItem = loanItem;
        }

        @Override
        public LoanItem getLoanItem() {
            return loanItem;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Only another OpenContextMenuFromTransactions can be equal. An
            // OpenContextMenuFromList with the same loan item is not equal.
            if (!(o instanceof OpenContextMenuFromTransactions))
                return false;
            if (!Objects.equals(this.loanItem, ((OpenContextMenuFromTransactions) o).loanItem))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return loanItem.hashCode();
        }

        @Override
        public String toString() {
            return "OpenContextMenuFromTransactions(loanItem=" + loanItem + ")";
        }
    }

    public final static class OpenContextMenuFromList extends LoanContextAction {
        public final LoanItem loanItem;
        /**
         * The View that this list action came from. View does not override equals, so two list
         * actions match only when they hold the same view instance.
         */
        public final View view;

        /**
         * The view comes first in the parameter list, before the loan item, unlike the field
         * order.
         */
        public OpenContextMenuFromList(View view, LoanItem loanItem) {
            this.loanItem = loanItem;
            this.view = view;
        }

        @Override
        public LoanItem getLoanItem() {
            return loanItem;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof OpenContextMenuFromList))
                return false;
            if (!Objects.equals(this.loanItem, ((OpenContextMenuFromList) o).loanItem))
                return false;
            if (!Objects.equals(this.view, ((OpenContextMenuFromList) o).view))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the loan item hash and the view hash with multiplier 31, so the same item
            // from different views usually hashes differently.
            return 31 * loanItem.hashCode() + view.hashCode();
        }

        @Override
        public String toString() {
            return "OpenContextMenuFromList(loanItem=" + loanItem + ", view=" + view + ")";
        }
    }

}
