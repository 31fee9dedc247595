/*
 * Holds one signature record from a payment order response, with every field nullable, mapped by
 * Moshi from capitalised JSON keys and able to travel between Android components as a Parcelable.
 * writeToParcel and CREATOR must agree on one field order: three strings, a flag with an optional
 * int, then a string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Signatures(
    @Json(name = "AccountSignatureCode")
    val accountSignatureCode: String?,
    @Json(name = "CommonName")
    val commonName: String?,
    @Json(name = "SignatureID")
    val signatureId: String?,
    @Json(name = "AuthorizationMark")
    val authorizationMark: Int?,
    @Json(name = "Status")
    val status: String?
) : Parcelable {

    /**
     * Fields go out in constructor order, and createFromParcel reads them back in exactly this
     * sequence, so reordering either side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountSignatureCode)
        out.writeString(commonName)
        out.writeString(signatureId)
        // A presence flag precedes the optional authorization mark.
        if (authorizationMark == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The smart cast works because authorizationMark is a val. For example, a mark of 5 is
            // written as 1 then 5 and read back as 5, while null is written as a single 0.
            out.writeInt(authorizationMark)
        }
        out.writeString(status)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Signatures> {
            override fun createFromParcel(parcel: Parcel): Signatures {
                // The flag is read first. A 0 yields a null mark without reading another int, and
                // any other value makes the next int the mark.
                return Signatures(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Signatures?> {
                return arrayOfNulls(size)
            }
        }
    }
}
