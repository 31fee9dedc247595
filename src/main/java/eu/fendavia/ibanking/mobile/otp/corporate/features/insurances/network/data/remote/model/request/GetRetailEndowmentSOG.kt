/*
 * Request body holding a single nullable grid name, serialized as the JSON property gridName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRetailEndowmentSOG(
        @Json(name = "gridName")
        val gridName: String?
)
