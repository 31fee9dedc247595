/*
 * Holds the data of an order tied to an optional debit account and carries it between Android
 * components as a Parcelable. writeToParcel and createFromParcel share one fixed field order, and
 * equals and hashCode cover the same six constructor properties. reserved1, reserved2 and
 * orderType sit outside all of these and are back at their defaults after a parcel round trip.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.landing.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount

data class JalbeTecOrder(

    var orderId: String = "",
    var debitAccount: AuthorizedActiveDebitAccount? = null,
    var debtorName: String = "",
    var phoneNumber: String = "",
    var sin: String = "",
    var nickname: String = ""

) : Parcelable {

    var reserved1: String = ""
    var reserved2: String = ""
    /**
     * Default type code. It is not written to the parcel, so a changed value has to be set again
     * on an unparcelled copy.
     */
    var orderType: String = "CASREG"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is JalbeTecOrder) return false

        if (orderId != other.orderId) return false
        if (debitAccount != other.debitAccount) return false
        if (debtorName != other.debtorName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (sin != other.sin) return false
        if (nickname != other.nickname) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold over the fields compared in equals. A default instance
     * hashes to 0, because empty strings hash to 0 and a null account adds 0.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + (debitAccount?.hashCode() ?: 0)
        result = 31 * result + debtorName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + sin.hashCode()
        result = 31 * result + nickname.hashCode()
        return result
    }

    /**
     * The 0/1 int flag goes before the account data so the reader knows whether to call the
     * account's creator; the strings follow in constructor order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        if (debitAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            debitAccount?.writeToParcel(out, flags)
        }
        out.writeString(debtorName)
        out.writeString(phoneNumber)
        out.writeString(sin)
        out.writeString(nickname)
    }

    companion object CREATOR : Parcelable.Creator<JalbeTecOrder> {
        /**
         * parcelableCreator looks up AuthorizedActiveDebitAccount's CREATOR at run time; the reads
         * must stay in the same order as the writes in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): JalbeTecOrder {
            return JalbeTecOrder(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<AuthorizedActiveDebitAccount>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JalbeTecOrder?> {
            return arrayOfNulls(size)
        }
    }
}
