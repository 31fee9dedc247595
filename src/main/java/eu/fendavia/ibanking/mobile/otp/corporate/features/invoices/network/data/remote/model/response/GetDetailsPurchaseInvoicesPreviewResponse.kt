/*
 * Holds one invoice's details as Moshi decodes them from the JSON keys named in each @Json, and
 * carries them across Android Parcel boundaries with a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step. The first writes the fields in constructor order,
 * and the second passes the reads back as positional constructor arguments in that same order. A
 * field added, removed or moved in one of these places but not in the others shifts every later
 * value onto the wrong property. Strings use writeString and readString, lists use writeStringList
 * and createStringArrayList, and the Booleans and the Any? highlight status use writeValue and
 * readValue.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An invoice's details (purchase or sales preview), in the order its JSON adapter builds it; Guid alone has a default. */
@JsonClass(generateAdapter = true)
data class GetDetailsPurchaseInvoicesPreviewResponse(
    @Json(name = "Currency") val currency: String?,
    @Json(name = "ActualDeliveryDate") val actualDeliveryDate: String?,
    @Json(name = "ID") val id: String?,
    @Json(name = "Amount") val amount: String?,
    @Json(name = "ContractNo") val contractNo: String?,
    @Json(name = "InvoiceNumber") val invoiceNumber: String?,
    @Json(name = "GlobUniqId") val globUniqId: String?,
    @Json(name = "StornoComment") val stornoComment: String?,
    @Json(name = "CreditModel") val creditModel: String?,
    @Json(name = "SupplierCurrency") val supplierCurrency: String?,
    @Json(name = "StatusDateTime") val statusDateTime: String?,
    @Json(name = "RelatedInvoiceIssueDate") val relatedInvoiceIssueDate: String?,
    @Json(name = "OtpBeneficiaryAccounts") val otpBeneficiaryAccounts: List<String?>?,
    @Json(name = "Attachments") val attachments: List<String>?,
    @Json(name = "Note") val note: String?,
    @Json(name = "Status") val status: String?,
    @Json(name = "RelatedInvoiceId") val relatedInvoiceId: String?,
    @Json(name = "IssueDate") val issueDate: String?,
    @Json(name = "Related") val related: List<String>?,
    @Json(name = "HighlightStatus") val highlightStatus: Any?,
    @Json(name = "Comment") val comment: String?,
    @Json(name = "SupplierCity") val supplierCity: String?,
    @Json(name = "AllowPayment") val allowPayment: Boolean?,
    @Json(name = "AllowReject") val allowReject: Boolean?,
    @Json(name = "InvoiceId") val invoiceId: String?,
    @Json(name = "InvoiceBeneficiaryAccount") val invoiceBeneficiaryAccount: String?,
    @Json(name = "CreditReference") val creditReference: String?,
    @Json(name = "DueDate") val dueDate: String?,
    @Json(name = "Paid") val paid: Boolean?,
    @Json(name = "SupplierRegID") val supplierRegId: String?,
    @Json(name = "InvoiceType") val invoiceType: String?,
    @Json(name = "SupplierName") val supplierName: String?,
    @Json(name = "SupplierAddress") val supplierAddress: String?,
    @Json(name = "AllowAccept") val allowAccept: Boolean?,
    @Json(name = "PaymentCode") val paymentCode: String?,
    @Json(name = "BuyerRegID") val buyerRegId: String?,
    @Json(name = "HasAtt") val hasAtt: Boolean?,
    @Json(name = "BuyerCity") val buyerCity: String?,
    @Json(name = "Guid") val guid: String? = null,
    @Json(name = "BuyerCountry") val buyerCountry: String?,
    @Json(name = "BuyerName") val buyerName: String?,
    @Json(name = "BuyerAddress") val buyerAddress: String?,
) : Parcelable {
    // Zero means that none of the written fields is a file descriptor.
    override fun describeContents() = 0

    /** Field by field in declaration order; an invoice to pay travels inside InvoiceToPaymentParcelable. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The position of each write must match the position of its read in createFromParcel. For
        // example, currency is written first, so the first readString becomes the constructor's
        // first argument.
        out.writeString(currency)
        out.writeString(actualDeliveryDate)
        out.writeString(id)
        out.writeString(amount)
        out.writeString(contractNo)
        out.writeString(invoiceNumber)
        out.writeString(globUniqId)
        out.writeString(stornoComment)
        out.writeString(creditModel)
        out.writeString(supplierCurrency)
        out.writeString(statusDateTime)
        out.writeString(relatedInvoiceIssueDate)
        // A null list is written with a length of -1, and createStringArrayList then returns null,
        // so a missing list stays distinct from an empty one after the round trip.
        out.writeStringList(otpBeneficiaryAccounts)
        out.writeStringList(attachments)
        out.writeString(note)
        out.writeString(status)
        out.writeString(relatedInvoiceId)
        out.writeString(issueDate)
        out.writeStringList(related)
        // writeValue stores a type tag before the value, so a null highlight status comes back as
        // null. A value of a type that Parcel cannot write makes this call throw.
        out.writeValue(highlightStatus)
        out.writeString(comment)
        out.writeString(supplierCity)
        // Going through writeValue rather than a plain int keeps three cases apart, so null, true
        // and false each come back as they were written.
        out.writeValue(allowPayment)
        out.writeValue(allowReject)
        out.writeString(invoiceId)
        out.writeString(invoiceBeneficiaryAccount)
        out.writeString(creditReference)
        out.writeString(dueDate)
        out.writeValue(paid)
        out.writeString(supplierRegId)
        out.writeString(invoiceType)
        out.writeString(supplierName)
        out.writeString(supplierAddress)
        out.writeValue(allowAccept)
        out.writeString(paymentCode)
        out.writeString(buyerRegId)
        out.writeValue(hasAtt)
        out.writeString(buyerCity)
        // guid is written like any other string. The reader passes it positionally, so its
        // constructor default never applies when an object is restored from a Parcel.
        out.writeString(guid)
        out.writeString(buyerCountry)
        out.writeString(buyerName)
        out.writeString(buyerAddress)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetDetailsPurchaseInvoicesPreviewResponse> {
            // Every argument is positional. Reordering one read without the matching write in
            // writeToParcel silently swaps values between properties of the same type, or breaks
            // the read where the types differ.
            override fun createFromParcel(parcel: Parcel) = GetDetailsPurchaseInvoicesPreviewResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readValue(javaClass.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            // Parcel uses this to size an array of this type before it fills each slot while
            // reading.
            override fun newArray(size: Int) = arrayOfNulls<GetDetailsPurchaseInvoicesPreviewResponse>(size)
        }
    }
}
