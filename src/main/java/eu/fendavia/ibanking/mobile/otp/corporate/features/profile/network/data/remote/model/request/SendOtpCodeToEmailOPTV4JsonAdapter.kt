/*
 * Reads and writes SendOtpCodeToEmailOPTV4 as a JSON object with a single required email string.
 * Any other keys are skipped while parsing. An explicit null fails as soon as it is read, and an
 * absent key fails after the object closes. toJson writes just the email pair.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendOtpCodeToEmailOPTV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOtpCodeToEmailOPTV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SendOtpCodeToEmailOPTV4").append(')')
    }

    override fun fromJson(reader: JsonReader): SendOtpCodeToEmailOPTV4 {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If email appears more than once, the last value wins.
                0 -> email = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "email", "email", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructed directly because email has no default, so no reflective path is needed.
        return SendOtpCodeToEmailOPTV4(
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendOtpCodeToEmailOPTV4?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
