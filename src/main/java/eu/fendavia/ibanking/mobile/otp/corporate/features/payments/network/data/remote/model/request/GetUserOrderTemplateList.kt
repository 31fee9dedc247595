/*
 * Request body holding a mutable filter map from String to Any, empty by default, and an optional
 * grid name, serialized with Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserOrderTemplateList(
  @Json(name = "filterParam")
  val filterParam: MutableMap<String, Any> = mutableMapOf(),
  @Json(name = "gridName")
  val gridName: String? = null
)
