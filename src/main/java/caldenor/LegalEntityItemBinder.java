package caldenor;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a clicked account row into an IPSAccountSelectionData for the legal entity bound to the
 * holder.
 */
public final class LegalEntityItemBinder implements ItemClickListener {
    public final LegalEntityAdapter adapter;
    public final LegalEntityAdapter.LegalEntityViewHolder holder;

    public LegalEntityItemBinder(LegalEntityAdapter adapter, LegalEntityAdapter.LegalEntityViewHolder legalEntityViewHolder) {
        this.adapter = adapter;
        this.holder = legalEntityViewHolder;
    }

    @Override // itemclick.ItemClickListener
    public final void onOptionsClick(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // itemclick.ItemClickListener
    public final void onItemClick(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter((String) obj, "item");
        ItemClickListener<IPSAccountSelectionData> itemClickListener = this.adapter.selectionCallback;
        // The legal entity row's view is passed on, not the clicked account row.
        View view2 = this.holder.itemView;
        // The item holds two values separated by "|"
        String firstPart = (String) kotlin.text.StringsKt.split((String) obj, new String[]{"|"}, false, 0).get(0);
        // Read at click time, so recycled holders report the entity they are bound to now; a
        // holder that was never bound cannot dispatch.
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse = this.holder.legalEntityItem;
        String companyIdentityNumber = null;
        if (getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity2 = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.getLegalEntity();
        // Any field of a missing legal entity is passed as null.
        String name = legalEntity2 != null ? legalEntity2.getName() : null;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse2 = this.holder.legalEntityItem;
        if (getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity3 = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse2.getLegalEntity();
        String street = legalEntity3 != null ? legalEntity3.getStreet() : null;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse3 = this.holder.legalEntityItem;
        if (getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity4 = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse3.getLegalEntity();
        String locality = legalEntity4 != null ? legalEntity4.getLocality() : null;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse4 = this.holder.legalEntityItem;
        if (getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity5 = getLegalEntitiesWithAuthorizedAccountUnauthorizedResponse4.getLegalEntity();
        if (legalEntity5 != null) {
            companyIdentityNumber = legalEntity5.getCompanyIdentityNumber();
        }
        // The part after the first "|" becomes the last value of the selection.
        itemClickListener.onItemClick(view2, new IPSAccountSelectionData(firstPart, name, street, locality, companyIdentityNumber, (String) kotlin.text.StringsKt.split((String) obj, new String[]{"|"}, false, 0).get(1)));
    }
}
