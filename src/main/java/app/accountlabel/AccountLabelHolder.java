/*
 * Picks a display label for an account item, preferring a usable custom name, then the account
 * type, then the formatted account number.
 */
package app.accountlabel;

import storage.SecureStorage;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class AccountLabelHolder {

    public AccountLabelHolder(WeakReference<SecureStorage> storageRef) {
    }

    public static final class AccountLabelResolver {
        public static String resolveLabel(AccountBalanceItem account) {
            String customName = account.getAccountCustomName();
            String type = account.getAccountType();

            // A custom name equal to the raw account number counts as no name, so name "123456"
            // with number "123456" yields the type, or the formatted number if the type is not
            // valid text.
            if (StringExtKt.isValidText(customName) && !Intrinsics.areEqual(customName, account.getAccountNumber())) {
                Intrinsics.checkNotNull(customName);
                return customName;
            }

            if (StringExtKt.isValidText(type)) {
                Intrinsics.checkNotNull(type);
                return type;
            }

            return account.getAccountNumberFormatted();
        }
    }
}
