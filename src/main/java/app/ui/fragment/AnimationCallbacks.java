package app.ui.fragment;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A class that implements the Animation.AnimationListener interface.
 * This class runs the given callbacks when the animation repeats, starts or ends.
 *
 * @property onRepeat the callback function to run when the animation repeats
 * @property onStart the callback function to run when the animation starts
 * @property onEnd the callback function to run when the animation ends
 */
public final class AnimationCallbacks implements Animation.AnimationListener {
    
    /**
     * A callback function to run when the animation repeats.
     */
    public final Function0<Unit> onRepeat;
    
    /**
     * A callback function to run when the animation starts.
     */
    public final Function0<Unit> onStart;
    
    /**
     * A callback function to run when the animation ends.
     */
    public final Function0<Unit> onEnd;
    
    /**
     * Creates a new AnimationCallbacks instance with the given callbacks.
     * @param onRepeat the callback to run when the animation repeats
     * @param onStart the callback to run when the animation starts
     * @param onEnd the callback to run when the animation ends
     */
    public AnimationCallbacks(Function0<Unit> onRepeat, Function0<Unit> onStart, Function0<Unit> onEnd) {
        // Callbacks are not null-checked here; a null one fails only when its event fires.
        super();
        this.onRepeat = onRepeat;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }
    
    /**
     * The Animation argument is ignored in all three callbacks, so one instance can listen to
     * several animations.
     */
    @java.lang.Override()
    public void onAnimationRepeat(Animation animation) {
        onRepeat.invoke();
    }
    
    /**
     * Runs synchronously on the thread delivering the animation event, so the callback should
     * return quickly.
     */
    @java.lang.Override()
    public void onAnimationStart(Animation animation) {
        onStart.invoke();
    }
    
    @java.lang.Override()
    public void onAnimationEnd(Animation animation) {
        onEnd.invoke();
    }
}
