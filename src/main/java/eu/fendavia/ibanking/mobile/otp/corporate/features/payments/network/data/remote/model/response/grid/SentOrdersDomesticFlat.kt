/*
 * Holds one row of a sent domestic orders grid as twenty nullable strings. Moshi fills it from the
 * JSON keys named in each @Json annotation, and Android passes it between components as a
 * Parcelable. Both parcel methods depend on one fixed field order: writeToParcel writes the fields
 * in constructor order, and createFromParcel reads them back by position in that same order, so
 * the two lists must change together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.grid

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a nullable String, so a missing or null JSON key leaves that field null; amounts,
 * rates and dates stay as unparsed text.
 */
@JsonClass(generateAdapter = true)
data class SentOrdersDomesticFlat(
    @Json(name = "OrderID") val orderID: String?,
    @Json(name = "OrderNumberCore") val orderNumberCore: String?,
    @Json(name = "OrderName") val orderName: String?,
    @Json(name = "ErrorCode") val errorCode: String?,
    @Json(name = "ValueDate") val valueDate: String?,
    @Json(name = "SpecificErrorCode") val specificErrorCode: String?,
    @Json(name = "CoreMessage") val coreMessage: String?,
    @Json(name = "DebitAccount/CreditAccount") val debitAccountCreditAccount: String?,
    @Json(name = "Amount") val amount: String?,
    @Json(name = "DebitCurrencyCode") val debitCurrencyCode: String?,
    @Json(name = "CreditorName") val creditorName: String?,
    @Json(name = "ErrorDescription") val errorDescription: String?,
    @Json(name = "ExchangeRate") val exchangeRate: String?,
    @Json(name = "DebtorName") val debtorName: String?,
    @Json(name = "CurrencyCode") val currencyCode: String?,
    @Json(name = "OrderDate") val orderDate: String?,
    @Json(name = "ReceivedDate") val receivedDate: String?,
    @Json(name = "Reference") val reference: String?,
    @Json(name = "Status") val status: String?,
    @Json(name = "PaymentPurpose") val paymentPurpose: String?
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SentOrdersDomesticFlat> {
        /**
         * Each readString call takes the next value in the order writeToParcel wrote it, so the
         * nth read fills the nth constructor parameter; reordering either side silently shifts
         * values, for example amount into debitCurrencyCode.
         */
        override fun createFromParcel(parcel: Parcel): SentOrdersDomesticFlat {
            return SentOrdersDomesticFlat(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SentOrdersDomesticFlat?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero, because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all twenty fields in declaration order, nulls included; writeString records a null,
     * so readString gives back null for it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderID)
        out.writeString(orderNumberCore)
        out.writeString(orderName)
        out.writeString(errorCode)
        out.writeString(valueDate)
        out.writeString(specificErrorCode)
        out.writeString(coreMessage)
        out.writeString(debitAccountCreditAccount)
        out.writeString(amount)
        out.writeString(debitCurrencyCode)
        out.writeString(creditorName)
        out.writeString(errorDescription)
        out.writeString(exchangeRate)
        out.writeString(debtorName)
        out.writeString(currencyCode)
        out.writeString(orderDate)
        out.writeString(receivedDate)
        out.writeString(reference)
        out.writeString(status)
        out.writeString(paymentPurpose)
    }
}
