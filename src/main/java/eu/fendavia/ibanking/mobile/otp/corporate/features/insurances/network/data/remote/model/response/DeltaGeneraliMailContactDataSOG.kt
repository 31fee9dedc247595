/*
 * Holds the email address from a JSON response and lets it travel between Android components as a
 * Parcelable, storing that single nullable string in the parcel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class that carries the user's email.
 *
 * @property email User's email
 */
@JsonClass(generateAdapter = true)
@Keep
data class DeltaGeneraliMailContactDataSOG(
    @Json(name = "Email")
    val email: String?
) : Parcelable {
    /**
     * The parcel gets exactly one string, and createFromParcel reads exactly one back, so these
     * two stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
    }

    /**
     * Returns zero because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static field named CREATOR, which naming the companion object CREATOR
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<DeltaGeneraliMailContactDataSOG> {
        override fun createFromParcel(parcel: Parcel): DeltaGeneraliMailContactDataSOG {
            return DeltaGeneraliMailContactDataSOG(parcel.readString())
        }

        override fun newArray(size: Int): Array<DeltaGeneraliMailContactDataSOG?> {
            return arrayOfNulls(size)
        }
    }
}
