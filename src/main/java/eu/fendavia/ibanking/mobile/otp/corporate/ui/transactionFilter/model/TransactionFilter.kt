package eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TransactionFilter(
    var FromDate: Date,
    var ToDate: Date,
    var FromAmount: String = "",
    var ToAmount: String = "",
    var ItemType: String = "",
    var AccountType: String = "",
    var ItemCount: String = "",
    var Status: String = "",
    var CurrencyCodeNumeric: String = "",
    var Description: String = "",
    var MaxMonthDifference: Int = 1,
    var Channel: String = "",
    var PaymentPurpose: String = "",
    var Name: String = "",
    var AccountNumber: String = "",
    var AccountRecipient: String = "",
    var AmountFrom: String = "",
    var AmountTo: String = "",
    var IsDue: String? = null,
    var CardTransactionID: String? = null,
    var ProductCodeCore: String = "",
    var StatementNumber: String = "",
    var StatementYear: String = "",
    var RecipientName: String = "",
    var RecipientAccount: String = "",
) : Parcelable {

    /**
     * Reads must follow writeToParcel field for field. Only IsDue and CardTransactionID may come
     * back null. The other strings use !! and throw on a null, which holds only for parcels
     * written by writeToParcel, since those fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Keep this order in step with the Parcel constructor. Adding a field means a write here and a
     * read there at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(FromDate)
        out.writeSerializable(ToDate)
        out.writeString(FromAmount)
        out.writeString(ToAmount)
        out.writeString(ItemType)
        out.writeString(AccountType)
        out.writeString(ItemCount)
        out.writeString(Status)
        out.writeString(CurrencyCodeNumeric)
        out.writeString(Description)
        // This is the only int, written between strings. Moving it shifts every later read.
        out.writeInt(MaxMonthDifference)
        out.writeString(Channel)
        out.writeString(PaymentPurpose)
        out.writeString(Name)
        out.writeString(AccountNumber)
        out.writeString(AccountRecipient)
        out.writeString(AmountFrom)
        out.writeString(AmountTo)
        out.writeString(IsDue)
        out.writeString(CardTransactionID)
        out.writeString(ProductCodeCore)
        out.writeString(StatementNumber)
        out.writeString(StatementYear)
        out.writeString(RecipientName)
        out.writeString(RecipientAccount)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, so the companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<TransactionFilter> {
        override fun createFromParcel(parcel: Parcel): TransactionFilter {
            return TransactionFilter(parcel)
        }

        override fun newArray(size: Int): Array<TransactionFilter?> {
            return arrayOfNulls(size)
        }
    }
}
