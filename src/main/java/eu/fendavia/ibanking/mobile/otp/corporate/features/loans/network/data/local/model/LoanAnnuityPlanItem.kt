/*
 * Carries one annuity plan row as fourteen nullable strings that can travel through an Android
 * Parcel. writeToParcel writes the fields in declaration order and the nested creator reads them
 * back in that same order, so adding, removing or reordering a field means changing both lists
 * together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model

import android.os.Parcel
import android.os.Parcelable

data class LoanAnnuityPlanItem(
    val annuityDate: String?,
    val annuityOrderNumber: String?,
    val description: String?,
    val equalAnnuities: String?,
    val repaymentStatus: String?,
    val eventKind: String?,
    val disbursement: String?,
    val principal: String?,
    val interest: String?,
    val otherExpenses: String?,
    val outstandingBalance: String?,
    val cashCollateral: String?,
    val netCashFlow: String?,
    val discountedNetCashFlow: String?,
):Parcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<LoanAnnuityPlanItem> = LoanAnnuityPlanItemCreator()
    }
    class LoanAnnuityPlanItemCreator: Parcelable.Creator<LoanAnnuityPlanItem>{
        /**
         * Each readString consumes the next slot, so the argument order here mirrors writeToParcel
         * exactly; a null written string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): LoanAnnuityPlanItem = LoanAnnuityPlanItem(
            annuityDate = parcel.readString(),
            annuityOrderNumber = parcel.readString(),
            description = parcel.readString(),
            equalAnnuities = parcel.readString(),
            repaymentStatus = parcel.readString(),
            eventKind = parcel.readString(),
            disbursement = parcel.readString(),
            principal = parcel.readString(),
            interest = parcel.readString(),
            otherExpenses = parcel.readString(),
            outstandingBalance = parcel.readString(),
            cashCollateral = parcel.readString(),
            netCashFlow = parcel.readString(),
            discountedNetCashFlow = parcel.readString()
        )
        /**
         * Returns an array of nulls of the requested size, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<LoanAnnuityPlanItem?> =  arrayOfNulls(size)

    }
    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(annuityDate)
        out.writeString(annuityOrderNumber)
        out.writeString(description)
        out.writeString(equalAnnuities)
        out.writeString(repaymentStatus)
        out.writeString(eventKind)
        out.writeString(disbursement)
        out.writeString(principal)
        out.writeString(interest)
        out.writeString(otherExpenses)
        out.writeString(outstandingBalance)
        out.writeString(cashCollateral)
        out.writeString(netCashFlow)
        out.writeString(discountedNetCashFlow)
    }
}
