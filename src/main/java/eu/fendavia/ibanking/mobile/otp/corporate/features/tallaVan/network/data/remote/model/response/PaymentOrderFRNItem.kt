/*
 * Models one payment order line item decoded from server JSON; every field is nullable, so missing
 * keys become null, and Parcelable lets it travel between Android components.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentOrderFRNItem(
    @Json(name = "ContactNumber") val contactNumber: @RawValue Any?,
    @Json(name = "ContactYear") val contactYear: @RawValue Any?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "TransactionDescription") val transactionDescription: String?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "PaymentCode") val paymentCode: Int?,
    @Json(name = "ItemAmount") val itemAmount: Double?,
    @Json(name = "ItemNumber") val itemNumber: Int?,
    @Json(name = "aoPaymentOrderFRNID") val aoPaymentOrderFRNID: Int?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "ID") val id: Int?) : Parcelable
