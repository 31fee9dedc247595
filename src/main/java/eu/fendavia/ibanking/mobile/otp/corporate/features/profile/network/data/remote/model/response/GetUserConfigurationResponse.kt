/*
 * Holds a user configuration read from a JSON response, with every setting kept as a nullable
 * String so that a missing or null value still parses without error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only showNumericBalance is a var, so it alone can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class GetUserConfigurationResponse(

    @Json(name = "BalanceRangeMin")
    val balanceRangeMin: String?,

    @Json(name = "BalanceRangeMax")
    val balanceRangeMax: String?,

    @Json(name = "ShowGraphicBalance")
    val showGraphicBalance: String?,

    @Json(name = "ShowNumericBalance")
    var showNumericBalance: String?,

    @Json(name = "NotificationType")
    val notificationType: String?,

    @Json(name = "DefaultAccountBalance")
    val defaultAccountBalance: String?,

    @Json(name = "StatementDelivery")
    val statementDelivery: String?,

    @Json(name = "IPSAccount")
    val ipsAccount: String?
)
