/*
 * Converts SetDefaultFlagSOG to and from a one-member JSON object such as {"flag": true}. Unlike
 * the nullable adapters nearby, reading enforces the non-null Boolean: both an explicit null and a
 * missing key fail, with different errors.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetDefaultFlagSOGJsonAdapter(moshi: Moshi) : JsonAdapter<SetDefaultFlagSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flag")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "flag")

    override fun toJson(writer: JsonWriter, value_: SetDefaultFlagSOG?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("flag")
        booleanAdapter.toJson(writer, value_.flag)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetDefaultFlagSOG {
        // Held as Boolean? so that "not seen yet" can be told apart from false until the object
        // ends.
        var flag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Fires on {"flag": null}. The error names both the Kotlin property and the
                    // JSON key, which are both flag here.
                    flag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag", reader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetDefaultFlagSOG(
            flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
        )
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SetDefaultFlagSOG").append(')')
    }
}
