/*
 * Moshi's generated adapter builds one of these per transaction entry; unlike SavingGoal it is not
 * Parcelable. Every constructor property is nullable with a null default, so any absent key leaves
 * null. name and subcategory carry no @Json name, so the adapter would use their property names as
 * keys if they were ever sent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One transaction of a saving goal (keys as SavingGoalTransactionJsonAdapter reads them); [name] and [subcategory] are not in the JSON. */
@JsonClass(generateAdapter = true)
data class SavingGoalTransaction(
    @Json(name = "\"$\"id") val id: String? = null,
    @Json(name = "Balance") val balance: Double? = null,
    @Json(name = "CategoryID") val categoryId: Int? = null,
    @Json(name = "ChannelID") val channelId: Int? = null,
    @Json(name = "CurrencyCode") val currencyCode: String? = null,
    @Json(name = "CurrencyCodeNumeric") val currencyCodeNumeric: String? = null,
    @Json(name = "Date") val date: String? = null,
    @Json(name = "Description") val description: String? = null,
    @Json(name = "FctTransactionID") val fctTransactionId: Int? = null,
    @Json(name = "Information") val information: String? = null,
    @Json(name = "MID") val mid: String? = null,
    @Json(name = "OriginalValue") val originalValue: Double? = null,
    @Json(name = "ProductID") val productId: Int? = null,
    @Json(name = "ReclamationID") val reclamationId: String? = null,
    @Json(name = "Splitted") val splitted: Boolean? = null,
    @Json(name = "SubcategoryFixed") val subcategoryFixed: Boolean? = null,
    @Json(name = "SubcategoryID") val subcategoryId: Int? = null,
    @Json(name = "Tags") val tags: String? = null,
    @Json(name = "TransactionID") val transactionId: String? = null,
    @Json(name = "TransactionTypeID") val transactionTypeId: Int? = null,
    @Json(name = "Value") val value: Double? = null,
    val name: String? = null,
    val subcategory: String? = null,
) {
    /** The category's code and name, copied on by SavingGoalTransactionsDialog from the categories list. */
    var categoryCode: String? = null
    /**
     * Like categoryCode, it lives outside the primary constructor, so equals, hashCode and
     * toString ignore it, and copy() yields an instance with it reset to null; it must be set
     * again after copying.
     */
    var categoryName: String? = null
}
