/*
 * Holds the details of one card installment (number, amounts, currency and due date) with a status
 * flag and its description, and carries them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must read and write fields in the same order, with the boolean written
 * as an int between due date and description. The hand-written toString and hashCode sit beside
 * the equals generated for the data class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.model

import android.os.Parcel
import android.os.Parcelable

data class PayCardInstallmentSuccessModel(
    val installmentNumber: String?,
    val installmentAmount: String?,
    val feeAmount: String?,
    val currency: String?,
    val installmentDueDate: String?,
    val statusDescription: String,
    val status: Boolean
) : Parcelable {
    // status comes before statusDescription here, unlike in the constructor
    override fun toString(): String {
        return "PayCardInstallmentSuccessModel(installmentNumber=$installmentNumber, " +
            "installmentAmount=$installmentAmount, feeAmount=$feeAmount, currency=$currency, " +
            "installmentDueDate=$installmentDueDate, status=$status, statusDescription=$statusDescription)"
    }

    /**
     * Folds each property into the hash in turn, as result times 31 plus that property's hash,
     * with null counted as 0. It covers every property, so objects that the generated equals finds
     * equal also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = installmentNumber?.hashCode() ?: 0
        result = result * 31 + (installmentAmount?.hashCode() ?: 0)
        result = result * 31 + (feeAmount?.hashCode() ?: 0)
        result = result * 31 + (currency?.hashCode() ?: 0)
        result = result * 31 + (installmentDueDate?.hashCode() ?: 0)
        result = result * 31 + (if (status) 1 else 0)
        result = result * 31 + statusDescription.hashCode()
        return result
    }

    override fun describeContents(): Int {
        // Nothing written here needs special content flags.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(installmentNumber)
        out.writeString(installmentAmount)
        out.writeString(feeAmount)
        out.writeString(currency)
        out.writeString(installmentDueDate)
        // true is written as 1 and false as 0, and createFromParcel turns the value back with
        // status != 0.
        out.writeInt(if (status) 1 else 0)
        out.writeString(statusDescription)
    }

    companion object CREATOR : Parcelable.Creator<PayCardInstallmentSuccessModel> {
        override fun createFromParcel(parcel: Parcel): PayCardInstallmentSuccessModel {
            val installmentNumber = parcel.readString()
            val installmentAmount = parcel.readString()
            val feeAmount = parcel.readString()
            val currency = parcel.readString()
            val installmentDueDate = parcel.readString()
            val status = parcel.readInt()
            // The constructor requires a non-null description, so a null read here throws
            // NullPointerException.
            val statusDescription = parcel.readString()!!
            // The constructor takes statusDescription before status, which is the reverse of the
            // parcel order, so the arguments are reordered here.
            return PayCardInstallmentSuccessModel(
                installmentNumber,
                installmentAmount,
                feeAmount,
                currency,
                installmentDueDate,
                statusDescription,
                status != 0
            )
        }

        override fun newArray(size: Int): Array<PayCardInstallmentSuccessModel?> {
            // Array slots start as null for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
