/*
 * Holds a request body whose accountNumber, productCoreID and gridName must be supplied, while
 * filterParam defaults to a new empty mutable map for each instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTimeDepositAccountBalance(
  @param:Json(name = "accountNumber") val accountNumber: String,
  @param:Json(name = "productCoreID") val productCoreID: String,
  @param:Json(name = "gridName") val gridName: String,
  @param:Json(name = "filterParam") val filterParam: MutableMap<String, String> = mutableMapOf()
)
