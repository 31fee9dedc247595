/*
 * Holds mutable invoice filter settings: a date range, a month limit, three choice strings and a
 * contract text. It can be built from every value, from two dates with defaults, or with no
 * arguments, and travels through a Parcel field by field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class InvoicesFilter(
    var fromDate: Date,
    var toDate: Date,
    var maxMonthDifference : Int,
    var invoiceStatus: String,
    var paymentStatus: String,
    var documentType: String,
    var supplierDocumentContract: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InvoicesFilter> {
        /**
         * Reads in exactly the order writeToParcel writes: two serialized Dates, the int, then
         * four strings; changing either side alone misreads every later field, and a null throws
         * through !!.
         */
        override fun createFromParcel(parcel: Parcel) = InvoicesFilter(
                fromDate = parcel.readSerializable()!! as Date,
                toDate = parcel.readSerializable()!! as Date,
                maxMonthDifference = parcel.readInt(),
                invoiceStatus = parcel.readString()!!,
                paymentStatus = parcel.readString()!!,
                documentType = parcel.readString()!!,
                supplierDocumentContract = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<InvoicesFilter>(size)
    }

    /**
     * Keeps the given dates and sets a month limit of 6, "all" for the three choice fields and an
     * empty contract text.
     */
    constructor(
            fromDate: Date,
            toDate: Date
    ) : this(
            fromDate = fromDate,
            toDate = toDate,
            maxMonthDifference = 6,
            invoiceStatus = "all",
            paymentStatus = "all",
            documentType = "all",
            supplierDocumentContract = ""
    )

    /** No dates set (a time of 0 counts as unset) and every status and type "all". */
    constructor() : this(Date(0), Date(0))

    override fun describeContents() = 0

    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeSerializable(fromDate)
        out.writeSerializable(toDate)
        out.writeInt(maxMonthDifference)
        out.writeString(invoiceStatus)
        out.writeString(paymentStatus)
        out.writeString(documentType)
        out.writeString(supplierDocumentContract)
    }
}
