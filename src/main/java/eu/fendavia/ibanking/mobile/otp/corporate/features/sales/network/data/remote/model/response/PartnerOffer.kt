/*
 * Holds one partner offer as decoded by Moshi from a JSON response, as a flat set of nullable
 * values with no behaviour of its own. Dates stay as the raw strings the server sends, and nothing
 * here parses, checks or orders them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PartnerOffer(
    @Json(name = "Longitude")
    val longitude: Double?,
    @Json(name = "LanguageCode")
    val languageCode: String?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "ID")
    val id: Long?,
    @Json(name = "FormName")
    val formName: Any? = null,
    @Json(name = "Priority")
    val priority: Long?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "TextTranslation")
    val textTranslation: String?,
    @Json(name = "Latitude")
    val latitude: Double?,
    @Json(name = "LocationID")
    val locationID: Long?,
    @Json(name = "Identifier")
    val identifier: Long?,
    @Json(name = "NotificationCategoryCode")
    val notificationCategoryCode: Any? = null,
    @Json(name = "InsertDate")
    val insertDate: String?,
    @Json(name = "FormItemType")
    val formItemType: Any? = null,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "WorkflowName")
    val workflowName: Any? = null,
    @Json(name = "fwStatus")
    val fwStatus: Long?,
    @Json(name = "NotificationID")
    val notificationID: Long?,
    @Json(name = "PrincipalID")
    val principalID: Long?,
    @Json(name = "DateTo")
    val dateTo: String?,
    @Json(name = "DateFrom")
    val dateFrom: String?,
    @Json(name = "ChangeDate")
    val changeDate: String?,
    @Json(name = "ClickCounter")
    val clickCounter: Long?,
    @Json(name = "PartnerCompanyID")
    val partnerCompanyID: Long?,
    @Json(name = "isActive")
    val isActive: Boolean?,
    @Json(name = "PromotionName")
    val partnerName: String?,
    @Json(name = "NotificationDetailTypeCode")
    val notificationDetailTypeCode: String?,
    @Json(name = "SubDetailOrder")
    val subDetailOrder: Long?,
    @Json(name = "Logo")
    val partnerLogo: String?,
    @Json(name = "Description")
    val description: String?
)
