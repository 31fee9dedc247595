/*
 * Binds the views of one of several layouts into eight shared View fields, with layoutVariant
 * recording which constructor ran. inflate and bind look up children one at a time with
 * ViewBindings.findChildViewById, nesting each lookup inside the previous null check. The
 * constructor is called only once every view is found; otherwise the id last tried is turned into
 * a resource name for a NullPointerException. Each variant puts different widget types into the
 * same field, so callers check layoutVariant before casting. getStyledRoot and getRoot return root
 * typed for the two root classes in use.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.view.TwoTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.FavoriteToggleButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class DorneVelBinding {
    /**
     * Holds a StyleableImageButton in variants 0, 4, 5, 6 and 8. Variants 1, 7 and 9 store a
     * layout here, and the caller-numbered constructor stores a text view.
     */
    public final View backButton;
    /**
     * Holds the variant's main content, whatever its class: a RecyclerView (0, 1), a
     * TextInputLayout (7), a ChipGroup (5), a TwoTabLayout (6), a ViewPager2 (8) or a text view.
     */
    public final View contentView;
    /**
     * An ErrorView only in variant 5. Variants 1, 6 and 8 store a Guideline here, and the
     * caller-numbered constructor stores any View.
     */
    public final View errorView;
    // Identifies the layout these views were bound from.
    public final int layoutVariant;
    /**
     * A ProgressBar only in variants 0, 5 and 7. Variant 8 stores its TabLayout here and variant 1
     * a Guideline.
     */
    public final View progressBar;
    /**
     * Declared ConstraintLayout, yet the variant 1, 4, 5, 6 and 8 constructors store a
     * StyleableConstraintLayout here. getStyledRoot relies on that.
     */
    public final ConstraintLayout root;
    /**
     * Holds a FloatingActionButton in variant 7, a ShimmerFrameLayout in 1 and a Guideline in 6
     * and 8. The other variants store a StyleableTextView.
     */
    public final View secondaryButton;
    /**
     * In variant 8 this holds a Guideline, and the real TabLayout sits in progressBar. Elsewhere
     * it holds an LnceView (0, 1), a FavoriteToggleButton (9) or a TextInputEditText (7).
     */
    public final View tabLayout;
    /**
     * Holds a StyleableTextView in every variant except 7, where it holds a FloatingActionButton.
     */
    public final View titleText;

    /**
     * Variant 7. The two FloatingActionButtons go to titleText and secondaryButton, and the text
     * field's edit text and its layout go to tabLayout and contentView.
     */
    public DorneVelBinding(ConstraintLayout root, FloatingActionButton titleText, FloatingActionButton secondaryButton, ConstraintLayout backButton, ProgressBar progressBar, FrameLayout errorView, TextInputEditText tabLayout, TextInputLayout contentView) {
        layoutVariant = 7;
        this.root = root;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.contentView = contentView;
    }

    /**
     * Every branch casts root to StyleableConstraintLayout, matching the root type of the variant
     * 1, 4, 5, 6 and 8 constructors. The switch does not change the result.
     */
    public StyleableConstraintLayout getStyledRoot() {
        switch (layoutVariant) {
            case 1:
                return (StyleableConstraintLayout)root;
            case 4:
                return (StyleableConstraintLayout)root;
            case 5:
                return (StyleableConstraintLayout)root;
            case 6:
                return (StyleableConstraintLayout)root;
            default:
                return (StyleableConstraintLayout)root;
        }
    }

    /**
     * Every branch returns root, which is already typed ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        switch(layoutVariant) {
            case 0:
                return root;
            case 2:
                return root;
            case 3:
                return root;
            case 7:
                return root;
            default:
                return root;
        }
    }


    /**
     * Variant 9. A plain ImageButton goes to errorView, a FavoriteToggleButton to tabLayout and a
     * StyleableImageView to progressBar.
     */
    public DorneVelBinding(ConstraintLayout root, StyleableConstraintLayout backButton, ImageButton errorView, StyleableTextView titleText, FavoriteToggleButton tabLayout, StyleableImageView progressBar, StyleableTextView secondaryButton, StyleableTextView contentView) {
        layoutVariant = 9;
        this.root = root;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.secondaryButton = secondaryButton;
        this.contentView = contentView;
    }

    /**
     * Variant 0, built by bind, whose arguments come in lookup order from title to subtitle.
     * titleText and secondaryButton both take StyleableTextViews, so swapping them still compiles.
     */
    public DorneVelBinding(ConstraintLayout root, StyleableTextView titleText, StyleableImageButton backButton, StyleableImageButton errorView, LnceView tabLayout, ProgressBar progressBar, RecyclerView contentView, StyleableTextView secondaryButton) {
        layoutVariant = 0;
        this.root = root;
        this.titleText = titleText;
        this.backButton = backButton;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.secondaryButton = secondaryButton;
    }

    /**
     * The only constructor that stores whatever layoutVariant the caller passes. Seven of its
     * views are StyleableTextViews, and errorView accepts any View.
     */
    public DorneVelBinding(ConstraintLayout root, StyleableTextView titleText, StyleableTextView secondaryButton, StyleableTextView backButton, View errorView, StyleableTextView tabLayout, StyleableTextView progressBar, StyleableTextView contentView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.root = root;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.backButton = backButton;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.contentView = contentView;
    }

    /**
     * Variant 1. The shimmer layout goes to secondaryButton, the two Guidelines to errorView and
     * progressBar, and the LnceView to tabLayout.
     */
    public DorneVelBinding(StyleableConstraintLayout root, RecyclerView contentView, ShimmerFrameLayout secondaryButton, StyleableTextView titleText, StyleableConstraintLayout backButton, Guideline errorView, Guideline progressBar, LnceView tabLayout) {
        layoutVariant = 1;
        this.root = root;
        this.contentView = contentView;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.backButton = backButton;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
    }

    /**
     * Variant 4. A StyleableMaterialButton goes to errorView, a nested StyleableConstraintLayout
     * to tabLayout and a StyleableImageView to progressBar.
     */
    public DorneVelBinding(StyleableConstraintLayout root, StyleableImageButton backButton, StyleableMaterialButton errorView, StyleableConstraintLayout tabLayout, StyleableTextView titleText, StyleableTextView secondaryButton, StyleableImageView progressBar, StyleableTextView contentView) {
        layoutVariant = 4;
        this.root = root;
        this.contentView = contentView;
        this.secondaryButton = secondaryButton;
        this.backButton = backButton;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    /**
     * Variant 5 is the only constructor that stores an ErrorView and a ChipGroup. Its
     * StyleableMaterialButton goes to tabLayout.
     */
    public DorneVelBinding(StyleableConstraintLayout root, StyleableImageButton backButton, ErrorView errorView, ProgressBar progressBar, StyleableMaterialButton tabLayout, StyleableTextView titleText, ChipGroup contentView, StyleableTextView secondaryButton) {
        layoutVariant = 5;
        this.root = root;
        this.backButton = backButton;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.contentView = contentView;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Variant 6. Three Guidelines fill secondaryButton, errorView and tabLayout, a FrameLayout
     * fills progressBar and a TwoTabLayout fills contentView.
     */
    public DorneVelBinding(StyleableConstraintLayout root, StyleableImageButton backButton, Guideline secondaryButton, Guideline errorView, Guideline tabLayout, FrameLayout progressBar, TwoTabLayout contentView, StyleableTextView titleText) {
        layoutVariant = 6;
        this.root = root;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.backButton = backButton;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Variant 8, built by inflate. The Guidelines fill secondaryButton, errorView and tabLayout,
     * while the TabLayout lands in progressBar and the ViewPager2 in contentView.
     */
    public DorneVelBinding(StyleableConstraintLayout root, Guideline secondaryButton, Guideline errorView, Guideline tabLayout, StyleableImageButton backButton, TabLayout progressBar, StyleableTextView titleText, ViewPager2 contentView) {
        layoutVariant = 8;
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.backButton = backButton;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.contentView = contentView;
    }

    /**
     * The layout is inflated with attachToRoot false and never added to parent here. parent only
     * supplies layout params, and attaching is left to the caller.
     */
    public static DorneVelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.orders_and_packages_fragment, parent, false);
        // id is reassigned before each lookup, so when one returns null it still names the view
        // that was missing for the error below.
        int id = R.id.guideline_horizontal_begin_70;
        // Each lookup sits inside the previous null check. The first missing view skips every
        // later lookup and falls through to the throw.
        Guideline guideline_horizontal_begin_70 = (Guideline)ViewBindings.findChildViewById(rootView, id);
        if (guideline_horizontal_begin_70 != null) {

            id = R.id.guideline_vertical_begin_24;
            Guideline guideline_vertical_begin_24 = (Guideline)ViewBindings.findChildViewById(rootView, id);
            if (guideline_vertical_begin_24 != null) {

                id = R.id.guideline_vertical_end_24;
                Guideline guideline_vertical_end_24 = (Guideline)ViewBindings.findChildViewById(rootView, id);
                if (guideline_vertical_end_24 != null) {

                    id = R.id.orders_and_packages_back_button;
                    StyleableImageButton orders_and_packages_back_button = (StyleableImageButton)ViewBindings.findChildViewById(rootView, id);
                    if (orders_and_packages_back_button != null) {

                        id = R.id.orders_and_packages_tabLayout;
                        TabLayout orders_and_packages_tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
                        if (orders_and_packages_tabLayout != null) {

                            id = R.id.orders_and_packages_title;
                            StyleableTextView orders_and_packages_title = (StyleableTextView)ViewBindings.findChildViewById(rootView, id);
                            if (orders_and_packages_title != null) {

                                id = R.id.packages_and_orders_list_viewPager2;
                                ViewPager2 packages_and_orders_list_viewPager2 = (ViewPager2)ViewBindings.findChildViewById(rootView, id);
                                if (packages_and_orders_list_viewPager2 != null) {
                                    // rootView is cast to StyleableConstraintLayout for the
                                    // variant 8 constructor. A layout root of another class throws
                                    // ClassCastException here.
                                    return new DorneVelBinding ((StyleableConstraintLayout)rootView,guideline_horizontal_begin_70,guideline_vertical_begin_24,guideline_vertical_end_24,orders_and_packages_back_button,orders_and_packages_tabLayout,orders_and_packages_title,packages_and_orders_list_viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns that id into its full
        // resource name, in the form package:id/name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message carries the resource name, so the log shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /** Binds account_statements_fragment (variant 0); the first view not found stops the rest. */
    public static DorneVelBinding bind(View rootView) {
        // Same pattern as inflate, but on a view the caller already has. id tracks the current
        // lookup for the error path.
        int id = R.id.account_statements_title;
        StyleableTextView title = (StyleableTextView)ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.account_statements_back_button;
            StyleableImageButton back = (StyleableImageButton)ViewBindings.findChildViewById(rootView, id);
            if (back != null) {
                id = R.id.account_statements_filter_button;
                StyleableImageButton filter = (StyleableImageButton)ViewBindings.findChildViewById(rootView, id);
                if (filter != null) {
                    id = R.id.account_statements_lnce_view;
                    LnceView lnce = (LnceView)ViewBindings.findChildViewById(rootView, id);
                    if (lnce != null) {
                        id = R.id.account_statements_progress_bar;
                        ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                            id = R.id.account_statements_recycler_view;
                            RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                            if (list != null) {
                                id = R.id.account_statements_subtitle;
                                StyleableTextView subtitle = (StyleableTextView)ViewBindings.findChildViewById(rootView, id);
                                if (subtitle != null) {
                                    // rootView is cast to plain ConstraintLayout, and the seven
                                    // views go to the variant 0 constructor in lookup order.
                                    return new DorneVelBinding((ConstraintLayout)rootView, title, back, filter, lnce, progress, list, subtitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if account_statements_filter_button is absent, the message names that id,
        // and the lnce view, progress bar, list and subtitle are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
