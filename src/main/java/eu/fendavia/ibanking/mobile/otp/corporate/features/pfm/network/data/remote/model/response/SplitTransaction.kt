/*
 * Holds one split part of a transaction. Each of its six properties maps to the JSON key named in
 * its @Json annotation and may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitTransaction(
    @Json(name = "CategoryID")
    val categoryID: Int?,
    @Json(name = "FctTransactionID")
    val fctTransactionID: Int?,
    @Json(name = "\"\$\"id")
    val id: String?,
    @Json(name = "SplitTransactionID")
    val splitTransactionID: Int?,
    @Json(name = "SubcategoryID")
    val subcategoryID: Int?,
    @Json(name = "Value")
    val value: Double?
)
