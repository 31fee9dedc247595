/*
 * Moves one view on each animation frame, picking the view and property by kind and casting target
 * to the screen type that kind expects. Kinds 0, 1, 2 and 4 set translationY and need a
 * Float-valued animator; kind 3 and any other kind set a layout height and need Int values. If
 * kind, target and animator do not match, the first frame throws ClassCastException.
 */
package app.clicks2

import android.animation.ValueAnimator
import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.CardInstallmentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment

class AnimationUpdateHandler( @JvmField val kind: Int, @JvmField val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // kind selects which screen's view follows the animated value
        when (kind) {
            0 -> { val f = target as AccountsHistoryFragment; AccountsHistoryFragment.REQUEST_CODE; f.binding.contentView.translationY = animator.animatedValue as Float }
            1 -> { val f = target as CardInstallmentsFragment; CardInstallmentsFragment.PLACEHOLDER_ID; f.binding.contentView.translationY = animator.animatedValue as Float }
            2 -> { val f = target as CardTurnoverFragment; CardTurnoverFragment.DEFAULT_INDEX; f.cardTurnoverHeaderBackground.translationY = animator.animatedValue as Float }
            // Reassigning layoutParams requests a new layout pass, which the default branch
            // instead triggers with requestLayout after changing the height in place.
            3 -> { val f = target as QuariTiaOrderLandingFragment; QuariTiaOrderLandingFragment.DEFAULT_INDEX; val lp = f.binding.ordersContainer.layoutParams; lp.height = animator.animatedValue as Int; f.binding.ordersContainer.layoutParams = lp }
            4 -> { val f = target as LoansAnnuityPlanFragment; LoansAnnuityPlanFragment.DEFAULT_INDEX; f.binding.contentView.translationY = animator.animatedValue as Float }
            else -> { val v = target as View; val lp = v.layoutParams; lp.height = animator.animatedValue as Int; v.requestLayout() }
        }
    }
}
