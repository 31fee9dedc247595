/*
 * Request body carrying one optional integer, which Moshi reads and writes under the JSON key
 * principalID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDefaultAccountByLegalEntitySOG(@Json(name = "principalID") val principalId : Int?)
