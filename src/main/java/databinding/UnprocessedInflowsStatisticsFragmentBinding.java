/*
 * Inflates unprocessed_inflows_statistics_fragment and binds eighteen of its views by id. inflate
 * adds the root to the parent only when asked, then delegates to bind, which resolves the ids into
 * an array in a fixed order. The private constructor then casts each array slot to its field's
 * type by position. The ids array in bind and the indices in the constructor must therefore stay
 * in step: adding, removing or reordering an id means renumbering the casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout unprocessed_inflows_statistics_fragment that UnprocessedInflowsStatisticsFragment and its
 * observers (the inflow's details, the codebooks' dropdowns, the account fields) use.
 */
public final class UnprocessedInflowsStatisticsFragmentBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final OutlineRoundedStyleableEditText firstInput;
    /**
     * group, submitButton and backButton are held as plain View. Their casts cannot fail whatever
     * widget the layout uses, but callers get only View methods.
     */
    public final View group;
    public final ScrollView scrollView;
    public final OutlineRoundedStyleableEditText secondInput;
    public final View submitButton;
    public final OutlineRoundedDropDownSpinner spinner;
    public final OutlineRoundedDropDownSpinner secondSpinner;
    public final View backButton;
    public final StyleableTextView titleText;
    public final StyleableTextView subtitleText;
    public final StyleableTextView currencyText;
    public final StyleableTextView referenceText;
    public final StyleableTextView nominalAmountText;
    public final StyleableTextView valueDateText;
    public final StyleableTextView debtorNameText;
    public final StyleableTextView debtorMessageText;
    public final OutlineRoundedStyleableEditText amountInput;

    private UnprocessedInflowsStatisticsFragmentBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        // Each cast checks the widget type at run time. If the view at an id is of another class,
        // construction throws ClassCastException even though bind's null check passed; for
        // example, slot 6 must be an OutlineRoundedDropDownSpinner.
        this.container = (LinearLayout) views[0];
        this.firstInput = (OutlineRoundedStyleableEditText) views[1];
        this.group = (View) views[2];
        this.scrollView = (ScrollView) views[3];
        this.secondInput = (OutlineRoundedStyleableEditText) views[4];
        this.submitButton = (View) views[5];
        this.spinner = (OutlineRoundedDropDownSpinner) views[6];
        this.secondSpinner = (OutlineRoundedDropDownSpinner) views[7];
        this.backButton = (View) views[8];
        this.titleText = (StyleableTextView) views[9];
        this.subtitleText = (StyleableTextView) views[10];
        this.currencyText = (StyleableTextView) views[11];
        this.referenceText = (StyleableTextView) views[12];
        this.nominalAmountText = (StyleableTextView) views[13];
        this.valueDateText = (StyleableTextView) views[14];
        this.debtorNameText = (StyleableTextView) views[15];
        this.debtorMessageText = (StyleableTextView) views[16];
        this.amountInput = (OutlineRoundedStyleableEditText) views[17];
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
        int[] ids = {R.id.container, R.id.first_input, R.id.group, R.id.scroll_view, R.id.second_input, R.id.submit_button, R.id.spinner, R.id.second_spinner, R.id.back_button, R.id.title_text, R.id.subtitle_text, R.id.currency_text, R.id.reference_text, R.id.nominal_amount_text, R.id.value_date_text, R.id.debtor_name_text, R.id.debtor_message_text, R.id.amount_input};
        // Slots are filled index for index with ids, so views[i] is the view for ids[i]; for
        // example, index 9 holds title_text and becomes titleText.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its full package:type/name form for the
                // message. The loop stops at the first absent view, so only that one is reported.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
        // have succeeded.
        return new UnprocessedInflowsStatisticsFragmentBinding((ConstraintLayout) root, views);
    }
}
