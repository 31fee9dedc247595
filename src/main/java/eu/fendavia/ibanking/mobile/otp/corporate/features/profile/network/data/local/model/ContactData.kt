/*
 * Carries thirteen nullable string fields of contact, address, account-officer and branch data,
 * each bound by @Json to a wire key such as MobileNumber1, so any key absent from the JSON leaves
 * its property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up ContactDataJsonAdapter by name for this type.
 */
@JsonClass(generateAdapter = true)
data class ContactData(

    @Json(name = "MobileNumber1") val mobileNumber: String?,
    @Json(name = "Email") val email: String?,
    @Json(name = "PhoneNumber1") val phoneNumber: String?,
    @Json(name = "Street") val street: String?,
    @Json(name = "StreetNumber") val streetNumber: String?,
    @Json(name = "ZipCode") val zipCode: String?,
    @Json(name = "Locality") val locality: String?,
    @Json(name = "MunicipalityName") val municipalityName: String?,
    @Json(name = "State") val state: String?,
    @Json(name = "AccountOfficerName") val accountOfficerName: String?,
    @Json(name = "AccountOfficerPhoneNumber") val accountOfficerPhoneNumber: String?,
    @Json(name = "BranchName") val branchName: String?,
    @Json(name = "PinCode") val pinCode: String?

)
