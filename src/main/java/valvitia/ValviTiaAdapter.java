/*
 * Shows one row per account item, giving each row its cheque serial number. onCreateViewHolder
 * inflates the cheque item layout and resolves three required child views. If one is absent, it
 * throws, naming the first missing view. The holder keeps the resulting binding, so binding a row
 * is a single setText.
 */
package valvitia;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.ButtonPanelBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

public final class ValviTiaAdapter extends RecyclerView.Adapter<ValviTiaAdapter.ChequeViewHolder> {

    public final List<TransactionalAccountValviTia> data;

    public ValviTiaAdapter(@NonNull List<TransactionalAccountValviTia> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the list passed in; the adapter holds that list as
        // given.
        return data.size();
    }

    @NonNull
    @Override
    public ChequeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.account_unused_cheques_item_layout, parent, false);
        // Tracks the id of the view being looked up, for the error message
        int missingId = com.karumi.dexter.R.id.icon;
        // Views are looked up in the order icon, label, number, and missingId is updated before
        // each lookup, so the error names the first view not found.
        StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
        if (icon != null) {
            missingId = R.id.unused_cheques_item_label;
            StyleableTextView label = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.unused_cheques_item_label);
            if (label != null) {
                missingId = R.id.unused_cheques_item_number;
                StyleableTextView number = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.unused_cheques_item_number);
                if (number != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    ButtonPanelBinding binding = new ButtonPanelBinding(root, icon, label, number, 0);
                    return new ChequeViewHolder(binding);
                }
            }
        }
        // The missing ID is turned into its full resource name, so the message names the view
        // rather than a raw number.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull ChequeViewHolder holder, int position) {
        TransactionalAccountValviTia item = data.get(position);
        // Only the serial number is set on bind; the other child views keep whatever the layout
        // gives them.
        holder.binding.subtitleView
                .setText(
                        item.getChequeSerialNumber()
                );
    }

    /**
     * Keeps the binding so that binding a row needs no further view lookups.
     */
    public static final class ChequeViewHolder extends RecyclerView.ViewHolder {

        public final ButtonPanelBinding binding;

        public ChequeViewHolder(ButtonPanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
