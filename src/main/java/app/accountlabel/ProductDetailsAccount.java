/*
 * View model over a list of product details that also carries one account item, read through a
 * getter that refuses an unset value.
 */
package app.accountlabel;

import app.viewmodel.ResourceViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsAccount extends ResourceViewModel<List<? extends ProductDetails>> {
    public AccountBalanceItem currentAccount;

    public final AccountBalanceItem getCurrentAccount() {
        AccountBalanceItem account = this.currentAccount;
        // Reading before currentAccount is assigned throws Kotlin's uninitialized-property
        // exception naming the field; the throw null after it never runs because that call always
        // throws.
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentAccount");
            throw null;
        }
        return account;
    }
}
