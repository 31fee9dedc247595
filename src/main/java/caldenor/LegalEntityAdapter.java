/*
 * Lists legal entities, each with a nested RecyclerView of its authorized accounts. It has three
 * row modes. In read-only rows the account list is always shown. A row with exactly one account
 * selects that account when the row is clicked. Any other row toggles its account list on click.
 * Every account choice goes through a LegalEntityItemBinder, which builds IPSAccountSelectionData
 * from the account string and the row's legal entity and passes it to selectionCallback.
 */
package caldenor;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;
import app.ips3.IpsAccountSelectionListener;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LegalEntityAdapter extends RecyclerView.Adapter {
    public final boolean expanded;
    public final List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse> legalEntities;
    public final boolean readOnly;
    public final ItemClickListener<IPSAccountSelectionData> selectionCallback;

    public final class LegalEntityViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;
        /**
         * The value true goes with the hidden account list and the expand icon, and false goes
         * with the visible list and the collapse icon.
         */
        public boolean expanded;
        public GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse legalEntityItem;
        /**
         * Stays null in read-only mode. onBindViewHolder installs it only on rows with other than
         * one account.
         */
        private View.OnClickListener toggleListener;

        public LegalEntityViewHolder(ImageTextBinding imageTextBinding) {
            super(imageTextBinding.rootLayout);
            this.binding = imageTextBinding;
            // Starts true, which matches the hidden list that onBindViewHolder sets for toggling
            // rows.
            this.expanded = true;
            if (!LegalEntityAdapter.this.readOnly) {
                this.toggleListener = v -> {
                    // A click on a collapsed row (expanded still true) shows its accounts.
                    if (this.expanded) {
                        this.expanded = false;
                        this.binding.iconView.loadImage("ic_collapse.png");
                        this.binding.itemList.setVisibility(View.VISIBLE);
                        this.binding.labelText.setTextColor(Color.parseColor("#52AE30"));
                    } else {
                        this.expanded = true;
                        this.binding.iconView.loadImage("ic_expand.png");
                        this.binding.itemList.setVisibility(View.GONE);
                        this.binding.labelText.setTextColor(Color.parseColor(LegalEntityAdapter.this.readOnly ? "#FFFFFF" : "#FF000000"));
                    }
                };
                this.itemView.setOnClickListener(this.toggleListener);
            } else {
                // Read-only rows get the green label and no click handling from the holder.
                imageTextBinding.labelText.setTextColor(Color.parseColor("#52AE30"));
            }
        }
    }

    public LegalEntityAdapter(ArrayList legalEntities, boolean expanded, boolean readOnly, IpsAccountSelectionListener selectionListener) {
        this.legalEntities = legalEntities;
        this.expanded = expanded;
        this.readOnly = readOnly;
        this.selectionCallback = selectionListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.legalEntities.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LegalEntityViewHolder holder = (LegalEntityViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse item = this.legalEntities.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        holder.legalEntityItem = item;
        // Used as a flag: 1 only when the entity has exactly one authorized account.
        int singleAccount = 0;
        // In read-only mode the icon is hidden and the nested list stays visible. No click
        // listener is set here.
        if (this.readOnly) {
            ViewExtensionsKt.hide(holder.binding.iconView);
            holder.binding.itemList.setVisibility(View.VISIBLE);
        } else {
            List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = item.getAuthorizedAccounts();
            // A null list, an empty list or several accounts all take the expandable branch below.
            if (authorizedAccounts != null && authorizedAccounts.size() == 1) {
                singleAccount = 1;
            }
            StyleableImageView iconView = holder.binding.iconView;
            if (singleAccount != 0) {
                // A single account is selected directly from the row
                ViewExtensionsKt.hide(iconView);
                holder.binding.itemList.setVisibility(View.GONE);
                GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount single = authorizedAccounts.get(0);
                // Uses the same "accountNumber|principalID" format as AccountAdapter rows, so
                // LegalEntityItemBinder handles both in the same way. A new binder is built on
                // each click.
                holder.itemView.setOnClickListener(v -> new LegalEntityItemBinder(this, holder).onItemClick(v, single.getAccountNumber() + "|" + (single.getPrincipalID() != null ? single.getPrincipalID() : "")));
            } else {
                ViewExtensionsKt.show(iconView);
                // Reset on every bind because holders are recycled. A holder left open for an
                // earlier item would otherwise show its list open for this one.
                holder.binding.itemList.setVisibility(View.GONE);
                holder.expanded = true;
                iconView.loadImage("ic_expand.png");
                holder.binding.labelText.setTextColor(Color.parseColor("#FF000000"));
                // Put back because a recycled holder may still carry the single-account listener
                // from an earlier item.
                holder.itemView.setOnClickListener(holder.toggleListener);
            }
        }
        TextView textView = holder.binding.labelText;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse boundItem = holder.legalEntityItem;
        AccountAdapter accountAdapter = null;
        // legalEntityItem was assigned the non-null item just above, so this check cannot throw at
        // this point.
        if (boundItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = boundItem.getLegalEntity();
        // An entity without legal entity data gets null as its label text.
        textView.setText(legalEntity != null ? legalEntity.getName() : null);
        RecyclerView recyclerView = holder.binding.itemList;
        // A new layout manager and a new nested adapter are created on every bind, so the nested
        // list always shows the current entity's accounts.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse accountsItem = holder.legalEntityItem;
        if (accountsItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> nestedAccounts = accountsItem.getAuthorizedAccounts();
        // With no authorized accounts the adapter stays null, and the nested list shows nothing.
        if (nestedAccounts != null) {
            accountAdapter = new AccountAdapter(nestedAccounts, new LegalEntityItemBinder(this, holder));
        }
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setHasFixedSize(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each required child is looked up in turn, and viewId always holds the ID of the last lookup.
        // So the exception names the first missing view.
        View itemView = ViewInflater.inflate(parent, R.layout.ips_scan_legal_entity_item, parent, false);
        int viewId = R.id.account_recycler_view;
        RecyclerView accountRecyclerView = (RecyclerView) ViewBindings.findChildViewById(itemView, viewId);
        if (accountRecyclerView != null) {
            viewId = R.id.expand_icon;
            StyleableImageView expandIcon = (StyleableImageView) ViewBindings.findChildViewById(itemView, viewId);
            if (expandIcon != null) {
                viewId = R.id.legal_entity_name;
                StyleableTextView legalEntityName = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
                if (legalEntityName != null) {
                    // The same account_recycler_view found here becomes binding.itemList, which
                    // onBindViewHolder fills with an AccountAdapter.
                    return new LegalEntityViewHolder(new ImageTextBinding((ConstraintLayout) itemView, accountRecyclerView, expandIcon, legalEntityName));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }
}
