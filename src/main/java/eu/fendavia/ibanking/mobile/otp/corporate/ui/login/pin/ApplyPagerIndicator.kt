/*
 * Adds a circle page-indicator decoration to the banner pager only when the promo list for the
 * current licence state holds more than one item. A missing promoContent or list counts as zero
 * items, so no indicator is added.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.CirclePagerIndicatorDecoration
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.StepRecyclerView

internal suspend fun applyPagerIndicator(
    fragment: NewPinLoginFragment,
    viewPager: StepRecyclerView
) {
    // Licence state picks which list is counted: unlicensed items before activation, licensed
    // items after.
    if (!VascoSDK.isLicenceActivated(fragment.requireContext())) {
        if ((fragment.promoContent?.unlicensedItems?.size ?: 0) > 1) {
            val itemDecoration = CirclePagerIndicatorDecoration(
                fragment.requireContext()
            )
            viewPager.addItemDecoration(itemDecoration)
        }
    } else {
        if ((fragment.promoContent?.licensedItems?.size ?: 0) > 1) {
            val itemDecoration = CirclePagerIndicatorDecoration(
                fragment.requireContext()
            )
            viewPager.addItemDecoration(itemDecoration)
        }
    }
}
