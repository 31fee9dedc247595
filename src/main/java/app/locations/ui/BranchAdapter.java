/*
 * Shows a list of AtmBranch items in a RecyclerView, one row per element of the given list.
 * onCreateViewHolder inflates the row layout, looks up its three child views by ID and wraps them
 * in a binding inside a BranchViewHolder, which puts a type 0 ViewClickListener on the row.
 * onBindViewHolder stores the branch for the position in the holder and fills the row. On a click
 * the listener passes that stored branch and the row view to the callback given to the adapter.
 */
package app.locations.ui;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import app.core2.LocationListUtilKt;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import stacktrace.ListItemBinding;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class BranchAdapter extends RecyclerView.Adapter implements KoinComponent {

    /**
     * Holds one row's binding, the adapter's click callback and the branch last bound to it.
     * branch stays null until onBindViewHolder runs, so a click before then ends in an
     * uninitialized-property exception inside ViewClickListener.
     */
    public static final class BranchViewHolder extends RecyclerView.ViewHolder {
        public final ListItemBinding binding;
        public final Function2<View, AtmBranch, Unit> itemClickListener;
        public AtmBranch branch;

        public BranchViewHolder(ListItemBinding binding, Function2<? super View, ? super AtmBranch, Unit> itemClickListener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            this.binding = binding;
            this.itemClickListener = (Function2<View, AtmBranch, Unit>) itemClickListener;
            // Type 0 makes the listener treat its target as this holder. It reads branch at click
            // time rather than here, so a row that is rebound reports its new item.
            this.itemView.setOnClickListener(new app.locations.ui.ViewClickListener(0, this));
        }
    }

    /**
     * Kept by reference, so getItemCount and onBindViewHolder see later changes to this list.
     */
    public final List<AtmBranch> data;
    public final Function2<View, AtmBranch, Unit> onItemClick;

    public BranchAdapter(List<AtmBranch> data, Function2<? super View, ? super AtmBranch, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        // Unlike data, this is not null-checked here. A null callback is rejected by the holder's
        // constructor when the first row is created.
        this.onItemClick = (Function2<View, AtmBranch, Unit>) onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BranchViewHolder viewHolder = (BranchViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        AtmBranch branch = this.data.get(position);
        Intrinsics.checkNotNullParameter(branch, "item");
        // Stored before the views are filled, so a click on this row passes the item now shown,
        // not one bound at an earlier position.
        viewHolder.branch = branch;
        ((StyleableTextView) viewHolder.binding.firstChild).setText(LocationListUtilKt.formattedName(branch));
        ((StyleableTextView) viewHolder.binding.thirdChild).setText(branch.getServiceTypeName());
        ((StyleableImageView) viewHolder.binding.secondChild).loadImage(common.MarkerIconNameKt.markerIconName(branch));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = ViewInflater.inflate(parent, R.layout.locations_atm_branch_item, parent, false);
        // missingId always holds the ID being looked up. It is updated before each lookup so the exception
        // below names the first missing view.
        int missingId = R.id.address;
        StyleableTextView addressView = (StyleableTextView) ViewBindings.findChildViewById(v, R.id.address);
        if (addressView != null) {
            missingId = com.karumi.dexter.R.id.icon;
            StyleableImageView iconView = (StyleableImageView) ViewBindings.findChildViewById(v, com.karumi.dexter.R.id.icon);
            if (iconView != null) {
                missingId = R.id.location_type;
                StyleableTextView typeView = (StyleableTextView) ViewBindings.findChildViewById(v, R.id.location_type);
                if (typeView != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) v;
                    ListItemBinding binding = new ListItemBinding(layout, addressView, iconView, typeView, 7);
                    Function2<View, AtmBranch, Unit> onItemClick = this.onItemClick;
                    // Every holder gets the same callback reference, so all rows report to one
                    // listener.
                    return new BranchViewHolder(binding, onItemClick);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int getItemCount() {
        return this.data.size();
    }

    @Override
    public final Koin getKoin() {
        // Supplies the Koin container through the interface's default implementation. No method of
        // this adapter looks anything up through it.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
