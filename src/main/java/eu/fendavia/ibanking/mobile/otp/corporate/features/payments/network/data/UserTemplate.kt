/*
 * Holds one saved payment template as 32 string fields, each defaulting to empty, and moves it two
 * ways: across Android Parcels and into an XML request body. writeToParcel and
 * UserTemplateCreator.createFromParcel must keep the same field order, because values are written
 * and read back by position with no keys. toXml picks a fixed subset of fields and wraps each one
 * in an element under a UserTemplateEnvelope/UserTemplate root.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toXmlElement

/**
 * The defaults let callers build a partial template, for example UserTemplate(templateName =
 * "Rent"), which leaves the other 31 fields as empty strings. paymentPurpose is the only var, so
 * it alone can change after construction. Its current value is what equals, hashCode,
 * writeToParcel and toXml use.
 */
data class UserTemplate(val templateName: String="", val currencyCode: String="",
                        val debtorName: String="", val paymentCode: String="",
                        var paymentPurpose: String="", val creditorName: String="",
                        val creditorAddress: String="", val creditorCity: String="",
                        val creditorCountryCodeCore: String="",
                        val creditorAccount: String="", val creditorBankName: String="",
                        val creditorSwift: String="", val countryCodeCore: String="",
                        val intermediateBankAccount: String="",
                        val intermediateBankName: String="", val intermediateBankBIC: String="",
                        val payersAccount: String="", val creditAccount: String="",
                        val creditorModel: String="", val creditorReference: String="",
                        val creditAccount2: String="", val creditorModel2: String="",
                        val creditorReference2: String="", val creditAccount3: String="",
                        val creditorModel3: String="", val creditorReference3: String="",
                        val creditAddress: String="", val creditLocality: String="",
                        val image: String="", val debtorAddress: String="",
                        val debtorPlace: String="", val isFavorite: String="") : Parcelable {

    /**
     * Rebuilds a UserTemplate from a Parcel. The framework reaches it through the CREATOR field
     * below.
     */
    class UserTemplateCreator : Parcelable.Creator<UserTemplate> {
        override fun createFromParcel(parcel: Parcel): UserTemplate {
            // Positional arguments are evaluated left to right, so the n-th readString call fills
            // the n-th constructor parameter. These 32 reads must match the 32 writes in
            // writeToParcel one for one. orEmpty turns a null read into an empty string, so every
            // field comes back non-null.
            return UserTemplate(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(), parcel.readString().orEmpty())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserTemplate?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes all 32 fields in constructor order, including fields that toXml never sends, such as
     * currencyCode and isFavorite. Adding, removing or reordering a field here needs the same
     * change in createFromParcel, or later fields are read into the wrong properties. flags is
     * ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(templateName)
        out.writeString(currencyCode)
        out.writeString(debtorName)
        out.writeString(paymentCode)
        out.writeString(paymentPurpose)
        out.writeString(creditorName)
        out.writeString(creditorAddress)
        out.writeString(creditorCity)
        out.writeString(creditorCountryCodeCore)
        out.writeString(creditorAccount)
        out.writeString(creditorBankName)
        out.writeString(creditorSwift)
        out.writeString(countryCodeCore)
        out.writeString(intermediateBankAccount)
        out.writeString(intermediateBankName)
        out.writeString(intermediateBankBIC)
        out.writeString(payersAccount)
        out.writeString(creditAccount)
        out.writeString(creditorModel)
        out.writeString(creditorReference)
        out.writeString(creditAccount2)
        out.writeString(creditorModel2)
        out.writeString(creditorReference2)
        out.writeString(creditAccount3)
        out.writeString(creditorModel3)
        out.writeString(creditorReference3)
        out.writeString(creditAddress)
        out.writeString(creditLocality)
        out.writeString(image)
        out.writeString(debtorAddress)
        out.writeString(debtorPlace)
        out.writeString(isFavorite)
    }

    // Builds the XML request body; only a subset of the fields is sent.
    fun toXml(): String {
        // Names and free text go through toCdataElement, and account, model and reference values
        // go through toXmlElement. currencyCode, creditorCity, creditorSwift, the intermediate
        // bank fields and isFavorite get no element.
        val xmlTemplateName = templateName.toCdataElement("TemplateName")
        val xmlDebtorName = debtorName.toCdataElement("DebtorName")
        val xmlPaymentCode = paymentCode.toCdataElement("PaymentCode")
        val xmlPaymentPurpose = paymentPurpose.toCdataElement("PaymentPurpose")
        val xmlCreditorName = creditorName.toCdataElement("CreditorName")
        val xmlCreditAccount = creditAccount.toXmlElement("CreditAccount")
        val xmlPayersAccount = payersAccount.toXmlElement("PayersAccount")
        val xmlCreditorModel = creditorModel.toXmlElement("CreditorModel")
        val xmlCreditorReference = creditorReference.toXmlElement("CreditorReference")
        val xmlCreditAccount2 = creditAccount2.toXmlElement("CreditAccount2")
        val xmlCreditorModel2 = creditorModel2.toXmlElement("CreditorModel2")
        val xmlCreditorReference2 = creditorReference2.toXmlElement("CreditorReference2")
        val xmlCreditAccount3 = creditAccount3.toXmlElement("CreditAccount3")
        val xmlCreditorModel3 = creditorModel3.toXmlElement("CreditorModel3")
        val xmlCreditorReference3 = creditorReference3.toXmlElement("CreditorReference3")
        // The CreditorAddress and CreditorLocality tags take their values from creditAddress and
        // creditLocality, not from creditorAddress or creditorCity.
        val xmlCreditorAddress = creditAddress.toCdataElement("CreditorAddress")
        val xmlCreditorLocality = creditLocality.toCdataElement("CreditorLocality")
        val xmlImage = image.toCdataElement("Image")
        val xmlDebtorAddress = debtorAddress.toCdataElement("DebtorAddress")
        val xmlDebtorPlace = debtorPlace.toCdataElement("DebtorPlace")

        // Opens the two wrapper tags that the final append closes, so every element sits inside
        // UserTemplate.
        val sb = StringBuilder("<UserTemplateEnvelope><UserTemplate>")

        // Appends the elements in the order they were built, so the output starts with
        // TemplateName and ends with DebtorPlace, followed by the closing tags.
        sb
                .append(xmlTemplateName)
                .append(xmlDebtorName)
                .append(xmlPaymentCode)
                .append(xmlPaymentPurpose)
                .append(xmlCreditorName)
                .append(xmlCreditAccount)
                .append(xmlPayersAccount)
                .append(xmlCreditorModel)
                .append(xmlCreditorReference)
                .append(xmlCreditAccount2)
                .append(xmlCreditorModel2)
                .append(xmlCreditorReference2)
                .append(xmlCreditAccount3)
                .append(xmlCreditorModel3)
                .append(xmlCreditorReference3)
                .append(xmlCreditorAddress)
                .append(xmlCreditorLocality)
                .append(xmlImage)
                .append(xmlDebtorAddress)
                .append(xmlDebtorPlace)
                .append("</UserTemplate></UserTemplateEnvelope>")

        return sb.toString()
    }

    /**
     * Returns 0 because the template holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = UserTemplateCreator()
    }
}
