/*
 * Adapts a list of accounts for a list or dropdown, turning each entry into a row with account
 * type, formatted account number and a localized available-balance line. getView and
 * getDropDownView both hand off to createRow, so the closed and open forms look the same. Each
 * call inflates a new row from the account at that position; convertView is not used. Text comes
 * from the account list and the language lookup given to the constructor.
 */
package app.accounts;

import parcel.ParcelWriter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.AmountFormatter;

import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;

import java.util.List;

import stacktrace.ListItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CreditAccountAdapter extends ArrayAdapter<AuthorizedActiveDebitAccount> {
    /**
     * The same list is handed to the superclass, so its positions are the ones createRow reads.
     */
    public final List<AuthorizedActiveDebitAccount> accounts;
    public final SecureStorage languageApi;

    public CreditAccountAdapter(Context ctx, List creditAccounts, SecureStorage languageApi) {
        super(ctx, R.layout.exchange_office_authorized_credit_accounts_item_layout, creditAccounts);
        Intrinsics.checkNotNull(ctx, "ctx");
        Intrinsics.checkNotNull(creditAccounts, "creditAccounts");
        Intrinsics.checkNotNull(languageApi, "languageApi");
        this.accounts = creditAccounts;
        this.languageApi = languageApi;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNull(parent, "parent");
        return createRow(parent, position);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNull(parent, "parent");
        return createRow(parent, position);
    }

    /**
     * Position must lie within accounts, or get throws IndexOutOfBoundsException. The binding is
     * inflated against parent so the row takes that parent's layout parameters.
     */
    public final ConstraintLayout createRow(ViewGroup parent, int position) {
        ListItemBinding binding = ListItemBinding.inflateAuthorizedCreditAccountItem(
                LayoutInflater.from(parent.getContext()),
                parent
        );

        AuthorizedActiveDebitAccount authorizecAccount= accounts.get(position);
        ((TextView) binding.secondChild).setText(authorizecAccount.getAccountType());
        ((TextView) binding.thirdChild).setText(authorizecAccount.getAccountNumberFormatted());

        // The localized label, the formatted available balance, a space and the currency code are
        // passed to ParcelWriter.concat in that order.
        String availableBalanceText = ParcelWriter.concat(
                this.languageApi.getText("InternalTransfer.Landing", "availableBalance"),
                AmountFormatter.format(authorizecAccount.getAvailableBalance()),
                " ",
                authorizecAccount.getCurrencyCode()
        );
        ((TextView) binding.firstChild).setText(availableBalanceText);

        return binding.getRoot();
    }
}
