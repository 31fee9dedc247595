/*
 * Holds an optional list of MetaProperty entries and an optional id, readable from JSON and
 * packable into an Android Parcel. Each nullable field is written with a 0 or 1 presence flag. The
 * list is stored as its size followed by each item written inline by MetaProperty.writeToParcel.
 * createFromParcel reads in the same sequence, so any change to the write order must be made to
 * the read order too.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
        @Json(name = "MetaProperties") val metaProperties: List<MetaProperty>?,
        @Json(name = "MetadataID") val metadataID: Int?
):Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                if (metaProperties == null) {
                        out.writeInt(0)
                } else {
                        // Presence flag, then the list size, then each item
                        out.writeInt(1)
                        out.writeInt(metaProperties.size)
                        // Items are written without a class name, so the reader must rebuild them
                        // through MetaProperty.CREATOR rather than a generic Parcelable read.
                        metaProperties.forEach { item ->
                                item.writeToParcel(out, flags)
                        }
                }
                val id = metadataID
                if (id == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(id)
                }
        }

        companion object CREATOR : Parcelable.Creator<Metadata> {
                /**
                 * For example, two properties and a null id are written as 1, 2, item, item, 0,
                 * and are read back here in that order.
                 */
                override fun createFromParcel(parcel: Parcel) =
                        Metadata(
                                if (parcel.readInt() == 0) {
                                        null
                                } else {
                                        val size = parcel.readInt()
                                        // The capacity comes from the stored size, and the loop
                                        // reads exactly that many items so the reader ends up at
                                        // the id flag.
                                        val list = ArrayList<MetaProperty>(size)
                                        for (i in 0 until size) {
                                                list.add(MetaProperty.CREATOR.createFromParcel(parcel))
                                        }
                                        list
                                },
                                if (parcel.readInt() == 0) {
                                        null
                                } else {
                                        parcel.readInt()
                                }
                        )

                override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
}
