/*
 * Holds seven optional strings for an insurance payment's recipient, amount and reference, and
 * makes them Parcelable so they can travel in a Bundle or Intent. writeToParcel and
 * createFromParcel both walk the fields in constructor order. That shared order is what lets an
 * object be rebuilt.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model

import android.os.Parcel
import android.os.Parcelable

data class OTPInsuranceCreditorItem(
    val OTPInsuranceRecipientAccount: String?,
    val OTPInsurancePaymentCode: String?,
    val OTPInsuranceRecipientPlace: String?,
    val OTPInsuranceRecipientAddress: String?,
    val OTPInsuranceRecipientName: String?,
    val OTPInsuranceAmount: String?,
    val OTPInsuranceReference: String?
) : Parcelable {

    /**
     * Named CREATOR so it becomes the static CREATOR field Android looks up when unparcelling.
     */
    companion object CREATOR: Parcelable.Creator<OTPInsuranceCreditorItem> {

        override fun createFromParcel(parcel: Parcel): OTPInsuranceCreditorItem {
            // Reads in the exact order writeToParcel writes; a null written string reads back as
            // null.
            return OTPInsuranceCreditorItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OTPInsuranceCreditorItem?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(OTPInsuranceRecipientAccount)
        out.writeString(OTPInsurancePaymentCode)
        out.writeString(OTPInsuranceRecipientPlace)
        out.writeString(OTPInsuranceRecipientAddress)
        out.writeString(OTPInsuranceRecipientName)
        out.writeString(OTPInsuranceAmount)
        out.writeString(OTPInsuranceReference)
    }
}
