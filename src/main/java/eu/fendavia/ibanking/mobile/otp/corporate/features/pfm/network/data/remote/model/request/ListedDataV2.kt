/*
 * Holds a date range, a list of product IDs and filter values for a JSON request. @JsonClass asks
 * Moshi for an adapter, and four of the seven properties have defaults that apply when their keys
 * are missing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListedDataV2(

    @Json(name = "fromDate")
    val fromDate: String,

    @Json(name= "gridName")
    val gridName: String = "FinanceTurnoverFlat",

    @Json(name = "productsID")
    val productsId: List<Int>,

    @Json(name = "tagID")
    val tagID: String = "",

    @Json(name = "toDate")
    val toDate: String,

    @Json(name= "transactionTypeID")
    val transactionTypeId: Int = 3,

    @Json(name = "categoryID")
    val categoryID: String = ""
)
