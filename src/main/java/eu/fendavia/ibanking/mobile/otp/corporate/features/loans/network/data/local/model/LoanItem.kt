/*
 * Holds one loan list entry, parcelled field by field in declaration order and rebuilt by the
 * creator in that same order. It also derives a string key from the loan account number.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model

import android.os.Parcel
import android.os.Parcelable

data class LoanItem(
    val customName: String?,
    val amount: Double,
    val type: String?,
    val loanAccountNumber: String?,
    val loanNumberFormatted: String,
    val arrangementNumber: String?,
    val currencyCode: String?,
    val paymentStartDate: String?,
    val maturityDate: String?,
    val productCodeCore: String?
):Parcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<LoanItem> = LoanItemCreator()
    }
    class LoanItemCreator: Parcelable.Creator<LoanItem>{
        override fun createFromParcel(parcel: Parcel): LoanItem = LoanItem(
            customName = parcel.readString(),
            amount = parcel.readDouble(),
            type = parcel.readString(),
            loanAccountNumber = parcel.readString(),
            loanNumberFormatted = parcel.readString()!!,
            arrangementNumber = parcel.readString(),
            currencyCode = parcel.readString(),
            paymentStartDate = parcel.readString(),
            maturityDate = parcel.readString(),
            productCodeCore = parcel.readString()
        )
        override fun newArray(size: Int): Array<LoanItem?> =  arrayOfNulls(size)

    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customName)
        // amount is a non-null Double, so it is written without a presence flag and read back with
        // a plain readDouble.
        out.writeDouble(amount)
        out.writeString(type)
        out.writeString(loanAccountNumber)
        out.writeString(loanNumberFormatted)
        out.writeString(arrangementNumber)
        out.writeString(currencyCode)
        out.writeString(paymentStartDate)
        out.writeString(maturityDate)
        out.writeString(productCodeCore)
    }
    /**
     * Appends the account number to a fixed prefix: account "123" gives
     * "loanListItemToLoanHistory123", and a null account puts the text "null" at the end.
     */
    fun loanHistoryKey():String{
        return "loanListItemToLoanHistory${loanAccountNumber}"
    }
}
