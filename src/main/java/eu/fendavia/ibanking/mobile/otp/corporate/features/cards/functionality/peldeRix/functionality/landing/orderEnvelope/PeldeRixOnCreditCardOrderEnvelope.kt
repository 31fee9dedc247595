/*
 * Holds one order against a credit card: its id, type, amount, paying debit account and target
 * card. toXml renders it as an OrderEnvelope string, and writeToParcel with OrderEnvelopeCreator
 * passes it between Android components. The parcel format is positional, so the writer and the
 * reader must list fields in the same order: two strings, the amount as a Serializable, then for
 * both the account and the card a 0/1 flag, followed by that object's own data when the flag is 1.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.orderEnvelope

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

class PeldeRixOnCreditCardOrderEnvelope (
    var orderId: String? = "",
    var orderType: String = "",
    var amount: BigDecimal = BigDecimal.ZERO,
    var debitAccount: AuthorizedActiveDebitAccount? = null,
    var creditCard: CardItem? = null
) : Parcelable {

    /**
     * Elements come out in a fixed order, with the Type element always written from a fixed
     * literal. A null debitAccount drops both DebitAccountID and DebitCurrencyCode, and a null
     * creditCard drops CreditAccount and CreditCurrencyCode.
     */
    fun toXml():String {
        return "<OrderEnvelope><Order Id=\"${orderId}\" Type=\"${orderType}\"><Data>"
                .plus("RSDRSD".toCdataElement("Type"))
                .plus(debitAccount?.accountID?.toCdataElement("DebitAccountID") ?: "")
                .plus(amount.toCdataElement("Amount"))
                .plus(creditCard?.ID?.toCdataElement("CreditAccount") ?: "")
                .plus(debitAccount?.currencyCode?.toCdataElement("DebitCurrencyCode") ?: "")
                .plus(creditCard?.currencyCodeNumeric?.toCdataElement("CreditCurrencyCode") ?: "")
                .plus("</Data></Order></OrderEnvelope>")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(orderType)
        // The amount travels as a Serializable, which is why the creator casts it back to
        // BigDecimal.
        out.writeSerializable(amount)
        // The presence flag lets the reader tell a missing account from the start of the next
        // field's data.
        if (debitAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its fields inline into this same parcel, so the creator
            // must read them back at exactly this point.
            debitAccount?.writeToParcel(out, flags)
        }
        if (creditCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            creditCard?.writeToParcel(out, flags)
        }
    }

    class OrderEnvelopeCreator : Parcelable.Creator<PeldeRixOnCreditCardOrderEnvelope> {
        /**
         * Reads in exactly the order writeToParcel writes. orderType is asserted non-null because
         * the writer always writes a non-null String there.
         */
        override fun createFromParcel(par: Parcel) = PeldeRixOnCreditCardOrderEnvelope(
            par.readString(),
            par.readString()!!,
            par.readSerializable() as BigDecimal,
            if (par.readInt() == 0) null else parcelableCreator<AuthorizedActiveDebitAccount>().createFromParcel(par),
            if (par.readInt() == 0) null else parcelableCreator<CardItem>().createFromParcel(par)
        )

        override fun newArray(size: Int): Array<PeldeRixOnCreditCardOrderEnvelope?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldeRixOnCreditCardOrderEnvelope> =
            OrderEnvelopeCreator()
    }
}
