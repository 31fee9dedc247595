/*
 * Describes the client-data response body as a Moshi-mapped Kotlin value with no behaviour of its
 * own. Each property takes one JSON key through @Json, so Kotlin names can differ from the wire
 * keys, as with "EMail" becoming email and "OfficerBranchAdress" becoming officerBranchAddress.
 * Every property is nullable, so an absent or null key yields null instead of failing the parse.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBizClientDataSOGResponse(
    @Json(name = "Services")
    val services: List<String>?,
    @Json(name = "LegalRepresentative")
    val legalRepresentative: String?,
    @Json(name = "PostalCode")
    val postalCode: String?,
    @Json(name = "ID")
    val id: Int?,
    @Json(name = "BranchName")
    val branchName: String?,
    @Json(name = "LinkUri")
    val linkUri: String?,
    @Json(name = "ClientName")
    val clientName: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "BrancCordinateLat")
    val brancCordinateLat: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "OfficerName")
    val officerName: String?,
    @Json(name = "ClientType")
    val clientType: String?,
    @Json(name = "PackageID")
    val packageId: String?,
    @Json(name = "CrOfficer")
    val crOfficer: String?,
    @Json(name = "LinkKind")
    val linkKind: String?,
    @Json(name = "BrancCordinateLong")
    val brancCordinateLong: String?,
    @Json(name = "OfficerBranchAdress")
    val officerBranchAddress: String?,
    @Json(name = "OfficerBranchCordinatesLat")
    val officerBranchCordinatesLat: String?,
    @Json(name = "PackageName")
    val packageName: String?,
    @Json(name = "BranchID")
    val branchId: String?,
    @Json(name = "BranchAddress")
    val branchAddress: String?,
    @Json(name = "RegID")
    val regId: String?,
    @Json(name = "LinkText")
    val linkText: String?,
    @Json(name = "Address")
    val address: String?,
    @Json(name = "ClientSegment")
    val clientSegment: String?,
    @Json(name = "OfficerPhone")
    val officerPhone: String?,
    @Json(name = "OfficerBranchCordinateLong")
    val officerBranchCordinateLong: String?,
    @Json(name = "EMail")
    val email: String?,
    @Json(name = "Place")
    val place: String?,
    @Json(name = "LinksList")
    val linksList: List<String>?,
    @Json(name = "OfficerBranchName")
    val officerBranchName: String?,
    @Json(name = "TaxID")
    val taxId: String?,
    @Json(name = "OfficerEmail")
    val officerEmail: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "PhoneNumber")
    val phoneNumber: String?,
    @Json(name = "OfficerBranchID")
    val officerBranchId: String?
)
