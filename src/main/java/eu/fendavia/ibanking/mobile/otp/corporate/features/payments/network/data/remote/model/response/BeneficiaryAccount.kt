/*
 * Holds a beneficiary's account, model and reference as strings. It offers itself as a drop-down
 * spinner item that shows the account formatted by formatAccountNumber, and it can be passed
 * through Android Parcels. writeToParcel and Creator must keep the same field order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

data class BeneficiaryAccount(
        val account: String = "",
        val model: String = "",
        val reference: String = "") : Parcelable, OutlineDropDownSpinnerItem {
    /**
     * code exposes the raw account as the item's key, while description and displayInfo show the
     * formatted form.
     */
    override val code
        get() = account

    override val description
        get() = formatAccountNumber(account)

    override val displayInfo
        get() = formatAccountNumber(account)

    override fun describeContents(): Int = 0

    /**
     * The write order (account, model, reference) must match the read order in createFromParcel,
     * or the values would land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(account)
            writeString(model)
            writeString(reference)
        }
    }

    class Creator : Parcelable.Creator<BeneficiaryAccount> {
        override fun createFromParcel(source: Parcel): BeneficiaryAccount =
            BeneficiaryAccount(
                account = source.readString()!!,
                model = source.readString()!!,
                reference = source.readString()!!
            )

        override fun newArray(size: Int): Array<BeneficiaryAccount?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BeneficiaryAccount> = Creator()
    }
}
