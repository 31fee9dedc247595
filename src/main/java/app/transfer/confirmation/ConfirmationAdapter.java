/*
 * Shows payment confirmation rows in a RecyclerView, each row a localized label plus one or two
 * values taken from a PaymentConfirmationKeyValue. The label text comes from the resources manager
 * under the InternalTransfer.Confirmation section, keyed by the item's key, and the totalAmount
 * row gets a bold value style.
 */
package app.transfer.confirmation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentConfirmationItemBinding2;
import storage.SecureStorage;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import payment.confirmation2.PaymentConfirmationKeyValue;

public final class ConfirmationAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in is kept as given; the adapter neither copies it nor calls any notify
     * method, so callers must not change it without notifying.
     */
    public final List<PaymentConfirmationKeyValue> items;
    public final SecureStorage resourcesManager;

    public ConfirmationAdapter(ArrayList items, SecureStorage securedResourcesManager) {
        Intrinsics.checkNotNullParameter(securedResourcesManager, "resourcesManager");
        this.items = items;
        this.resourcesManager = securedResourcesManager;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConfirmationViewHolder holder = (ConfirmationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PaymentConfirmationKeyValue item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        ((StyleableTextView) holder.binding.confirmationItemKey).setText(resourcesManager.getText("InternalTransfer.Confirmation", item.key));
        ((StyleableTextView) holder.binding.confirmationItemValue1).setText(item.value);

        String secondValue = item.value2;
        Unit unit = null;
        // Holders are recycled, so the second value view is hidden explicitly when value2 is null;
        // otherwise a row reused from one with two values would keep showing stale text.
        if (secondValue != null) {
            ViewExtensionsKt.show((StyleableTextView) holder.binding.confirmationItemValue2);

            ((StyleableTextView) holder.binding.confirmationItemValue2).setText(secondValue);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ViewExtensionsKt.hide((StyleableTextView) holder.binding.confirmationItemValue2);
        }

        // The style is set on every bind for the same recycling reason: only the row whose key
        // equals totalAmount is bold, and any other key resets to the regular style.
        boolean isTotal = Intrinsics.areEqual(item.key, "totalAmount");

        ((StyleableTextView) holder.binding.confirmationItemValue1).setStyle(
                isTotal ? "StyleableTextView.PaymentConfirmationValueBoldStyle"
                        : "StyleableTextView.PaymentConfirmationValueStyle"
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the same layout; viewType is not consulted.
        PaymentConfirmationItemBinding2 binding = PaymentConfirmationItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ConfirmationViewHolder(binding);
    }

    public final class ConfirmationViewHolder extends RecyclerView.ViewHolder {
        public final PaymentConfirmationItemBinding2 binding;

        public ConfirmationViewHolder(PaymentConfirmationItemBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
