/*
 * Holds a request body requiring accountNumber and productCoreID, while filterParam, whose values
 * may be null, defaults to an empty mutable map and gridName to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTimeDepositAccountTurnover(
  @param:Json(name = "accountNumber") val accountNumber: String,
  @param:Json(name = "productCoreID") val productCoreID: String,
  @param:Json(name = "filterParam") val filterParam: Map<String, String?> = mutableMapOf(),
  @param:Json(name = "gridName") val gridName: String? = null
)
