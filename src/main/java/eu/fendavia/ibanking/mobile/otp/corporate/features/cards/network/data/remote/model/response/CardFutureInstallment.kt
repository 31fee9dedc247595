/*
 * Holds one future card installment as received from JSON, keeping every wire field as a nullable
 * String under its JSON key, and lets it travel between Android components as a Parcelable. Moshi
 * builds it through a generated adapter. writeToParcel and ParcelCreator copy the eleven
 * constructor fields by position, and the selection state lives outside the constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CardFutureInstallment(
    @Json(name = "InstallmentDueDate")
    val installmentDueDate: String?,
    @Json(name = "ID")
    val iD: String?,
    @Json(name = "InstallmentNumber")
    val installmentNumber: String?,
    @Json(name = "IsDue")
    val isDue: String?,
    @Json(name = "CardTransactionId")
    val cardTransactionId: String?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "InstallmentAmount")
    val installmentAmount: String?,
    @Json(name = "CardTransactionLocation")
    val cardTransactionLocation: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "InstallmentsTotalNumber")
    val installmentsTotalNumber: String?,
    @Json(name = "FeeAmount")
    val feeAmount: String?
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and parceling,
     * and it comes back false after a parcel round trip.
     */
    var isChecked: Boolean = false
    /**
     * Fixed at construction: it is false only when isDue is exactly "2", and null or any other
     * value, e.g. "1", gives true.
     */
    val enabled: Boolean = isDue != "2"

    override fun describeContents(): Int = 0
    /**
     * The write order must match the readString order in createFromParcel, which feeds the
     * constructor by position, so swapping two lines silently swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(installmentDueDate)
        dest.writeString(iD)
        dest.writeString(installmentNumber)
        dest.writeString(isDue)
        dest.writeString(cardTransactionId)
        dest.writeString(currency)
        dest.writeString(installmentAmount)
        dest.writeString(cardTransactionLocation)
        dest.writeString(status)
        dest.writeString(installmentsTotalNumber)
        dest.writeString(feeAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardFutureInstallment> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CardFutureInstallment> {
        override fun createFromParcel(source: Parcel) = with(source) {
            CardFutureInstallment(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CardFutureInstallment>(size)
    }
}
