/*
 * Holds one internal transfer order: order id, the chosen debit and credit assets, amount,
 * reference and payment date, all mutable, with a no-argument constructor that starts from empty
 * strings and no assets. It is Parcelable: writeToParcel emits the fields in a fixed order,
 * writing each asset after a 0/1 presence flag, and the private Parcel constructor reached through
 * CREATOR reads them back in that same order. Equality and hashing cover the six constructor
 * fields and hand the assets to their own equals and hashCode.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets

data class InternalTransferOrder(
    var orderId: String,
    var debitAsset: AuthorizedActiveDebitAssets?,
    var creditAsset: AuthorizedActiveCreditAssets?,
    var amount: String,
    var reference: String,
    var paymentDate: String,
) : Parcelable {

    /**
     * Declared in the body, so neither memo nor comment is written by writeToParcel or compared by
     * equals and hashCode; an order rebuilt from a parcel has both back at empty strings.
     */
    var memo: String = ""
    var comment: String = ""

    // Empty order with no assets selected
    constructor() : this("", null, null, "", "", "")

    /**
     * Boilerplate code handling Parcelable interface
     *
     * Reads the fields in the order written by writeToParcel
     */
    private constructor(parcel: Parcel) : this(
        orderId = parcel.readString()!!,
        debitAsset = if (parcel.readInt() != 0) AuthorizedActiveDebitAssets.CREATOR.createFromParcel(parcel) else null,
        creditAsset = if (parcel.readInt() != 0) AuthorizedActiveCreditAssets.CREATOR.createFromParcel(parcel) else null,
        amount = parcel.readString()!!,
        reference = parcel.readString()!!,
        paymentDate = parcel.readString()!!
    )

    /**
     * Handle writing data into parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(orderId)
            // A null asset becomes a single 0; otherwise a 1 is followed by the asset's own
            // fields, which is what the readInt() != 0 check in the Parcel constructor expects.
            if (debitAsset == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because debitAsset is a mutable class property, so the null
                // check above does not smart-cast it.
                debitAsset!!.writeToParcel(this, flags)
            }
            if (creditAsset == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creditAsset!!.writeToParcel(this, flags)
            }
            writeString(amount)
            writeString(reference)
            writeString(paymentDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator the Parcelable contract expects; createFromParcel forwards to the private Parcel
     * constructor, and newArray returns an all-null array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<InternalTransferOrder> {
        override fun createFromParcel(parcel: Parcel): InternalTransferOrder {
            return InternalTransferOrder(parcel)
        }

        override fun newArray(size: Int): Array<InternalTransferOrder?> {
            return arrayOfNulls(size)
        }


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalTransferOrder) return false
        if (orderId != other.orderId) return false
        if (debitAsset != other.debitAsset) return false
        if (creditAsset != other.creditAsset) return false
        if (amount != other.amount) return false
        if (reference != other.reference) return false
        if (paymentDate != other.paymentDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        // hashCode on a nullable asset yields 0 for null, so orders with no assets hash
        // consistently with equals, which treats two null assets as equal.
        result = 31 * result + debitAsset.hashCode()
        result = 31 * result + creditAsset.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + paymentDate.hashCode()
        return result
    }
}
