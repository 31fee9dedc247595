package app.ui.fragment;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * This listener is used when a height animation of a view ends.
 * It sets the view's height to its target height and calls a function.
 * @property view The view to collapse.
 * @property targetHeight The target height of the view.
 * @property onEnd The function to call when the animation ends.
 **/
public final class CollapseHeightAnimatorListener implements Animator.AnimatorListener {
    /**
     * Typed as View, though the constructor only accepts a CollapsingToolbarLayout.
     */
    public final View view;
    
    public final int targetHeight;
    
    /**
     * The function to call when the animation ends.
     **/
    public final Function0<Unit> onEnd;
    
    public CollapseHeightAnimatorListener(CollapsingToolbarLayout view, int targetHeight, Function0<Unit> onEnd) {
        super();
        this.view = view;
        this.targetHeight = targetHeight;
        this.onEnd = onEnd;
    }
    
    /**
     * The animation argument must not be null in every callback; a null one throws before anything
     * else runs.
     */
    @java.lang.Override()
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
    
    /**
     * On cancel the height is not set and onEnd is not called.
     */
    @java.lang.Override()
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
    
    @java.lang.Override()
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Only the field is assigned; no layout is requested here, so the height takes effect at
        // the next layout pass. It is set before onEnd, so onEnd sees the target height.
        view.getLayoutParams().height = targetHeight;
        onEnd.invoke();
    }
}
