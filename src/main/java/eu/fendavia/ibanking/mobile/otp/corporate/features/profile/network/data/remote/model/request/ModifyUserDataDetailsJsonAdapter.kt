/*
 * Maps ModifyUserDataDetails to and from JSON with the keys contactType, an object of string
 * values, and userDataXml, a string. Neither parameter has a default, so there is no mask and no
 * reflective constructor. Parsing keeps the last value seen for each key and rejects explicit
 * nulls as soon as they are read. After the object ends, it rejects any key that never appeared.
 * toJson writes contactType and then userDataXml.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModifyUserDataDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifyUserDataDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contactType", "userDataXml")

    /**
     * The adapter is requested for the parameterized type Map<String, String>, so each entry's
     * value is read and written with String handling.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, String::class.java
            ), emptySet(),
            "contactType"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userDataXml")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ModifyUserDataDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): ModifyUserDataDetails {
        var contactType: Map<String, String>? = null
        var userDataXml: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either key throws at once rather than leaving the local variable
                // null.
                0 -> contactType = this.mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "contactType", "contactType", reader
                    )
                1 -> userDataXml = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userDataXml", "userDataXml", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        return ModifyUserDataDetails(
            contactType = contactType ?: throw Util.missingProperty(
                "contactType", "contactType", reader
            ),
            userDataXml = userDataXml ?: throw Util.missingProperty(
                "userDataXml", "userDataXml", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModifyUserDataDetails?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("contactType")
        this.mapOfStringStringAdapter.toJson(writer, value_.contactType)
        writer.name("userDataXml")
        this.stringAdapter.toJson(writer, value_.userDataXml)
        writer.endObject()
    }
}
