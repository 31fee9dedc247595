/*
 * Holds the editable state of one foreign payment order and turns it into XML for two uses:
 * buildOrderXml emits the full order envelope with a nested statistics list, and buildTemplateXml
 * emits a smaller beneficiary template. The companion's parseStatistics reads statistics entries
 * back from XML through getTagValue. It expects the StavkaStatistike item and child tag names that
 * buildOrderXml writes, except the item number, which it ignores. Parcel support is written by
 * hand: writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with
 * statistics stored as a count followed by each entry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toXmlElement

import java.io.StringReader

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

/**
 * Every property is a mutable var with an empty default, so an instance can be created blank and
 * filled in step by step. The data-class equals, hashCode and copy cover all of these properties,
 * including the statistics list and the possibly large orderXml and image strings.
 */
data class QuariTiaOrder(
    var indicator: String = "",
    var fromAccount: String = "",
    var fromAccountName: String = "",
    var commissionAccount: String = "",
    var beneficiaryName: String = "",
    var payersName: String = "",
    var savedTemplateNames: List<String> = listOf(),
    var beneficiaryAddress: String = "",
    var beneficiaryPlace: String = "",
    var beneficiaryCountryCode: String = "",
    var iban: String = "",
    var userBankSWIFT: String = "",
    var userBankInfo: String = "",
    var userBankCountryCode: String = "",
    var userBankAccount: String = "",
    var middlemanSWIFT: String = "",
    var middlemanInfo: String = "",
    var currency: String = "",
    var displayCurrency: String = "",
    var amount: String = "",
    var paymentDate: String = "",
    var referenceNumber: String = "",
    var expenseBearer: String = "",
    var paymentInstrument: String = "",
    var statistics: List<StatisticsModel> = arrayListOf(),
    var specialMark: String = "",
    var loanRegNumber: String = "",
    var loanYear: String = "",
    var description: String = "",
    var saveAsTemplate: Boolean = false,
    var templateName: String = "",
    var orderId: String = "",
    var companyId: String = "",
    var orderXml: String = "",
    var orderVersion: String = "",
    var image: String = "",
    var isEditOrder: Boolean = false
) : Parcelable {

    /**
     * Each child of Data is built as a separate string and then concatenated in a fixed sequence.
     * The order of the terms in the return expression, not the order of these declarations,
     * decides the element order in the output. Properties are wrapped as they are, with no
     * validation here.
     */
    fun buildOrderXml(): String {
        // The product code is fixed. Several elements below (transaction, payment id, received
        // date, status, contact numbers, organisational unit, account) are always built from an
        // empty string, whatever the order holds.
        val productCodeCoreElement = "210".toXmlElement("SifraProizvodaCORE")
        val transactionId = "".toXmlElement("TransakcijaID")
        val referenceNumberElement = referenceNumber.toCdataElement("BrojNaloga")
        val paymentIdElement = "".toXmlElement("PlacanjeID")
        val receivedDate = "".toXmlElement("DatumPrijema")
        val paymentStatus = "".toXmlElement("StatusPlacanja")
        val accountantNumberElement = companyId.toXmlElement("MaticniBrojNalogodavca")
        val payeeName = beneficiaryName.toCdataElement("Korisnik")
        val payeeAddressElement = beneficiaryAddress.toCdataElement("AdresaKorisnika")
        val payeePlaceElement = beneficiaryPlace.toCdataElement("GradKorisnika")
        val payeeCountryCode = beneficiaryCountryCode.toXmlElement("ZemljaKorisnika")
        val payeeIban = iban.toXmlElement("RacunKorisnika")
        val payeePhoneNumber = "".toXmlElement("KontaktKorisnika")
        val payeeBankSWIFTElement = userBankSWIFT.toXmlElement("SWIFTAdresaBankeKorisnika")
        val payeeBankInfoElement = userBankInfo.toXmlElement("BankaKorisnika")
        val payeeBankCountryCodeElement = userBankCountryCode.toXmlElement("ZemljaBankeKorisnika")
        val payeeBankContactphone = "".toXmlElement("KontaktBankeKorisnika")
        val intermediarySWIFTElement = middlemanSWIFT.toXmlElement("SWIFTAdresaPosrednickeBanke")
        val intermediaryBankElement = middlemanInfo.toXmlElement("PosrednickaBanka")
        val accountNumberAtIntermediaryBankElement =  userBankAccount.toXmlElement("RacunBankeKorisnikaKodPosrednickeBanke")
        val messageForBeneficiaryElement = description.toCdataElement("DetaljiPlacanja")
        val currencyCodeElement = currency.toXmlElement("SifraValute")
        val amountElement = amount.toXmlElement("Iznos")
        val valueDateOfFundsElement = paymentDate.toXmlElement("TrazeniDatumValute")
        val coverIndicatorElement = indicator.toXmlElement("IndikatorPokrica")
        val organisationalUnitElement = "".toXmlElement("OrgJedinica")
        val accountElement = "".toXmlElement("Konto")
        val partitionElement = fromAccount.toXmlElement("Partija")
        val partitionDescription = fromAccountName.toXmlElement("ImePartije")
        val creditRequestRegistrationNumber = loanRegNumber.toXmlElement("BrojKreditnePrijave")
        val creditRequestYear = loanYear.toXmlElement("GodinaKreditnePrijave")
        val expenseCoveredByOtherParty = expenseBearer.toXmlElement("TudjiTroskovi")
        // The count takes the list size as an Int: two statistics entries give 2, matching the
        // number of StavkaStatistike blocks the loop below produces.
        val numberOfStatistics = statistics.size.toXmlElement("BrojStavkiSpecifikacije")
        val operationPlace = beneficiaryAddress.toCdataElement("Mesto")
        val specialMarkElement = specialMark.toXmlElement("PosebnaOznaka")
        val accountProvision = commissionAccount.toXmlElement("RacunProvizije")
        val paymentInstrumentElement = paymentInstrument.toXmlElement("InstrumentPlacanja")
        // Start building statistic XML
        var statistic = ""
        // index is incremented before use, so item numbers start at 1: the first entry gets
        // RedniBrojStavke 1, the second 2, and so on.
        var index = 0
        statistics.forEach {
            index++
            val orderNumber: String = index.toCdataElement("RedniBrojStavke")
            val purposeCode: String =
                it.baseCode.toXmlElement("SifraOsnovaPlacanja")
            val contractNumber: String =
                it.invoiceNumber.toXmlElement("BrojUgovora")
            val contractYear: String =
                it.invoiceYear.toXmlElement("GodinaUgovora")
            val transactionDescription: String =
                it.transactionDescription.toCdataElement("OpisTransakcije")
            val statisticalAmount: String =
                (it.amount.replace(",", ".").toDouble()).toCdataElement("IznosStatistika")
            statistic += "<StavkaStatistike>" +
                    orderNumber + purposeCode + contractNumber + contractYear + transactionDescription + statisticalAmount +
                    "</StavkaStatistike>"
        }
        // Entries are joined without separators and wrapped in Statistika, and an empty statistics
        // list gives the wrapper an empty string. The returned envelope puts orderVersion and
        // orderId directly into attribute values. Type is always FRN and ImeFajla always empty.
        val statisticElement = statistic.toXmlElement("Statistika")
        // Finish building statistic
        return "<OrderEnvelope OrderVersion=\"$orderVersion\"><Order Id=\"$orderId\" Type=\"FRN\"><Nalog ImeFajla=\"\">" +
                "<Data>" +
                productCodeCoreElement + transactionId + referenceNumberElement + paymentIdElement +
                receivedDate + paymentStatus + accountantNumberElement + payeeName +
                payeeAddressElement + payeePlaceElement + payeeCountryCode + payeeIban +
                payeePhoneNumber + payeeBankSWIFTElement + payeeBankInfoElement + payeeBankCountryCodeElement +
                payeeBankContactphone + intermediarySWIFTElement + intermediaryBankElement + accountNumberAtIntermediaryBankElement +
                messageForBeneficiaryElement + currencyCodeElement + amountElement + valueDateOfFundsElement +
                coverIndicatorElement + organisationalUnitElement + accountElement + partitionElement + partitionDescription +
                creditRequestRegistrationNumber + creditRequestYear + expenseCoveredByOtherParty +
                numberOfStatistics + operationPlace + specialMarkElement + accountProvision +
                paymentInstrumentElement + statisticElement +
                "</Data>" +
                "</Nalog>" + "</Order>" + "</OrderEnvelope>"
    }

    /**
     * Only the beneficiary, beneficiary bank and intermediary bank properties go into the
     * template, plus templateName and image, and every value is wrapped with toCdataElement.
     * Amount, currency, payer accounts and statistics are left out, and saveAsTemplate has no
     * effect on the output.
     */
    fun buildTemplateXml(): String {
        val userTemplateNameXml =
            templateName.toCdataElement("TemplateName")
        val userTemplateBeneficiaryNameXml =
            beneficiaryName.toCdataElement("CreditorName")
        val userTemplateBeneficiaryAddressXml =
            beneficiaryAddress.toCdataElement("CreditorAddress")
        val userTemplateBeneficiaryPlaceXml =
            beneficiaryPlace.toCdataElement("CreditorCity")
        val userTemplateBeneficiaryCountryXml =
            beneficiaryCountryCode.toCdataElement("CreditorCountryCodeCore")
        val userTemplateBeneficiaryIbanXml =
            iban.toCdataElement("CreditorAccount")
        val userTemplateBeneficiaryBankXml =
            userBankInfo.toCdataElement("CreditorBankName")
        val userTemplateBeneficiarySwiftXml =
            userBankSWIFT.toCdataElement("CreditorSwift")
        val userTemplateBeneficiaryCountryBankXml =
            userBankCountryCode.toCdataElement("CountryCodeCore")
        val userTemplateBeneficiaryBankAccountXml =
            userBankAccount.toCdataElement("IntermediateBankAccount")
        val userTemplateBeneficiaryMiddleManBankXml =
            middlemanInfo.toCdataElement("IntermediateBankName")
        val userTemplateMiddleManBankSWIFTXml =
            middlemanSWIFT.toCdataElement("IntermediateBankBIC")
        val templateImage =
            image.toCdataElement("Image")
        return "<UserTemplateEnvelope><UserTemplate>" +
               userTemplateNameXml + userTemplateBeneficiaryNameXml + userTemplateBeneficiaryAddressXml +
               userTemplateBeneficiaryPlaceXml + userTemplateBeneficiaryCountryXml + userTemplateBeneficiaryIbanXml +
               userTemplateBeneficiaryBankXml + userTemplateBeneficiarySwiftXml + userTemplateBeneficiaryCountryBankXml +
               userTemplateBeneficiaryBankAccountXml + userTemplateBeneficiaryMiddleManBankXml + userTemplateMiddleManBankSWIFTXml +
               templateImage +
               "</UserTemplate></UserTemplateEnvelope>"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuariTiaOrder> = object : Parcelable.Creator<QuariTiaOrder> {
            // Values are read in exactly the order writeToParcel writes them; moving one read or
            // write shifts every later field. Each !! turns a null read into a
            // NullPointerException. The String properties written by writeToParcel are non-null
            // Kotlin types.
            override fun createFromParcel(parcel: Parcel) = QuariTiaOrder(
                indicator = parcel.readString()!!,
                fromAccount = parcel.readString()!!,
                fromAccountName = parcel.readString()!!,
                commissionAccount = parcel.readString()!!,
                beneficiaryName = parcel.readString()!!,
                payersName = parcel.readString()!!,
                savedTemplateNames = parcel.createStringArrayList()!!,
                beneficiaryAddress = parcel.readString()!!,
                beneficiaryPlace = parcel.readString()!!,
                beneficiaryCountryCode = parcel.readString()!!,
                iban = parcel.readString()!!,
                userBankSWIFT = parcel.readString()!!,
                userBankInfo = parcel.readString()!!,
                userBankCountryCode = parcel.readString()!!,
                userBankAccount = parcel.readString()!!,
                middlemanSWIFT = parcel.readString()!!,
                middlemanInfo = parcel.readString()!!,
                currency = parcel.readString()!!,
                displayCurrency = parcel.readString()!!,
                amount = parcel.readString()!!,
                paymentDate = parcel.readString()!!,
                referenceNumber = parcel.readString()!!,
                expenseBearer = parcel.readString()!!,
                paymentInstrument = parcel.readString()!!,
                statistics = arrayListOf<StatisticsModel>().apply {
                    // The count written by writeToParcel comes first, then each entry is rebuilt
                    // by StatisticsModel.CREATOR, and a count of 0 leaves the list empty. The
                    // result is always an ArrayList.
                    repeat(parcel.readInt()) { add(StatisticsModel.CREATOR.createFromParcel(parcel)) }
                },
                specialMark = parcel.readString()!!,
                loanRegNumber = parcel.readString()!!,
                loanYear = parcel.readString()!!,
                description = parcel.readString()!!,
                saveAsTemplate = parcel.readInt() != 0,
                templateName = parcel.readString()!!,
                orderId = parcel.readString()!!,
                companyId = parcel.readString()!!,
                orderXml = parcel.readString()!!,
                orderVersion = parcel.readString()!!,
                image = parcel.readString()!!,
                isEditOrder = parcel.readInt() != 0
            )

            // Standard creator array factory; every slot starts as null.
            override fun newArray(size: Int): Array<QuariTiaOrder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Parse the [String] representation of the statistics XML.
         * @param statisticsXml Xml containing statistics entries.
         * @returns new instance of [ArrayList] containing [StatisticsModel]s.
         */
        fun parseStatistics(statisticsXml: String): ArrayList<StatisticsModel> {
            // The list is created outside the try, so entries added before a failure are still
            // returned.
            val statisticsPayload = ArrayList<StatisticsModel>()
            try {
                // A new builder with default factory settings is made on each call. The input must
                // parse as well-formed XML with a single root element.
                val parser: DocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                val statisticsXmlInput = InputSource(StringReader(statisticsXml))
                // getElementsByTagName searches all descendants in document order. Entries are
                // therefore found at any depth, for example inside a Statistika wrapper or a whole
                // order envelope.
                val statistics = parser.parse(statisticsXmlInput).getElementsByTagName("StavkaStatistike")

                for (i in 0 until statistics.length) {
                    val statisticsNode = statistics.item(i)
                    var statisticModel: StatisticsModel

                    if (statisticsNode.nodeType == Node.ELEMENT_NODE) {
                        val statisticsElement = statisticsNode as Element
                        // Each field comes from getTagValue, so a missing child tag yields an
                        // empty string instead of an error. RedniBrojStavke is not read; list
                        // order follows document order.
                        statisticModel = StatisticsModel(
                            baseCode = getTagValue(
                                element = statisticsElement,
                                tag = "SifraOsnovaPlacanja"
                            ),
                            invoiceNumber = getTagValue(element = statisticsElement, tag = "BrojUgovora"),
                            invoiceYear = getTagValue(element = statisticsElement, tag = "GodinaUgovora"),
                            transactionDescription = getTagValue(
                                element = statisticsElement,
                                tag = "OpisTransakcije"
                            ),
                            amount = getTagValue(
                                element = statisticsElement,
                                tag = "IznosStatistika"
                            )
                        )
                        statisticsPayload.add(statisticModel)
                    }
                }
            } catch (ex: Exception) {
                // Any exception, including a parse error on malformed or empty input, is only
                // printed. The method then returns what was collected, which for a parse failure
                // is an empty list.
                ex.printStackTrace()
            }

            return statisticsPayload
        }

        /**
         * Returns the text of the first element named tag anywhere below element. It returns an
         * empty string when there is no such element or it has no child nodes.
         */
        fun getTagValue(element: Element, tag: String): String {
            val items = element.getElementsByTagName(tag)
            if (items != null && items.length > 0) {
                val node = items.item(0)
                if (node.nodeType == Node.ELEMENT_NODE) {
                    // Only the first child is read. A text node or CDATA section gives its
                    // content, but content split across several child nodes returns only its first
                    // piece.
                    val childNodeValue = node.firstChild
                    if (childNodeValue != null) {
                        return childNodeValue.nodeValue
                    }
                }
            }
            return ""
        }
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in the order createFromParcel reads them, so a new property needs a write
     * here and a read there at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(indicator)
        parcel.writeString(fromAccount)
        parcel.writeString(fromAccountName)
        parcel.writeString(commissionAccount)
        parcel.writeString(beneficiaryName)
        parcel.writeString(payersName)
        // writeStringList pairs with createStringArrayList on the read side.
        parcel.writeStringList(savedTemplateNames)
        parcel.writeString(beneficiaryAddress)
        parcel.writeString(beneficiaryPlace)
        parcel.writeString(beneficiaryCountryCode)
        parcel.writeString(iban)
        parcel.writeString(userBankSWIFT)
        parcel.writeString(userBankInfo)
        parcel.writeString(userBankCountryCode)
        parcel.writeString(userBankAccount)
        parcel.writeString(middlemanSWIFT)
        parcel.writeString(middlemanInfo)
        parcel.writeString(currency)
        parcel.writeString(displayCurrency)
        parcel.writeString(amount)
        parcel.writeString(paymentDate)
        parcel.writeString(referenceNumber)
        parcel.writeString(expenseBearer)
        parcel.writeString(paymentInstrument)
        // The size goes first so the reader knows how many StatisticsModel records to rebuild, and
        // each entry writes itself with the same flags.
        parcel.writeInt(statistics.size)
        statistics.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(specialMark)
        parcel.writeString(loanRegNumber)
        parcel.writeString(loanYear)
        parcel.writeString(description)
        // Booleans are stored as Int 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (saveAsTemplate) 1 else 0)
        parcel.writeString(templateName)
        parcel.writeString(orderId)
        parcel.writeString(companyId)
        parcel.writeString(orderXml)
        parcel.writeString(orderVersion)
        parcel.writeString(image)
        parcel.writeInt(if (isEditOrder) 1 else 0)
    }
}
