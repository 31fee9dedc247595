package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The number of unread mailbox posts (the dashboard's notification icon). */
@JsonClass(generateAdapter = true)
data class UnreadPostCountResponse(
    @Json(name = "UnreadCount")
    val unreadCount: Int,
)
