/*
 * Converts GetClosestBranches to and from JSON for Moshi. All three properties are required and
 * non-null, so reading fails on an explicit null or a missing key and never falls back to
 * defaults. That is why this adapter needs no mask and no reflective constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetClosestBranchesJsonAdapter(moshi: Moshi) : JsonAdapter<GetClosestBranches>() {

    /**
     * selectName returns these indexes, 0 to 2, and the when branches in fromJson rely on them.
     */
    private val options = JsonReader.Options.of("centerLongitude", "centerLatitude", "language")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "centerLongitude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetClosestBranches)"
    }

    /**
     * Writes the three keys in options order. A null object throws, so callers must wrap the
     * adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value: GetClosestBranches?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("centerLongitude")
        doubleAdapter.toJson(writer, value.centerLongitude)

        writer.name("centerLatitude")
        doubleAdapter.toJson(writer, value.centerLatitude)

        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetClosestBranches {
        // Nullable locals record whether each key was seen, since the properties themselves cannot
        // hold null.
        var centerLongitude: Double? = null
        var centerLatitude: Double? = null
        var language: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any field fails at once with unexpectedNull; a repeated key
                // overwrites the earlier value.
                0 -> centerLongitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("centerLongitude", "centerLongitude", reader)

                1 -> centerLatitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("centerLatitude", "centerLatitude", reader)

                2 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so when both coordinates are absent the
        // error names centerLongitude.
        val result = GetClosestBranches(
            centerLongitude = centerLongitude
                ?: throw Util.missingProperty("centerLongitude", "centerLongitude", reader),
            centerLatitude = centerLatitude
                ?: throw Util.missingProperty("centerLatitude", "centerLatitude", reader),
            language = language
                ?: throw Util.missingProperty("language", "language", reader)
        )

        return result
    }
}
