/*
 * Request body with no fields, which Moshi writes as an empty JSON object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetDeltaGeneraliMailContactDataSOG
