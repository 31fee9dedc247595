/*
 * Drives a height animation on one of three landing screens. On every animator frame, the current
 * animated value is taken as a pixel height and written into the layout params of the view that
 * variant selects.
 */
package app.cards.pelderix

import android.animation.ValueAnimator

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment

// Applies the animated height value to the expandable view of the given landing fragment.
class HeightAnimationUpdater(
    private val fragment: BaseFragment<*>,
    private val variant: Int,
) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animator: ValueAnimator)
    {
        // Variant 0 targets the card landing's expandable layout, 1 the SoldaZo landing's
        // expandable container, and any other value the internal transfer landing's header. The
        // fragment must be of the matching type or the cast throws.
        when (variant)
        {
            0 ->
            {
                (fragment as PeldeRixOnCreditCardLandingFragment).binding.expandableLayout.let {
                    val layoutParams = it.layoutParams
                    // The animator must produce Int values, for example one built with
                    // ValueAnimator.ofInt; float values would make this cast fail.
                    layoutParams.height = animator.animatedValue as Int
                    // Assigning the params back, rather than only changing height in place,
                    // requests a new layout so the view is measured at the new height.
                    fragment.binding.expandableLayout.layoutParams = layoutParams
                }
            }
            1 ->
            {
                (fragment as SoldaZoLandingFragment).binding.expandableContainer.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = animator.animatedValue as Int
                    fragment.binding.expandableContainer.layoutParams = layoutParams
                }
            }

            else ->
            {
                (fragment as InternalTransferLandingFragment).binding.header.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = animator.animatedValue as Int
                    fragment.binding.header.layoutParams = layoutParams
                }
            }
        }
    }
}
