/*
 * Stores views that a caller has already found. The constructor copies each argument into a public
 * final field and does no inflation, lookup, cast or null check of its own. Because the fields are
 * final, a new layout instance needs a new binding.
 */
package databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fragment_dashboard_products (the dashboard's four promo cards and the more
 * button), looked up by DashboardProductsFragment.
 */
public final class DashboardProductsBinding {
    /**
     * The layout's root view, exactly as given to the constructor.
     */
    public final ConstraintLayout rootView;
    public final StyleableMaterialButton primaryButton;
    /**
     * Guideline and Barrier are ConstraintLayout helpers that position other views and draw
     * nothing themselves.
     */
    public final Guideline secondaryGuideline;
    public final ConstraintLayout headerLayout;
    public final LnceView lnceView;
    public final Barrier barrier;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    /**
     * Only two images are held, against four cards and four titles.
     */
    public final StyleableImageView firstImage;
    public final StyleableImageView secondImage;
    public final StyleableTextView firstTitle;
    public final StyleableTextView secondTitle;
    public final StyleableTextView thirdTitle;
    public final StyleableTextView fourthTitle;

    /**
     * Parameters are positional, and several share a type: four CardView, four StyleableTextView
     * and two ConstraintLayout. Passing them in the wrong order compiles and silently binds the
     * wrong view to a field.
     */
    public DashboardProductsBinding(ConstraintLayout rootView, StyleableMaterialButton primaryButton, Guideline secondaryGuideline,
            ConstraintLayout headerLayout, LnceView lnceView, Barrier barrier, CardView firstCard, CardView secondCard,
            CardView thirdCard, CardView fourthCard, StyleableImageView firstImage, StyleableImageView secondImage,
            StyleableTextView firstTitle, StyleableTextView secondTitle, StyleableTextView thirdTitle, StyleableTextView fourthTitle) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryGuideline = secondaryGuideline;
        this.headerLayout = headerLayout;
        this.lnceView = lnceView;
        this.barrier = barrier;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.fourthTitle = fourthTitle;
    }
}
