/*
 * Converts SystemParameters objects to and from JSON objects with the keys "IsLatest",
 * "ContentHash" and "Result". No field has a default, so fromJson needs no mask or reflection: it
 * reads the keys in any order, skips unknown ones and calls the constructor directly. Nested
 * Result values go through the adapter that Moshi supplies for that type.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemParametersJsonAdapter(moshi: Moshi) : JsonAdapter<SystemParameters>() {
    private val options = JsonReader.Options.of("IsLatest", "ContentHash", "Result")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLatest")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentHash")
    private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(Result::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SystemParameters {
        reader.beginObject()
        // Boxed so that an absent IsLatest can be told apart from false.
        var isLatest: Boolean? = null
        var contentHash: String? = null
        var result: Result? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for IsLatest fails immediately with unexpectedNull.
                0 ->
                    isLatest = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLatest", "IsLatest", reader)

                1 ->
                    contentHash = nullableStringAdapter.fromJson(reader)

                // A JSON null or a missing Result key both leave result as null.
                2 ->
                    result = nullableResultAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing IsLatest throws missingProperty, while a missing ContentHash or Result is
        // simply passed as null.
        return SystemParameters(
            isLatest = isLatest ?: throw Util.missingProperty("isLatest", "IsLatest", reader),
            contentHash = contentHash,
            result = result,
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemParameters?) {
        // A null value throws; callers must wrap the adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsLatest")
        booleanAdapter.toJson(writer, value.isLatest)
        writer.name("ContentHash")
        nullableStringAdapter.toJson(writer, value.contentHash)
        writer.name("Result")
        nullableResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemParameters)"
}
