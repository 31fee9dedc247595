/*
 * Request body with one nullable grid name, written to and read from the JSON property gridName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceOTPV4(
        @Json(name = "gridName")
        val gridName: String?
)
