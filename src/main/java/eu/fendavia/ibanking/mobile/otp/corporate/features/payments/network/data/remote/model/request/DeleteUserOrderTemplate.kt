package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// -----------------------
// DELETE USER ORDER TEMPLATE
// -----------------------
@JsonClass(generateAdapter = true)
data class DeleteUserOrderTemplate(
    @Json(name = "userOrderTemplateID") val userOrderTemplateID: Int
)
