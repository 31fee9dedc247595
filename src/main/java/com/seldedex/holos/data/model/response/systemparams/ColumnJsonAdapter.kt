/*
 * Converts Column to and from JSON by hand, reading keys in any order and writing them in one
 * fixed order. fromJson fills six local variables from the keys it recognizes and builds the
 * Column once the object closes; toJson writes the same six names back. Two shared adapters serve
 * all fields: one for the five strings and one for the single integer, Width.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColumnJsonAdapter(moshi: Moshi) : JsonAdapter<Column>() {
    /**
     * The position of each name here must match the when branches in fromJson, where index 0
     * stores Name and index 5 stores Format.
     */
    private val options = JsonReader.Options.of("Name", "Width", "Alignment", "Type", "DataType", "Format")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "width")

    override fun fromJson(reader: JsonReader): Column {
        reader.beginObject()
        var name: String? = null
        var width: Int? = null
        var alignment: String? = null
        var type: String? = null
        var dataType: String? = null
        var format: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped, and a repeated key overwrites the earlier
            // value. For {"Name":"Qty","Extra":1} the result is Column(name = "Qty") with every
            // other field null.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> width = nullableIntAdapter.fromJson(reader)
                2 -> alignment = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> dataType = nullableStringAdapter.fromJson(reader)
                5 -> format = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Column(name, width, alignment, type, dataType, format)
    }

    override fun toJson(writer: JsonWriter, value_: Column?) {
        // A null Column is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("Alignment")
        nullableStringAdapter.toJson(writer, value_.alignment)
        writer.name("Type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("DataType")
        nullableStringAdapter.toJson(writer, value_.dataType)
        writer.name("Format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Column").append(')')
    }
}
