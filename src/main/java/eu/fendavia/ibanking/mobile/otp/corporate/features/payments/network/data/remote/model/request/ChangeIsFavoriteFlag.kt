/*
 * Request body that sets the favorite flag of one user order template detail; both the ID and the
 * flag are integers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeIsFavoriteFlag(
    @Json(name = "userOrderTemplateDetailID") val userOrderTemplateDetailID: Int,
    @Json(name = "isFavorite") val isFavorite: Int,
)
