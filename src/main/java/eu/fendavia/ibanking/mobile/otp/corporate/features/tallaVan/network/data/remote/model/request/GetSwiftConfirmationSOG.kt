/*
 * Holds one required referenceID string, read and written by GetSwiftConfirmationSOGJsonAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSwiftConfirmationSOG(
    @Json(name = "referenceID")
    val referenceID: String
)
