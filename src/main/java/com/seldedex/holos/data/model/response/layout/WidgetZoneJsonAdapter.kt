/*
 * Converts WidgetZone to and from JSON with Moshi, using the same scheme as the widget-instance
 * adapter. Keys are matched by their index in options, decoded through delegate adapters fetched
 * once at construction, and collected in locals until the constructor runs. The nested instance
 * list goes through a list adapter, so each element is decoded by whatever adapter this Moshi
 * instance supplies for WidgetInstance.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WidgetZoneJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetZone>() {

    /**
     * fromJson's when branches use these positions, from "CssClass" at 0 to "Width" at 5;
     * reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CssClass", "Metadata", "OrderNo", "WidgetInstances", "WidgetZoneID", "Width")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cssClass")
    private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")
    /**
     * Serves both OrderNo and WidgetZoneID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderNo")
    /**
     * The parameterized type List<WidgetInstance> makes Moshi build a collection adapter around
     * its WidgetInstance adapter, so a JSON array of instances becomes a List and each element is
     * parsed by that element adapter.
     */
    private val nullableListOfWidgetInstanceAdapter: JsonAdapter<List<WidgetInstance>?> = moshi.adapter(Types.newParameterizedType(List::class.java, WidgetInstance::class.java), emptySet(), "widgetInstances")

    override fun fromJson(reader: JsonReader): WidgetZone {
        var cssClass: String? = null
        var metadata: Metadata? = null
        var orderNo: Int? = null
        // A missing key or an explicit JSON null leaves the local null; if a key is repeated, the
        // last value wins.
        var widgetInstances: List<WidgetInstance>? = null
        var widgetZoneID: Int? = null
        var width: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cssClass = this.nullableStringAdapter.fromJson(reader)
                1 -> metadata = this.nullableMetadataAdapter.fromJson(reader)
                2 -> orderNo = this.nullableIntAdapter.fromJson(reader)
                3 -> widgetInstances = this.nullableListOfWidgetInstanceAdapter.fromJson(reader)
                4 -> widgetZoneID = this.nullableIntAdapter.fromJson(reader)
                5 -> width = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name and value are both consumed, so the reader stays in
                    // step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments must follow the constructor's order; cssClass and width are both String?,
        // and so are easy to swap without a compile error.
        return WidgetZone(cssClass, metadata, orderNo, widgetInstances, widgetZoneID, width)
    }

    override fun toJson(writer: JsonWriter, zone: WidgetZone?) {
        // A null zone throws instead of producing JSON null, unless the adapter is wrapped with
        // nullSafe().
        if (zone == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CssClass")
        this.nullableStringAdapter.toJson(writer, zone.cssClass)
        writer.name("Metadata")
        this.nullableMetadataAdapter.toJson(writer, zone.metadata)
        writer.name("OrderNo")
        this.nullableIntAdapter.toJson(writer, zone.orderNo)
        writer.name("WidgetInstances")
        // A null list is written as null, or dropped when the writer does not serialize nulls,
        // while an empty list is written as [].
        this.nullableListOfWidgetInstanceAdapter.toJson(writer, zone.widgetInstances)
        writer.name("WidgetZoneID")
        this.nullableIntAdapter.toJson(writer, zone.widgetZoneID)
        writer.name("Width")
        this.nullableStringAdapter.toJson(writer, zone.width)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetZone)"
    }
}
