/*
 * Lists the lines of a payment confirmation screen from a list of PaymentConfirmationKeyValue
 * entries, each of which carries its own view type. getItemViewType reads that type, and
 * onCreateViewHolder picks the layout and holder for it. onBindViewHolder fills only the key/value
 * rows: the key label comes from resourcesManager under the StandardPayment.Confirmation section,
 * and the values come straight from the entry. Separator and footer rows show their layouts as
 * inflated.
 */
package app.payment;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentConfirmationItemBinding;
import app.binding.PaymentConfirmationItemBinding2;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import app.dialog.DialogRecommendInfoBinding;

import java.util.ArrayList;
import java.util.List;

import payment.confirmation3.PaymentConfirmationKeyValue;

import storage.SecureStorage;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed rather than copied, so the adapter reads the caller's list. Changes to that
     * list show only once the adapter is notified.
     */
    public final List<PaymentConfirmationKeyValue> items;
    public final SecureStorage resourcesManager;

    public PaymentConfirmationAdapter(ArrayList items, SecureStorage resourcesManager) {
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        this.items = items;
        this.resourcesManager = resourcesManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PaymentConfirmationKeyValue item = items.get(position);
        // Each entry decides its own row type, and onCreateViewHolder branches on these values.
        return item.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // View type 0 is a key/value row, 1 a separator, anything else a footer
        if (viewType == 1) {
            View view = ViewInflater.inflate(parent, R.layout.payment_confirmation_separator_item, parent, false);
            // The separator layout must contain a view with ID separator, or creation throws an
            // error naming that ID.
            View separator = ViewBindings.findChildViewById(view, R.id.separator);
            if (separator == null) {
                String message = "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.separator));
                throw new NullPointerException(message);
            }
            ConstraintLayout layout = (ConstraintLayout) view;
            DialogRecommendInfoBinding binding = new DialogRecommendInfoBinding(15, layout, separator);
            return new SeparatorViewHolder(binding);
        } else if (viewType != 0) {
            PaymentConfirmationItemBinding binding = PaymentConfirmationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new FooterViewHolder(binding);
        } else {
            PaymentConfirmationItemBinding2 binding = PaymentConfirmationItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new PaymentConfirmationViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Separator and footer holders fall through, since there is nothing to bind in them.
        if (holder instanceof PaymentConfirmationViewHolder) {
            PaymentConfirmationViewHolder viewHolder = (PaymentConfirmationViewHolder) holder;

            PaymentConfirmationKeyValue item = items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");

            // The entry's key doubles as the lookup key for the label text, so a totalAmount row
            // looks up totalAmount under StandardPayment.Confirmation.
            String keyValue = resourcesManager.getText("StandardPayment.Confirmation", item.key);

            // When no usable label text comes back, the key view is hidden so the row shows only
            // its values. Otherwise it is made visible again, because holders are reused across
            // rows.
            if (StringExtKt.isValidText(keyValue)) {
                ViewExtensionsKt.visible((StyleableTextView) viewHolder.binding.confirmationItemKey);
                ((StyleableTextView) viewHolder.binding.confirmationItemKey).setText(keyValue);
            } else {
                ViewExtensionsKt.gone((StyleableTextView) viewHolder.binding.confirmationItemKey);
            }

            ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setText(item.value1);

            String value2 = item.value2;
            // The second value line appears only when value2 is set. The separate null check below
            // hides it again, so a reused holder never shows a previous row's second value.
            if (value2 != null) {
                StyleableTextView valueView2 = (StyleableTextView) viewHolder.binding.confirmationItemValue2;
                ViewExtensionsKt.visible(valueView2);
                valueView2.setText(value2);
            }

            if (value2 == null) {
                ViewExtensionsKt.gone((StyleableTextView) viewHolder.binding.confirmationItemValue2);
            }

            String key = item.key;
            // Only the totalAmount and fromAccount rows get the bold value style. Every other key
            // is reset to the regular style, which recycled holders need.
            boolean useBoldStyle = Intrinsics.areEqual(key, "totalAmount") || Intrinsics.areEqual(key, "fromAccount");

            if (useBoldStyle) {
                ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
            } else {
                ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
            }
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(PaymentConfirmationItemBinding binding) {
            super(binding.getRoot());
        }
    }

    public final class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(DialogRecommendInfoBinding binding) {
            super(binding.rootView);
        }
    }

    public final class PaymentConfirmationViewHolder extends RecyclerView.ViewHolder {

        public final PaymentConfirmationItemBinding2 binding;

        public PaymentConfirmationViewHolder(PaymentConfirmationItemBinding2 binding) {
            // The binding's root must be a ConstraintLayout for this cast to succeed.
            super((ConstraintLayout) binding.rootView);
            this.binding = binding;
        }
    }
}
