/*
 * Holds one card installment transaction from a remote response, keeping every value as a nullable
 * string, so no amount, date or count is parsed here. Moshi maps each annotated JSON key onto its
 * constructor property. As a Parcelable, writeToParcel writes the twenty properties in declaration
 * order and the nested creator reads them back in that order to rebuild an equal object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from renaming or removing the class, and Moshi generates its adapter;
 * a key absent from the JSON leaves its property null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CardInstallmentTransaction(
    @Json(name = "CardId")
    val cardId: String?,
    @Json(name = "CardTransactionAmount")
    val cardTransactionAmount: String?,
    @Json(name = "CardTransactionCurrencyCode")
    val cardTransactionCurrencyCode: String?,
    @Json(name = "CardTransactionCurrencyCodeNumeric")
    val cardTransactionCurrencyCodeNumeric: String?,
    @Json(name = "CardTransactionDate")
    val cardTransactionDate: String?,
    @Json(name = "CardTransactionId")
    val cardTransactionId: String?,
    @Json(name = "CardTransactionLocation")
    val cardTransactionLocation: String?,
    @Json(name = "FeeAmount")
    val feeAmount: String?,
    @Json(name = "FeeStatus")
    val feeStatus: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "ID")
    val ID: String?,
    @Json(name = "InstallmentFee")
    val installmentFee: String?,
    @Json(name = "InstallmentNextDueDate")
    val installmentNextDueDate: String?,
    @Json(name = "InstallmentNumber")
    val installmentNumber: String?,
    @Json(name = "InstallmentStatus")
    val installmentStatus: String?,
    @Json(name = "InstallmentsPaidNumber")
    val installmentsPaidNumber: String?,
    @Json(name = "InstallmentsTotalNumber")
    val installmentsTotalNumber: String?,
    @Json(name = "InstalmentDueDate")
    val instalmentDueDate: String?,
) : Parcelable {
    class CardInstallmentTransactionCreator : Parcelable.Creator<CardInstallmentTransaction> {
        /**
         * Kotlin evaluates arguments left to right, so the twenty reads fill the constructor
         * parameters in declaration order; a null written by writeString reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = CardInstallmentTransaction(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CardInstallmentTransaction?> = arrayOfNulls(size)
    }

    /**
     * Zero because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * This order must match the constructor exactly: moving or inserting a field in one place but
     * not the other shifts every later value into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(cardId)
        writeString(cardTransactionAmount)
        writeString(cardTransactionCurrencyCode)
        writeString(cardTransactionCurrencyCodeNumeric)
        writeString(cardTransactionDate)
        writeString(cardTransactionId)
        writeString(cardTransactionLocation)
        writeString(feeAmount)
        writeString(feeStatus)
        writeString(fwNamespace)
        writeString(fwStatus)
        writeString(fwType)
        writeString(ID)
        writeString(installmentFee)
        writeString(installmentNextDueDate)
        writeString(installmentNumber)
        writeString(installmentStatus)
        writeString(installmentsPaidNumber)
        writeString(installmentsTotalNumber)
        writeString(instalmentDueDate)
    }

    companion object {
        /**
         * Android finds the static CREATOR field by reflection, which JvmField exposes, so no
         * Kotlin code calls it.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CardInstallmentTransaction> = CardInstallmentTransactionCreator()
    }
}
