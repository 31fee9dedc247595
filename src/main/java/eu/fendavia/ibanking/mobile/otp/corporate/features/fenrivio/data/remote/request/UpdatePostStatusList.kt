/*
 * Request body holding one non-null postIDList string, serialized through a generated Moshi
 * adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePostStatusList(
    @Json(name = "postIDList")
    val postIDList: String,
)
