/*
 * Converts ActivateLicence to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and keeps each value in a nullable
 * local. It builds the object only after the closing brace is read, so a missing or null field
 * fails with a JsonDataException that names both the property and the JSON key. toJson writes the
 * five keys in declaration order. The string and long adapters are looked up once from the Moshi
 * instance passed in and reused on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ActivateLicenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivateLicence>() {

    /**
     * fromJson's when branches depend on this index order: position 0 is ticket and 3 is
     * principalID, so reordering these strings would silently swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("ticket", "deviceInfo", "languageCode", "principalID", "serialNumber")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ticket")
    /**
     * Looked up with the primitive long class, so the local it fills is a boxed Long only because
     * the adapter's declared type is nullable.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "principalId")

    override fun fromJson(reader: JsonReader): ActivateLicence {
        // Each local starts as null, so after the loop a null means the key never appeared; an
        // explicit JSON null is rejected earlier, inside the loop.
        var principalId: Long? = null
        var ticket: String? = null
        var deviceInfo: String? = null
        var languageCode: String? = null
        var serialNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ticket = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ticket", "ticket", reader)
                1 -> deviceInfo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
                2 -> languageCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                3 -> principalId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("principalId", "principalID", reader)
                4 -> serialNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                -1 -> {
                    // An unknown key, such as an extra "version" field, gives -1. Skipping both
                    // its name and its value keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"ticket":"t","deviceInfo":"d","languageCode":"en","serialNumber":"s"} reaches
        // this point with principalId still null, so missingProperty is thrown for
        // principalId/principalID.
        return ActivateLicence(
            ticket = ticket ?: throw Util.missingProperty("ticket", "ticket", reader),
            deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            principalId = principalId ?: throw Util.missingProperty("principalId", "principalID", reader),
            serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivateLicence?) {
        // A bare null top-level value is refused; callers that need nulls must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("ticket")
        stringAdapter.toJson(writer, value_.ticket)

        writer.name("deviceInfo")
        stringAdapter.toJson(writer, value_.deviceInfo)

        writer.name("languageCode")
        stringAdapter.toJson(writer, value_.languageCode)

        // The JSON key differs in case from the property name and matches the options table used
        // by fromJson.
        writer.name("principalID")
        longAdapter.toJson(writer, value_.principalId)

        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ActivateLicence)"
}
