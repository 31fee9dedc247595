package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Every field is nullable, so a missing or null key becomes null instead of failing the parse.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class GetOrderFromCOREByTransactionIDV4Response(

    @Json(name = "Signatures")
    val signatures: List<Signatures>?,

    @Json(name = "ErrorList")
    val errorList: @RawValue Any?,

    @Json(name = "ResponseString")
    val responseString: String?
) : Parcelable
