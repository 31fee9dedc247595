/*
 * Pairs an Int resource id with an OTPInsuranceCreditorItem and parcels them as one: the Int
 * first, then the item's own fields written inline.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model

import android.os.Parcel
import android.os.Parcelable

data class OTPInsuranceParcelable(val resId: Int, val item: OTPInsuranceCreditorItem) : Parcelable {

    companion object CREATOR: Parcelable.Creator<OTPInsuranceParcelable> {

        override fun createFromParcel(parcel: Parcel): OTPInsuranceParcelable {
            // Reads the Int before handing the same parcel to the item's creator, mirroring the
            // order in writeToParcel.
            return OTPInsuranceParcelable(parcel.readInt(), OTPInsuranceCreditorItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OTPInsuranceParcelable?> {
           return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resId)
        item.writeToParcel(out, flags)
    }
}
