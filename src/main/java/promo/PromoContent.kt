package promo

import eu.fendavia.ibanking.mobile.otp.corporate.features.promo.PromoItem

/** The promo banners a login screen shows, as its stored widget state holds them. */
data class PromoContent(val banners: List<PromoItem>?)
