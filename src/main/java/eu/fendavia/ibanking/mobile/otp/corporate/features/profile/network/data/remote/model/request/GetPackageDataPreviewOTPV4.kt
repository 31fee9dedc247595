/*
 * Plain, non-data class carrying an optional gridName string, null when omitted, for Moshi
 * serialization.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetPackageDataPreviewOTPV4(@Json(name = "gridName") val gridName : String? = null)
