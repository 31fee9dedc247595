/*
 * Carries a purchase invoice preview together with a resource id, an optional account and an
 * optional guid as one Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR
 * reads them back in that same order, handing the invoice to the response type's own parcel
 * methods. equals and hashCode both use all four fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse

internal class InvoiceToPaymentParcelable(
    val resId: Int,
    val invoice: GetDetailsPurchaseInvoicesPreviewResponse,
    val account: String?,
    val guid: String?
) : Parcelable {

    override fun toString(): String {
        return "InvoiceToPaymentParcelable(resId=${this.resId}, invoice=${this.invoice}, account=${this.account}, guid=${this.guid})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvoiceToPaymentParcelable) {
            return false
        }
        if (this.resId != other.resId) {
            return false
        }
        if (this.invoice != other.invoice) {
            return false
        }
        if (this.account != other.account) {
            return false
        }
        if (this.guid != other.guid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 combination, where a null account or guid adds 0. For
        // example, resId 1 with invoice hash h and both nulls gives (31 + h) * 31 * 31.
        val withResId = this.resId.hashCode() * 31
        val withInvoice = (withResId + this.invoice.hashCode()) * 31
        val withAccount = (withInvoice + (this.account?.hashCode() ?: 0)) * 31
        return withAccount + (this.guid?.hashCode() ?: 0)
    }

    /**
     * The write order (int, invoice, string, string) must match the reads in createFromParcel.
     * Reordering either side would misread every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.resId)
        // The invoice is written inline rather than through writeParcelable, so no class name
        // precedes it, and the reader calls the response CREATOR directly.
        this.invoice.writeToParcel(out, flags)
        out.writeString(this.account)
        out.writeString(this.guid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceToPaymentParcelable> = object: Parcelable.Creator<InvoiceToPaymentParcelable> {
            override fun createFromParcel(parcel: Parcel): InvoiceToPaymentParcelable {
                return InvoiceToPaymentParcelable(
                    parcel.readInt(),
                    GetDetailsPurchaseInvoicesPreviewResponse.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<InvoiceToPaymentParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
