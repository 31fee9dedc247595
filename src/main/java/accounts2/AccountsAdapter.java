/*
 * Fills a spinner-style account picker with debit accounts, showing a display name and the
 * formatted account number on each row. Both the closed view and the drop-down row are built by
 * createItemView. It inflates a new row on each call, checks that both text views exist and fills
 * them from the account at the requested position in the list given at construction.
 */
package accounts2;

import androidx.viewbinding.ViewBindings;
import app.barcode.FragmentCategoriesTabBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsAdapter extends ArrayAdapter<AuthorizedActiveDebitAccount> {

    /**
     * The same list reference that is handed to the ArrayAdapter superclass; createItemView reads
     * rows from it by position, so both must stay in step.
     */
    public final List<AuthorizedActiveDebitAccount> accounts;

    public AccountsAdapter(Context ctx, List<AuthorizedActiveDebitAccount> accounts) {
        super(ctx, R.layout.cas_account_item, accounts);
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        this.accounts = accounts;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // convertView is ignored, so a fresh row is inflated on every call instead of reusing a
        // recycled one.
        return createItemView(parent, position);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createItemView(parent, position);
    }

    public final ConstraintLayout createItemView(ViewGroup parent, int position) {
        View rootView = FragmentCategoriesTabBinding.inflate(parent, R.layout.cas_account_item, parent, false);

        int idAccountName = R.id.account_name;
        StyleableTextView accountNameView = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.account_name);
        // If the layout lacks the view, the resource name is looked up only to build the message
        // of the NullPointerException that is thrown.
        if (accountNameView == null) {
            String resourceName = rootView.getResources().getResourceName(idAccountName);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int idAccountNumber = R.id.account_number;
        StyleableTextView accountNumberView = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.account_number);
        if (accountNumberView == null) {
            String resourceName = rootView.getResources().getResourceName(idAccountNumber);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ConstraintLayout view = (ConstraintLayout) rootView;
        AuthorizedActiveDebitAccount account = this.accounts.get(position);

        StyleableTextView accountName = accountNameView;
        Intrinsics.checkNotNullParameter(account, "<this>");
        // Display name precedence: the custom name wins only if it is valid text and differs from
        // the raw account number; otherwise the account type if valid; otherwise the formatted
        // number. For example, a custom name equal to accountNumber falls through to the type, and
        // with no valid type the name line repeats the number.
        String accountToAdd = StringExtKt.isValidText(account.accountCustomName) && !Intrinsics.areEqual(account.accountCustomName, account.accountNumber) ? account.accountCustomName : StringExtKt.isValidText(account.accountType) ? account.accountType : account.accountNumberFormatted;
        accountName.setText(accountToAdd);

        // The second line always shows the formatted number, whichever text the name line
        // received.
        accountNumberView.setText(account.accountNumberFormatted);
        return view;
    }
}
