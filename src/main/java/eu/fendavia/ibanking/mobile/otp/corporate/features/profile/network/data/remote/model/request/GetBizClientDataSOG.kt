/*
 * Request body whose only field, a mutable string-to-string map, is serialized under the JSON key
 * filterParam.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBizClientDataSOG(@Json(name = "filterParam") val filterParam: MutableMap<String,String>)
