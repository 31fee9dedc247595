package matching

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets

/**
 * The page of the debit asset that a transfer names: the first asset that matches [id] (and, when
 * given, the currency); the first page when none does.
 */
abstract class DebitAssetMatcher(
    private val id: String,
    private val items: List<AuthorizedActiveDebitAssets>,
    private val currency: String?,
) {
    protected abstract fun key(asset: AuthorizedActiveDebitAssets): String?

    fun findPosition(): Int =
        items.indexOfFirst { key(it) == id && (currency == null || it.currencyCode == currency) }.coerceAtLeast(0)
}

/** Matches a card by its asset ID. */
class DebitAssetIdMatcher(id: String, items: List<AuthorizedActiveDebitAssets>, currency: String?) :
    DebitAssetMatcher(id, items, currency) {
    override fun key(asset: AuthorizedActiveDebitAssets): String? = asset.ID?.toString()
}

/** Matches an account by its number. */
class DebitAssetNumberMatcher(id: String, items: List<AuthorizedActiveDebitAssets>, currency: String?) :
    DebitAssetMatcher(id, items, currency) {
    override fun key(asset: AuthorizedActiveDebitAssets): String? = asset.number
}
