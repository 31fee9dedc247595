/*
 * Carries a selected creditor account and its party details between Android components as a
 * Parcelable. The six string fields are written in a fixed order by writeToParcel and read back in
 * that same order by the companion creator.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model

import android.os.Parcel
import android.os.Parcelable

data class IPSAccountSelectionData(
    var creditorAccountNumber: String,
    var creditorName: String?,
    var creditorAddress: String?,
    var creditorLocality: String?,
    var companyId: String?,
    var principalId: String?
): Parcelable {

    /**
     * Builds an instance with every field set to an empty string, so even the nullable fields
     * start non-null.
     */
    constructor() : this("", "", "", "", "", "")


    companion object CREATOR : Parcelable.Creator<IPSAccountSelectionData> {
        override fun createFromParcel(source: Parcel): IPSAccountSelectionData {
            // A null account number in the parcel makes this assertion throw a
            // NullPointerException.
            val accountNumber = source.readString()!!
            val creditorName = source.readString()
            val creditorAddress = source.readString()
            val creditorLocality = source.readString()
            val companyId = source.readString()
            val principalId = source.readString()
            return IPSAccountSelectionData(accountNumber, creditorName, creditorAddress, creditorLocality, companyId, principalId)
        }

        override fun newArray(size: Int): Array<IPSAccountSelectionData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order is the parcel layout that createFromParcel reads back. Reordering
        // either side shifts values into the wrong fields.
        dest.writeString(creditorAccountNumber)
        dest.writeString(creditorName)
        dest.writeString(creditorAddress)
        dest.writeString(creditorLocality)
        dest.writeString(companyId)
        dest.writeString(principalId)
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
