/*
 * Request body wrapping a nested FilterParam object whose nullable templateName is sent under the
 * JSON key TemplateName; both classes get generated Moshi adapters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsCreditorTemplateForPrincipalExist(
  @Json(name = "filterParam")
  val filterParam: FilterParam?
) {
  @JsonClass(generateAdapter = true)
  data class FilterParam(
    @Json(name = "TemplateName")
    val templateName: String?
  )
}
