/*
 * Request body with filter parameters, a product core ID and an account number. filterParam
 * defaults to an empty mutable map, so callers may omit it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionalAccountTurnover4Pdf(
    @Json(name = "filterParam")
    val filterParam : MutableMap<String,String?> = mutableMapOf(),
    @Json(name = "productCoreID")
    val productCoreID :String,
    @Json(name = "accountNumber")
    val accountNumber :String
)
