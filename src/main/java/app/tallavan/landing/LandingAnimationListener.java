/*
 * When an animation on the order landing screen ends, switches the screen to its content state
 * inside one animated transition. It starts a delayed AutoTransition on the binding's root layout.
 * It then sets the LnceView to SHOW_CONTENT and shows the content layout and root, so all these
 * changes animate together.
 */
package app.tallavan.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animator listener that reveals the templates content with a transition once the animation ends.
 */
public final class LandingAnimationListener extends AnimatorListenerAdapter {

    public final QuariTiaOrderLandingFragment fragment;

    public LandingAnimationListener(QuariTiaOrderLandingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        QuariTiaOrderLandingFragment fragment = this.fragment;
        // Each binding access is checked on its own; if the fragment's binding is null when the
        // animation ends, the Kotlin uninitialized-property exception is thrown and the throw null
        // after it is never reached.
        if (fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        StyleableConstraintLayout templateContainer = fragment.binding.root;

        // The 600L value is set on the transition before it is passed to TransitionManager.beginDelayedTransition with the
        // container. The state and visibility changes below come after that call.
        Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(600L);
        // This call has to come before the view changes: it records the current layout and
        // animates the difference on the next frame, so changes made earlier would appear without
        // animation.
        TransitionManager.beginDelayedTransition(templateContainer, transition);

        if (fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LnceView templatesLnce = fragment.binding.lnceView;
        templatesLnce.setState(LnceView.State.SHOW_CONTENT, null, null);

        if (fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The content layout is shown within the same transition as the LnceView state change.
        ViewExtensionsKt.show(fragment.binding.contentLayout);

        if (fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The root shown here is the same container that was passed to beginDelayedTransition
        // above.
        ViewExtensionsKt.show(fragment.binding.root);
    }
}
