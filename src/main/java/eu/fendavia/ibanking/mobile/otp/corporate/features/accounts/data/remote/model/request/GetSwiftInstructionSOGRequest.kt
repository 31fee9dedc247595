/*
 * Holds a request body that Moshi serialises under the listed JSON names; currencyCode,
 * accountNumber and filterParam must be supplied, while gridName and productCoreID default to
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSwiftInstructionSOGRequest(
  @param:Json(name = "gridName") val gridName: String? = null,
  @param:Json(name = "productCoreID") val productCoreID: String? = null,
  @param:Json(name = "currencyCode") val currencyCode: String,
  @param:Json(name = "accountNumber") val accountNumber: String,
  @param:Json(name = "filterParam") val filterParam: Map<String, String>
)
