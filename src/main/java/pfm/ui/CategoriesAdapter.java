/*
 * Renders a list of DiagramResponse.DataPoint items as rows in a RecyclerView, using
 * DataPointDiffCallback to decide which rows change when a new list is submitted.
 * onCreateViewHolder inflates the row layout and looks up its six required child views in turn,
 * failing fast if any is absent. onBindViewHolder then fills those views from the item at the
 * bound position. Each holder keeps the data point it was last bound to, and its click listener
 * hands that point to the optional onItemClick callback.
 */
package pfm.ui;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AmountFormatter;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;

import app.binding.FragmentLayoutBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesAdapter extends ListAdapter<DiagramResponse.DataPoint, CategoriesAdapter.CategoryViewHolder> {
    /**
     * May be null; in that case the holders attach no click listener and rows do not react to
     * taps.
     */
    public final Function1<DiagramResponse.DataPoint, Unit> onItemClick;

    public CategoriesAdapter(Function1<? super DiagramResponse.DataPoint, Unit> onItemClick) {
        // The diff callback matches rows by id and compares their content with equals, so only
        // changed rows are rebound.
        super(DataPointDiffCallback.INSTANCE);
        this.onItemClick = (Function1<DiagramResponse.DataPoint, Unit>) onItemClick;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.item_categories_list, parent, false);
        // missingId always holds the id of the lookup about to run, and it is reassigned before
        // each later lookup. That way the exception at the end names exactly the first view that
        // was not found.
        int missingId = R.id.amount;
        StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.amount);
        if (amountView != null) {
            missingId = R.id.category_name;
            StyleableTextView categoryNameView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.category_name);
            if (categoryNameView != null) {
                missingId = R.id.currency;
                StyleableTextView currencyView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.currency);
                if (currencyView != null) {
                    missingId = com.karumi.dexter.R.id.icon;
                    StyleableImageButton iconButton = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
                    if (iconButton != null) {
                        missingId = R.id.percentage;
                        StyleableTextView percentageView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.percentage);
                        if (percentageView != null) {
                            missingId = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                            if (progressBar != null) {
                                // The inflated root is cast directly, so a layout whose root is
                                // not a ConstraintLayout fails here with a ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                FragmentLayoutBinding binding = new FragmentLayoutBinding(layout, currencyView, amountView, categoryNameView, progressBar, iconButton, percentageView, 2);
                                return new CategoryViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns
        // missingId into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DiagramResponse.DataPoint item = getItem(position);
        // The item is stored on the holder so the click listener reports the row's current item,
        // even after the holder is recycled for another position.
        holder.dataPoint = item;
        ((StyleableTextView) holder.binding.contentContainer).setText(item.getXAxisCaption());
        ((StyleableTextView) holder.binding.stepsView).setText(item.getYAxisPercentage() + "%");
        ((StyleableTextView) holder.binding.actionContainer).setText(AmountFormatter.format(item.getYAxisCaption()));
        ((StyleableImageButton) holder.binding.scrollView).loadImage("ic_pfm_" + item.getCategoryCode() + ".png");
        ProgressBar progressBar = (ProgressBar) holder.binding.viewContainer;
        // A max of 100 lets the percentage be used directly as progress.
        progressBar.setMax(100);
        Double yAxisPercentage = item.getYAxisPercentage();
        // The cast truncates, so a yAxisPercentage of 42.7 gives progress 42; a null percentage
        // gives 0.
        progressBar.setProgress(yAxisPercentage != null ? (int) yAxisPercentage.doubleValue() : 0);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final FragmentLayoutBinding binding;
        public DiagramResponse.DataPoint dataPoint;
        public static final int VIEW_TYPE = 0;

        public CategoryViewHolder(FragmentLayoutBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
            // The listener is attached once per holder, and only when a callback was supplied at
            // construction.
            if (CategoriesAdapter.this.onItemClick != null) {
                this.itemView.setOnClickListener(v -> {
                    // An unbound holder is ignored.
                    if (this.dataPoint != null) {
                        CategoriesAdapter.this.onItemClick.invoke(this.dataPoint);
                    }
                });
            }
        }
    }
}
