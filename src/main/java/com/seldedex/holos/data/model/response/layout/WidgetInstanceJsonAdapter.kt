/*
 * Converts WidgetInstance objects to and from JSON objects whose keys are capitalized, using
 * Moshi. fromJson matches each key to a position in options, decodes the value with one of the
 * delegate adapters, and keeps it in a local variable until the object closes, then builds the
 * instance in one constructor call. toJson writes all eighteen keys in a fixed order through the
 * same delegates. The delegates are looked up once, when the adapter is constructed, and shared by
 * every call.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetInstanceJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetInstance>() {

    /**
     * The position of each name here is the number fromJson's when branches on, so "AllowCollapse"
     * is 0 and "OrderNo" is 9; inserting a name shifts every later index, and the branches must be
     * renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AllowCollapse",
        "AllowMaximize",
        "CssClass",
        "EventSourceID",
        "EventTargetID",
        "Height",
        "Help",
        "IsCollapsed",
        "IsVisible",
        "OrderNo",
        "Repository",
        "ShowHeader",
        "ShowTitle",
        "State",
        "Title",
        "Type",
        "WidgetInstanceID",
        "Width"
    )

    /**
     * One delegate serves every field of its type; this Boolean one handles six keys. The boxed
     * javaObjectType lets it yield null, and the final string is the name Moshi puts in its error
     * messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowCollapse")
    /**
     * The Any delegate returns whatever Moshi's standard object adapter produces (maps, lists,
     * strings, booleans or null); JSON numbers come back as Double, so an EventSourceID of 5
     * arrives as 5.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "cssClass")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "height")
    private val nullableHelpAdapter: JsonAdapter<Help?> = moshi.adapter(Help::class.java, emptySet(), "help")
    /**
     * Shared by OrderNo and WidgetInstanceID; a number with a fractional part, such as 1.5, makes
     * Moshi throw instead of truncating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderNo")
    private val nullableTitleAdapter: JsonAdapter<Title?> = moshi.adapter(Title::class.java, emptySet(), "title")

    /**
     * Every local starts at null, so a missing key and an explicit JSON null give the same result,
     * and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WidgetInstance {
        var allowCollapse: Boolean? = null
        var allowMaximize: Boolean? = null
        var cssClass: Any? = null
        var eventSourceID: Any? = null
        var eventTargetID: Any? = null
        var height: String? = null
        var help: Help? = null
        var isCollapsed: Boolean? = null
        var isVisible: Boolean? = null
        var orderNo: Int? = null
        var repository: String? = null
        var showHeader: Boolean? = null
        var showTitle: Boolean? = null
        var state: String? = null
        var title: Title? = null
        var type: String? = null
        var widgetInstanceID: Int? = null
        var width: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                0 -> allowCollapse = this.nullableBooleanAdapter.fromJson(reader)
                1 -> allowMaximize = this.nullableBooleanAdapter.fromJson(reader)
                2 -> cssClass = this.nullableAnyAdapter.fromJson(reader)
                3 -> eventSourceID = this.nullableAnyAdapter.fromJson(reader)
                4 -> eventTargetID = this.nullableAnyAdapter.fromJson(reader)
                5 -> height = this.nullableStringAdapter.fromJson(reader)
                6 -> help = this.nullableHelpAdapter.fromJson(reader)
                7 -> isCollapsed = this.nullableBooleanAdapter.fromJson(reader)
                8 -> isVisible = this.nullableBooleanAdapter.fromJson(reader)
                9 -> orderNo = this.nullableIntAdapter.fromJson(reader)
                10 -> repository = this.nullableStringAdapter.fromJson(reader)
                11 -> showHeader = this.nullableBooleanAdapter.fromJson(reader)
                12 -> showTitle = this.nullableBooleanAdapter.fromJson(reader)
                13 -> state = this.nullableStringAdapter.fromJson(reader)
                14 -> title = this.nullableTitleAdapter.fromJson(reader)
                15 -> type = this.nullableStringAdapter.fromJson(reader)
                16 -> widgetInstanceID = this.nullableIntAdapter.fromJson(reader)
                17 -> width = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key must have both its name and its value consumed, or the next
                    // hasNext/selectName would land on the leftover value and the reader would
                    // fall out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow WidgetInstance's constructor order; several
        // neighbours share a type (six Booleans, five Strings), so swapping two of them would
        // still compile.
        return WidgetInstance(allowCollapse, allowMaximize, cssClass, eventSourceID, eventTargetID, height, help, isCollapsed, isVisible, orderNo, repository, showHeader, showTitle, state, title, type, widgetInstanceID, width)
    }

    override fun toJson(writer: JsonWriter, instance: WidgetInstance?) {
        // A null root value is rejected here rather than written as JSON null; callers wanting
        // null output must wrap the adapter with nullSafe().
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every field, even a null one; whether the null pair actually
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("AllowCollapse")
        this.nullableBooleanAdapter.toJson(writer, instance.allowCollapse)
        writer.name("AllowMaximize")
        this.nullableBooleanAdapter.toJson(writer, instance.allowMaximize)
        writer.name("CssClass")
        this.nullableAnyAdapter.toJson(writer, instance.cssClass)
        writer.name("EventSourceID")
        this.nullableAnyAdapter.toJson(writer, instance.eventSourceID)
        writer.name("EventTargetID")
        this.nullableAnyAdapter.toJson(writer, instance.eventTargetID)
        writer.name("Height")
        this.nullableStringAdapter.toJson(writer, instance.height)
        writer.name("Help")
        this.nullableHelpAdapter.toJson(writer, instance.help)
        writer.name("IsCollapsed")
        this.nullableBooleanAdapter.toJson(writer, instance.isCollapsed)
        writer.name("IsVisible")
        this.nullableBooleanAdapter.toJson(writer, instance.isVisible)
        writer.name("OrderNo")
        this.nullableIntAdapter.toJson(writer, instance.orderNo)
        writer.name("Repository")
        this.nullableStringAdapter.toJson(writer, instance.repository)
        writer.name("ShowHeader")
        this.nullableBooleanAdapter.toJson(writer, instance.showHeader)
        writer.name("ShowTitle")
        this.nullableBooleanAdapter.toJson(writer, instance.showTitle)
        writer.name("State")
        this.nullableStringAdapter.toJson(writer, instance.state)
        writer.name("Title")
        this.nullableTitleAdapter.toJson(writer, instance.title)
        writer.name("Type")
        this.nullableStringAdapter.toJson(writer, instance.type)
        writer.name("WidgetInstanceID")
        this.nullableIntAdapter.toJson(writer, instance.widgetInstanceID)
        writer.name("Width")
        this.nullableStringAdapter.toJson(writer, instance.width)
        writer.endObject()
    }

    /**
     * Used only as a label when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetInstance)"
    }
}
