/*
 * Models three outcomes of loading an account balance. Loading and Failure carry no data and each
 * offers a shared INSTANCE, while Success wraps the loaded item and compares by it.
 */
package home;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccountBalanceState {

    public static final class Failure extends AccountBalanceState {
        /**
         * Default equals applies here, so a Failure matches only the same object; use INSTANCE to
         * compare.
         */
        public static final Failure INSTANCE = new Failure();
    }

    public static final class Loading extends AccountBalanceState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends AccountBalanceState {
        public final AccountBalanceItem accountBalanceItem;

        @Override
        public final String toString() {
            return "Success(accountBalanceItem=" + this.accountBalanceItem + ")";
        }

        @Override
        public final int hashCode() {
            // Hash and equality depend only on the wrapped item, so two Success objects with equal
            // items are interchangeable.
            return this.accountBalanceItem.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.accountBalanceItem, ((Success) obj).accountBalanceItem);
        }

        public Success(AccountBalanceItem accountBalanceItem) {
            // Rejects a null item with an exception naming the parameter, so hashCode never
            // dereferences null.
            Intrinsics.checkNotNullParameter(accountBalanceItem, "accountBalanceItem");
            this.accountBalanceItem = accountBalanceItem;
        }
    }
}
