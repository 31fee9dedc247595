package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Response model for a partner offer detail.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PartnerOfferDetail(
    @Json(name = "fwNamespace")                     val fwNamespace: String?,
    @Json(name = "TextTranslation")                 val textTranslation: String?,
    @Json(name = "NotificationDetailPartTypeName")  val notificationDetailPartTypeName: String?,
    @Json(name = "SubDetailOrder")                  val subDetailOrder: Int?,
    @Json(name = "NotificationDetailTypeCode")      val notificationDetailTypeCode: String?,
    @Json(name = "ID")                              val iD: Int?,
    @Json(name = "NotificationDetailTypeName")      val notificationDetailTypeName: String?,
    @Json(name = "fwStatus")                        val fwStatus: Int?,
    @Json(name = "fwType")                          val fwType: String?,
    @Json(name = "NotificationID")                  val notificationID: Int?,
    @Json(name = "NotificationDetailPartTypeCode")  val notificationDetailPartTypeCode: String?,
    @Json(name = "LanguageCode")                    val languageCode: String?
) : Serializable
