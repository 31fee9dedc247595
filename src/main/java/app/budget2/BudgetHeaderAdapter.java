/*
 * Shows a single header row in a RecyclerView list whose only job is to report taps on its
 * add-new-budget text. The diff callback casts list entries to kotlin Unit, so callers submit Unit
 * values. onCreateViewHolder inflates the header layout, checks that the text view is present and
 * wraps it in a binding. The holder then wires that text view's click to the shared
 * HeaderActionListener.
 */
package app.budget2;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import app.binding.LayoutTextBinding;


import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BudgetHeaderAdapter extends ListAdapter {

    /**
     * Receives the add-new-budget taps from every header holder this adapter creates.
     */
    public final HeaderActionListener callback;

    public BudgetHeaderAdapter(HeaderActionListener callback) {
        super(BudgetHeaderDiffCallback.INSTANCE);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated without attaching to parent, because RecyclerView attaches item views itself.
        View view = ViewInflater.inflate(parent, R.layout.item_budget_list_header, parent, false);
        StyleableTextView addNewBudget = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.add_new_budget);
        // Fails fast with the resource name of the missing ID, so a layout lacking add_new_budget
        // throws here instead of binding a null text view.
        if (addNewBudget == null) {
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.add_new_budget));
            throw new NullPointerException(message);
        }
        // The cast requires the header layout's root to be a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) view;
        LayoutTextBinding binding = new LayoutTextBinding(layout, addNewBudget, 0);

        return new HeaderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound per position, since the click listener was attached once when the
        // holder was created.
        Intrinsics.checkNotNullParameter((HeaderViewHolder) holder, "holder");
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public static final int HEADER_VIEW_TYPE = 0;

        public HeaderViewHolder(LayoutTextBinding binding) {
            super(binding.layout);
            // The lambda reads the enclosing adapter's callback, so each holder reports to the
            // adapter that created it.
            binding.textView.setOnClickListener(v -> callback.onAddNewBudgetClick());
        }
    }

    // The header carries no data, so two entries are never treated as the same item
    public static final class BudgetHeaderDiffCallback extends DiffUtil.ItemCallback {

        public static final BudgetHeaderDiffCallback INSTANCE = new BudgetHeaderDiffCallback();

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Entries must be Unit, and any other type fails here with ClassCastException.
            Unit hardCompare = (Unit) oldItem;
            Unit softCompare = (Unit) newItem;
            Intrinsics.checkNotNullParameter(hardCompare, "oldItem");
            Intrinsics.checkNotNullParameter(softCompare, "newItem");
            return false;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Unit hardCompare = (Unit) oldItem;
            Unit softCompare = (Unit) newItem;
            Intrinsics.checkNotNullParameter(hardCompare, "oldItem");
            Intrinsics.checkNotNullParameter(softCompare, "newItem");
            // Both values are Unit, so this is true whenever both are non-null, which the checks
            // above already require.
            return Intrinsics.areEqual(hardCompare, softCompare);
        }
    }

    public interface HeaderActionListener {
        void onAddNewBudgetClick();
    }
}
