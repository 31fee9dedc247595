/*
 * Holds seven nullable strings read from JSON objects keyed FieldName through FieldDisplayName,
 * and lets them travel between Android components as a Parcelable. A Parcel stores values without
 * names, so the parcel constructor and writeToParcel must handle the seven strings in the same
 * order. CREATOR rebuilds instances through that constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationTypeDetails(
    @Json(name = "FieldName") val fieldName: String?,
    @Json(name = "FieldPriority") val fieldPriority: String?,
    @Json(name = "FieldDirection") val fieldDirection: String?,
    @Json(name = "FieldCharMin") val fieldCharMin: String?,
    @Json(name = "FieldCharMax") val fieldCharMax: String?,
    @Json(name = "FieldCharCount") val fieldCharCount: String?,
    @Json(name = "FieldDisplayName") val fieldDisplayName: String?
): Parcelable {
    /**
     * Reads back in declaration order. Swapping two reads would silently move one value into
     * another property, for example priority into direction.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The order here must match the constructor above, so a new property has to be added to both
     * at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        parcel.writeString(fieldPriority)
        parcel.writeString(fieldDirection)
        parcel.writeString(fieldCharMin)
        parcel.writeString(fieldCharMax)
        parcel.writeString(fieldCharCount)
        parcel.writeString(fieldDisplayName)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds CREATOR by name to rebuild instances. newArray returns a null-filled array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AuthenticationTypeDetails> {
        override fun createFromParcel(parcel: Parcel): AuthenticationTypeDetails {
            return AuthenticationTypeDetails(parcel)
        }

        override fun newArray(size: Int): Array<AuthenticationTypeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
