/*
 * Holds one widget's layout settings, decoded from JSON by a Moshi adapter generated from
 * `@JsonClass`, with each property bound to its capitalized JSON name, and lets the value travel
 * through Android `Parcel`s. `writeToParcel` and `CREATOR.createFromParcel` must handle the
 * properties in the same order. Nullable Booleans, Ints and the nested `Help` and `Title` get a
 * presence int (0 for null, 1 for present) before their value. Strings and the `Any?` fields use
 * `Parcel`'s own null encoding. Adding, removing or reordering a property means changing both
 * methods together.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetInstance(
    @param:Json(name = "AllowCollapse")
    val allowCollapse: Boolean?,
    @param:Json(name = "AllowMaximize")
    val allowMaximize: Boolean?,
    @param:Json(name = "CssClass")
    val cssClass: Any?,
    @param:Json(name = "EventSourceID")
    val eventSourceID: Any?,
    @param:Json(name = "EventTargetID")
    val eventTargetID: Any?,
    @param:Json(name = "Height")
    val height: String?,
    @param:Json(name = "Help")
    val help: Help?,
    @param:Json(name = "IsCollapsed")
    val isCollapsed: Boolean?,
    @param:Json(name = "IsVisible")
    val isVisible: Boolean?,
    @param:Json(name = "OrderNo")
    val orderNo: Int?,
    @param:Json(name = "Repository")
    val repository: String?,
    @param:Json(name = "ShowHeader")
    val showHeader: Boolean?,
    @param:Json(name = "ShowTitle")
    val showTitle: Boolean?,
    @param:Json(name = "State")
    val state: String?,
    @param:Json(name = "Title")
    val title: Title?,
    @param:Json(name = "Type")
    val type: String?,
    @param:Json(name = "WidgetInstanceID")
    val widgetInstanceID: Int?,
    @param:Json(name = "Width")
    val width: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetInstance> = object: Parcelable.Creator<WidgetInstance> {
            // Each flagged field reads its presence int first, and only reads the value when that
            // int is non-zero; for example, `allowCollapse = false` was written as 1, 0 and reads
            // back as false, while null was written as a lone 0.
            override fun createFromParcel(source: Parcel): WidgetInstance = WidgetInstance(
                allowCollapse = if (source.readInt() == 0) null else source.readInt() != 0,
                allowMaximize = if (source.readInt() == 0) null else source.readInt() != 0,
                cssClass = source.readValue(WidgetInstance::class.java.classLoader) as Any?,
                eventSourceID = source.readValue(WidgetInstance::class.java.classLoader) as Any?,
                eventTargetID = source.readValue(WidgetInstance::class.java.classLoader) as Any?,
                height = source.readString(),
                help = if (source.readInt() == 0) null else parcelableCreator<Help>().createFromParcel(source),
                isCollapsed = if (source.readInt() == 0) null else source.readInt() != 0,
                isVisible = if (source.readInt() == 0) null else source.readInt() != 0,
                orderNo = if (source.readInt() == 0) null else source.readInt(),
                repository = source.readString(),
                showHeader = if (source.readInt() == 0) null else source.readInt() != 0,
                showTitle = if (source.readInt() == 0) null else source.readInt() != 0,
                state = source.readString(),
                title = if (source.readInt() == 0) null else parcelableCreator<Title>().createFromParcel(source),
                type = source.readString(),
                widgetInstanceID = if (source.readInt() == 0) null else source.readInt(),
                width = source.readString()
            )

            // `Parcel` needs this to rebuild arrays of `WidgetInstance`; the slots start as null.
            override fun newArray(size: Int): Array<WidgetInstance?> = arrayOfNulls<WidgetInstance>(size)
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        // Booleans are stored as ints: a flag of 1, then 1 for true or 0 for false.
        if (allowCollapse == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(allowCollapse.let{ if(it) 1 else 0 })
        }
        if (allowMaximize == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(allowMaximize.let{ if(it) 1 else 0 })
        }
        // `writeValue` tags each value with its type, so these untyped fields must hold kinds that
        // `Parcel` can marshal, such as the strings, numbers, lists and maps that Moshi produces
        // for `Any?`.
        writeValue(cssClass)
        writeValue(eventSourceID)
        writeValue(eventTargetID)
        // `writeString` encodes null by itself, so strings need no presence flag.
        writeString(height)
        if (help == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested write receives the same flags, and its bytes come directly after the
            // presence int.
            help.writeToParcel(this, flags)
        }
        if (isCollapsed == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(isCollapsed.let{ if(it) 1 else 0 })
        }
        if (isVisible == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(isVisible.let{ if(it) 1 else 0 })
        }
        if (orderNo == null) {
            writeInt(0)
        } else {
        writeInt(1)
            // For example, `orderNo` 5 is written as 1, 5.
            writeInt(orderNo)
        }
        writeString(repository)
        if (showHeader == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(showHeader.let{ if(it) 1 else 0 })
        }
        if (showTitle == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(showTitle.let{ if(it) 1 else 0 })
        }
        writeString(state)
        if (title == null) {
            writeInt(0)
        } else {
            writeInt(1)
            title.writeToParcel(this, flags)
        }
        writeString(type)
        if (widgetInstanceID == null) {
            writeInt(0)
        } else {
        writeInt(1)
            writeInt(widgetInstanceID)
        }
        // `width` is the last field, so it must also be the last `readString` in
        // `createFromParcel`.
        writeString(width)
    }
}
