/*
 * Spinner adapter for the internal transfer screen that lists authorized credit accounts. Both the
 * closed view and each drop-down row come from createItemView. That method inflates a fresh row
 * and fills it with the account's display name, its formatted number and a localized
 * available-balance line. It then returns the row's root.
 */
package app.transfer;

import parcel.ParcelWriter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import app.core2.AmountFormatter;

import storage.SecureStorage;

import stacktrace.ListItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AuthorizedCreditAssetsAdapter extends ArrayAdapter<AuthorizedActiveCreditAssets> {
    /**
     * Source of the localized availableBalance label from the InternalTransfer.Landing group, used
     * in every row.
     */
    public final SecureStorage languageApi;
    /**
     * The same list is handed to the ArrayAdapter superclass, so rows are read by position from
     * what the adapter shows.
     */
    public final List<AuthorizedActiveCreditAssets> items;

    public AuthorizedCreditAssetsAdapter(Context ctx, ArrayList items, SecureStorage languageApi) {
        super(ctx, R.layout.internal_transfer_authorized_credit_accounts_item_layout, items);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        this.items = items;
        this.languageApi = languageApi;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createItemView(parent, position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createItemView(parent, position);
    }

    public final ConstraintLayout createItemView(ViewGroup parent, int position) {
        ListItemBinding rowBinding = ListItemBinding.inflateAuthorizedCreditAccountItem(LayoutInflater.from(parent.getContext()), parent);
        // position must be a valid index into items, or get throws.
        AuthorizedActiveCreditAssets authorizedActiveCreditAssets = this.items.get(position);
        ((StyleableTextView) rowBinding.secondChild).setText(AuthorizedActiveCreditAssets.DisplayNameResolver.INSTANCE.pickDisplayName(authorizedActiveCreditAssets));
        ((StyleableTextView) rowBinding.thirdChild).setText(authorizedActiveCreditAssets.getNumberFormatted());
        // The balance line joins the localized label with the formatted available amount, a space
        // and the currency code through ParcelWriter.format.
        String text = ParcelWriter.format(this.languageApi.getText("InternalTransfer.Landing", "availableBalance"), AmountFormatter.formatAmount(authorizedActiveCreditAssets.getAvailableBalance()), " ", authorizedActiveCreditAssets.getCurrencyCode());
        ((StyleableTextView) rowBinding.firstChild).setText(text);
        // The same kind of root layout is returned for both the spinner's closed view and its
        // drop-down rows.
        return rowBinding.getRoot();
    }
}
