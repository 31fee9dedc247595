/*
 * Holds one card installment as the server sends it and lets it travel between Android components
 * as a Parcel. Moshi reads and writes it through the adapter named after it. writeToParcel and
 * CardInstallmentCreator must agree field by field on order and encoding: strings go through
 * writeString, and each nullable number is preceded by a 0/1 presence flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CardInstallment(
    @Json(name = "CardTransactionId")
    val cardTransactionId: String?,
    @Json(name = "CardTransactionLocation")
    val cardTransactionLocation: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "ID")
    val iD: Int?,
    @Json(name = "InstallmentAmount")
    val installmentAmount: Double?,
    @Json(name = "InstallmentDueDate")
    val installmentDueDate: String?,
    @Json(name = "InstallmentNumber")
    val installmentNumber: String?,
    @Json(name = "IsDue")
    val isDue: Int?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "InstallmentsTotalNumber")
    val installmentsTotalNumber: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardTransactionId)
        parcel.writeString(cardTransactionLocation)
        parcel.writeString(fwNamespace)
        // Example: fwStatus = 7 writes 1 then 7, while null writes only 0, so the reader must
        // check the flag before reading a value.
        if (fwStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fwStatus)
        }
        parcel.writeString(fwType)
        if (iD == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iD)
        }
        if (installmentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(installmentAmount)
        }
        parcel.writeString(installmentDueDate)
        parcel.writeString(installmentNumber)
        if (isDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDue)
        }
        parcel.writeString(status)
        parcel.writeString(currency)
        parcel.writeString(installmentsTotalNumber)
    }

    /**
     * 0 means the parcelled data holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CardInstallment> = CardInstallmentCreator()
    }

    class CardInstallmentCreator : Parcelable.Creator<CardInstallment> {
        /**
         * Kotlin evaluates arguments left to right, so each read consumes the value written in the
         * same position. Because the arguments are positional, they must also follow the
         * constructor order. Adding a field means inserting it at matching spots here and in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CardInstallment(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt(),
            if(parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Array for the framework to fill; every entry starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<CardInstallment>(size)
    }
}
