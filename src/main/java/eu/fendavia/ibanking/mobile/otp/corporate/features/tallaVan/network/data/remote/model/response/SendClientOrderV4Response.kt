/*
 * Carries the server's reply to sending a client order: a success flag, a response string, nested
 * string lists and a string-to-string error map, all nullable and Parcelable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SendClientOrderV4Response(
    @Json(name = "Success") val success: Boolean?,
    @Json(name = "ResponseString") val responseString: String?,
    @Json(name = "GridData") val gridData: List<List<String>>?,
    @Json(name = "ErrorList") val errorList: Map<String, String>?) : Parcelable
