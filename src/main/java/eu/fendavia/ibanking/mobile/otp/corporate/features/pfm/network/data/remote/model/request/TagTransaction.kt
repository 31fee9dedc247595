/*
 * Holds an optional list of string-keyed maps. When the key is absent from the JSON it defaults to
 * an empty list, but an explicit null stays null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagTransaction(
    @Json(name = "tagTransactions") val tagTransactions: List<Map<String, Any>>? = ArrayList()
)
