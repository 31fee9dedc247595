/*
 * Reads the XML in one pass with a pull parser and stores each element's text in a flat map keyed
 * by tag name. Only text inside the UserTemplate element is kept. The template is then built from
 * that map, so nesting below UserTemplate does not matter and only the element names count.
 * Reading needs no call order, but it consumes the stream.
 */
package parser

import android.util.Xml
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplateEnvelope
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Reads a template's content, the XML UserTemplate.toXml writes
 * (<UserTemplateEnvelope><UserTemplate><TemplateName>...</UserTemplate></UserTemplateEnvelope>), or a
 * foreign template's, as QuariTiaOrder.buildTemplateXml writes it (CreditorCity, CreditorAccount, ...).
 * A null stream or content without a UserTemplate gives an envelope without a template.
 */
fun InputStream?.toUserTemplateEnvelope(): UserTemplateEnvelope {
    if (this == null) return UserTemplateEnvelope(null)
    // Tag name to raw text; a tag that appears twice keeps its last text.
    val values = HashMap<String, String>()
    // Set once a UserTemplate start tag is seen and never cleared, so it also tells the end of the
    // parse whether a template was found.
    var inTemplate = false
    val parser = Xml.newPullParser()
    parser.setInput(this, "UTF-8")
    var tag: String? = null
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
            // The envelope's own start tag lands in tag but stores nothing, since inTemplate is
            // still false.
            XmlPullParser.START_TAG -> if (parser.name == "UserTemplate") inTemplate = true else tag = parser.name
            // For example, <TemplateName> Rent </TemplateName> stores " Rent " here, and v trims
            // it to "Rent".
            XmlPullParser.TEXT -> if (inTemplate && tag != null) values[tag] = parser.text
            // Clearing the tag keeps the whitespace between a closing tag and the next opening tag
            // from overwriting the element just read.
            XmlPullParser.END_TAG -> tag = null
        }
    }
    if (!inTemplate) return UserTemplateEnvelope(null)
    // A missing or blank element becomes "" rather than null, so every template field is non-null.
    fun v(name: String) = values[name]?.trim().orEmpty()
    // CreditorAddress fills both creditAddress and creditorAddress, and creditorCity falls back to
    // CreditorLocality. A template with only <CreditorLocality>Novi Grad</CreditorLocality>
    // therefore gets creditorCity "Novi Grad".
    return UserTemplateEnvelope(
        UserTemplate(
            templateName = v("TemplateName"), debtorName = v("DebtorName"), paymentCode = v("PaymentCode"),
            paymentPurpose = v("PaymentPurpose"), creditorName = v("CreditorName"),
            creditAccount = v("CreditAccount"), payersAccount = v("PayersAccount"),
            creditorModel = v("CreditorModel"), creditorReference = v("CreditorReference"),
            creditAccount2 = v("CreditAccount2"), creditorModel2 = v("CreditorModel2"),
            creditorReference2 = v("CreditorReference2"), creditAccount3 = v("CreditAccount3"),
            creditorModel3 = v("CreditorModel3"), creditorReference3 = v("CreditorReference3"),
            creditAddress = v("CreditorAddress"), creditLocality = v("CreditorLocality"),
            creditorAddress = v("CreditorAddress"), creditorCity = v("CreditorCity").ifEmpty { v("CreditorLocality") },
            creditorCountryCodeCore = v("CreditorCountryCodeCore"), creditorAccount = v("CreditorAccount"),
            creditorBankName = v("CreditorBankName"), creditorSwift = v("CreditorSwift"), countryCodeCore = v("CountryCodeCore"),
            intermediateBankAccount = v("IntermediateBankAccount"), intermediateBankName = v("IntermediateBankName"),
            intermediateBankBIC = v("IntermediateBankBIC"),
            image = v("Image"), debtorAddress = v("DebtorAddress"), debtorPlace = v("DebtorPlace"),
        )
    )
}
