package caldenor;

import app.barcode.ViewFinder;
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

/**
 * Lists the account numbers of one legal entity. Selections go to the LegalEntityItemBinder given
 * in the constructor.
 */
public final class AccountAdapter extends RecyclerView.Adapter {
    public final List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> accounts;
    public final ItemClickListener<String> selectionCallback;

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final SavingGoalCategoryBinding binding;
        public GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount account;

        /**
         * The listener is attached once per holder, not on every bind.
         */
        public AccountViewHolder(SavingGoalCategoryBinding savingGoalCategoryBinding) {
            super(savingGoalCategoryBinding.getRoot());
            this.binding = savingGoalCategoryBinding;
            this.itemView.setOnClickListener(v -> AccountAdapter.this.selectionCallback.onItemClick(this.itemView, this.account.getAccountNumber() + "|" + (this.account.getPrincipalID() != null ? this.account.getPrincipalID() : "")));
        }
    }

    /**
     * The list is stored by reference and is not copied.
     */
    public AccountAdapter(List list, LegalEntityItemBinder legalEntityItemBinder) {
        this.accounts = list;
        this.selectionCallback = legalEntityItemBinder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.accounts.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount authorizedAccount = this.accounts.get(i);
        Intrinsics.checkNotNullParameter(authorizedAccount, "item");
        // Kept on the holder so a later click can tell which account the row shows.
        accountViewHolder.account = authorizedAccount;
        ((StyleableTextView) accountViewHolder.binding.secondView).setText(StringExtKt.formatAccountNumber(authorizedAccount.getAccountNumber()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Required children are looked up in order, and i2 tracks the current ID. The exception
        // therefore names the first one missing from the layout.
        View inflate = ViewInflater.inflate(viewGroup, R.layout.ips_scan_legal_entity_account_item, viewGroup, false);
        int i2 = R.id.account_item_icon;
        StyleableImageView styleableImageView = (StyleableImageView) ViewFinder.findChildViewById(inflate, i2);
        if (styleableImageView != null) {
            i2 = R.id.account_item_number;
            StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findChildViewById(inflate, i2);
            if (styleableTextView != null) {
                i2 = R.id.select_button;
                StyleableImageView styleableImageView2 = (StyleableImageView) ViewFinder.findChildViewById(inflate, i2);
                if (styleableImageView2 != null) {
                    return new AccountViewHolder(new SavingGoalCategoryBinding((ConstraintLayout) inflate, styleableImageView, styleableTextView, styleableImageView2, 6));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
