/*
 * Holds a payment order's fields, turns them into an XML order envelope string on request, and
 * carries them between Android components as a Parcelable. buildEnvelope reads the constructor
 * properties and stores its result in envelope, so it must run after the fields are filled and
 * again after any change. Parceling, equality and hashing all cover the same seventeen constructor
 * properties in declaration order. envelope, reserved and orderType are outside all three and
 * return to their defaults on an object rebuilt from a parcel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.landing.model

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement

/**
 * Every property has a default, so an empty order can be created and then filled field by field
 * before buildEnvelope is called.
 */
data class DordaLorOrder(

    var orderId: String = "",
    var debitAccount: AccountBalanceItem? = null,
    var amount: String = "",
    var paymentDate: String = "",
    var debtorName: String = "",
    var debtorAddress: String = "",
    var debtorLocality: String = "",
    var paymentCode: String = "",
    var paymentPurpose: String = "",
    var paymentPurpose2: String = "",
    var creditorName: String = "",
    var creditorAddress: String = "",
    var creditorLocality: String = "",
    var creditAccount: String = "",
    var creditorModel: String = "",
    var creditorReference: String = "",
    var creditorPhoneNumber: String = ""

) : Parcelable {

    /**
     * Output of buildEnvelope; it stays empty until that runs and is not refreshed when fields
     * change afterwards.
     */
    var envelope: String = ""
    var reserved: String = ""
    /**
     * Written into the Type attribute of the Order element by buildEnvelope.
     */
    var orderType: String = "RSDCAS"

    /**
     * Each value is passed through toCdataElement with its tag name, and the pieces are
     * concatenated inside OrderEnvelope/Order/Data; the order of the append calls is the element
     * order of the output.
     */
    fun buildEnvelope() {
        val id = orderId
        val orderType = orderType
        val serialNumber = "1".toCdataElement("RedniBrojNaloga")
        val nameOfPayer = debtorName.toCdataElement("NazivNalogodavca")
        val addressOfPayer = debtorAddress.toCdataElement("AdresaNalogodavca")
        val cityOfPayer = debtorLocality.toCdataElement("MestoNalogodavca")

        // A null debitAccount and a null currencyCodeNumeric both fall back to the same tag with
        // an empty value, so every envelope contains SifraValute.
        var currency =
            debitAccount?.currencyCodeNumeric?.toCdataElement("SifraValute") ?: "".toCdataElement("SifraValute")

        // From here the local names shadow the properties; each right-hand side still reads the
        // property, because the local is not yet in scope while its initializer runs.
        val paymentCode = paymentCode.toCdataElement("SifraPlacanja")
        val paymentDescription = paymentPurpose.toCdataElement("SvrhaDoznake")

        val nameOfPayee = creditorName.toCdataElement("NazivKorisnika")
        val addressOfPayee = creditorAddress.toCdataElement("AdresaKorisnika")
        val cityOfPayee = creditorLocality.toCdataElement("MestoKorisnika")
        val payeeAccount = creditAccount.toCdataElement("RacunKorisnika")
        val payeeReferenceModel = creditorModel.toCdataElement("ModelKorisnika")
        val payeeReferenceNumber = creditorReference.toCdataElement("PozivNaBrojKorisnika")
        val amount = amount.toCdataElement("Iznos")
        // Serial number, priority, status, accounting method and reservation flag are fixed
        // literals, not taken from the order.
        val priority = "100".toCdataElement("Prioritet")
        val validFrom = paymentDate.toCdataElement("DatumValute")
        // paymentDate fills both DatumValute and DatumValuteDo, so the two elements always carry
        // the same value.
        val validTo = paymentDate.toCdataElement("DatumValuteDo")
        val orderStatus = "0".toCdataElement("StatusNaloga")
        val accountingMethod = "0".toCdataElement("NacinObracuna")
        val needsReservation = "0".toCdataElement("BezRezervacije")
        val mobileNumber = creditorPhoneNumber.toCdataElement("MobilniTelKorisnika")


        val xml = buildString {
            append("<OrderEnvelope><Order Id=\"$id\" Type=\"$orderType\"><Data>")
            append(serialNumber)
            append(nameOfPayer)
            append(addressOfPayer)
            append(cityOfPayer)
            append(currency)
            append(paymentCode)
            append(paymentDescription)
            append(nameOfPayee)
            append(addressOfPayee)
            append(cityOfPayee)
            append(payeeAccount)
            append(payeeReferenceModel)
            append(payeeReferenceNumber)
            append(amount)
            append(priority)
            append(validFrom)
            append(validTo)
            append(orderStatus)
            append(accountingMethod)
            append(needsReservation)
            append(mobileNumber)
            append("</Data></Order></OrderEnvelope>")
        }

        envelope = xml
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the seventeen constructor properties one by one and returns false at the first
     * mismatch; debitAccount relies on AccountBalanceItem's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DordaLorOrder) return false

        if (orderId != other.orderId) return false
        if (debitAccount != other.debitAccount) return false
        if (amount != other.amount) return false
        if (paymentDate != other.paymentDate) return false
        if (debtorName != other.debtorName) return false
        if (debtorAddress != other.debtorAddress) return false
        if (debtorLocality != other.debtorLocality) return false
        if (paymentCode != other.paymentCode) return false
        if (paymentPurpose != other.paymentPurpose) return false
        if (paymentPurpose2 != other.paymentPurpose2) return false
        if (creditorName != other.creditorName) return false
        if (creditorAddress != other.creditorAddress) return false
        if (creditorLocality != other.creditorLocality) return false
        if (creditAccount != other.creditAccount) return false
        if (creditorModel != other.creditorModel) return false
        if (creditorReference != other.creditorReference) return false
        if (creditorPhoneNumber != other.creditorPhoneNumber) return false

        return true
    }

    /**
     * Folds the same properties as equals, in the same order, multiplying by 31 at each step; a
     * null debitAccount adds 0. A default-constructed order hashes to 0, since each empty string
     * hashes to 0 and 31 * 0 + 0 stays 0 throughout.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + (debitAccount?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + debtorName.hashCode()
        result = 31 * result + debtorAddress.hashCode()
        result = 31 * result + debtorLocality.hashCode()
        result = 31 * result + paymentCode.hashCode()
        result = 31 * result + paymentPurpose.hashCode()
        result = 31 * result + paymentPurpose2.hashCode()
        result = 31 * result + creditorName.hashCode()
        result = 31 * result + creditorAddress.hashCode()
        result = 31 * result + creditorLocality.hashCode()
        result = 31 * result + creditAccount.hashCode()
        result = 31 * result + creditorModel.hashCode()
        result = 31 * result + creditorReference.hashCode()
        result = 31 * result + creditorPhoneNumber.hashCode()
        return result
    }

    /**
     * Writes the layout that createFromParcel reads. First comes orderId, then an int flag (0 for
     * null, 1 otherwise) followed by the account's own data when present, then the remaining
     * fifteen strings in declaration order. Any added, removed or reordered write needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        if (debitAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            debitAccount?.writeToParcel(out, flags)
        }
        out.writeString(amount)
        out.writeString(paymentDate)
        out.writeString(debtorName)
        out.writeString(debtorAddress)
        out.writeString(debtorLocality)
        out.writeString(paymentCode)
        out.writeString(paymentPurpose)
        out.writeString(paymentPurpose2)
        out.writeString(creditorName)
        out.writeString(creditorAddress)
        out.writeString(creditorLocality)
        out.writeString(creditAccount)
        out.writeString(creditorModel)
        out.writeString(creditorReference)
        out.writeString(creditorPhoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<DordaLorOrder> {
        /**
         * Values are read positionally into the constructor, so their order must match both the
         * writes and the parameter order. !! throws if a string slot holds null, which
         * writeToParcel never writes, because those properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): DordaLorOrder {
            return DordaLorOrder(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else AccountBalanceItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Supplies typed arrays for Parcel's array reading; every slot starts as null.
         */
        override fun newArray(size: Int): Array<DordaLorOrder?> {
            return arrayOfNulls(size)
        }
    }
}
