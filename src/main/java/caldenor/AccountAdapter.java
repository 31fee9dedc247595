/*
 * Shows one legal entity's authorized accounts in a RecyclerView, one row per account with its
 * formatted account number. onCreateViewHolder inflates the row and checks that its required
 * children exist. onBindViewHolder stores the account on the holder and sets the text. A click on
 * a row sends a string of the form "accountNumber|principalID" to the selection callback, which
 * the constructor takes as a LegalEntityItemBinder.
 */
package caldenor;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import listeners.ItemClickListener;

import java.util.List;

import layouts.SavingGoalCategoryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AccountAdapter extends RecyclerView.Adapter {
    public final List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> accounts;
    public final ItemClickListener<String> selectionCallback;

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final SavingGoalCategoryBinding binding;
        /**
         * Set on each bind. The click listener reads it when the click happens, so a recycled
         * holder reports the account it currently shows.
         */
        public GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount account;

        public AccountViewHolder(SavingGoalCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A null principal ID becomes an empty string. Account "123" with no principal gives
            // "123|" and with principal "P9" gives "123|P9". The "|" is always present, which the
            // receiver's split relies on.
            this.itemView.setOnClickListener(v -> AccountAdapter.this.selectionCallback.onItemClick(this.itemView, this.account.getAccountNumber() + "|" + (this.account.getPrincipalID() != null ? this.account.getPrincipalID() : "")));
        }
    }

    /**
     * The list is stored as given, so getItemCount and onBindViewHolder reflect any later changes
     * made to it by the caller.
     */
    public AccountAdapter(List accounts, LegalEntityItemBinder itemBinder) {
        this.accounts = accounts;
        this.selectionCallback = itemBinder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.accounts.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AccountViewHolder holder = (AccountViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position is an index into accounts, which must match what getItemCount reported.
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount account = this.accounts.get(position);
        Intrinsics.checkNotNullParameter(account, "item");
        holder.account = account;
        ((StyleableTextView) holder.binding.secondView).setText(StringExtKt.formatAccountNumber(account.getAccountNumber()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Required children are looked up in order, and viewId tracks the current ID. The exception
        // therefore names the first one missing from the layout.
        View itemView = ViewInflater.inflate(parent, R.layout.ips_scan_legal_entity_account_item, parent, false);
        int viewId = R.id.account_item_icon;
        StyleableImageView accountItemIcon = (StyleableImageView) ViewBindings.findChildViewById(itemView, viewId);
        if (accountItemIcon != null) {
            viewId = R.id.account_item_number;
            StyleableTextView accountItemNumber = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
            if (accountItemNumber != null) {
                viewId = R.id.select_button;
                StyleableImageView selectButton = (StyleableImageView) ViewBindings.findChildViewById(itemView, viewId);
                if (selectButton != null) {
                    return new AccountViewHolder(new SavingGoalCategoryBinding((ConstraintLayout) itemView, accountItemIcon, accountItemNumber, selectButton, 6));
                }
            }
        }
        // viewId still holds the ID of the lookup that returned null, so its resource name
        // identifies the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }
}
