/*
 * Holds the package authorization type reply: three nullable codes and an optional list of
 * details, each bound to its PascalCase JSON key, and Parcelable so it can be put into Android
 * bundles and intents.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GetPackageAuthorizationTypeV4Response(
    @Json(name = "AuthenticationTypeCode") val authenticationTypeCode: String?,
    @Json(name = "AuthenticationApplicationIndex") val authenticationApplicationIndex: String?,
    @Json(name = "AuthenticationDetailTypeCode") val authenticationDetailTypeCode: String?,
    @Json(name = "AuthenticationTypeDetails") val authenticationTypeDetails: List<AuthenticationTypeDetails>?
) : Parcelable
