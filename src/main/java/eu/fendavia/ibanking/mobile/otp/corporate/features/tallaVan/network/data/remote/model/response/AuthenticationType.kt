/*
 * Carries one authentication option from a server response, with three optional string codes and
 * an untyped details value, and can be passed between Android components as a Parcelable. Every
 * field may be null, and the private constructor must read the fields in the order writeToParcel
 * writes them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationType(
    @Json(name = "AuthenticationTypeCode") val authenticationTypeCode: String?,
    @Json(name = "AuthenticationApplicationIndex") val authenticationApplicationIndex: String?,
    @Json(name = "AuthenticationDetailTypeCode") val authenticationDetailTypeCode: String?,
    @Json(name = "AuthenticationTypeDetails") val authenticationTypeDetails: Any?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readValue(AuthenticationType::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authenticationTypeCode)
        dest.writeString(authenticationApplicationIndex)
        dest.writeString(authenticationDetailTypeCode)
        // writeValue stores a type tag before the details so that readValue can rebuild them with
        // this class's loader. A details object of a kind Parcel cannot write makes this call
        // throw.
        dest.writeValue(authenticationTypeDetails)
    }

    class AuthenticationTypeCreator : Parcelable.Creator<AuthenticationType> {
        override fun createFromParcel(`in`: Parcel): AuthenticationType {
            return AuthenticationType(`in`)
        }

        override fun newArray(size: Int): Array<AuthenticationType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationType> = AuthenticationTypeCreator()
    }
}
