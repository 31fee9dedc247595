/*
 * Runnable that first releases the fragment's postponed enter transition, then plays a 500 ms
 * linear animation whose values go to an update listener for the fragment, with a
 * LoanTransactionsAnimationListener attached for the animation's lifecycle callbacks.
 */
package animators;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import utils.DimensionUtils;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsAnimationListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment;

public final class LoanTransactionsEnterAnimation implements Runnable {

    public final LoanTransactionsFragment fragment;

    public LoanTransactionsEnterAnimation(ViewGroup wrapper, LoanTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without this call the postponed enter transition would stay held back.
        this.fragment.startPostponedEnterTransition();

        LoanTransactionsFragment fragment = this.fragment;

        int DEFAULT_TRANSLATE_VALUE = -250;
        int defaultIndex = LoanTransactionsFragment.defaultIndex;

        // Values run from -250 dp, converted to pixels for the device density, up to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(DimensionUtils.dpToPx(DEFAULT_TRANSLATE_VALUE), 0);
        valueAnimator.addUpdateListener(new FragmentAnimatorUpdateListener(fragment, 0));
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Linear over 500 ms, so the value changes by the same amount each millisecond.
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new LoanTransactionsAnimationListener(fragment));
        valueAnimator.start();
    }
}
