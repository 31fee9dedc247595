/*
 * Reads and writes SendOtpCodeToSmsOTPV4 as a JSON object with one required newPhoneNumber string.
 * The parsing loop ignores unknown keys and keeps the last newPhoneNumber value. An explicit null
 * fails as soon as it is read, and an absent key fails once the object has been fully read.
 * Serializing emits only that key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendOtpCodeToSmsOTPV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOtpCodeToSmsOTPV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newPhoneNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newPhoneNumber")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SendOtpCodeToSmsOTPV4").append(')')
    }

    override fun fromJson(reader: JsonReader): SendOtpCodeToSmsOTPV4 {
        var newPhoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // unexpectedNull names both the Kotlin property and the JSON key, here the same
                // text.
                0 -> newPhoneNumber = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "newPhoneNumber", "newPhoneNumber", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendOtpCodeToSmsOTPV4(
            newPhoneNumber = newPhoneNumber ?: throw Util.missingProperty(
                "newPhoneNumber",
                "newPhoneNumber",
                reader
            ),
        )
    }

    /**
     * Passing null throws; callers that need to write null must use nullSafe on this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SendOtpCodeToSmsOTPV4?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("newPhoneNumber")
        this.stringAdapter.toJson(writer, value_.newPhoneNumber)
        writer.endObject()
    }
}
