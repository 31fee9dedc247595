/*
 * Holds one form message decoded from JSON with capitalized keys, with all four fields optional,
 * and carries it through an Android Parcel by writing and reading each field by hand.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormErrorMessage(
    @Json(name = "ResourceKey")
    val resourceKey: String? = null,
    @Json(name = "Params")
    val params: Any? = null,
    @Json(name = "Text")
    val text: String? = null,
    @Json(name = "Type")
    val type: Int? = null
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    // The field order here must match createFromParcel exactly, since a Parcel holds no field
    // names.
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    )
    {
        parcel.writeString(resourceKey)
        parcel.writeValue(params)
        parcel.writeString(text)
        // A flag precedes type so that null can be told apart from any real value: type 5 writes 1
        // then 5, while null writes only 0.
        if (type == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    // It is named CREATOR so Android finds the creator as a static field of the class.
    companion object CREATOR : Parcelable.Creator<FormErrorMessage>
    {
        /**
         * Reads the fields back in write order; params is restored using this class's loader.
         */
        override fun createFromParcel(parcel: Parcel) =
            FormErrorMessage(
                resourceKey = parcel.readString(),
                params = parcel.readValue(FormErrorMessage::class.java.classLoader) as? Any,
                text =  parcel.readString(),
                type = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
            )

        override fun newArray(size: Int): Array<FormErrorMessage?> = arrayOfNulls(size)
    }
}
