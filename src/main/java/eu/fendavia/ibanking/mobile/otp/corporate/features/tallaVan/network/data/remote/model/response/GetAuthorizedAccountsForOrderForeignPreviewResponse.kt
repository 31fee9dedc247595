/*
 * Moshi model for a response whose one required JSON key, "Managed", holds a list of Managed
 * values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class GetAuthorizedAccountsForOrderForeignPreviewResponse(
    @Json(name = "Managed")
    val managed: List<Managed>
)
