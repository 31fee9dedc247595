/*
 * Describes a JSON request with a required date range, language culture and list of product IDs.
 * Category and tag IDs default to empty strings, and the transaction type defaults to 3.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiagramV2(
    @Json(name = "categoryID")
    val categoryID: String = "",
    @Json(name = "fromDate")
    val fromDate: String,
    @Json(name = "languageCulture")
    val languageCulture: String,
    @Json(name = "productsId")
    var productsId: List<Int>,
    @Json(name = "tagID")
    val tagID: String = "",
    @Json(name = "toDate")
    val toDate: String,
    @Json(name = "transactionTypeId")
    val transactionTypeId: Int = 3
)
