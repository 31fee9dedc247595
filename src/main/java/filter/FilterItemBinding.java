/*
 * Wraps an already inflated layout. bind() casts the given view to LinearLayout, and the
 * constructor looks up both child views by id once, so callers read fields instead of searching
 * the view tree again.
 */
package filter;

import android.view.View;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

/** Holds the views of view_split_transactions (SplitTransactionsView): the split rows' container and the add-split button. */
public final class FilterItemBinding {
    public final LinearLayout root;
    public final LinearLayout splitsContainer;
    public final StyleableMaterialButton addNewSplit;

    private FilterItemBinding(LinearLayout root) {
        this.root = root;
        this.splitsContainer = root.findViewById(R.id.splitsContainer);
        this.addNewSplit = root.findViewById(R.id.addNewSplit);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The view must be a LinearLayout; any other type fails the cast with a ClassCastException.
     */
    public static FilterItemBinding bind(View view) {
        return new FilterItemBinding((LinearLayout) view);
    }
}
