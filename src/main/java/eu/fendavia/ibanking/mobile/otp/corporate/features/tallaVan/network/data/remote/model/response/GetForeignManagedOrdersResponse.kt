/*
 * Wraps the GridData list. A null list means the key was missing or held JSON null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetForeignManagedOrdersResponse(
    @Json(name = "GridData")
    val gridData: List<GridData>?
)
