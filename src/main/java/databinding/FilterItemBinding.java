package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout filter_item: one entry of a filter drop-down, its title and subtitle.
 */
public final class FilterItemBinding {
    public final View root;
    public final View title;
    public final View label;
    public final View subtitle;

    private FilterItemBinding(View root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.label = this.title;
        this.subtitle = root.findViewById(R.id.subtitle);
    }

    /** Inflated without attaching it to parent. */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FilterItemBinding(inflater.inflate(R.layout.filter_item, parent, false));
    }
}
