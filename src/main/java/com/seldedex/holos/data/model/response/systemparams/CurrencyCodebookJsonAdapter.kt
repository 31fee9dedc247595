/*
 * Converts CurrencyCodebook to and from JSON by hand. fromJson starts every field at null, fills
 * the fields whose keys match, and builds the object only after endObject; toJson writes all five
 * keys in a fixed order, whatever order they were read in. One string adapter serves the three
 * text fields, and one integer adapter serves both ID and NumberOfDecimals.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyCodebookJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyCodebook>() {
    /**
     * The order of these names gives the index checked in fromJson, so reordering them without
     * changing the when branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("CurrencyCode", "CurrencyCodeNumeric", "CurrencyName", "ID", "NumberOfDecimals")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "currencyCode")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CurrencyCodebook {
        reader.beginObject()
        var currencyCode: String? = null
        var currencyCodeNumeric: String? = null
        var currencyName: String? = null
        var id: Int? = null
        var numberOfDecimals: Int? = null
        while (reader.hasNext()) {
            // An unmatched key returns -1, and both its name and its value are skipped. For
            // {"CurrencyCode":"ABC","ID":5,"Rate":1} the result has currencyCode "ABC", id 5 and
            // null in every other field.
            when (reader.selectName(options)) {
                0 -> currencyCode = nullableStringAdapter.fromJson(reader)
                1 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                2 -> currencyName = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableIntAdapter.fromJson(reader)
                4 -> numberOfDecimals = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CurrencyCodebook(currencyCode, currencyCodeNumeric, currencyName, id, numberOfDecimals)
    }

    override fun toJson(writer: JsonWriter, value_: CurrencyCodebook?) {
        // Null input throws, so callers that write nullable values need the adapter's nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("CurrencyName")
        nullableStringAdapter.toJson(writer, value_.currencyName)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("NumberOfDecimals")
        nullableIntAdapter.toJson(writer, value_.numberOfDecimals)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CurrencyCodebook").append(')')
    }
}
