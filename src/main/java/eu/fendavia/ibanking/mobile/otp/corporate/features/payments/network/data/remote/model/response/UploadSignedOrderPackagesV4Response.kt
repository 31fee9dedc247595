/*
 * Immutable Moshi and Parcelable model of the reply to a signed order package upload; every field
 * is nullable, so any key missing from the JSON stays null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UploadSignedOrderPackagesV4Response(
    @Json(name = "Success")
    val success: Boolean?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "GridData")
    val gridData: List<List<String?>?>?,
    @Json(name = "ErrorList")
    val errorList: Map<String, String>?
) : Parcelable
