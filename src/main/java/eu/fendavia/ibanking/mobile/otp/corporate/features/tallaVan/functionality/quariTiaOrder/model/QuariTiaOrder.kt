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
 * This holds one foreign payment order and serialises it two ways: as order XML and template XML
 * for sending, and as a Parcel for passing between Android components. Its parcel layout is
 * defined by writeToParcel together with CREATOR.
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
     * Builds the FRN order envelope from the current field values. Each element is built
     * separately and joined at the end, so an element's position in the output depends on the
     * final concatenation, not on the order of these declarations.
     */
    fun buildOrderXml(): String {
        val productCodeCoreElement = toXmlElement(value = "210", tagName = "SifraProizvodaCORE")
        val transactionId = toXmlElement(value = "", tagName = "TransakcijaID")
        val referenceNumberElement = toCdataElement(value = referenceNumber, tagName = "BrojNaloga")
        val paymentIdElement = toXmlElement(value = "", tagName = "PlacanjeID")
        val receivedDate = toXmlElement(value = "", tagName = "DatumPrijema")
        val paymentStatus = toXmlElement(value = "", tagName = "StatusPlacanja")
        val accountantNumberElement = toXmlElement(value = companyId, tagName = "MaticniBrojNalogodavca")
        val payeeName = toCdataElement(value = beneficiaryName, tagName = "Korisnik")
        val payeeAddressElement = toCdataElement(value = beneficiaryAddress, tagName = "AdresaKorisnika")
        val payeePlaceElement = toCdataElement(value = beneficiaryPlace, tagName = "GradKorisnika")
        val payeeCountryCode = toXmlElement(value = beneficiaryCountryCode, tagName = "ZemljaKorisnika")
        val payeeIban = toXmlElement(value = iban, tagName = "RacunKorisnika")
        val payeePhoneNumber = toXmlElement(value = "", tagName = "KontaktKorisnika")
        val payeeBankSWIFTElement = toXmlElement(value = userBankSWIFT, tagName = "SWIFTAdresaBankeKorisnika")
        val payeeBankInfoElement = toXmlElement(value = userBankInfo, tagName = "BankaKorisnika")
        val payeeBankCountryCodeElement = toXmlElement(value = userBankCountryCode, tagName = "ZemljaBankeKorisnika")
        val payeeBankContactphone = toXmlElement(value = "", tagName = "KontaktBankeKorisnika")
        val intermediarySWIFTElement = toXmlElement(value = middlemanSWIFT, tagName = "SWIFTAdresaPosrednickeBanke")
        val intermediaryBankElement = toXmlElement(value = middlemanInfo, tagName = "PosrednickaBanka")
        val accountNumberAtIntermediaryBankElement =  toXmlElement(value = userBankAccount, tagName = "RacunBankeKorisnikaKodPosrednickeBanke")
        val messageForBeneficiaryElement = toXmlElement(value = description, tagName = "DetaljiPlacanja")
        val currencyCodeElement = toXmlElement(value = currency, tagName = "SifraValute")
        val amountElement = toXmlElement(value = amount, tagName = "Iznos")
        val valueDateOfFundsElement = toXmlElement(value = paymentDate, tagName = "TrazeniDatumValute")
        val coverIndicatorElement = toXmlElement(value = indicator, tagName = "IndikatorPokrica")
        val organisationalUnitElement = toXmlElement(value = "", tagName = "OrgJedinica")
        val accountElement = toXmlElement(value = "", tagName = "Konto")
        val partitionElement = toXmlElement(value = fromAccount, tagName = "Partija")
        val partitionDescription = toXmlElement(value = fromAccountName, tagName = "ImePartije")
        val creditRequestRegistrationNumber = toXmlElement(value = loanRegNumber, tagName = "BrojKreditnePrijave")
        val creditRequestYear = toXmlElement(value = loanYear, tagName = "GodinaKreditnePrijave")
        val expenseCoveredByOtherParty = toXmlElement(value = expenseBearer, tagName = "TudjiTroskovi")
        // This count equals the number of StavkaStatistike entries built below, because both come
        // from the same list.
        val numberOfStatistics = toXmlElement(value = statistics.size, tagName = "BrojStavkiSpecifikacije")
        val operationPlace = toCdataElement(value = beneficiaryAddress, tagName = "Mesto")
        val specialMarkElement = toXmlElement(value = specialMark, tagName = "PosebnaOznaka")
        val accountProvision = toXmlElement(value = commissionAccount, tagName = "RacunProvizije")
        val paymentInstrumentElement = toXmlElement(value = paymentInstrument, tagName = "InstrumentPlacanja")
        // Start building statistic XML
        var statistic = ""
        // With an empty list, statistic stays "" and the count element carries 0.
        var index = 0
        statistics.forEach {
            // The increment comes before use, so line numbers start at 1 and match statistics.size
            // for the last item.
            index++
            val orderNumber: String = toCdataElement(value = index, tagName = "RedniBrojStavke")
            val purposeCode: String =
                toXmlElement(value = it.purposeCode, tagName = "SifraOsnovaPlacanja")
            val contractNumber: String =
                toXmlElement(value = it.contractNumber, tagName = "BrojUgovora")
            val contractYear: String =
                toXmlElement(value = it.contractYear, tagName = "GodinaUgovora")
            val transactionDescription: String =
                toCdataElement(value = it.transactionDescription, tagName = "OpisTransakcije")
            val statisticalAmount: String =
                toCdataElement(value = it.statisticalAmount.replace(",", ".").toDouble(), tagName = "IznosStatistika")
            statistic += "<StavkaStatistike>" +
                    orderNumber + purposeCode + contractNumber + contractYear + transactionDescription + statisticalAmount +
                    "</StavkaStatistike>"
        }
        val statisticElement = toXmlElement(value = statistic, tagName = "Statistika")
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
     * Every template field is wrapped as CDATA, so markup characters in names or addresses go
     * through as text. No payment amount, date or statistics are included.
     */
    fun buildTemplateXml(): String {
        val userTemplateNameXml =
            toCdataElement(value = templateName, tagName = "TemplateName")
        val userTemplateBeneficiaryNameXml =
            toCdataElement(value = beneficiaryName, tagName = "CreditorName")
        val userTemplateBeneficiaryAddressXml =
            toCdataElement(value = beneficiaryAddress, tagName = "CreditorAddress")
        val userTemplateBeneficiaryPlaceXml =
            toCdataElement(value = beneficiaryPlace, tagName = "CreditorCity")
        val userTemplateBeneficiaryCountryXml =
            toCdataElement(value = beneficiaryCountryCode, tagName = "CreditorCountryCodeCore")
        val userTemplateBeneficiaryIbanXml =
            toCdataElement(value = iban, tagName = "CreditorAccount")
        val userTemplateBeneficiaryBankXml =
            toCdataElement(value = userBankInfo, tagName = "CreditorBankName")
        val userTemplateBeneficiarySwiftXml =
            toCdataElement(value = userBankSWIFT, tagName = "CreditorSwift")
        val userTemplateBeneficiaryCountryBankXml =
            toCdataElement(value = userBankCountryCode, tagName = "CountryCodeCore")
        val userTemplateBeneficiaryBankAccountXml =
            toCdataElement(value = userBankAccount, tagName = "IntermediateBankAccount")
        val userTemplateBeneficiaryMiddleManBankXml =
            toCdataElement(value = middlemanInfo, tagName = "IntermediateBankName")
        val userTemplateMiddleManBankSWIFTXml =
            toCdataElement(value = middlemanSWIFT, tagName = "IntermediateBankBIC")
        val templateImage =
            toCdataElement(value = image, tagName = "Image")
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
            // Each readString() is asserted non-null. That holds only because writeToParcel writes
            // the non-null String properties, so a parcel from any other writer that holds a null
            // string throws here.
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
                    // The count written by writeToParcel comes first. Each StatisticsModel.CREATOR
                    // call then consumes one item's fields, so the reads stay in step only if
                    // StatisticsModel reads exactly what its writeToParcel wrote.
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
            val statisticsPayload = ArrayList<StatisticsModel>()
            try {
                val parser: DocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                val statisticsXmlInput = InputSource(StringReader(statisticsXml))
                // getElementsByTagName searches all descendants, so items are found at any depth
                // and returned in document order. RedniBrojStavke is not read back; the position
                // in the list stands in for it.
                val statistics = parser.parse(statisticsXmlInput).getElementsByTagName("StavkaStatistike")

                for (i in 0 until statistics.length) {
                    val statisticsNode = statistics.item(i)
                    var statisticModel: StatisticsModel

                    if (statisticsNode.nodeType == Node.ELEMENT_NODE) {
                        val statisticsElement = statisticsNode as Element
                        statisticModel = StatisticsModel(
                            purposeCode = getTagValue(
                                element = statisticsElement,
                                tag = "SifraOsnovaPlacanja"
                            ),
                            contractNumber = getTagValue(element = statisticsElement, tag = "BrojUgovora"),
                            contractYear = getTagValue(element = statisticsElement, tag = "GodinaUgovora"),
                            transactionDescription = getTagValue(
                                element = statisticsElement,
                                tag = "OpisTransakcije"
                            ),
                            statisticalAmount = getTagValue(
                                element = statisticsElement,
                                tag = "IznosStatistika"
                            )
                        )
                        statisticsPayload.add(statisticModel)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return statisticsPayload
        }

        /**
         * This returns the text of the first descendant with this tag, or "" when the tag is
         * absent or has no child. Only the first child node is read. A CDATA section's nodeValue
         * is its content, so values written with toCdataElement come back unwrapped.
         */
        fun getTagValue(element: Element, tag: String): String {
            val items = element.getElementsByTagName(tag)
            if (items != null && items.length > 0) {
                val node = items.item(0)
                if (node.nodeType == Node.ELEMENT_NODE) {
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
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the wire format: createFromParcel reads fields in exactly this
     * sequence, so adding, removing or reordering a field means changing both methods in the same
     * way, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(indicator)
        parcel.writeString(fromAccount)
        parcel.writeString(fromAccountName)
        parcel.writeString(commissionAccount)
        parcel.writeString(beneficiaryName)
        parcel.writeString(payersName)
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
        // The size goes before the items so the reader knows how many StatisticsModel records to
        // read; zero writes no items.
        parcel.writeInt(statistics.size)
        statistics.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(specialMark)
        parcel.writeString(loanRegNumber)
        parcel.writeString(loanYear)
        parcel.writeString(description)
        // Booleans go across as 1 or 0, and the reader treats any non-zero value as true.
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
