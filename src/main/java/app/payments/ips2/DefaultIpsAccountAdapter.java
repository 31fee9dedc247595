/*
 * Shows a list of authorized accounts as radio-button rows, with each row's custom name and
 * formatted account number. A row is checked when its account ID equals the selected account's ID.
 * A tap on a row or on its radio button calls the selection callback with that row's account,
 * stores it as the selected account, and then notifies every position so that each row rebinds.
 * Rows are inflated from default_ips_account_item and wrapped in a binding whose name, number and
 * radio views are looked up by ID. A missing view fails at creation with a NullPointerException.
 * The account list starts empty.
 */
package app.payments.ips2;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

import layouts.SavingGoalCategoryBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both getItemCount and onBindViewHolder read the accounts field, so the list must not shrink
 * without the adapter being notified.
 */
public final class DefaultIpsAccountAdapter extends RecyclerView.Adapter {

    public final SecureStorage languageApi;

    /**
     * This may be null, meaning no account is selected. Rows compare against it by account ID, not
     * by object identity, so an equal account from a fresh response still shows as checked.
     */
    public GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount selectedAccount;

    /**
     * Receives the clicked row's account before selectedAccount is updated. While it runs,
     * selectedAccount still holds the previous choice.
     */
    public final Function1<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount, Unit> onAccountSelected;

    /**
     * Positions in onBindViewHolder index straight into this list.
     */
    public List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> accounts;

    public final class AccountViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;

        /**
         * firstView holds the name, secondView the account number and thirdView the radio button,
         * matching the order that onCreateViewHolder passes.
         */
        public final SavingGoalCategoryBinding binding;

        /**
         * Set on every bind, so it always names the account currently shown in this recycled row.
         * The click listener passes it on.
         */
        public GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount account;


        /**
         * One listener instance serves both the whole row and its radio button, so either tap
         * takes the same select-then-refresh path.
         */
        public AccountViewHolder(SavingGoalCategoryBinding savingGoalCategoryBinding) {
            super(savingGoalCategoryBinding.getRoot());
            this.binding = savingGoalCategoryBinding;
            View.OnClickListener select = v -> {
                // The callback runs before the selection moves, then every row redraws.
                DefaultIpsAccountAdapter.this.onAccountSelected.invoke(this.account);
                // Reads this.account at tap time, which is whatever was last bound to this holder.
                DefaultIpsAccountAdapter.this.selectedAccount = this.account;
                for (int index = 0; index < DefaultIpsAccountAdapter.this.accounts.size(); index++) {
                    DefaultIpsAccountAdapter.this.notifyItemChanged(index);
                }
            };
            // The radio button gets the same listener below, so a tap on it is handled by this
            // code rather than by the button's own toggle alone.
            this.itemView.setOnClickListener(select);
            ((StyleableRadioButton) savingGoalCategoryBinding.thirdView).setOnClickListener(select);
        }
    }

    /**
     * languageApi must be non-null. selectedAccount may be null, and then no row starts checked.
     */
    public DefaultIpsAccountAdapter(SecureStorage languageApi, GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount selectedAccount, Function1<? super GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount, Unit> onAccountSelected) {
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        this.languageApi = languageApi;
        this.selectedAccount = selectedAccount;
        // The cast fixes the wildcard-typed function to the field's exact type. It is only ever
        // invoked with an account.
        this.onAccountSelected = (Function1<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount, Unit>) onAccountSelected;
        // Starts empty, so getItemCount is 0 until accounts are put into this list.
        this.accounts = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders always come from onCreateViewHolder, so the cast to AccountViewHolder holds.
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount authorizedAccount = this.accounts.get(position);
        Intrinsics.checkNotNullParameter(authorizedAccount, "item");
        ((StyleableRadioButton) accountViewHolder.binding.thirdView).setChecked(false);
        accountViewHolder.account = authorizedAccount;
        Integer accountID = authorizedAccount.getAccountID();
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount selected = this.selectedAccount;
        // Null-safe equality of the IDs. For example, a row with ID 7 and a selected account with
        // ID 7 ends up checked.
        if (Intrinsics.areEqual(accountID, selected != null ? selected.getAccountID() : null)) {
            ((StyleableRadioButton) accountViewHolder.binding.thirdView).setChecked(true);
        }
        StyleableTextView nameView = (StyleableTextView) accountViewHolder.binding.firstView;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount nameAccount = accountViewHolder.account;
        // account was assigned a few lines above, so this branch is not reached on this path.
        if (nameAccount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
            throw null;
        }
        nameView.setText(nameAccount.getCustomName());
        StyleableTextView numberView = (StyleableTextView) accountViewHolder.binding.secondView;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount numberAccount = accountViewHolder.account;
        if (numberAccount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
            throw null;
        }
        // The raw account number is passed through formatAccountNumber before display.
        numberView.setText(StringExtKt.formatAccountNumber(numberAccount.getAccountNumber()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent (false), because RecyclerView attaches item
        // views itself.
        View view = ViewInflater.inflate(parent, R.layout.default_ips_account_item, parent, false);
        // missingId is advanced before each lookup, so it always names the view whose lookup
        // failed. For example, if the radio button is absent, the message names R.id.radioButton.
        int missingId = R.id.account_name;
        StyleableTextView nameView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.account_name);
        if (nameView != null) {
            missingId = R.id.account_number;
            StyleableTextView numberView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.account_number);
            if (numberView != null) {
                missingId = R.id.radioButton;
                StyleableRadioButton radioButton = (StyleableRadioButton) ViewBindings.findChildViewById(view, R.id.radioButton);
                if (radioButton != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    // The inflated root must be a ConstraintLayout for this cast.
                    SavingGoalCategoryBinding savingGoalCategoryBinding = new SavingGoalCategoryBinding(layout, nameView, numberView, radioButton, 2);
                    return new AccountViewHolder(savingGoalCategoryBinding);
                }
            }
        }
        // Reached only when one of the three child lookups returns null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int getItemCount() {
        return this.accounts.size();
    }
}
