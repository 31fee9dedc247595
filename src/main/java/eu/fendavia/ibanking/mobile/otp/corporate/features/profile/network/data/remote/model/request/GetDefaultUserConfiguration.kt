/*
 * Request body holding a mutable, nullable socialIdentityNumber that defaults to null when the
 * JSON key is absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDefaultUserConfiguration(@Json(name = "socialIdentityNumber") var socialIdentityNumber : String? = null)
