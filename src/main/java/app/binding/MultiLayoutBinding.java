/*
 * Binds any of six different screens into one class. Each constructor takes that screen's twelve
 * views, spreads them over rootLayout and the same eleven generic fields, and records an int
 * variant from 0 to 5. The static inflate method builds variant 2, the split-transaction screen:
 * it inflates that layout, looks up its eleven children by id and hands them to the variant 2
 * constructor. The typed getters cast fields back to the types that constructor stored, so they
 * fit a variant 2 object. The two root accessors read the same rootLayout field whatever the
 * variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.widgets.CustomSubcategoriesView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget.SplitTransactionsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binding shared by several layouts; the fields hold different views depending on the constructor used.
 */
public final class MultiLayoutBinding {
    // Tells which layout the fields were bound from.
    public final int variant;
    public final ConstraintLayout rootLayout;
    /**
     * Except for rootLayout and subtitleTextView, each field is typed View because the
     * constructors store unrelated widgets in it. For example, recyclerView holds a label text in
     * variant 0, a text in variant 1, an image button in variant 5 and a frame layout in variant
     * 4.
     */
    public final View contentLayout;
    public final View guidelineStart;
    public final View guidelineTop;
    public final View guidelineEnd;
    public final View primaryButton;
    public final View secondaryButton;
    public final View recyclerView;
    /**
     * subtitleTextView is typed as a text view, and every constructor passes one: the subtitle,
     * the back button title, the empty-state text, the title text or the header text.
     */
    public final StyleableTextView subtitleTextView;
    public final View titleTextView;
    public final View lnceView;
    public final View actionButton;

    public MultiLayoutBinding(
            ConstraintLayout rootLayout,
            StyleableMaterialButton primaryButton,
            StyleableMaterialButton secondaryButton,
            ConstraintLayout contentLayout,
            StyleableTextView subtitleTextView,
            StyleableTextView titleTextView,
            Guideline guidelineStart,
            Guideline guidelineTop,
            Guideline guidelineEnd,
            StyleableImageView imageViewIcon,
            StyleableTextView labelTextView,
            StyleableTextView valueTextView
    ) {
        // Variant 0 stores an icon in actionButton and label and value texts in recyclerView and
        // lnceView.
        this.variant = 0;

        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.actionButton = imageViewIcon;
        this.recyclerView = labelTextView;
        this.lnceView = valueTextView;
    }

    public MultiLayoutBinding(
            StyleableConstraintLayout rootLayout,
            StyleableImageButton backButton,
            StyleableTextView backButtonTitle,
            CustomSubcategoriesView subcategoriesView,
            ErrorView errorView,
            ProgressBar progressBar,
            RecyclerView list,
            View divider,
            StyleableTextView smallBackButtonTitle,
            LinearLayout emptyScreenLayout,
            StyleableTextView emptyScreenText1,
            StyleableTextView emptyScreenText2
    ) {
        // In variant 1, guidelineStart, guidelineTop and guidelineEnd receive the progress bar,
        // the list and the divider, and contentLayout receives the back button.
        this.variant = 1;

        this.rootLayout = rootLayout;
        this.contentLayout = backButton;
        this.subtitleTextView = backButtonTitle;
        this.primaryButton = subcategoriesView;
        this.secondaryButton = errorView;
        this.guidelineStart = progressBar;
        this.guidelineTop = list;
        this.guidelineEnd = divider;
        this.titleTextView = smallBackButtonTitle;
        this.actionButton = emptyScreenLayout;
        this.recyclerView = emptyScreenText1;
        this.lnceView = emptyScreenText2;
    }

    public final ConstraintLayout getRootLayout() {
        // Each branch, listed or not, returns rootLayout.
        switch (variant) {
            case 0: return rootLayout;
            case 3: return rootLayout;
            default: {
                return rootLayout;
            }
        }
    }

    public final StyleableConstraintLayout getStyledRootLayout() {
        // The cast holds for variants 1, 2 and 4, whose constructors take a
        // StyleableConstraintLayout root. For variants 0, 3 and 5 it throws ClassCastException
        // unless the root passed in happens to be that subclass.
        switch (variant) {
            case 1: return (StyleableConstraintLayout) rootLayout;
            case 2: return (StyleableConstraintLayout) rootLayout;
            default: {
                return (StyleableConstraintLayout) rootLayout;
            }
        }
    }

    public MultiLayoutBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            Guideline guidelineStart,
            Guideline guidelineTop,
            Guideline guidelineEnd,
            StyleableImageButton backButton,
            StyleableImageButton deleteButton,
            RecyclerView recyclerView,
            StyleableTextView subtitleTextView,
            StyleableTextView titleTextView,
            LnceView lnceView,
            ExtendedFloatingActionButton addButton
    ) {
        // Variant 3 stores the list, title texts, guidelines and LnceView under their matching
        // names, with the back, delete and add buttons in primaryButton, secondaryButton and
        // actionButton.
        this.variant = 3;

        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.primaryButton = backButton;
        this.secondaryButton = deleteButton;
        this.recyclerView = recyclerView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.lnceView = lnceView;
        this.actionButton = addButton;
    }

    public MultiLayoutBinding(
            ConstraintLayout rootView,
            StyleableImageButton backButton,
            Guideline guidelineStart,
            Guideline guidelineTop,
            Guideline guidelineEnd,
            Guideline guidelineBottom,
            ConstraintLayout contentLayout,
            ProgressBar progressBar,
            StyleableImageButton emptyIconView,
            StyleableTextView emptyTextView,
            TabLayout tabLayout,
            ViewPager2 viewPager
    ) {
        // Variant 5 puts its fourth guideline in secondaryButton, the progress bar in
        // titleTextView, the tab layout in lnceView and the view pager in actionButton.
        this.variant = 5;

        this.rootLayout = rootView;
        this.primaryButton = backButton;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.secondaryButton = guidelineBottom;
        this.contentLayout = contentLayout;
        this.titleTextView = progressBar;
        this.recyclerView = emptyIconView;
        this.subtitleTextView = emptyTextView;
        this.lnceView = tabLayout;
        this.actionButton = viewPager;
    }

    public MultiLayoutBinding(
            StyleableConstraintLayout rootView,
            StyleableImageButton backButton,
            StyleableConstraintLayout headerLayout,
            Guideline guidelineStart,
            Guideline guidelineTop,
            Guideline guidelineEnd,
            Guideline guidelineBottom,
            LnceView lnce,
            FrameLayout listContainer,
            RecyclerView list,
            ShimmerFrameLayout shimmerLayout,
            StyleableTextView titleText
    ) {
        // Like variant 5, variant 4 keeps the bottom guideline in secondaryButton; it stores the
        // list as lnceView and the shimmer layout as actionButton.
        this.variant = 4;

        this.rootLayout = rootView;
        this.contentLayout = backButton;
        this.primaryButton = headerLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.secondaryButton = guidelineBottom;
        this.titleTextView = lnce;
        this.recyclerView = listContainer;
        this.lnceView = list;
        this.actionButton = shimmerLayout;
        this.subtitleTextView = titleText;
    }

    public MultiLayoutBinding(
            StyleableConstraintLayout rootView,
            StyleableTextView headerText,
            StyleableTextView titleText,
            StyleableTextView descriptionText,
            StyleableImageButton backButton,
            StyleableMaterialButton materialButton,
            StyleableImageButton imageButton,
            StyleableTextView labelText,
            ProgressBar progressBar,
            SplitTransactionsView splitTransactionsView,
            StyleableTextView captionText,
            StyleableTextView valueText
    ) {
        // This is the arrangement the getters below assume. For example, the back button goes to
        // contentLayout, which getBack casts back to an image button, and the amount-left value
        // goes to recyclerView, read by getAmountLeftValue.
        this.variant = 2;

        this.rootLayout = rootView;
        this.subtitleTextView = headerText;
        this.titleTextView = titleText;
        this.recyclerView = descriptionText;
        this.contentLayout = backButton;
        this.primaryButton = materialButton;
        this.secondaryButton = imageButton;
        this.lnceView = labelText;
        this.guidelineStart = progressBar;
        this.guidelineTop = splitTransactionsView;
        this.guidelineEnd = captionText;
        this.actionButton = valueText;
    }

    /** Variant 2, the split screen (fragment_split_transaction), by the names the split fragment uses. */
    public static MultiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand when attachToParent is true, so
        // a null parent with true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_split_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments follow the variant 2 constructor's order, so amount_label lands in
        // subtitleTextView, amount_left_label in titleTextView and title in actionButton, none of
        // which has a typed getter. findViewById returns null for an absent id, so such a view is
        // not reported and simply leaves its field and getter null. The root cast throws
        // ClassCastException if the layout root is not a StyleableConstraintLayout.
        return new MultiLayoutBinding((StyleableConstraintLayout) root,
                (StyleableTextView) root.findViewById(R.id.amount_label),
                (StyleableTextView) root.findViewById(R.id.amount_left_label),
                (StyleableTextView) root.findViewById(R.id.amount_left_value),
                (StyleableImageButton) root.findViewById(R.id.back),
                (StyleableMaterialButton) root.findViewById(R.id.btn_save),
                (StyleableImageButton) root.findViewById(R.id.delete),
                (StyleableTextView) root.findViewById(R.id.error_message),
                (ProgressBar) root.findViewById(R.id.progress_bar),
                (SplitTransactionsView) root.findViewById(R.id.split_transactions_view),
                (StyleableTextView) root.findViewById(R.id.subtitle),
                (StyleableTextView) root.findViewById(R.id.title));
    }

    /**
     * getRoot goes through getStyledRootLayout, so it shares that method's cast.
     */
    public final StyleableConstraintLayout getRoot() { return getStyledRootLayout(); }
    /**
     * Each getter casts a generic field to the type the variant 2 constructor stored there. On an
     * object of another variant the cast may throw ClassCastException or, where types happen to
     * agree, return an unrelated view.
     */
    public final StyleableTextView getAmountLeftValue() { return (StyleableTextView) recyclerView; }
    public final StyleableImageButton getBack() { return (StyleableImageButton) contentLayout; }
    public final StyleableMaterialButton getBtnSave() { return (StyleableMaterialButton) primaryButton; }
    public final StyleableImageButton getDelete() { return (StyleableImageButton) secondaryButton; }
    public final StyleableTextView getErrorMessage() { return (StyleableTextView) lnceView; }
    public final ProgressBar getProgressBar() { return (ProgressBar) guidelineStart; }
    public final SplitTransactionsView getSplitTransactionsView() { return (SplitTransactionsView) guidelineTop; }
    /**
     * getSubtitle reads guidelineEnd, where the variant 2 constructor stores the subtitle text
     * passed as captionText.
     */
    public final StyleableTextView getSubtitle() { return (StyleableTextView) guidelineEnd; }
}
