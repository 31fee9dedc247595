/*
 * When run, releases the fragment's postponed enter transition and then animates a float linearly
 * from DimensionUtils.toPixels(-250) up to 0 over 500 ms. An AnimationUpdateHandler of kind 0
 * receives every frame for the fragment.
 */
package app.clicks2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment;

import utils.DimensionUtils;

public final class EnterAnimationRunnable implements Runnable {
    public final AccountsHistoryFragment fragment;

    public EnterAnimationRunnable(ViewGroup viewGroup, AccountsHistoryFragment accountsHistoryFragment) {
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void run() {
        this.fragment.startPostponedEnterTransition();
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        ValueAnimator animator = ValueAnimator.ofFloat(DimensionUtils.toPixels(-250), 0.0f);
        // With the linear interpolator the value moves evenly, so at 250 ms it is half of the
        // starting pixel offset.
        animator.addUpdateListener(new AnimationUpdateHandler(0, accountsHistoryFragment));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500L);
        animator.start();
    }
}
