/*
 * Moshi and Parcelize model for a commission response, with amount and currency strings, an
 * encrypted content string and nullable lists of OrderObject and AuthenticationType, all optional.
 * Being Parcelable, an instance can be put into a Bundle or Intent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true
)
@Parcelize
data class GetCommissionForOrderSendingV4Response(
    @Json(name = "CommissionAmount")
    val commissionAmount: String?,
    @Json(name = "CommissionCurrencyCode")
    val commissionCurrencyCode: String?,
    @Json(name = "OrderObject")
    val orderObject: List<OrderObject>?,
    @Json(name = "EncryptedOrderContent")
    val encryptedOrderContent: String?,
    @Json(name = "AuthenticationTypes")
    val authenticationTypes: List<AuthenticationType>?
) : Parcelable
