/*
 * Handles two kinds of events for a payment order details fragment: the result of an activity that
 * picks where to save a PDF, and the loading state of an order fetched from the network. On
 * success, the response XML is read twice. BundleUtils tag lookups build a PaymentOrder, and the
 * tag names they use depend on the order type. A DOM parse reads the Type attribute of the first
 * Order element. The built order is stored on the fragment and then read back to fill its binding,
 * while status, channel and reference come from the fragment's navigation args.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer


import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentOrder
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.mapStatusCode
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.expand
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener

import parsing.StringParsing

import java.io.StringReader
import java.util.Locale

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element
import org.xml.sax.InputSource

import app.core2.AmountFormatter
import app.core2.OperationResult

import bundles.BundleUtils

/**
 * A single instance serves as both the activity result callback for the PDF save flow and the
 * observer of the order request, and it reaches all UI and data through the fragment it wraps.
 */
class PaymentOrderDetailsCallback(private val detailsFragment: PaymentOrderDetailsFragment) : ActivityResultCallback<ActivityResult>, Observer<OperationResult<*>> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Android's RESULT_OK. Only then is the returned Uri used as the PDF target.
        if (result.resultCode == -1) {
            val data = result.data?.data

            if (data != null) {
                // writePdf runs through AmountFormatter.launch on the fragment's lifecycleScope,
                // so the work is tied to the fragment's lifecycle.
                AmountFormatter.launch(detailsFragment.lifecycleScope, null, null, {
                    detailsFragment.writePdf(data)
                }, 3)
            } else {
                // PDF could not be saved
                detailsFragment.showErrorMessage(detailsFragment.getTranslation("pdfSaveError"))
            }
        } else if (result.resultCode != 0) {
            // PDF could not be saved
            detailsFragment.showErrorMessage(detailsFragment.getTranslation("pdfSaveError"))
        }
    }

    /**
     * Loading shows the spinner and Error is handed to the fragment. Success hides the spinner and
     * then fills every detail field from the response.
     */
    override fun onChanged(state: OperationResult<*>) {
        when (state) {
            is OperationResult.Success<*> -> {
                // The value is cast to a nullable response, so a null value gets past this line
                // and fails only at the non-null assertions further down.
                val data = state.value as GetOrderFromCOREByTransactionIDV4Response?

                detailsFragment.hideLoading()

                val parsedOrder = data?.responseString?.let { xml ->
                    PaymentOrderOrder()
                    // Any order type other than RSD or EINVOICE uses the English tag set. Only the
                    // other branch fills internalOrderNumber, modelDebit and referenceNumberDebit,
                    // so those stay unset for the English tag set.
                    if (BundleUtils.getOrderType(xml) != "RSD" && BundleUtils.getOrderType(xml) != "EINVOICE") {
                        PaymentOrder(
                            debtorName = BundleUtils.getTagValue(xml, "DebtorName"),
                            paymentPurpose = BundleUtils.getTagValue(xml, "PaymentPurpose"),
                            creditorName = BundleUtils.getTagValue(xml, "CreditorName"),
                            creditorPlace = BundleUtils.getTagValue(xml, "CreditorLocality"),
                            creditorAddress = BundleUtils.getTagValue(xml, "CreditorAddress"),
                            urgent = BundleUtils.getTagValue(xml, "Priority"),
                            paymentCode = BundleUtils.getTagValue(xml, "PaymentCode"),
                            debtorAccount = BundleUtils.getTagValue(xml, "DebitAccount"),
                            creditorAccount = BundleUtils.getTagValue(xml, "CreditAccount"),
                            modelCredit = BundleUtils.getTagValue(xml, "CreditorModel"),
                            referenceNumberCredit = BundleUtils.getTagValue(xml, "CreditReferenceNumber"),
                            orderDate = BundleUtils.getTagValue(xml, "ValueDate"),
                            amount = BundleUtils.getTagValue(xml, "Amount")
                        )
                    } else {
                        PaymentOrder(
                            debtorName = BundleUtils.getTagValue(xml, "NazivNalogodavca"),
                            paymentPurpose = BundleUtils.getTagValue(xml, "SvrhaDoznake"),
                            creditorName = BundleUtils.getTagValue(xml, "NazivKorisnika"),
                            creditorPlace = BundleUtils.getTagValue(xml, "MestoKorisnika"),
                            creditorAddress = BundleUtils.getTagValue(xml, "AdresaKorisnika"),
                            urgent = BundleUtils.getTagValue(xml, "Prioritet"),
                            internalOrderNumber = BundleUtils.getTagValue(xml, "VasBrojNaloga"),
                            paymentCode = BundleUtils.getTagValue(xml, "SifraPlacanja"),
                            debtorAccount = BundleUtils.getTagValue(xml, "RacunNalogodavca"),
                            modelDebit = BundleUtils.getTagValue(xml, "ModelNalogodavca"),
                            referenceNumberDebit = BundleUtils.getTagValue(xml, "PozivNaBrojNalogodavca"),
                            creditorAccount = BundleUtils.getTagValue(xml, "RacunKorisnika"),
                            modelCredit = BundleUtils.getTagValue(xml, "ModelKorisnika"),
                            referenceNumberCredit = BundleUtils.getTagValue(xml, "PozivNaBrojKorisnika"),
                            orderDate = BundleUtils.getTagValue(xml, "DatumValute"),
                            amount = BundleUtils.getTagValue(xml, "Iznos")
                        )
                    }
                }

                // This throws if the response or its responseString is null, because the let block
                // above then yields null.
                detailsFragment.order = parsedOrder!!

                val xml = data!!.responseString!!
                val factory = DocumentBuilderFactory.newInstance()
                // Entity references are kept as nodes instead of being replaced by their expanded
                // text.
                factory.isExpandEntityReferences = false
                // "Type" attribute of the first Order element
                val xmlType = try {
                    // If the XML has no Order element, item(0) returns null and the cast throws.
                    // The catch then yields a null xmlType, and the else branch below hides v and
                    // w.
                    val node = factory.newDocumentBuilder().parse(InputSource(StringReader(xml)))
                        .getElementsByTagName("Order").item(0)
                    (node as Element).getAttribute("Type")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // The order is read back from the fragment after being assigned, so the reference
                // and channel set below land on the stored object.
                val order = detailsFragment.order
                detailsFragment.binding.run {
                    // Only an Order Type of exactly "RSD" copies pozivNaBroj2 into
                    // order.reference. This is separate from the getOrderType check that chose the
                    // tag set.
                    when (xmlType) {
                        "RSD" -> { order.reference = detailsFragment.args.order.pozivNaBroj2 }
                        else -> { hide(v); hide(w) }
                    }

                    order.channel = detailsFragment.args.order.channel4

                    expand(a)
                    hide(y)

                    // The same amount string is parsed twice, once for formatAmount into c and
                    // once for formatDecimal into b. A null amount passes null to both formatters.
                    c.text = AmountFormatter.formatAmount(order.amount?.let { StringParsing.parseAmount(it) })
                    b.text = AmountFormatter.formatDecimal(order.amount?.let { StringParsing.parseAmount(it) })
                    f.text = "RSD"
                    k.text = order.debtorName
                    o.text = order.paymentPurpose
                    t.text = order.creditorName
                    u.text = order.creditorPlace
                    s.text = order.creditorAddress
                    // Priority "99" maps to the isUrgent text key, and any other non-null value
                    // such as "10" maps to notUrgent. A missing priority leaves C with null text
                    // and skips the language lookup.
                    val urgencyKey = when (order.urgent) {
                        null -> null
                        "99" -> "isUrgent"
                        else -> "notUrgent"
                    }
                    val urgencyText =
                        if (urgencyKey != null) detailsFragment.getLanguageApi()
                            .getText("PaymentOrder.Details", urgencyKey) else null
                    C.text = urgencyText
                    m.text = order.paymentCode
                    l.text = order.debtorAccount
                    // Both debit parts are filled only by the RSD/EINVOICE branch above.
                    j.text = "${order.modelDebit} ${order.referenceNumberDebit}"
                    r.text = order.creditorAccount
                    i.text = "${order.modelCredit} ${order.referenceNumberCredit}"
                    w.text = order.reference
                    n.text = order.orderDate
                    h.text = order.internalOrderNumber
                    // Only the channel value "cib-mobile" is shown as M-bank. Every other non-null
                    // channel is shown as E-bank.
                    e.text = when (order.channel) {
                        null -> null
                        "cib-mobile" -> "M-bank"
                        else -> "E-bank"
                    }
                    // The key is built from statusInternal lowercased with Locale.ROOT, so
                    // "EXECUTED" becomes "status_executed". A null status produces "status_null".
                    q.text = detailsFragment.getLanguageApi().getText(
                        "PaymentOrder.Details",
                        "status_${detailsFragment.args.order.statusInternal?.lowercase(Locale.ROOT)}"
                    )

                    val statusStyle = detailsFragment.args.order.statusInternal?.mapStatusCode()

                    // The style name is built from whatever mapStatusCode returns. For a result X,
                    // the name is StyleableTextView.PaymentOrdersStatusXStyle.
                    q.setStyle("StyleableTextView.PaymentOrdersStatus${statusStyle}Style")

                    // Cancel is offered only when all three hold: the status is pending or
                    // scheduled, the subtype is outpayment, and the method is ACH or RTGS. In
                    // every other case d is hidden.
                    if ((detailsFragment.args.order.statusInternal == "pending" || detailsFragment.args.order.statusInternal == "scheduled") && detailsFragment.args.order.paymentSubType == "outpayment" && (detailsFragment.args.order.paymentMethod == "ACH" || detailsFragment.args.order.paymentMethod == "RTGS")) {
                        show(d); d.setSafeOnClickListener { detailsFragment.showCancelOrderDialog() }
                    }
                    else {
                        hide(d)
                    }

                    // The download action appears only for executed orders and opens the
                    // confirmation sheet.
                    if (detailsFragment.args.order.statusInternal == "executed") {
                        show(detailsFragment.binding.g); detailsFragment.binding.g.setSafeOnClickListener { detailsFragment.initDownloadConfirmationSheet() }
                    }
                    else {
                        hide(detailsFragment.binding.g)
                    }
                }
            }

            is OperationResult.Error -> {
                // No loading hide happens here, so turning off the spinner is left to handleError.
                detailsFragment.handleError(state.error)
            }

            is OperationResult.Loading -> {
                detailsFragment.showLoading()
            }
        }
    }
}
