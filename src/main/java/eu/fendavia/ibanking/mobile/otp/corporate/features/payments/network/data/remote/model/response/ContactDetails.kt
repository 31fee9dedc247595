/*
 * Maps a JSON contact-details object to a Kotlin value for a payments response, with names like
 * account officer, branch, email, phone numbers and a postal address. Every property is nullable,
 * so a key that is absent or null in the JSON yields null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, and the JSON names are matched case-sensitively. Any?
 * fields accept any JSON type, with numbers read as Double. An Int? field given a string or a
 * fractional number throws JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class ContactDetails(
    @Json(name = "AccountOfficerName") val accountOfficerName: String?,
    @Json(name = "AccountOfficerPhoneNumber") val accountOfficerPhoneNumber: String?,
    @Json(name = "AddressID") val addressID: Any?,
    @Json(name = "BranchAddress") val branchAddress: Any?,
    @Json(name = "BranchName") val branchName: String?,
    @Json(name = "Email") val email: String?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "ID") val iD: Int?,
    @Json(name = "Locality") val locality: String?,
    @Json(name = "LocalityID") val localityID: String?,
    @Json(name = "MobileNumber1") val mobileNumber1: String?,
    @Json(name = "MobileNumber2") val mobileNumber2: Any?,
    @Json(name = "MobileOperatorId") val mobileOperatorId: Any?,
    @Json(name = "MobileOperatorName") val mobileOperatorName: Any?,
    @Json(name = "MunicipalityID") val municipalityID: String?,
    @Json(name = "MunicipalityName") val municipalityName: Any?,
    @Json(name = "PhoneNumber1") val phoneNumber1: Any?,
    @Json(name = "PhoneNumber2") val phoneNumber2: Any?,
    @Json(name = "State") val state: String?,
    @Json(name = "StateID") val stateID: Any?,
    @Json(name = "Street") val street: String?,
    @Json(name = "StreetID") val streetID: Any?,
    @Json(name = "StreetNumber") val streetNumber: Any?,
    @Json(name = "ZipCode") val zipCode: String?
)
