/*
 * Binds one of two inflated layouts, a default form and an inflows list, into one class whose
 * generic View fields hold different widgets per layout, with an int variant recording which. Each
 * static inflate method inflates its layout without attaching it and looks up every required child
 * in a fixed order. Its nested null checks let the constructor run only once all children are
 * found; otherwise the id of the first child not found is reported in a NullPointerException. The
 * root accessors read the shared rootLayout field, and the styled one casts it, which holds only
 * for a StyleableConstraintLayout root.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView;

/**
 * Binding shared by several layouts; the fields hold different views depending on the constructor used.
 */
public final class FragmentLayoutBinding {
    // Tells which layout the fields were bound from.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final View rootView;
    /**
     * Which widget sits in each of these View fields depends on the layout that was bound, so
     * callers cast them accordingly, guided by variant.
     */
    public final View actionContainer;
    public final View contentContainer;
    public final View viewContainer;
    public final View scrollView;
    public final View stepsView;

    public FragmentLayoutBinding(
            ConstraintLayout rootLayout,
            View rootView,
            View actionContainer,
            View contentContainer,
            View viewContainer,
            View scrollView,
            View stepsView,
            int variant
    ) {
        // Here the variant comes from the caller: inflateInflowsList passes 1, whereas the
        // seven-argument constructor fixes it at 0.
        this.variant = variant;

        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.contentContainer = contentContainer;
        this.viewContainer = viewContainer;
        this.scrollView = scrollView;
        this.stepsView = stepsView;
    }

    public final ConstraintLayout getRootLayout() {
        // Every branch returns rootLayout, so the result does not depend on variant.
        switch (variant) {
            case 1: return rootLayout;
            case 2: return rootLayout;
            default: {
                return rootLayout;
            }
        }
    }

    public final StyleableConstraintLayout getStyledRootLayout() {
        switch (variant) {
            // The cast throws ClassCastException when the root is a plain ConstraintLayout, so
            // this accessor fits bindings whose root is a StyleableConstraintLayout, such as those
            // from inflateDefaultForm.
            case 0: return (StyleableConstraintLayout) rootLayout;
            default: {
                return (StyleableConstraintLayout) rootLayout;
            }
        }
    }

    public FragmentLayoutBinding(
            StyleableConstraintLayout rootLayout,
            LinearLayout actionContainer,
            LinearLayout contentContainer,
            StyleableConstraintLayout rootView,
            NestedScrollView scrollView,
            StepsView stepsView,
            LinearLayout viewContainer
    ) {
        // inflateDefaultForm calls this constructor with the same root object for both rootLayout
        // and rootView.
        this.variant = 0;

        this.rootLayout = rootLayout;
        this.actionContainer = actionContainer;
        this.contentContainer = contentContainer;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.stepsView = stepsView;
        this.viewContainer = viewContainer;
    }

    public static FragmentLayoutBinding inflateDefaultForm(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
            // Passing false inflates the view without attaching it; the parent only supplies
            // layout parameters for the root.
            final View view = inflater.inflate(R.layout.fragment_default_form, parent, false);

        // idBuilder holds the id of the lookup in progress, so when a check fails it names the
        // first child that was not found.
        int idBuilder;
        idBuilder = com.karumi.dexter.R.id.action_container;
        final LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(view, idBuilder);
        if (actionContainer != null) {
            idBuilder = com.karumi.dexter.R.id.container;
            final LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(view, idBuilder);
            if (contentContainer != null) {
                // The root is cast here, after the first two lookups, so a root of another class
                // throws ClassCastException only when both containers exist.
                final StyleableConstraintLayout root = (StyleableConstraintLayout) view;
                idBuilder = R.id.scroll;
                final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, idBuilder);
                if (scrollView != null) {
                    idBuilder = R.id.steps_view;
                    final StepsView stepsView = (StepsView) ViewBindings.findChildViewById(view, idBuilder);
                    if (stepsView != null) {
                        idBuilder = R.id.view_container;
                        final LinearLayout viewContainer = (LinearLayout) ViewBindings.findChildViewById(view, idBuilder);
                        if (viewContainer != null) {
                            return new FragmentLayoutBinding(
                                    root,
                                    actionContainer,
                                    contentContainer,
                                    root,
                                    scrollView,
                                    stepsView,
                                    viewContainer
                            );
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name, for example one ending in
        // id/steps_view when the steps view is absent, and that text is appended to the exception
        // message.
        String missingId = view.getResources().getResourceName(idBuilder);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentLayoutBinding inflateInflowsList(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
            final View view = inflater.inflate(R.layout.inflows_list_layout, parent, false);
        // Unlike the default form, the root is cast before any lookup, and to a plain
        // ConstraintLayout.
        final ConstraintLayout root = (ConstraintLayout) view;

        int idBuilder;
        idBuilder = R.id.guideline_horizontal_begin_70;
        final Guideline guidelineHorizontalBegin70 = (Guideline) ViewBindings.findChildViewById(view, idBuilder);
        if (guidelineHorizontalBegin70 != null) {
            idBuilder = R.id.guideline_vertical_begin_24;
            final Guideline guidelineVerticalBegin24 = (Guideline) ViewBindings.findChildViewById(view, idBuilder);
            if (guidelineVerticalBegin24 != null) {
                idBuilder = R.id.guideline_vertical_end_24;
                final Guideline guidelineVerticalEnd24 = (Guideline) ViewBindings.findChildViewById(view, idBuilder);
                if (guidelineVerticalEnd24 != null) {
                    idBuilder = R.id.inflows_recyclerView;
                    final RecyclerView inflowsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, idBuilder);
                    if (inflowsRecyclerView != null) {
                        idBuilder = R.id.lnceView;
                        final LnceView lnceView = (LnceView) ViewBindings.findChildViewById(view, idBuilder);
                        if (lnceView != null) {
                            // The constructor receives the root twice, the three guidelines as
                            // actionContainer, contentContainer and viewContainer, the
                            // RecyclerView as scrollView and the LnceView as stepsView, with
                            // variant 1 marking this layout.
                            return new FragmentLayoutBinding(
                                    root,
                                    root,
                                    guidelineHorizontalBegin70,
                                    guidelineVerticalBegin24,
                                    guidelineVerticalEnd24,
                                    inflowsRecyclerView,
                                    lnceView,
                                    1
                            );
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; idBuilder still holds that lookup's id.
        String missingId = view.getResources().getResourceName(idBuilder);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
