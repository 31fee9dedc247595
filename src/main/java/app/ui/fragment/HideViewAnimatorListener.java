package app.ui.fragment;

import android.animation.Animator;
import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * A class that implements the Animator.AnimatorListener interface, which
 * provides callbacks for when the animation starts, ends, repeats, and cancels.
 * This class hides the StyleableTextView when the animation ends by setting its visibility to GONE.
 * @property view the StyleableTextView to hide after the animation ends
 **/
public final class HideViewAnimatorListener implements Animator.AnimatorListener {
    /**
     * Typed as View, though the constructor only accepts a StyleableTextView.
     */
    public final View view;
    
    public HideViewAnimatorListener(StyleableTextView view) {
        super();
        this.view = view;
    }
    
    /**
     * The animation argument must not be null in every callback, including the ones that do
     * nothing else.
     */
    @java.lang.Override()
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    /**
     * A cancelled animation leaves the view visible.
     */
    @java.lang.Override()
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    /**
     * Sets the visibility of the StyleableTextView to GONE when the animation is over.
     */
    @java.lang.Override()
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
