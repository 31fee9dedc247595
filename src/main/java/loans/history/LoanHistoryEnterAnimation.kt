package loans.history

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryAnimationListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment
import utils.DimensionUtils

/**
 * Runs before the history's first draw: releases the postponed enter transition, then slides the
 * header background in from -250 dp over 500 ms, as the annuity plan's enter animation does.
 */
class LoanHistoryEnterAnimation(private val rootView: ViewGroup, private val fragment: LoanHistoryFragment) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
        ValueAnimator.ofFloat(DimensionUtils.dpToPx(-250).toFloat(), 0f).apply {
            addUpdateListener { fragment.binding.headerBackground.translationY = it.animatedValue as Float }
            interpolator = LinearInterpolator()
            duration = 500L
            addListener(LoanHistoryAnimationListener(fragment))
            start()
        }
    }
}
