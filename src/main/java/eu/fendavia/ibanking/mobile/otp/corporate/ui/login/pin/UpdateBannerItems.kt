/*
 * Submits the licensed or unlicensed promo items to the banner adapter, depending on licence
 * state. It returns early when there is no adapter, and a null promoContent submits null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import com.seldedex.vasco.VascoSDK

internal suspend fun updateBannerItems(fragment: NewPinLoginFragment) {
    val adapter = fragment.bannerAdapter ?: return
    val bannerItemList = (if (VascoSDK.isLicenceActivated(fragment.requireContext())) {
        fragment.promoContent?.licensedItems
    } else {
        fragment.promoContent?.unlicensedItems
    })

    adapter.submitList(bannerItemList)
}
