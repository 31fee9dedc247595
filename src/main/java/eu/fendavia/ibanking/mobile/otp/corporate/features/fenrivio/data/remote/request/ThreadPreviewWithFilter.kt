/*
 * Every property is nullable and defaulted, so the type can be built with no arguments: threadID
 * -1, pageNumber 0, and null dates and search string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadPreviewWithFilter(
    @Json(name = "threadID")
    val threadID: Int?=-1,
    @Json(name = "pageNumber")
    val pageNumber: Int?=0,
    @Json(name = "dateFrom")
    val dateFrom: String?=null,
    @Json(name = "dateTo")
    val dateTo: String?=null,
    @Json(name = "searchString")
    val searchString: String?=null
)
