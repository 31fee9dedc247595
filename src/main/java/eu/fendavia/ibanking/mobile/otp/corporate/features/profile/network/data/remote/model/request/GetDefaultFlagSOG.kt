/*
 * Empty request body type that Moshi serializes as an empty JSON object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetDefaultFlagSOG
