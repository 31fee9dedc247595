/*
 * Request body with a required name and an optional data string that defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFormByName(
    @Json(name = "name")
    val name: String,
    @Json(name = "data")
    val data: String? = null
)
