/*
 * Converts CheckDeviceSyroNia to and from JSON with Moshi for its single deviceTokenID field.
 * fromJson skips unknown names and throws on an explicit null value. It also throws after the
 * object ends if the token never appeared. toJson writes the one field and rejects a null object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckDeviceSyroNiaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckDeviceSyroNia>() {
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CheckDeviceSyroNia").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("deviceTokenID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceTokenID")

    /**
     * For {"deviceTokenID":"a","other":1}, the unknown name is skipped and the result holds "a".
     */
    override fun fromJson(reader: JsonReader): CheckDeviceSyroNia {
        var deviceTokenID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceTokenID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTokenID",
                            "deviceTokenID", reader)
                }
            }
        }
        // The missing-field check runs only after endObject, and a duplicate key simply keeps the
        // last value read.
        reader.endObject()
        return CheckDeviceSyroNia(
            deviceTokenID = deviceTokenID ?: throw Util.missingProperty("deviceTokenID", "deviceTokenID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckDeviceSyroNia?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceTokenID")
        stringAdapter.toJson(writer, value_.deviceTokenID)
        writer.endObject()
    }
}
