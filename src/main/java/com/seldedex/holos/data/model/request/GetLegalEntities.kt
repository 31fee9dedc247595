/*
 * Moshi request body with a required ticket and an optional grid name and app type.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetLegalEntities(
    @Json(name = "gridName") val gridName:String? = null,
    @Json(name = "ticket") val ticket: String,
    @Json(name = "appType") val appType:String? = null

) {
}
