/*
 * Holds one named property value, readable from JSON, and packs it into an Android Parcel and
 * back. The nullable integer id is preceded by a presence flag in the parcel, and createFromParcel
 * must read fields in exactly the order writeToParcel wrote them.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaProperty(
        @Json(name = "MetaPropertyID") val metaPropertyID: Int?,
        @Json(name = "Name") val name: String?,
        @Json(name = "Value") val value: String?
) :Parcelable {
        override fun describeContents() =0

        override fun writeToParcel(out: Parcel, flags: Int) {
                val id = metaPropertyID
                // Parcel ints cannot hold null, so a 0 or 1 flag comes first; writeString accepts
                // null directly.
                if (id == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(id)
                }
                out.writeString(name)
                out.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<MetaProperty> {
                /**
                 * For example, id 7 with name "a" is written as ints 1 and 7 and then the two
                 * strings, and read back in that order.
                 */
                override fun createFromParcel(parcel: Parcel) =
                        MetaProperty(
                                if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString()
                        )

                override fun newArray(size: Int): Array<MetaProperty?> = arrayOfNulls(size)
        }

}
