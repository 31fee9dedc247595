/*
 * Supplies rows for an ArrayAdapter of Product items, where the first row shows a fixed
 * all-accounts label and every later row shows its product's custom name. getView and
 * getDropDownView both build their row through createItemView, so the closed and dropped-down
 * views look the same.
 */
package ui.pfm.rules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.FilterItemBinding;

import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TransactionTypeAdapter extends ArrayAdapter<Product> {

    public final List<Product> accounts;
    public final SecureStorage resourcesManager;

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row instead of recycling one.
        return createItemView(parent, position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(parent, position);
    }

    public ConstraintLayout createItemView(ViewGroup parent, int position) {

        FilterItemBinding binding =  FilterItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent
        );

        Product account = this.accounts.get(position);
        // For the first row, the label comes from resourcesManager.getText, keyed by "CalraLix"
        // and "allAccounts".
        if (position == 0) {
            binding.label.setText(
                    resourcesManager.getText("CalraLix", "allAccounts")
            );
        } else {
            // Only rows from position 1 use the product's name, so the name of the product at
            // index 0 is never shown.
            binding.label.setText(account.getProductCustomName());
        }

        return binding.root;
    }

    public TransactionTypeAdapter(@NonNull Context ctx, @NonNull ArrayList<Product> accounts, SecureStorage resourcesManager) {
        // The same list reference goes to ArrayAdapter and to accounts, so the item count and the
        // rows read the same items.
        super(ctx, R.layout.transaction_type_item_layout, accounts);
        this.accounts = accounts;
        this.resourcesManager = resourcesManager;

        new WeakReference<>(resourcesManager);

    }

}
