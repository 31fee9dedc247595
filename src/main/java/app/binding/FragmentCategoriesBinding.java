/*
 * Inflates the categories chart layout and exposes its root and seventeen child views as final
 * fields. inflate either takes no parent or inflates against one and attaches only when asked.
 * Both paths funnel into bind. bind fetches every id from a table in order, throws on the first
 * missing one, and then casts each result by position into the constructor. Several fields share
 * one underlying view, because the id table repeats entries.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart.BudgetPieChart;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_categories that CategoriesChartFragment and its listeners use.
 */
public final class FragmentCategoriesBinding {
    public final ConstraintLayout root;
    public final AppBarLayout header;
    public final StyleableImageButton back;
    public final StyleableImageButton menuButton;
    public final StyleableTextView titleText;
    public final StyleableTextView subtitleView;
    /**
     * Filled from R.id.filter_button, so it is the same view object as filterButton.
     */
    public final StyleableImageButton lnceView;
    public final StyleableImageButton filterButton;
    public final StyleableTextView fourthTitle;
    public final BudgetPieChart chart;
    public final BudgetPieChart budgetPieChart;
    public final StyleableTextView firstTitle;
    public final StyleableTextView secondTitle;
    public final StyleableTextView thirdTitle;
    public final ProgressBar mainProgressBar;
    public final View separator;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentCategoriesBinding(ConstraintLayout root, AppBarLayout header, StyleableImageButton back, StyleableImageButton menuButton, StyleableTextView titleText, StyleableTextView subtitleView, StyleableImageButton lnceView, StyleableImageButton filterButton, StyleableTextView fourthTitle, BudgetPieChart chart, BudgetPieChart budgetPieChart, StyleableTextView firstTitle, StyleableTextView secondTitle, StyleableTextView thirdTitle, ProgressBar mainProgressBar, View separator, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.header = header;
        this.back = back;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.lnceView = lnceView;
        this.filterButton = filterButton;
        this.fourthTitle = fourthTitle;
        this.chart = chart;
        this.budgetPieChart = budgetPieChart;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.mainProgressBar = mainProgressBar;
        this.separator = separator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent and false there is nothing to attach to, and the root gets no parent
     * layout params.
     */
    public static FragmentCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentCategoriesBinding bind(View root) {
        // Position i must match constructor argument i+1. back_button, filter_button and
        // pie_chart_view each appear twice, so back and menuButton are one view, as are lnceView
        // and filterButton, and chart and budgetPieChart. date_range, total_title, total_amount
        // and total_info land in fourthTitle, firstTitle, secondTitle and thirdTitle.
        int[] ids = {R.id.header, R.id.back_button, R.id.back_button, R.id.title_text, R.id.subtitle_view, R.id.filter_button, R.id.filter_button, R.id.date_range, R.id.pie_chart_view, R.id.pie_chart_view, R.id.total_title, R.id.total_amount, R.id.total_info, R.id.main_progress_bar, R.id.separator, R.id.tab_layout, R.id.view_pager};
        View[] views = new View[ids.length];
        // Every id is looked up, including repeats, and the loop stops at the first null. Example:
        // if tab_layout is missing, i = 15 throws and view_pager is never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Casts follow the table's positions: views[8] and views[9] both become BudgetPieChart. A
        // view of the wrong class throws ClassCastException here, after all lookups succeeded.
        return new FragmentCategoriesBinding((ConstraintLayout) root, (AppBarLayout) views[0], (StyleableImageButton) views[1], (StyleableImageButton) views[2], (StyleableTextView) views[3], (StyleableTextView) views[4], (StyleableImageButton) views[5], (StyleableImageButton) views[6], (StyleableTextView) views[7], (BudgetPieChart) views[8], (BudgetPieChart) views[9], (StyleableTextView) views[10], (StyleableTextView) views[11], (StyleableTextView) views[12], (ProgressBar) views[13], (View) views[14], (TabLayout) views[15], (ViewPager2) views[16]);
    }
}
