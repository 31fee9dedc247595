/*
 * Models one payment order that can be passed between Android components as a Parcelable, turned
 * into an XML order envelope, and paired with a signature XML fragment. buildEnvelope reads the
 * constructor fields and stores its text in orderEnvelopeXml. sign reads the session's legal
 * entity and ticket and stores signatureXml, and insertSignature splices such a fragment in front
 * of the closing envelope tag. OrderParser goes the other way: it reads tag values from an order
 * XML into a new instance marked for single-order signing. Equality, hashing and parceling cover
 * only the constructor properties, and writeToParcel and OrderCreator must keep the same field
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import dates.DateUtils
import session.SessionHolder
import org.xml.sax.InputSource
import bundles.BundleUtils

class PaymentOrderOrder @JvmOverloads constructor(
    @JvmField var orderId: String = "",
    @JvmField var orderVersion: String = "",
    @JvmField var companyId: String = "",
    @JvmField var orderTemplateId: String = "",
    @JvmField var debitAccount: AuthorizedActiveDebitAccount? = null,
    @JvmField var orderingCustomerAccount: String = "",
    @JvmField var amount: String = "",
    @JvmField var currencyCodeNumeric: String = "",
    @JvmField var currencyCode: String = "",
    @JvmField var paymentDate: String = "",
    @JvmField var dueDate: String = "",
    @JvmField var debtorName: String = "",
    @JvmField var debtorAddress: String = "",
    @JvmField var debtorLocality: String = "",
    @JvmField var debtorModel: String = "",
    @JvmField var debtorReference: String = "",
    @JvmField var paymentCode: String = "",
    @JvmField var paymentPurpose: String = "",
    @JvmField var paymentPurpose2: String = "",
    @JvmField var creditorName: String = "",
    @JvmField var creditorAddress: String = "",
    @JvmField var creditorLocality: String = "",
    @JvmField var creditAccount: String = "",
    @JvmField var creditorModel: String = "",
    @JvmField var creditorReference: String = "",
    @JvmField var templateName: String = "",
    @JvmField var internalOrderNumber: String = "",
    @JvmField var originalOrderEnvelope: String = "",
    @JvmField var urgentOrder: Boolean = false,
    @JvmField var isOrderSigning: Boolean = false,
    @JvmField var isPackageSigning: Boolean = false,
    @JvmField var accountName: String = "",
    @JvmField var reference: String = "",
    @JvmField var guid: String? = null
) : Parcelable {

    // Not written to the parcel and not part of equals or hashCode, so an instance rebuilt by
    // OrderCreator has this set to null.
    @JvmField var orderTemplate: UserOrderTemplate? = null
    // Stays empty until buildEnvelope runs, and it is replaced on each call. It is not parcelled.
    @JvmField var orderEnvelopeXml: String = ""
    // Stays empty until sign runs, and it is replaced on each call. It is not parcelled.
    @JvmField var signatureXml: String = ""
    // Used only as the Type attribute of the Order element in buildEnvelope. Because it is not
    // parcelled, a rebuilt instance goes back to "RSD".
    @JvmField var currency: String = "RSD"

    // Returns 0 because no file descriptors are written by writeToParcel.
    override fun describeContents(): Int = 0

    // Compares every constructor property one by one and none of the four body fields. Two orders
    // that differ only in built envelope or signature XML therefore compare equal. Any property
    // added here must also be added to hashCode.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentOrderOrder) return false
        return orderId == other.orderId && orderVersion == other.orderVersion && companyId == other.companyId &&
            orderTemplateId == other.orderTemplateId && debitAccount == other.debitAccount &&
            orderingCustomerAccount == other.orderingCustomerAccount && amount == other.amount &&
            currencyCodeNumeric == other.currencyCodeNumeric && currencyCode == other.currencyCode &&
            paymentDate == other.paymentDate && dueDate == other.dueDate && debtorName == other.debtorName &&
            debtorAddress == other.debtorAddress && debtorLocality == other.debtorLocality &&
            debtorModel == other.debtorModel && debtorReference == other.debtorReference &&
            paymentCode == other.paymentCode && paymentPurpose == other.paymentPurpose &&
            paymentPurpose2 == other.paymentPurpose2 && creditorName == other.creditorName &&
            creditorAddress == other.creditorAddress && creditorLocality == other.creditorLocality &&
            creditAccount == other.creditAccount && creditorModel == other.creditorModel &&
            creditorReference == other.creditorReference && templateName == other.templateName &&
            internalOrderNumber == other.internalOrderNumber && originalOrderEnvelope == other.originalOrderEnvelope &&
            urgentOrder == other.urgentOrder && isOrderSigning == other.isOrderSigning &&
            isPackageSigning == other.isPackageSigning && accountName == other.accountName &&
            reference == other.reference && guid == other.guid
    }

    // Uses the same field set as equals, multiplying by 31 at each step. A null property adds 0,
    // and a flag adds 1 or 0. For example, an order built with all defaults hashes to 0, because
    // the empty string's hash is 0 and every step keeps the result at 0.
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + orderVersion.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + orderTemplateId.hashCode()
        result = 31 * result + (debitAccount?.hashCode() ?: 0)
        result = 31 * result + orderingCustomerAccount.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + currencyCodeNumeric.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + debtorName.hashCode()
        result = 31 * result + debtorAddress.hashCode()
        result = 31 * result + debtorLocality.hashCode()
        result = 31 * result + debtorModel.hashCode()
        result = 31 * result + debtorReference.hashCode()
        result = 31 * result + paymentCode.hashCode()
        result = 31 * result + paymentPurpose.hashCode()
        result = 31 * result + paymentPurpose2.hashCode()
        result = 31 * result + creditorName.hashCode()
        result = 31 * result + creditorAddress.hashCode()
        result = 31 * result + creditorLocality.hashCode()
        result = 31 * result + creditAccount.hashCode()
        result = 31 * result + creditorModel.hashCode()
        result = 31 * result + creditorReference.hashCode()
        result = 31 * result + templateName.hashCode()
        result = 31 * result + internalOrderNumber.hashCode()
        result = 31 * result + originalOrderEnvelope.hashCode()
        result = 31 * result + (if (urgentOrder) 1 else 0)
        result = 31 * result + (if (isOrderSigning) 1 else 0)
        result = 31 * result + (if (isPackageSigning) 1 else 0)
        result = 31 * result + accountName.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + (guid?.hashCode() ?: 0)
        return result
    }

    // Prints every constructor property, including the whole originalOrderEnvelope text, but none
    // of the body fields.
    override fun toString(): String {
        return "PaymentOrderOrder(orderId=$orderId, orderVersion=$orderVersion, companyId=$companyId, orderTemplateId=$orderTemplateId, " +
            "debitAccount=$debitAccount, orderingCustomerAccount=$orderingCustomerAccount, amount=$amount, currencyCodeNumeric=$currencyCodeNumeric, " +
            "currencyCode=$currencyCode, paymentDate=$paymentDate, dueDate=$dueDate, debtorName=$debtorName, debtorAddress=$debtorAddress, " +
            "debtorLocality=$debtorLocality, debtorModel=$debtorModel, debtorReference=$debtorReference, paymentCode=$paymentCode, " +
            "paymentPurpose=$paymentPurpose, paymentPurpose2=$paymentPurpose2, creditorName=$creditorName, creditorAddress=$creditorAddress, " +
            "creditorLocality=$creditorLocality, creditAccount=$creditAccount, creditorModel=$creditorModel, creditorReference=$creditorReference, " +
            "templateName=$templateName, internalOrderNumber=$internalOrderNumber, originalOrderEnvelope=$originalOrderEnvelope, " +
            "urgentOrder=$urgentOrder, isOrderSigning=$isOrderSigning, isPackageSigning=$isPackageSigning, accountName=$accountName, " +
            "reference=$reference, guid=$guid)"
    }

    // Reads the current field values, so every field must be set before it is called, and it must
    // be called again after any change. Names, addresses, localities, the internal order number
    // and the purpose go through toCdataElement with their tag names. The other values are
    // inserted as plain text. paymentDate fills both date tags, and dueDate is not read. The
    // GuidKey element is present only when guid is non-null; otherwise an empty string takes its
    // place.
    fun buildEnvelope() {
        // fromOrderXml reads this value back and treats only "99" as urgent. An urgent order
        // writes 99 and any other order writes 100, so the pair round-trips.
        val priority = if (urgentOrder) 99 else 100
        orderEnvelopeXml = "<OrderEnvelope OrderVersion=\"$orderVersion\">" +
            "<Order Id=\"$orderId\" Type=\"$currency\">" +
            "<Nalog ImeFajla=\"\"><Data>" +
            "<SifraProizvodaCORE>501</SifraProizvodaCORE>" +
            "<TransakcijaID></TransakcijaID>" +
            "<PlacanjeID></PlacanjeID>" +
            "<DatumPrijema></DatumPrijema>" +
            "<RedniBrojNaloga>1</RedniBrojNaloga>" +
            "<MaticniBrojNalogodavca>$companyId</MaticniBrojNalogodavca>" +
            internalOrderNumber.toCdataElement("VasBrojNaloga") +
            "<SifraPlacanja>$paymentCode</SifraPlacanja>" +
            paymentPurpose.toCdataElement("SvrhaDoznake") +
            "<SifraValute>941</SifraValute>" +
            "<Iznos>$amount</Iznos>" +
            "<DatumValute>$paymentDate</DatumValute>" +
            "<DatumValuteDo>$paymentDate</DatumValuteDo>" +
            "<RacunNalogodavca>${debitAccount?.accountNumber}</RacunNalogodavca>" +
            "<RacunKorisnika>$creditAccount</RacunKorisnika>" +
            "<ModelNalogodavca>$debtorModel</ModelNalogodavca>" +
            "<PozivNaBrojNalogodavca>$debtorReference</PozivNaBrojNalogodavca>" +
            "<ModelKorisnika>$creditorModel</ModelKorisnika>" +
            "<PozivNaBrojKorisnika>$creditorReference</PozivNaBrojKorisnika>" +
            debtorName.toCdataElement("NazivNalogodavca") +
            debtorAddress.toCdataElement("AdresaNalogodavca") +
            debtorLocality.toCdataElement("MestoNalogodavca") +
            creditorName.toCdataElement("NazivKorisnika") +
            creditorAddress.toCdataElement("AdresaKorisnika") +
            creditorLocality.toCdataElement("MestoKorisnika") +
            "<BrojGrupnogNaloga></BrojGrupnogNaloga>" +
            "<BrojZbirnogNaloga></BrojZbirnogNaloga>" +
            "${guid?.let { it.toCdataElement("GuidKey") } ?: ""}" +
            "<Status></Status>" +
            "<Prioritet>$priority</Prioritet>" +
            "</Data></Nalog></Order></OrderEnvelope>"
    }

    // Builds signatureXml from the OTP value, the authentication type and the application type.
    // The local companyId shadows the property and holds the session legal entity's fullName, not
    // this order's companyId. Each call reads the clock again and overwrites the previous
    // signature.
    fun sign(otpCode: String, authenticationType: String?, appType: String) {
        val companyId = SessionHolder.legalEntityResult?.fullName
        val currentLegalEntity = SessionHolder.legalEntityResult
        // The user id is read from the "id" attribute of the first User element in the session ticket
        val userId = if (currentLegalEntity != null) {
            // A null ticket, like a null legal entity, leads to an empty user id.
            val ticket = currentLegalEntity.ticket
            if (ticket != null) {
                try {
                    // Parses the whole ticket as XML. Any parse failure falls through to the catch
                    // below.
                    val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(InputSource(StringReader(ticket)))
                        .getElementsByTagName("User")
                        .item(0)
                    // item(0) returns null when the ticket has no User element, and getNamedItem
                    // returns null when the id attribute is absent. Either case throws here and
                    // ends in the catch, which yields an empty id.
                    root.attributes.getNamedItem("id").nodeValue
                } catch (e: Exception) {
                    // The error is only printed, and signing continues with an empty user id.
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
        // Only an exact "MTKRO" selects "VASCOIK_RO". Any other value, including null, selects
        // "VASCOIK_QRSIGN".
        val signatureType = if (authenticationType == "MTKRO") "VASCOIK_RO" else "VASCOIK_QRSIGN"
        // Formats the current time from DateUtils.ClockSource with a seconds-precision 24-hour
        // pattern.
        val timeStamp = BundleUtils.formatDate(DateUtils.ClockSource.now(), "yyyy-MM-dd HH:mm:ss")
        // Only the Id and user id attribute values pass through TextUtils.htmlEncode. The
        // resulting fragment is the kind of text insertSignature places before a closing
        // OrderEnvelope tag.
        signatureXml = "<Signature Id=\"${TextUtils.htmlEncode(companyId.toString())}\"><User id=\"${TextUtils.htmlEncode(userId)}\" />" +
            "<Type>$signatureType</Type>" +
            "<ApplicationType>$appType</ApplicationType>" +
            "<AuthenticationType>$authenticationType</AuthenticationType>" +
            "<SignatureValue>$otpCode</SignatureValue>" +
            "<SignatureChannel>11</SignatureChannel>" +
            "<TimeStamp>$timeStamp</TimeStamp></Signature>"
    }

    // Writes the constructor properties in declaration order, and createFromParcel must read them
    // back in exactly the same sequence. The four body fields are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(orderId)
            writeString(orderVersion)
            writeString(companyId)
            writeString(orderTemplateId)
            // The nullable account is preceded by a presence flag, 0 for absent and 1 for present,
            // so the reader knows whether account data follows.
            if (debitAccount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check.
                debitAccount!!.writeToParcel(dest, flags)
            }
            writeString(orderingCustomerAccount)
            writeString(amount)
            writeString(currencyCodeNumeric)
            writeString(currencyCode)
            writeString(paymentDate)
            writeString(dueDate)
            writeString(debtorName)
            writeString(debtorAddress)
            writeString(debtorLocality)
            writeString(debtorModel)
            writeString(debtorReference)
            writeString(paymentCode)
            writeString(paymentPurpose)
            writeString(paymentPurpose2)
            writeString(creditorName)
            writeString(creditorAddress)
            writeString(creditorLocality)
            writeString(creditAccount)
            writeString(creditorModel)
            writeString(creditorReference)
            writeString(templateName)
            writeString(internalOrderNumber)
            writeString(originalOrderEnvelope)
            // Booleans are written as ints, 1 for true and 0 for false. The reader treats any
            // nonzero value as true.
            writeInt(if (urgentOrder) 1 else 0)
            writeInt(if (isOrderSigning) 1 else 0)
            writeInt(if (isPackageSigning) 1 else 0)
            writeString(accountName)
            writeString(reference)
            // guid is the only string property that may be null. It is written as is, and the
            // reader does not apply !! to it.
            writeString(guid)
        }
    }

    companion object {
        /**
         * The Android Parcelable framework looks up this static CREATOR field when it unparcels
         * the class.
         */
        @JvmField val CREATOR: Parcelable.Creator<PaymentOrderOrder> = OrderCreator()

        @JvmStatic
        fun insertSignature(signatureXml: String, packageEnvelopeXml: String): String {
            // indexOf finds the first closing tag. If the text holds several envelopes, only the
            // first one receives the signature.
            val endTagIndex = packageEnvelopeXml.indexOf("</OrderEnvelope>")
            return if (endTagIndex != -1) {
                // Inserts the signature in front of the closing tag, making it the last child of
                // the envelope. For example, "<OrderEnvelope>A</OrderEnvelope>" with "<S/>"
                // becomes "<OrderEnvelope>A<S/></OrderEnvelope>".
                StringBuilder(packageEnvelopeXml).insert(endTagIndex, signatureXml).toString()
            } else {
                // With no closing tag, the input comes back unchanged and the signature is
                // silently not added.
                packageEnvelopeXml
            }
        }
    }

    class OrderCreator : Parcelable.Creator<PaymentOrderOrder> {
        /**
         * Mirrors writeToParcel step by step. Each !! relies on the writer having stored a
         * non-null string at that position. The debitAccount flag is read first, and account data
         * is read only when the flag is nonzero.
         */
        override fun createFromParcel(source: Parcel): PaymentOrderOrder {
            return PaymentOrderOrder(
                orderId = source.readString()!!,
                orderVersion = source.readString()!!,
                companyId = source.readString()!!,
                orderTemplateId = source.readString()!!,
                debitAccount = if (source.readInt() == 0) null else parcelableCreator<AuthorizedActiveDebitAccount>().createFromParcel(source),
                orderingCustomerAccount = source.readString()!!,
                amount = source.readString()!!,
                currencyCodeNumeric = source.readString()!!,
                currencyCode = source.readString()!!,
                paymentDate = source.readString()!!,
                dueDate = source.readString()!!,
                debtorName = source.readString()!!,
                debtorAddress = source.readString()!!,
                debtorLocality = source.readString()!!,
                debtorModel = source.readString()!!,
                debtorReference = source.readString()!!,
                paymentCode = source.readString()!!,
                paymentPurpose = source.readString()!!,
                paymentPurpose2 = source.readString()!!,
                creditorName = source.readString()!!,
                creditorAddress = source.readString()!!,
                creditorLocality = source.readString()!!,
                creditAccount = source.readString()!!,
                creditorModel = source.readString()!!,
                creditorReference = source.readString()!!,
                templateName = source.readString()!!,
                internalOrderNumber = source.readString()!!,
                originalOrderEnvelope = source.readString()!!,
                urgentOrder = source.readInt() != 0,
                isOrderSigning = source.readInt() != 0,
                isPackageSigning = source.readInt() != 0,
                accountName = source.readString()!!,
                reference = source.readString()!!,
                guid = source.readString()
            )
        }

        /**
         * Part of the Parcelable.Creator contract. It returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int): Array<PaymentOrderOrder?> = arrayOfNulls(size)
    }

    // Turns a server order XML back into a PaymentOrderOrder, using BundleUtils.getTagValue for
    // each field.
    class OrderParser {
        companion object {
            @JvmStatic
            fun fromOrderXml(orderXml: String): PaymentOrderOrder {
                val paymentCode = BundleUtils.getTagValue(orderXml, "SifraPlacanja")
                val purpose = BundleUtils.getTagValue(orderXml, "SvrhaDoznake")
                val creditAccount = BundleUtils.getTagValue(orderXml, "RacunKorisnika")
                // This is the debit account number as plain text. It goes to
                // orderingCustomerAccount, not into an AuthorizedActiveDebitAccount.
                val debitAccount = BundleUtils.getTagValue(orderXml, "RacunNalogodavca")
                val creditorModel = BundleUtils.getTagValue(orderXml, "ModelKorisnika")
                val creditorReference = BundleUtils.getTagValue(orderXml, "PozivNaBrojKorisnika")
                val debtorModel = BundleUtils.getTagValue(orderXml, "ModelNalogodavca")
                val debtorReference = BundleUtils.getTagValue(orderXml, "PozivNaBrojNalogodavca")
                val creditorAddress = BundleUtils.getTagValue(orderXml, "AdresaKorisnika")
                val creditorLocality = BundleUtils.getTagValue(orderXml, "MestoKorisnika")
                val creditorName = BundleUtils.getTagValue(orderXml, "NazivKorisnika")
                val paymentDate = BundleUtils.getTagValue(orderXml, "DatumValute")
                val dueDate = BundleUtils.getTagValue(orderXml, "DatumValuteDo")
                val debtorName = BundleUtils.getTagValue(orderXml, "NazivNalogodavca")
                val debtorAddress = BundleUtils.getTagValue(orderXml, "AdresaNalogodavca")
                val debtorLocality = BundleUtils.getTagValue(orderXml, "MestoNalogodavca")
                val amount = BundleUtils.getTagValue(orderXml, "Iznos")
                // The numeric currency code goes to currencyCodeNumeric, and currencyCode stays
                // empty.
                val currencyCode = BundleUtils.getTagValue(orderXml, "SifraValute")
                // The priority is compared as a string, so only an exact "99" counts as urgent.
                // For example, 100 or a missing tag gives a non-urgent order.
                val priority = BundleUtils.getTagValue(orderXml, "Prioritet")
                // The flags mark the result for single-order signing, not package signing.
                return PaymentOrderOrder(
                    orderingCustomerAccount = debitAccount,
                    amount = amount,
                    currencyCodeNumeric = currencyCode,
                    paymentDate = paymentDate,
                    dueDate = dueDate,
                    debtorName = debtorName,
                    debtorAddress = debtorAddress,
                    debtorLocality = debtorLocality,
                    debtorModel = debtorModel,
                    debtorReference = debtorReference,
                    paymentCode = paymentCode,
                    paymentPurpose = purpose,
                    creditorName = creditorName,
                    creditorAddress = creditorAddress,
                    creditorLocality = creditorLocality,
                    creditAccount = creditAccount,
                    creditorModel = creditorModel,
                    creditorReference = creditorReference,
                    originalOrderEnvelope = orderXml,
                    urgentOrder = priority == "99",
                    isOrderSigning = true,
                    isPackageSigning = false,
                    guid = null
                )
            }
        }
    }
}
