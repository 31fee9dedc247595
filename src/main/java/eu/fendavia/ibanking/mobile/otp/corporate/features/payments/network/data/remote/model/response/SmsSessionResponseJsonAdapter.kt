/*
 * Converts SmsSessionResponse to and from a JSON object with capitalised keys. fromJson reads the
 * object once, matches each key by index against the options table, and passes its value to one of
 * the typed adapters fetched from Moshi at construction. toJson writes all seven keys back in a
 * fixed order through the same adapters. Only SmsSessionID is required, and every other field
 * stays null when its key is absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmsSessionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmsSessionResponse>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow the same order: Attempts is 0 and Validity is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Attempts", "Message", "SmsCode", "SmsSessionID", "ValidFrom", "ValidTo", "Validity",
    )

    /**
     * javaObjectType asks for the boxed Integer adapter so that a JSON null can become null, and
     * the last argument is the property name Moshi reports in errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "attempts")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * Because this is typed as Any, SmsCode keeps whatever JSON value arrives in Moshi's generic
     * form, for example a number as a Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "smsCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "smsSessionID")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "validity")

    override fun fromJson(reader: JsonReader): SmsSessionResponse {
        reader.beginObject()
        // Every local starts as null, so an absent key leaves its field null and a repeated key
        // keeps its last value.
        var attempts: Int? = null
        var message: String? = null
        var smsCode: Any? = null
        var smsSessionID: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var validity: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attempts = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> smsCode = nullableAnyAdapter.fromJson(reader)
                // An explicit "SmsSessionID": null fails here, while a key that never appears is
                // caught only when the result is built.
                3 -> smsSessionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsSessionID", "SmsSessionID", reader)
                4 -> validFrom = nullableStringAdapter.fromJson(reader)
                5 -> validTo = nullableStringAdapter.fromJson(reader)
                6 -> validity = nullableDoubleAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"Attempts":3} throws missingProperty, while {"SmsSessionID":"a"} gives an
        // object whose other six fields are null.
        return SmsSessionResponse(
            attempts = attempts,
            message = message,
            smsCode = smsCode,
            smsSessionID = smsSessionID ?: throw Util.missingProperty("smsSessionID", "SmsSessionID", reader),
            validFrom = validFrom,
            validTo = validTo,
            validity = validity,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SmsSessionResponse?) {
        // A null response object is rejected, so callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Attempts"); nullableIntAdapter.toJson(writer, value_.attempts)
        writer.name("Message"); nullableStringAdapter.toJson(writer, value_.message)
        writer.name("SmsCode"); nullableAnyAdapter.toJson(writer, value_.smsCode)
        writer.name("SmsSessionID"); stringAdapter.toJson(writer, value_.smsSessionID)
        writer.name("ValidFrom"); nullableStringAdapter.toJson(writer, value_.validFrom)
        writer.name("ValidTo"); nullableStringAdapter.toJson(writer, value_.validTo)
        writer.name("Validity"); nullableDoubleAdapter.toJson(writer, value_.validity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmsSessionResponse)"
}
