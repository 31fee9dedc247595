/*
 * Request body holding an account number, a product core ID, filter parameters and an optional
 * grid name, serialized by a generated Moshi adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionalAccountTurnover(
    @Json(name = "accountNumber")
    val accountNumber :String,
    @Json(name = "productCoreID")
    val productCoreID :String,
    @Json(name = "filterParam")
    val filterParam : Map<String,String?> = mutableMapOf(),
    @Json(name = "gridName")
    val gridName : String? = null
)
