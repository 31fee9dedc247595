/*
 * Wraps an optional UserTemplate for parcelling by writing an int presence flag, followed by the
 * template's fields inline.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data

import android.os.Parcel
import android.os.Parcelable

data class UserTemplateEnvelope(val userTemplate: UserTemplate?) : Parcelable {

    class UserTemplateEnvelopeCreator : Parcelable.Creator<UserTemplateEnvelope> {
        override fun createFromParcel(parcel: Parcel): UserTemplateEnvelope {
            return UserTemplateEnvelope(
                    if (parcel.readInt() == 0) null else UserTemplate.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserTemplateEnvelope?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null template writes only 0. Otherwise the method writes 1, then the template's 32
        // strings.
        if (userTemplate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userTemplate.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = UserTemplateEnvelopeCreator()
    }
}
