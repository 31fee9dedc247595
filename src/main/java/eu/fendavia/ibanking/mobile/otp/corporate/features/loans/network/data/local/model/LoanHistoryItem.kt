/*
 * Carries one loan history entry across an Android Parcel. Strings are written directly, while the
 * two nullable doubles use an int flag followed by the value when present; the creator reads
 * everything back in the same order that writeToParcel writes it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model

import android.os.Parcel
import android.os.Parcelable

data class LoanHistoryItem(
    val balance: Double?,
    val currencyCode: String?,
    val valueDate: String?,
    val processedDate: String?,
    val description: String?,
    val amountDomestic: Double?,
    val currencyCodeDomestic: String?,
):Parcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<LoanHistoryItem> = LoanHistoryItemCreator()
    }
    class LoanHistoryItemCreator: Parcelable.Creator<LoanHistoryItem>{
        /**
         * For balance = 12.5 the parcel holds 1 then 12.5, so the flag reads 1 and the double is
         * read; for null only 0 was written, so no double is read and the next read is
         * currencyCode.
         */
        override fun createFromParcel(parcel: Parcel): LoanHistoryItem = LoanHistoryItem(
            balance = if (parcel.readInt() == 0) null else parcel.readDouble(),
            currencyCode = parcel.readString(),
            valueDate = parcel.readString(),
            processedDate = parcel.readString(),
            description = parcel.readString(),
            amountDomestic = if (parcel.readInt() == 0) null else parcel.readDouble(),
            currencyCodeDomestic = parcel.readString()
        )

        override fun newArray(size: Int): Array<LoanHistoryItem?> =  arrayOfNulls(size)

    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable double follows
        if (balance == null) out.writeInt(0)
            else {out.writeInt(1);out.writeDouble(balance)}
        out.writeString(currencyCode)
        out.writeString(valueDate)
        out.writeString(processedDate)
        out.writeString(description)
        // Same flag scheme as balance.
        if (amountDomestic == null) out.writeInt(0)
        else {out.writeInt(1);out.writeDouble(amountDomestic)}
        out.writeString(currencyCodeDomestic)
    }
}
