/*
 * Reads and writes Page JSON objects with Moshi, one property at a time. The constructor resolves
 * a delegate adapter for each property type once, and both directions reuse those delegates.
 * fromJson collects each value in a local, then builds the Page; toJson writes all twelve keys in
 * a fixed order. ChildPages uses a List adapter whose element type is Page again, so nested pages
 * are handled recursively through Moshi. PageID is the only required key: if it is missing or
 * null, parsing fails.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Page>() {

    /**
     * Position in this list is the index that selectName returns, and it must match branches 0–11
     * below. Inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ChildPages", "CssClass",
            "DisplayInMenu", "IconCssClass", "IsDefault", "IsEditable", "Metadata", "OrderNo",
            "PageID", "Title", "Url", "WidgetZones")

    private val nullableListOfPageAdapter: JsonAdapter<List<Page>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "childPages")

    /**
     * With Any as the target, Moshi yields a Map, List, String, Double, Boolean or null, depending
     * on the JSON value, so cssClass has no fixed shape.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "cssClass")

    /**
     * This single adapter serves DisplayInMenu, IsDefault and IsEditable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayInMenu")

    /**
     * This adapter is also reused for Url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconCssClass")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderNo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pageID")

    private val nullableTitleAdapter: JsonAdapter<Title?> = moshi.adapter(Title::class.java, emptySet(), "title")

    private val nullableListOfWidgetZoneAdapter: JsonAdapter<List<WidgetZone>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WidgetZone::class.java), emptySet(), "widgetZones")

    override fun fromJson(reader: JsonReader): Page {
        var childPages: List<Page>? = null
        var cssClass: Any? = null
        var displayInMenu: Boolean? = null
        var iconCssClass: String? = null
        var isDefault: Boolean? = null
        var isEditable: Boolean? = null
        var metadata: Metadata? = null
        var orderNo: Int? = null
        // Unlike the property, this local is nullable, so "not seen yet" can be told apart from a
        // value that was read.
        var pageID: Int? = null
        var title: Title? = null
        var url: String? = null
        var widgetZones: List<WidgetZone>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each child page passes through this same parsing path, so deep nesting recurses
                // once per level.
                0 -> childPages = nullableListOfPageAdapter.fromJson(reader)
                1 -> cssClass = nullableAnyAdapter.fromJson(reader)
                2 -> displayInMenu = nullableBooleanAdapter.fromJson(reader)
                3 -> iconCssClass = nullableStringAdapter.fromJson(reader)
                4 -> isDefault = nullableBooleanAdapter.fromJson(reader)
                5 -> isEditable = nullableBooleanAdapter.fromJson(reader)
                6 -> metadata = nullableMetadataAdapter.fromJson(reader)
                7 -> orderNo = nullableIntAdapter.fromJson(reader)
                // If the delegate yields null, the error names both the Kotlin property and the
                // JSON key.
                8 -> pageID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageID", "PageID", reader)
                9 -> title = nullableTitleAdapter.fromJson(reader)
                10 -> url = nullableStringAdapter.fromJson(reader)
                11 -> widgetZones = nullableListOfWidgetZoneAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name, so unknown keys and any nested
                    // content are passed over without being stored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Page(
            childPages = childPages,
            cssClass = cssClass,
            displayInMenu = displayInMenu,
            iconCssClass = iconCssClass,
            isDefault = isDefault,
            isEditable = isEditable,
            metadata = metadata,
            orderNo = orderNo,
            pageID = pageID ?: throw Util.missingProperty("pageID", "PageID", reader),
            title = title,
            url = url,
            widgetZones = widgetZones
        )
    }

    override fun toJson(writer: JsonWriter, value_: Page?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written, including those with null values. The names must match the options
        // table for output to parse back into an equal Page.
        writer.beginObject()
        writer.name("ChildPages")
        nullableListOfPageAdapter.toJson(writer, value_.childPages)
        writer.name("CssClass")
        nullableAnyAdapter.toJson(writer, value_.cssClass)
        writer.name("DisplayInMenu")
        nullableBooleanAdapter.toJson(writer, value_.displayInMenu)
        writer.name("IconCssClass")
        nullableStringAdapter.toJson(writer, value_.iconCssClass)
        writer.name("IsDefault")
        nullableBooleanAdapter.toJson(writer, value_.isDefault)
        writer.name("IsEditable")
        nullableBooleanAdapter.toJson(writer, value_.isEditable)
        writer.name("Metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("OrderNo")
        nullableIntAdapter.toJson(writer, value_.orderNo)
        writer.name("PageID")
        // pageID is non-null, so the primitive Int adapter writes it directly.
        intAdapter.toJson(writer, value_.pageID)
        writer.name("Title")
        nullableTitleAdapter.toJson(writer, value_.title)
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("WidgetZones")
        nullableListOfWidgetZoneAdapter.toJson(writer, value_.widgetZones)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("Page").append(')')
	}
}
