/*
 * Animator listener whose four callbacks only check that the animator is non-null, so attaching it
 * reacts to no animation event.
 */
package app.ui.fragment;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyAnimatorListener implements Animator.AnimatorListener {
    
    public EmptyAnimatorListener() {
        super();
    }
    
    @java.lang.Override()
    public void onAnimationStart(Animator animation) {
        // The Kotlin null check throws on a null animator, here and in each other callback.
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    @java.lang.Override()
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    @java.lang.Override()
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
}
