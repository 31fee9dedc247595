/*
 * Turns the text of a scanned instant-payment code into an IPSData model and holds the translation
 * storage used for its texts. parseIpsData splits the text into pipe-separated tag:value sections
 * and writes each known tag's value into the model. It hands the payee block to
 * parseMultiLineValue and the payer block to parseAddressLines, which split newline-separated text
 * into name, address and locality. Errors inside a section are caught, so that section's earlier
 * assignments stay and parsing continues with the next section. After all sections, a missing
 * purpose is filled from translations keyed by the payment code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data

import android.text.Html

import storage.SecureStorage

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A Koin-aware singleton, so translations is resolved lazily on first access.
 */
object IPSDataMapper : KoinComponent {

    /**
     * The getter is renamed because its default JVM name would clash with the explicit
     * getTranslations() function.
     */
    @get:JvmName("translationsValue")
    val translations: SecureStorage by inject()

    fun getTranslations(): SecureStorage = translations

    private fun parseMultiLineValue(data: IPSData, line: String) {
        var parsedLine = line

        // The checks read the payee's whole name and address block as creditorAddressDetail.
        data.creditorAddressDetail = parsedLine
        // The structural check reads the name and address block as debtorCountry.
        data.debtorCountry = parsedLine

        var line1 = ""
        var line2 = ""
        var line3 = ""

        // For "Name\nStreet", reading parseTemp[2] throws after line1 and line2 are set, giving
        // creditorName "Name", creditorAddress "Street" and an empty locality. Lines beyond the
        // third are ignored.
        runCatching {
            if (parsedLine.contains("\n")) {
                val parseTemp = parsedLine.split("\n")

                line1 = parseTemp[0]
                line2 = parseTemp[1]
                line3 = parseTemp[2]
            } else {
                line1 = line
            }
        }

        data.creditorName = line1
        data.creditorAddress = line2
        data.creditorLocality = line3
    }

    private fun parseAddressLines(data: IPSData, line: String) {
        var line1 = ""
        var line2 = ""
        var line3 = ""

        runCatching {
            if (line.contains("\n")) {
                val parseTemp = line.split("\n")
                line1 = parseTemp[0]
                line2 = parseTemp[1]
                // The inner catch covers a missing third line, leaving the locality empty while
                // name and address are kept.
                runCatching {
                    line3 = parseTemp[2]
                }
            } else
                line1 = line
        }

        data.debtorName = line1
        data.debtorAddress = line2
        data.debtorLocality = line3
    }

    fun parseIpsData(data: String): IPSData {
        val ipsData = IPSData()

        // parse
        data.split("|").forEach { section ->
            runCatching {
                // Only the text between the first and second colon is used, so "S:a:b" gives "a".
                // A section with no colon, such as the empty one after a trailing pipe, throws on
                // index 1 and is skipped.
                val splitSection = section.split(":")

                // data
                val tag = splitSection[0]
                var splitValue = splitSection[1]

                // Any tag not listed here marks the whole result invalid, but parsing still
                // continues.
                when (tag) {
                    "V" -> ipsData.versionId = splitValue
                    "M" -> ipsData.merchantCodeCategory = splitValue ?: ""
                    "C" -> ipsData.characterCode = splitValue
                    "K" -> ipsData.identificationCode = splitValue
                    "O" -> ipsData.payerInfo = splitValue
                    // The payee's payment reference is the order's end-to-end id (EK and PT codes).
                    "RP" -> ipsData.endToEndID = splitValue ?: ""
                    "R" -> {
                        // The checks of the scanned content read the account as debtorAccount.
                        ipsData.creditAccount = splitValue
                        ipsData.debtorAccount = splitValue
                    }
                    "RL" -> ipsData.referenceLabel = splitValue ?: ""
                    "RO" -> {
                        // The checks read the whole reference as paymentReference, the model as its prefix.
                        ipsData.paymentReference = splitValue
                        val decodedString = Html.fromHtml(splitValue).toString()
                        // Prefix and number come from the HTML-decoded text. Under two characters,
                        // substring throws and the section stops, with paymentReference already set.
                        ipsData.creditorModel = decodedString.substring(0,2)
                        // For decoded "97123", creditorModel is "97" and creditReferenceNumber is
                        // "123".
                        ipsData.creditReferenceNumber = decodedString.substring(2)
                    }
                    "I" -> {
                        ipsData.iTagRaw = splitValue
                        ipsData.currencyCode = null
                        ipsData.amount = null

                        //I:RSD1135816,79

                        // length
                        if (splitValue.length >= 5 && splitValue.length <= 18) {

                            // "RSD1135816,79" has 13 characters, which is within the accepted
                            // range of 5 to 18.
                            val currencyCode =
                                splitValue.substring(0, 3)

                            // first 3 characters
                            if (currencyCode.equals("RSD", ignoreCase = true)) {

                                // The code is stored as scanned, so "rsd" stays lowercase.
                                ipsData.currencyCode = currencyCode
                                splitValue = splitValue.substring(3)

                                if (splitValue.contains(".")) {
                                    ipsData.amount = null
                                } else {
                                    // The remainder "1135816,79" passes these checks, while
                                    // "1135816" has no comma and leaves the amount null.
                                    if (splitValue.isValidText() && !splitValue.contains(" ") && splitValue.contains(
                                            ","
                                        )
                                    ) {
                                        if (!splitValue.startsWith(".") && splitValue[0].isDigit()) {

                                            // If parsing fails, the amount stays null.
                                            runCatching {
                                                ipsData.amount = (splitValue.parseAmount().toString())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "N" -> {
                        var toParse = splitValue
                        // Carriage returns are removed only when a "\n\r" pair appears, so a value
                        // with only "\r\n" keeps them.
                        if (splitValue.contains("\n\r"))
                            toParse = splitValue.replace("\r", "")

                        parseMultiLineValue(ipsData, toParse)
                    }
                    "P" -> {
                        var toParse = splitValue
                        if (splitValue.contains("\n\r"))
                            toParse = splitValue.replace("\r", "")

                        // The checks read the payer's whole name and address block as debtorAddressDetail.
                        ipsData.debtorAddressDetail = toParse
                        parseAddressLines(ipsData, toParse)
                    }
                    "S" -> {
                        ipsData.paymentPurpose = splitValue
                    }
                    "SF" -> {
                        // a leading 1 in the payment code is replaced with 2
                        if (splitValue.startsWith("1")) {
                            splitValue = Regex("[1]").replaceFirst(splitValue, "2")
                        }
                        ipsData.paymentCode = splitValue
                    }
                    else -> ipsData.isValid = false
                }
            }
        }

        // if purpose not provided
        if (ipsData.paymentPurpose.isNullOrEmpty() && ipsData.paymentCode.isValidText()) {
            // Reached only when there is no purpose and the payment code is valid text.
            ipsData.purposeAutoFilled = false
            // get purpose based on payment code
            var payCodePurpose = ipsData.paymentPurpose
            // Payment code "221" gives the key "paymentCode_221".
            val transactionCode: String = "paymentCode_" + ipsData.paymentCode
            val purpose = translations.getText("IPS.Scan", transactionCode)
            // This is always true here, because the entry condition requires an empty purpose.
            if (payCodePurpose.isNullOrEmpty()) {
                payCodePurpose = purpose
            }

            // if all above fails, use default
            val defaultPurpose = translations.getText("IPS.Scan", "defaultPaymentPurpose")

            // The default is used when no translation exists for the payment code.
            if (payCodePurpose.isNullOrEmpty()) {
                payCodePurpose = defaultPurpose
            }
            ipsData.paymentPurpose = payCodePurpose

            // cut if purpose larger than 32 characters
            if (!ipsData.paymentPurpose.isNullOrEmpty() && ipsData.paymentPurpose!!.length > 32) {
                // A 40-character purpose becomes its first 32 characters plus "...", which is 35
                // characters.
                ipsData.paymentPurpose = payCodePurpose.substring(0, 32) + "..."
            }
        }

        return ipsData
    }
}
