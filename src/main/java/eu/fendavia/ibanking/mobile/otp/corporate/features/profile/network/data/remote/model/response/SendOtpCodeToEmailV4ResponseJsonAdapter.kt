/*
 * Converts SendOtpCodeToEmailV4Response to and from a JSON object with the keys SmsSessionID,
 * ValidFrom and ValidTo, using one shared nullable String adapter for all three. toJson writes the
 * keys in that fixed order and rejects a null response. fromJson fills locals by key index and
 * builds the response once the object closes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendOtpCodeToEmailV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOtpCodeToEmailV4Response>() {

    /**
     * Matching is exact and case-sensitive, so a payload key spelled smsSessionID returns -1 and
     * is skipped, leaving the session value null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SmsSessionID", "ValidFrom", "ValidTo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "SmsSessionID")

    override fun toJson(writer: JsonWriter, value: SendOtpCodeToEmailV4Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("SmsSessionID")
        nullableStringAdapter.toJson(writer, value.SmsSessionID)

        writer.name("ValidFrom")
        nullableStringAdapter.toJson(writer, value.ValidFrom)

        writer.name("ValidTo")
        nullableStringAdapter.toJson(writer, value.ValidTo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendOtpCodeToEmailV4Response {
        var smsSessionId: String? = null
        var validFrom: String? = null
        var validTo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> smsSessionId = nullableStringAdapter.fromJson(reader)
                1 -> validFrom = nullableStringAdapter.fromJson(reader)
                2 -> validTo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The positional arguments must stay in the constructor's order. All three are Strings, so
        // a swap would compile unnoticed.
        return SendOtpCodeToEmailV4Response(smsSessionId, validFrom, validTo)
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendOtpCodeToEmailV4Response)"
}
