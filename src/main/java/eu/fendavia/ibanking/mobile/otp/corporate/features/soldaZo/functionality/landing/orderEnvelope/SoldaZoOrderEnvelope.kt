/*
 * Carries an order's id, type, amount and optional debit and credit accounts across a Parcel,
 * written and read by hand. writeToParcel and EnvelopeCreator.createFromParcel must keep the same
 * order: two strings, the amount as a Serializable, then each account behind an int flag. The
 * @JvmField CREATOR is the static field Android's parceling looks up to rebuild instances.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.orderEnvelope

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import java.math.BigDecimal

class SoldaZoOrderEnvelope(
    var orderId: String? = "",
    var orderType: String = "",
    var amount: BigDecimal = BigDecimal.ZERO,
    var debitAccount: AuthorizedActiveDebitAccount? = null,
    var creditAccount: AuthorizedActiveCreditAccount? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(orderId)
            writeString(orderType)
            // Written as Serializable and read back by a cast to BigDecimal, so both sides must
            // stay in step.
            writeSerializable(amount)
            // Flag 0 means absent; flag 1 is followed by the account's own parcel data.
            debitAccount.let {
                if (it == null) writeInt(0)
                else { writeInt(1); it.writeToParcel(out, flags) }
            }
            creditAccount.let {
                if (it == null) writeInt(0)
                else { writeInt(1); it.writeToParcel(out, flags) }
            }
        }
    }

    class EnvelopeCreator : Parcelable.Creator<SoldaZoOrderEnvelope> {
        override fun createFromParcel(parcel: Parcel): SoldaZoOrderEnvelope {
            return SoldaZoOrderEnvelope(
                orderId = parcel.readString(),
                orderType = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal,
                debitAccount = parcel.let {
                    val i = it.readInt()
                    // The debit account is rebuilt with parcelize's parcelableCreator, the credit
                    // one with its CREATOR field.
                    if (i == 0) null else parcelableCreator<AuthorizedActiveDebitAccount>().createFromParcel(it)
                },
                creditAccount = parcel.let {
                    val i = it.readInt()
                    if (i == 0) null else AuthorizedActiveCreditAccount.CREATOR.createFromParcel(it)
                }
            )
        }

        override fun newArray(size: Int): Array<SoldaZoOrderEnvelope?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = EnvelopeCreator()
    }
}
