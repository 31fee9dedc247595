/*
 * Turns each PaymentConfirmationKeyValue in the list into one row of a confirmation summary.
 * onCreateViewHolder inflates a row binding and wraps it in SummaryViewHolder; onBindViewHolder
 * resets visibility, fills the key text through resourcesManager and the values directly, then
 * chooses styling from the key. A key of "separator" turns the row into a divider, and the account
 * keys get bold values. The list is kept by reference and read by position, so changes to it need
 * a matching notify call before rows rebind.
 */
package ui.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentConfirmationItemBinding2;

import storage.SecureStorage;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

import payment.confirmation2.PaymentConfirmationKeyValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView adapter for payment confirmation details items.
 *
 */
public final class SummaryAdapter extends RecyclerView.Adapter {
    public final List<PaymentConfirmationKeyValue> items;
    public final SecureStorage resourcesManager;

    /**
     * items is not null-checked, so a null list only fails later, in getItemCount.
     */
    public SummaryAdapter(ArrayList<PaymentConfirmationKeyValue> items, SecureStorage resourcesManager) {
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        this.items = items;
        this.resourcesManager = resourcesManager;
    }

    /**
     * Payment confirmation details item view holder.
     *
     * @property binding The data binding for the item view.
     *
     * @see PaymentConfirmationKeyValue
     */
    public final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final PaymentConfirmationItemBinding2 binding;

        public SummaryViewHolder(PaymentConfirmationItemBinding2 binding) {
            // The binding's root view is cast to ConstraintLayout and becomes the holder's
            // itemView.
            super((ConstraintLayout) binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SummaryViewHolder instances.
        SummaryViewHolder viewHolder = (SummaryViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        PaymentConfirmationKeyValue item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        StyleableTextView keyView = (StyleableTextView) viewHolder.binding.confirmationItemKey;
        // Rows are recycled, so every bind first shows the key and first value and hides the
        // separator, undoing whatever a previous separator row left behind.
        ViewExtensionsKt.show(keyView);
        ViewExtensionsKt.show((StyleableTextView) viewHolder.binding.confirmationItemValue1);
        ViewExtensionsKt.hide(viewHolder.binding.separator);
        // Key text is looked up through resourcesManager under "SoldaZo.Confirmation"; both
        // value lines are shown as given.
        keyView.setText(this.resourcesManager.getText("SoldaZo.Confirmation", item.key));
        ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setText(item.value);
        // A non-null value2 shows and fills the second value line; a null one leaves value2 null
        // so the following check hides that line, which a recycled row may have left visible.
        String value2 = item.value2;
        if (value2 != null) {
            StyleableTextView valueView2 = (StyleableTextView) viewHolder.binding.confirmationItemValue2;
            ViewExtensionsKt.show(valueView2);
            valueView2.setText(value2);
        } else {
            value2 = null;
        }
        if (value2 == null) {
            ViewExtensionsKt.hide((StyleableTextView) viewHolder.binding.confirmationItemValue2);
        }
        // The second value line is reset to the regular style first, so only the bold branches
        // below change it.
        String key = item.key;
        ((StyleableTextView) viewHolder.binding.confirmationItemValue2).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
        // Dispatches on the key's hash and then confirms with equals, as a string switch does; a
        // key whose hash matches but whose text differs falls back to the regular style for the
        // first value line.
        int hashCode = key.hashCode();
        if (hashCode == 1732829925) {
            // A separator row hides all three text views, shows the separator and returns before
            // any styling is applied.
            if (key.equals("separator")) {
                ViewExtensionsKt.hide((StyleableTextView) viewHolder.binding.confirmationItemKey);
                ViewExtensionsKt.hide((StyleableTextView) viewHolder.binding.confirmationItemValue1);
                ViewExtensionsKt.hide((StyleableTextView) viewHolder.binding.confirmationItemValue2);
                ViewExtensionsKt.makeVisible(viewHolder.binding.separator);
                return;
            }
            ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
        } else if (hashCode != -1116997853) {
            // toAccount and fromAccount rows get the bold style on both value lines. Other keys
            // get the regular style on both lines.
            if (hashCode != 1454433074) {
                ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
            } else if (key.equals("toAccount")) {
                ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
                ((StyleableTextView) viewHolder.binding.confirmationItemValue2).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
            } else {
                ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
            }
        } else if (key.equals("fromAccount")) {
            ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
            ((StyleableTextView) viewHolder.binding.confirmationItemValue2).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
        } else {
            ((StyleableTextView) viewHolder.binding.confirmationItemValue1).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A new binding is inflated from the parent's context only when the RecyclerView asks for
        // a holder; later binds reuse it.
        return new SummaryViewHolder(PaymentConfirmationItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
