/*
 * Shows a list of TokenInfoData entries as label and value rows in a RecyclerView. ListAdapter
 * keeps the current list and uses TokenInfoDiffCallback to work out updates; onCreateViewHolder
 * inflates the row layout and wraps its two text views in a binding held by each view holder, and
 * onBindViewHolder copies the item's label and value into them. It also implements KoinComponent,
 * getting the Koin instance through the interface's default implementation.
 */
package app.tokeninfo;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import app.binding.LayoutTextBinding2;

import app.token.info.TokenInfoData;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

public final class TokenInfoAdapter extends ListAdapter<TokenInfoData, TokenInfoAdapter.TokenInfoViewHolder> implements KoinComponent {

    public TokenInfoAdapter() {
        super(TokenInfoDiffCallback.INSTANCE);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final TokenInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.token_info_item_layout, parent, false);
        // missingId follows the lookup under way, so a failed lookup names the first absent view:
        // info_item_key if the title is missing, otherwise info_item_value.
        int missingId = R.id.info_item_key;
        StyleableTextView titleText = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.info_item_key);
        if (titleText != null) {
            missingId = R.id.info_item_value;
            StyleableTextView subtitleText = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.info_item_value);
            if (subtitleText != null) {
                // The inflated root is cast to ConstraintLayout, so the row layout's root must be
                // of that type.
                ConstraintLayout root = (ConstraintLayout) view;
                LayoutTextBinding2 binding = new LayoutTextBinding2(root, titleText, subtitleText, 3);
                return new TokenInfoViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(TokenInfoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list last submitted to the adapter, at the position RecyclerView
        // asks to bind.
        TokenInfoData data = getItem(position);
        holder.binding.titleText.setText(data.label);
        holder.binding.subtitleText.setText(data.value);
    }

    public final class TokenInfoViewHolder extends RecyclerView.ViewHolder {
        public final LayoutTextBinding2 binding;

        public TokenInfoViewHolder(LayoutTextBinding2 binding) {
            super(binding.layout);
            this.binding = binding;
        }
    }
}
