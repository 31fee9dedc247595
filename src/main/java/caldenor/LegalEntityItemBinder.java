/*
 * Turns an account choice string "accountNumber|principalID" into IPSAccountSelectionData and
 * forwards it to the owning LegalEntityAdapter's selectionCallback. The string comes from a nested
 * AccountAdapter row or from a single-account entity row. The data combines both parts of the
 * string with the name, street, locality and company identity number of the legal entity currently
 * bound to the holder. So the result depends on what the holder shows at click time, not when the
 * binder was created.
 */
package caldenor;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class LegalEntityItemBinder implements ItemClickListener {
    public final LegalEntityAdapter adapter;
    public final LegalEntityAdapter.LegalEntityViewHolder holder;

    public LegalEntityItemBinder(LegalEntityAdapter adapter, LegalEntityAdapter.LegalEntityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // itemclick.ItemClickListener
    public final void onOptionsClick(View view, Object item) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // itemclick.ItemClickListener
    public final void onItemClick(View view, Object item) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The item must be a String. Any other type fails this cast with ClassCastException.
        Intrinsics.checkNotNullParameter((String) item, "item");
        ItemClickListener<IPSAccountSelectionData> itemClickListener = this.adapter.selectionCallback;
        // The entity row is forwarded rather than the clicked view, so the receiver always gets
        // the outer row, even for a click inside the nested list.
        View entityRowView = this.holder.itemView;
        // The item holds two values separated by "|"
        String firstPart = kotlin.text.StringsKt.split((String) item, new String[]{"|"}, false, 0).get(0);
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse itemForName = this.holder.legalEntityItem;
        String companyIdentityNumber = null;
        // legalEntityItem is read and checked again before each field. A holder that was never
        // bound throws here.
        if (itemForName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity entityForName = itemForName.getLegalEntity();
        String name = entityForName != null ? entityForName.getName() : null;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse itemForStreet = this.holder.legalEntityItem;
        if (itemForStreet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity entityForStreet = itemForStreet.getLegalEntity();
        String street = entityForStreet != null ? entityForStreet.getStreet() : null;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse itemForLocality = this.holder.legalEntityItem;
        if (itemForLocality == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity entityForLocality = itemForLocality.getLegalEntity();
        String locality = entityForLocality != null ? entityForLocality.getLocality() : null;
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse itemForCin = this.holder.legalEntityItem;
        if (itemForCin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legalEntityItem");
            throw null;
        }
        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity entityForCin = itemForCin.getLegalEntity();
        // Without a legal entity object all four entity fields are null, but the account parts are
        // still sent.
        if (entityForCin != null) {
            companyIdentityNumber = entityForCin.getCompanyIdentityNumber();
        }
        // The second part is the principal ID. For "123|" Kotlin's split keeps the trailing empty
        // element and gives "", not an error. A string with no "|" would make get(1) throw.
        itemClickListener.onItemClick(entityRowView, new IPSAccountSelectionData(firstPart, name, street, locality, companyIdentityNumber, kotlin.text.StringsKt.split((String) item, new String[]{"|"}, false, 0).get(1)));
    }
}
