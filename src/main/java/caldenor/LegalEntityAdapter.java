package caldenor;

import app.barcode.ViewFinder;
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

/**
 * Shows legal entities, each with a nested list of its authorized accounts.
 */
public final class LegalEntityAdapter extends RecyclerView.Adapter {
    public final boolean expanded;
    public final List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse> legalEntities;
    public final boolean readOnly;
    public final ItemClickListener<IPSAccountSelectionData> selectionCallback;

    /**
     * Starts out expanded. In read-only mode the row gets no click listener and a fixed label
     * color instead.
     */
    public final class LegalEntityViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;
        public boolean expanded;
        public GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse legalEntityItem;
        private View.OnClickListener toggleListener;

        public LegalEntityViewHolder(ImageTextBinding imageTextBinding) {
            super(imageTextBinding.rootLayout);
            this.binding = imageTextBinding;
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
                imageTextBinding.labelText.setTextColor(Color.parseColor("#52AE30"));
            }
        }
    }

    /**
     * The list is kept by reference, not copied, so later changes to it change what the adapter
     * shows.
     */
    public LegalEntityAdapter(ArrayList arrayList, boolean z, boolean z2, IpsAccountSelectionListener ipsAccountSelectionListener) {
        this.legalEntities = arrayList;
        this.expanded = z;
        this.readOnly = z2;
        this.selectionCallback = ipsAccountSelectionListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.legalEntities.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LegalEntityViewHolder legalEntityViewHolder = (LegalEntityViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(legalEntityViewHolder, "holder");
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse = this.legalEntities.get(i);
        Intrinsics.checkNotNullParameter(getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse, "item");
        legalEntityViewHolder.legalEntityItem = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
        // In read-only mode the icon is hidden and the account list is always shown.
        boolean z = this.readOnly;
        int i2 = 0;
        if (z) {
            ViewExtensionsKt.hide(legalEntityViewHolder.binding.iconView);
            legalEntityViewHolder.binding.itemList.setVisibility(0);
        } else {
            List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.getAuthorizedAccounts();
            // Only exactly one account counts. Null, empty or several accounts show the expand
            // icon and hide the list.
            if (authorizedAccounts != null && authorizedAccounts.size() == 1) {
                i2 = 1;
            }
            StyleableImageView styleableImageView = legalEntityViewHolder.binding.iconView;
            if (i2 != 0) {
                // A single account is selected directly from the row
                ViewExtensionsKt.hide(styleableImageView);
                legalEntityViewHolder.binding.itemList.setVisibility(8);
                // This replaces the row listener set when the holder was created.
                GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount single = authorizedAccounts.get(0);
                legalEntityViewHolder.itemView.setOnClickListener(v -> new LegalEntityItemBinder(this, legalEntityViewHolder).onItemClick(v, single.getAccountNumber() + "|" + (single.getPrincipalID() != null ? single.getPrincipalID() : "")));
            } else {
                ViewExtensionsKt.show(styleableImageView);
                legalEntityViewHolder.binding.itemList.setVisibility(8);
                legalEntityViewHolder.expanded = true;
                styleableImageView.loadImage("ic_expand.png");
                legalEntityViewHolder.binding.labelText.setTextColor(Color.parseColor("#FF000000"));
                legalEntityViewHolder.itemView.setOnClickListener(legalEntityViewHolder.toggleListener);
            }
        }
        TextView textView = legalEntityViewHolder.binding.labelText;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse2 = legalEntityViewHolder.legalEntityItem;
        AccountAdapter accountAdapter = null;
        if (getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse2.getLegalEntity();
        textView.setText(legalEntity != null ? legalEntity.getName() : null);
        RecyclerView recyclerView = legalEntityViewHolder.binding.itemList;
        recyclerView.getContext();
        // Orientation 1 is vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse3 = legalEntityViewHolder.legalEntityItem;
        if (getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts2 = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse3.getAuthorizedAccounts();
        // A new nested adapter is built on every bind. Null accounts leave the nested list without
        // an adapter.
        if (authorizedAccounts2 != null) {
            accountAdapter = new AccountAdapter(authorizedAccounts2, new LegalEntityItemBinder(this, legalEntityViewHolder));
        }
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setHasFixedSize(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each required child is looked up in turn, and i2 always holds the ID of the last lookup.
        // So the exception names the first missing view.
        View inflate = ViewInflater.inflate(viewGroup, R.layout.ips_scan_legal_entity_item, viewGroup, false);
        int i2 = R.id.account_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, i2);
        if (recyclerView != null) {
            i2 = R.id.expand_icon;
            StyleableImageView styleableImageView = (StyleableImageView) ViewFinder.findChildViewById(inflate, i2);
            if (styleableImageView != null) {
                i2 = R.id.legal_entity_name;
                StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findChildViewById(inflate, i2);
                if (styleableTextView != null) {
                    return new LegalEntityViewHolder(new ImageTextBinding((ConstraintLayout) inflate, recyclerView, styleableImageView, styleableTextView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
