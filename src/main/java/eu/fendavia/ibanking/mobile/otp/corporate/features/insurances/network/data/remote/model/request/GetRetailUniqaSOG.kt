/*
 * Request body with one nullable grid name, mapped to the JSON property gridName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRetailUniqaSOG(
        @Json(name = "gridName")
        val gridName: String?
)
