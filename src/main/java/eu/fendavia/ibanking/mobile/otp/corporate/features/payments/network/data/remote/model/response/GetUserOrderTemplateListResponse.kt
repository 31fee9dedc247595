/*
 * Holds one user order template entry as Moshi reads it from JSON, mapping each JSON key named in
 * a Json annotation onto a Kotlin property. Every property is nullable except isFavorite, which
 * must be present in the JSON and is the only var, so callers can change it on a parsed instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks for a class named
 * GetUserOrderTemplateListResponseJsonAdapter to convert this type, so the key names used there
 * must stay in step with the Json annotations here.
 */
@JsonClass(generateAdapter = true)
data class GetUserOrderTemplateListResponse(
    @Json(name = "TemplateTypeID")
    val templateTypeId: String?,
    @Json(name = "UserOrderTemplateID")
    val userOrderTemplateId: Int?,
    @Json(name = "OrderTypeID")
    val orderTypeID: Int?,
    @Json(name = "ID")
    val id: Int?,
    @Json(name = "Content")
    val content: String?,
    @Json(name = "TemplateTypeName")
    val templateTypeName: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "OrderTypeCode")
    val orderTypeCode: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "OrderTypeName")
    val orderTypeName: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "IsFavorite")
    var isFavorite: Boolean,
    @Json(name = "PrincipalID")
    val principalId: String?,
    @Json(name = "TemplateTypeCode")
    val templateTypeCode: String?,
    @Json(name = "UserOrderTemplateDetailID")
    val userOrderTemplateDetailId: Int?,
    @Json(name = "TemplateName")
    val templateName: String?,
    @Json(name = "UserID")
    val userId: Int?,
    @Json(name = "CustomName")
    val customName: String?
)
