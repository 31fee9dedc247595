package promo

/**
 * The promo banners a login screen shows, as its stored widget state holds them; the PIN login's
 * banner helpers pick [licensedItems] or [unlicensedItems] by the token's licence.
 */
data class PromoContent(
    val banners: List<PromoItem>?,
    val licensedItems: List<PromoItem>? = null,
    val unlicensedItems: List<PromoItem>? = null
) {
    /** A banner: [url] opens in the browser or names a page, as [actionType] says. */
    data class PromoItem(val actionType: String?, val url: String?)
}
