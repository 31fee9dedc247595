/*
 * Builds every row of the spinner, collapsed or open, through createItemView: it inflates a
 * FilterItemBinding under the parent's context, puts the item's text in the title and hides the
 * subtitle.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import databinding.FilterItemBinding;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

/**
 * The rows of the spending analysis filter's drop-downs (CategoriesFilterDialog): a transaction
 * type shows its name, any other entry (a PfmTag, the hint entry among them) its text. Built like
 * FilterItemAdapter's rows, without their subtitle.
 */
public final class NoHintFilterItemAdapter extends ArrayAdapter<Object> {
    public final int type;

    public NoHintFilterItemAdapter(Context context, List<?> values, int type) {
        // Both view methods are overridden, so rows never come from the layout passed here. The
        // list is cast unchecked and handed to ArrayAdapter, which reads its items by position.
        super(context, R.layout.transaction_type_item_layout, (List<Object>) values);
        this.type = type;
    }

    private View createItemView(ViewGroup parent, int position) {
        FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        Object item = getItem(position);
        // A null or other non-TransactionType item goes through String.valueOf, so a null entry
        // shows as "null".
        String text = item instanceof TransactionFilterDialog.TransactionType
                ? ((TransactionFilterDialog.TransactionType) item).name : String.valueOf(item);
        ((StyleableTextView) binding.title).setText(text);
        ((StyleableTextView) binding.subtitle).setVisibility(View.GONE);
        return binding.root;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        return createItemView(parent, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list shares the collapsed row's build, so both look alike.
        return createItemView(parent, position);
    }
}
