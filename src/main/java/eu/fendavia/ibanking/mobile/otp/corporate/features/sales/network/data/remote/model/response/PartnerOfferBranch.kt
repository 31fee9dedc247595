/*
 * Holds one branch location of a partner offer as read from a JSON response: coordinates, address,
 * contact details and several status and identifier fields. Every property is nullable, so a key
 * that is missing or null leaves that property null instead of failing the parse.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class PartnerOfferBranch(
    @Json(name = "Longitude")
    val longitude: Double?,
    @Json(name = "Url")
    val url: String?,
    @Json(name = "LocationName")
    val locationName: String?,
    @Json(name = "ID")
    val id: String?,
    @Json(name = "CompanyName")
    val companyName: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "Email")
    val email: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "NotificationBranchID")
    val notificationBranchID: Long?,
    @Json(name = "NotificationID")
    val notificationID: Long?,
    @Json(name = "Telephone")
    val telephone: String?,
    @Json(name = "Latitude")
    val latitude: Double?,
    @Json(name = "StreetNumber")
    val streetNumber: String?,
    @Json(name = "City")
    val city: String?,
    @Json(name = "Ramp")
    val ramp: Boolean?
) : Serializable
