package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout unprocessed_inflows_statistics_fragment that UnprocessedInflowsStatisticsFragment uses.
 */
public final class UnprocessedInflowsStatisticsFragmentBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final OutlineRoundedStyleableEditText firstInput;
    public final View group;
    public final ScrollView scrollView;
    public final OutlineRoundedStyleableEditText secondInput;
    public final View submitButton;

    public UnprocessedInflowsStatisticsFragmentBinding(ConstraintLayout root, LinearLayout container, OutlineRoundedStyleableEditText firstInput, View group, ScrollView scrollView, OutlineRoundedStyleableEditText secondInput, View submitButton) {
        this.root = root;
        this.container = container;
        this.firstInput = firstInput;
        this.group = group;
        this.scrollView = scrollView;
        this.secondInput = secondInput;
        this.submitButton = submitButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static UnprocessedInflowsStatisticsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.unprocessed_inflows_statistics_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static UnprocessedInflowsStatisticsFragmentBinding bind(View root) {
        int[] ids = {R.id.container, R.id.first_input, R.id.group, R.id.scroll_view, R.id.second_input, R.id.submit_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new UnprocessedInflowsStatisticsFragmentBinding((ConstraintLayout) root, (LinearLayout) views[0], (OutlineRoundedStyleableEditText) views[1], (View) views[2], (ScrollView) views[3], (OutlineRoundedStyleableEditText) views[4], (View) views[5]);
    }
}
