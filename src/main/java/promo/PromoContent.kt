package promo

/** The promo banners a login screen shows, as its stored widget state holds them. */
data class PromoContent(val banners: List<PromoItem>?) {
    /** A banner: [url] opens in the browser or names a page, as [actionType] says. */
    data class PromoItem(val actionType: String?, val url: String?)
}
