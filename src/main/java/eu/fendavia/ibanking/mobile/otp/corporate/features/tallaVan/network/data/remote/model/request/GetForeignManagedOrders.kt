/*
 * Moshi request whose filter map is required and whose ticket, though nullable, must still be
 * passed; account number and grid name have defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetForeignManagedOrders(
    @Json(name = "accountNumber")
    val accountNumber: String = "",
    @Json(name = "filterParam")
    val filterParam: Map<String, String>,
    @Json(name = "gridName")
    val gridName: String? = null,
    @Json(name = "ticket")
    val ticket: String?
)
