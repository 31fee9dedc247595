/*
 * Collects the statistics step's views from an inflated layout. bind looks up eight child ids in a
 * fixed order, throws on the first missing one, and passes the cast views with the root to the
 * constructor, which only stores them. The array position is what links each id to its constructor
 * argument, so the ids and the casts must be edited together.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of foreign_payment_order_statistics_fragment that QuariTiaOrderStatisticsFragment uses.
 */
public final class QuariTiaStatisticsBinding {
    /**
     * Cast from bind's root, so the layout's top view must be a StyleableConstraintLayout.
     */
    public final StyleableConstraintLayout root;
    /**
     * A FrameLayout from add_item_container. statisticsContainer is a separate LinearLayout, and
     * this binding adds nothing to either.
     */
    public final FrameLayout addItemContainer;
    public final OutlineRoundedStyleableEditText amountEditText;
    public final StyleableImageButton backButton;
    public final ScrollView scrollView;
    public final LinearLayout statisticsContainer;
    public final StyleableMaterialButton statisticsContinueButton;
    public final StyleableTextView statisticsStepText;
    public final StyleableTextView statisticsTitle;

    public QuariTiaStatisticsBinding(StyleableConstraintLayout root, FrameLayout addItemContainer,
            OutlineRoundedStyleableEditText amountEditText, StyleableImageButton backButton, ScrollView scrollView,
            LinearLayout statisticsContainer, StyleableMaterialButton statisticsContinueButton,
            StyleableTextView statisticsStepText, StyleableTextView statisticsTitle) {
        this.root = root;
        this.addItemContainer = addItemContainer;
        this.amountEditText = amountEditText;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.statisticsContainer = statisticsContainer;
        this.statisticsContinueButton = statisticsContinueButton;
        this.statisticsStepText = statisticsStepText;
        this.statisticsTitle = statisticsTitle;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static QuariTiaStatisticsBinding bind(View root) {
        // The order sets each index: add_item_container is views[0], cast to FrameLayout, through
        // statistics_title at views[7], the second StyleableTextView.
        int[] ids = {R.id.add_item_container, R.id.amount_edit_text, R.id.back_button, R.id.scroll_view,
                R.id.statistics_container, R.id.statistics_continue_button, R.id.statistics_step_text, R.id.statistics_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its package:type/entry name, so a missing
                // scroll_view is named in the message rather than shown as a number.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The two StyleableTextView arguments, step text at index 6 and title at index 7, share a
        // type. Swapping them compiles and runs, with each text in the other's field.
        return new QuariTiaStatisticsBinding((StyleableConstraintLayout) root, (FrameLayout) views[0],
                (OutlineRoundedStyleableEditText) views[1], (StyleableImageButton) views[2], (ScrollView) views[3],
                (LinearLayout) views[4], (StyleableMaterialButton) views[5], (StyleableTextView) views[6],
                (StyleableTextView) views[7]);
    }
}
