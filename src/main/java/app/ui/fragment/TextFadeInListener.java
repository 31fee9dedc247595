/*
 * Finishes a text swap. When the animator it listens to ends, it puts the stored text on the view
 * and starts a 300 ms fade back to full opacity. Its other callbacks only null-check their
 * argument.
 */
package app.ui.fragment;

import android.animation.Animator;
import android.widget.TextView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TextFadeInListener implements Animator.AnimatorListener {
    public final TextView textView;
    
    /**
     * The text to be set on the TextView after the animation ends.
     **/
    public final String text;
    
    public TextFadeInListener(StyleableTextView textView, String text) {
        super();
        this.textView = textView;
        this.text = text;
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    @java.lang.Override()
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
        // Show the new text and fade the view back in.
        textView.setText(text);
        // If this listener sits on the view's property animator, clearing it first keeps the
        // fade's own end from re-entering onAnimationEnd and starting the fade again.
        textView.animate().setListener(null).setDuration(300L).alpha(1.0F);
    }
    
    @java.lang.Override()
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
    
    @java.lang.Override()
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }
}
