/*
 * Models one ATM or branch entry from a location service's JSON. Moshi generates adapters that map
 * the capitalized JSON keys onto these properties, and Parcelize lets instances travel through
 * Android Bundles. Almost every field is nullable, but latitude and longitude are plain Doubles,
 * so the generated adapter rejects a response that lacks either one. Day entries give per-day
 * opening hours.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * additionalAtmBranch has no JSON name and is a var defaulting to null, so another entry can be
 * attached after construction and is parceled along with this one.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AtmBranch(
    @Json(name = "aoDay") val day: List<Day?>?,
    @Json(name = "aoServiceID") val aoServiceID: Int?,
    @Json(name = "City") val city: String?,
    @Json(name = "CityTypeCode") val cityTypeCode: String?,
    @Json(name = "CityTypeID") val cityTypeID: Int?,
    @Json(name = "CityTypeName") val cityTypeName: String?,
    @Json(name = "Email") val email: String?,
    @Json(name = "Latitude") val latitude: Double,
    @Json(name = "Longitude") val longitude: Double,
    @Json(name = "Phone") val phone: String?,
    @Json(name = "Ramp") val ramp: Boolean?,
    @Json(name = "ServiceDescription") val serviceDescription: String?,
    @Json(name = "ServiceName") val serviceName: String?,
    @Json(name = "ServiceSpecificCode") val serviceSpecificCode: String?,
    @Json(name = "ServiceTypeCode") val serviceTypeCode: String?,
    @Json(name = "ServiceTypeID") val serviceTypeID: Int?,
    @Json(name = "ServiceTypeName") val serviceTypeName: String?,
    @Json(name = "Street") val street: String?,
    @Json(name = "StreetNumber") val streetNumber: String?,
    @Json(name = "StreetTypeCode") val streetTypeCode: String?,
    @Json(name = "StreetTypeID") val streetTypeID: Int?,
    @Json(name = "StreetTypeName") val streetTypeName: String?,
    @Json(name = "WorkHours") val workHours: String?,
    var additionalAtmBranch: AtmBranch? = null,
) : Parcelable {
    /**
     * An absent RoundTheClock key falls back to false, while the other Day fields become null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Day(
        @Json(name = "aoServiceID") val aoServiceID: Int?,
        @Json(name = "Closes") val closes: String?,
        @Json(name = "DayCode") val dayCode: String?,
        @Json(name = "DayName") val dayName: String?,
        @Json(name = "Opens") val opens: String?,
        @Json(name = "RoundTheClock") val roundTheClock: Boolean = false
    ) : Parcelable
}
