/*
 * Reads and writes CreditorExistsResponse with Moshi, where CreditorTemplateName may be missing or
 * null but IsExist must be present and non-null. fromJson collects both keys in any order and
 * skips all others. It checks IsExist only after the object closes, so the key's position does not
 * matter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditorExistsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditorExistsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("CreditorTemplateName", "IsExist")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "creditorTemplateName")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(), "isExist")

    override fun fromJson(reader: JsonReader): CreditorExistsResponse {
        reader.beginObject()
        var creditorTemplateName: String? = null
        // This stays nullable so that a missing IsExist can be told apart from false after the
        // loop. For example, {"CreditorTemplateName":"A"} ends with isExist null and fails at
        // construction through missingProperty.
        var isExist: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> creditorTemplateName = nullableStringAdapter.fromJson(reader)
                // An explicit "IsExist": null is rejected with a JsonDataException that names both
                // the property and the JSON key.
                1 -> isExist = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isExist", "IsExist", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditorExistsResponse(
            creditorTemplateName = creditorTemplateName,
            isExist = isExist ?: throw Util.missingProperty("isExist", "IsExist", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditorExistsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CreditorTemplateName")
        nullableStringAdapter.toJson(writer, value_.creditorTemplateName)
        writer.name("IsExist")
        booleanAdapter.toJson(writer, value_.isExist)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${
            "CreditorExistsResponse"
        })"
}
