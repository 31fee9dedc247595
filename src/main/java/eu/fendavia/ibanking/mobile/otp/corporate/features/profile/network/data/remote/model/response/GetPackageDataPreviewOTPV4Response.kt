/*
 * Carries nine nullable string fields of a package preview response, each bound by @Json to its
 * exact JSON key. Any key may be missing or null, and ID and fwStatus are kept as text too.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPackageDataPreviewOTPV4Response(
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "ServiceName")
    val serviceName: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "PackageName")
    val packageName: String?,
    @Json(name = "PUPServiceTypeID")
    val pupServiceTypeId: String?,
    @Json(name = "PUPPackageTypeID")
    val pupPackageTypeId: String?,
    @Json(name = "fwStatus")
    val fwStatus: String?,
    @Json(name = "ID")
    val id: String?,
    @Json(name = "ClinetID")
    val clientId: String?,
) {
    /**
     * Labels each value with its JSON key, so clientId is shown as ClinetID.
     */
    override fun toString(): String =
        "GetPackageDataPreviewOTPV4Response(fwNamespace=$fwNamespace, ServiceName=$serviceName, " +
            "fwType=$fwType, PackageName=$packageName, PUPServiceTypeID=$pupServiceTypeId, " +
            "PUPPackageTypeID=$pupPackageTypeId, fwStatus=$fwStatus, ID=$id, ClinetID=$clientId)"
}
