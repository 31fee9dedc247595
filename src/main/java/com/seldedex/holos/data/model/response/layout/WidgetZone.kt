/*
 * A layout zone that Moshi builds from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order
 * and layout. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for
 * present, and the list is also preceded by its size. Nested Metadata and WidgetInstance values
 * write and read their own records in the middle of this stream.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetZone(
    @Json(name = "CssClass") val cssClass: String?,
    @Json(name = "Metadata") val metadata: Metadata?,
    @Json(name = "OrderNo") val orderNo: Int?,
    @Json(name = "WidgetInstances") val widgetInstances: List<WidgetInstance>?,
    @Json(name = "WidgetZoneID") val widgetZoneID: Int?,
    @Json(name = "Width") val width: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is cssClass, metadata, orderNo, widgetInstances, widgetZoneID, width, and
     * createFromParcel reads in exactly that order; changing one side alone corrupts every field
     * that follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cssClass)
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata.writeToParcel(out, flags)
        }
        if (orderNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderNo)
        }
        // For example, two instances write 1, 2 and then two instance records, while an empty list
        // writes 1, 0, which stays distinct from a null list's single 0.
        if (widgetInstances == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(widgetInstances.size)
            for (element in widgetInstances) {
                element.writeToParcel(out, flags)
            }
        }
        if (widgetZoneID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(widgetZoneID)
        }
        out.writeString(width)
    }

    class Creator : Parcelable.Creator<WidgetZone> {
        override fun createFromParcel(parcel: Parcel): WidgetZone {
            // Kotlin evaluates the constructor arguments left to right, which is what makes these
            // reads consume the parcel in the same sequence writeToParcel produced it.
            return WidgetZone(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Metadata.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The loop reads exactly the count stored by writeToParcel, so a size of 0
                    // yields an empty list rather than null.
                    val _size = parcel.readInt()
                    val _list = ArrayList<WidgetInstance>(_size)
                    var _i = 0
                    while (_i != _size) {
                        _list.add(WidgetInstance.CREATOR.createFromParcel(parcel))
                        _i++
                    }
                    _list
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WidgetZone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetZone> = Creator()
    }
}
