/*
 * Holds a Moshi-decoded response carrying signatures, an untyped error list and a response string
 * with an order's XML, and can be passed in a Parcel. The order property turns that XML into a
 * PaymentOrder on each read. It looks up every field by tag name through BundleUtils and picks one
 * of two sets of tag names from the order type. Nothing is cached, so each access parses the
 * string again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import bundles.BundleUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentOrder

@Parcelize
@JsonClass(generateAdapter = true)
data class GetOrderFromCOREByTransactionIDV4Response(

    @Json(name = "Signatures")
    val signatures: List<Signatures>?,

    @Json(name = "ErrorList")
    val errorList: @RawValue Any?,

    @Json(name = "ResponseString")
    val responseString: String?
) : Parcelable {
    /**
     * The order that responseString (the order's XML) holds, read as PaymentOrderDetailsCallback
     * reads it: RSD and EINVOICE orders use the local-language tag names (the currency is RSD).
     */
    val order: PaymentOrder?
        get() = responseString?.let { xml ->
            val tag = { name: String -> BundleUtils.getTagValue(xml, name) }
            // Only an order type of exactly "RSD" or "EINVOICE" takes the local-language branch
            // below, and any other value comes here.
            if (BundleUtils.getOrderType(xml) != "RSD" && BundleUtils.getOrderType(xml) != "EINVOICE") {
                // The four fields not passed here (internalOrderNumber, modelDebit,
                // referenceNumberDebit and currency) keep PaymentOrder's default values.
                PaymentOrder(
                    debtorName = tag("DebtorName"), paymentPurpose = tag("PaymentPurpose"),
                    creditorName = tag("CreditorName"), creditorPlace = tag("CreditorLocality"),
                    creditorAddress = tag("CreditorAddress"), isUrgent = tag("Priority"),
                    paymentCode = tag("PaymentCode"), debtorAccount = tag("DebitAccount"),
                    creditorAccount = tag("CreditAccount"), modelCredit = tag("CreditorModel"),
                    referenceNumberCredit = tag("CreditReferenceNumber"), orderDate = tag("ValueDate"),
                    amount = tag("Amount")
                )
            } else {
                // Currency is set to "RSD" for both order types rather than read from the XML,
                // while the other sixteen fields come from local-language tags.
                PaymentOrder(
                    debtorName = tag("NazivNalogodavca"), paymentPurpose = tag("SvrhaDoznake"),
                    creditorName = tag("NazivKorisnika"), creditorPlace = tag("MestoKorisnika"),
                    creditorAddress = tag("AdresaKorisnika"), isUrgent = tag("Prioritet"),
                    internalOrderNumber = tag("VasBrojNaloga"), paymentCode = tag("SifraPlacanja"),
                    debtorAccount = tag("RacunNalogodavca"), modelDebit = tag("ModelNalogodavca"),
                    referenceNumberDebit = tag("PozivNaBrojNalogodavca"),
                    creditorAccount = tag("RacunKorisnika"), modelCredit = tag("ModelKorisnika"),
                    referenceNumberCredit = tag("PozivNaBrojKorisnika"), orderDate = tag("DatumValute"),
                    amount = tag("Iznos"), currency = "RSD"
                )
            }
        }
}
