/*
 * Keeps the splash layout's eight views in public final fields: the root, background, logo, hint
 * icon, hint title, hint text, a horizontal guideline and a nested CoordinatorLayout. There is no
 * inflate, bind or getRoot, so a binding exists only where some caller constructs one with all
 * eight views.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;

/**
 * Holds the views of splash_fragment as passed; it neither looks them up nor checks them for null.
 */
public final class SplashFragmentBinding {
    public final ConstraintLayout root;

    public final StyleableImageView splashBackground;

    public final StyleableImageView splashHintIcon;

    public final TextView splashHintText;

    public final TextView splashHintTitle;

    /**
     * A Guideline draws nothing; it only gives other views in the ConstraintLayout a line to be
     * positioned against.
     */
    public final Guideline splashHorizontalGuideline;

    public final StyleableImageView splashLogo;

    /**
     * Snackbar.make searches upward from the view it is given for a CoordinatorLayout, so passing
     * this view keeps a snackbar within this area.
     */
    public final CoordinatorLayout splashSnackbarLayout;

    public SplashFragmentBinding(ConstraintLayout root, StyleableImageView splashBackground,
            StyleableImageView splashHintIcon, TextView splashHintText, TextView splashHintTitle,
            Guideline splashHorizontalGuideline, StyleableImageView splashLogo,
            CoordinatorLayout splashSnackbarLayout) {
        this.root = root;
        this.splashBackground = splashBackground;
        this.splashHintIcon = splashHintIcon;
        this.splashHintText = splashHintText;
        this.splashHintTitle = splashHintTitle;
        this.splashHorizontalGuideline = splashHorizontalGuideline;
        this.splashLogo = splashLogo;
        this.splashSnackbarLayout = splashSnackbarLayout;
    }
}
