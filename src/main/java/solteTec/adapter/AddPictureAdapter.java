/*
 * Single-row RecyclerView adapter for an add-picture tile. Tapping the card runs the callback
 * given at construction. The public fields bitmap and selected decide how the row binds. With no
 * bitmap, the tile shows the plain card style and a fixed icon. With a bitmap, the card style
 * follows selected, and the bitmap is loaded into the icon button through Coil, cropped to a
 * circle. Changes to those fields show only at the next bind, so whoever sets them must also
 * notify item 0.
 */
package solteTec.adapter;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;


import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import stacktrace.ListItemBinding;

import coil.ImageLoader;
import coil.request.ImageRequest;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import coil.Coil;
import coil.transform.CircleCropTransformation;


public final class AddPictureAdapter extends RecyclerView.Adapter {
    /**
     * Runs on each card tap; the adapter itself never changes bitmap or selected in response.
     */
    public final Function0<Unit> callback;
    /**
     * Read only when bitmap is non-null; without a picture the tile always uses the unselected
     * style.
     */
    public boolean selected;
    public Bitmap bitmap;

    public final class AddPictureViewHolder extends RecyclerView.ViewHolder {
        public final ListItemBinding binding;
        /**
         * Not consulted anywhere in this adapter.
         */
        public static final int VIEW_TYPE = 0;

        public AddPictureViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            ((StyleableCardView) binding.firstChild).setOnClickListener(view -> callback.invoke());
        }
    }

    public AddPictureAdapter(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, so bind and notify positions are always 0.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddPictureViewHolder holder = (AddPictureViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ListItemBinding binding = holder.binding;
        ((StyleableTextView) binding.secondChild).setText(IPSDataMapper.INSTANCE.getTranslations().getText("SolteTec", "addPicture"));
        if (this.bitmap != null) {
            if (this.selected) {
                ((StyleableCardView) binding.firstChild).setStyle("StyleableCardView.BudgetCategoryItemSelectedCardStyle");
                ((StyleableCardView) holder.binding.firstChild).setBackgroundResource(R.drawable.budget_category_item_enabled_bg);
            } else {
                ((StyleableCardView) binding.firstChild).setStyle("StyleableCardView.BudgetCategoryItemCardStyle");
                ((StyleableCardView) holder.binding.firstChild).setBackgroundResource(R.drawable.budget_category_item_bg);
            }
            ((StyleableImageButton) holder.binding.thirdChild).setImageTintList(null);
            ((StyleableImageButton) holder.binding.thirdChild).setScaleType(ImageView.ScaleType.FIT_XY);
            StyleableImageButton pictureButton = (StyleableImageButton) holder.binding.thirdChild;
            // Read at bind time, so the image shown is whatever bitmap is set when the row is last
            // rebound.
            Bitmap bitmap = AddPictureAdapter.this.bitmap;
            ImageLoader imageLoader = Coil.imageLoader(pictureButton.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(pictureButton.getContext());
            builder.data(bitmap);
            builder.target(pictureButton);
            builder.transformations(new CircleCropTransformation());
            // enqueue returns at once; the image appears in the button when Coil finishes loading.
            imageLoader.enqueue(builder.build());
        } else {
            ((StyleableCardView) binding.firstChild).setStyle("StyleableCardView.BudgetCategoryItemCardStyle");
            ((StyleableCardView) holder.binding.firstChild).setBackgroundResource(R.drawable.budget_category_item_bg);
            ((StyleableImageButton) holder.binding.thirdChild).loadImage("ic_izmeni_sliku.png");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.item_saving_goal_browse, parent, false);

        // viewId tracks the id being looked up, so the exception names the first view that is missing.
        int viewId = R.id.card;
        StyleableCardView card = (StyleableCardView) ViewBindings.findChildViewById(itemView, R.id.card);
        if (card != null) {
            viewId = R.id.category_name;
            StyleableTextView categoryName = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.category_name);
            if (categoryName != null) {
                viewId = com.karumi.dexter.R.id.icon;
                StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(itemView, com.karumi.dexter.R.id.icon);
                if (icon != null) {
                    // Lookups run in the order card, category_name, icon; all three must exist
                    // before the binding is built.
                    return new AddPictureViewHolder(new ListItemBinding((ConstraintLayout) itemView, card, categoryName, icon, 6));
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns viewId into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }
}
