/*
 * filterList defaults to a fresh empty map per instance; ticket is nullable yet must always be
 * passed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadListWithFilterList(
    @Json(name = "filterList")
    val filterList: MutableMap<String, Any> = mutableMapOf(),
    @Json(name = "ticket")
    val ticket: String ?
)
