/*
 * Request body with one optional grid name, null by default and sent under gridName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetContactDetails(
    @Json(name = "gridName") val gridName: String? = null
)
