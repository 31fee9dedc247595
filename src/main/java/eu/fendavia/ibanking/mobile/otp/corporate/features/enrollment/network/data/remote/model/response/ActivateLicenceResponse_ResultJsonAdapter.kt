/*
 * Reads and writes ActivateLicenceResponse.Result, whose six keys all map to nullable strings
 * handled by one shared string adapter. fromJson starts every local at null and fills only those
 * whose names match the option table. Missing keys, JSON nulls and unknown keys therefore all end
 * as null or are ignored without error. toJson writes all six keys in option order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivateLicenceResponse_ResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<ActivateLicenceResponse.Result>() {

    /**
     * A name's position in this list is the index selectName returns for the branches below, so
     * reordering one without the other puts values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TokenSerialNumber",
            "fullActivationData", "eventReactivationCounter", "userId", "tokenPrefix",
            "TokenSmsCode")

    /**
     * One instance serves all six fields, though only tokenSerialNumber's name is passed with the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "tokenSerialNumber")

    override fun fromJson(reader: JsonReader): ActivateLicenceResponse.Result {
        var tokenSerialNumber: String? = null
        var fullActivationData: String? = null
        var eventReactivationCounter: String? = null
        var userId: String? = null
        var tokenPrefix: String? = null
        var tokenSmsCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"userId":"a","userId":"b"} gives
            // userId "b".
            when (reader.selectName(options)) {
                0 -> tokenSerialNumber = nullableStringAdapter.fromJson(reader)
                1 -> fullActivationData = nullableStringAdapter.fromJson(reader)
                2 -> eventReactivationCounter = nullableStringAdapter.fromJson(reader)
                3 -> userId = nullableStringAdapter.fromJson(reader)
                4 -> tokenPrefix = nullableStringAdapter.fromJson(reader)
                5 -> tokenSmsCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so an unknown key holding
                    // one leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivateLicenceResponse.Result(
                tokenSerialNumber = tokenSerialNumber,
                fullActivationData = fullActivationData,
                eventReactivationCounter = eventReactivationCounter,
                userId = userId,
                tokenPrefix = tokenPrefix,
                tokenSmsCode = tokenSmsCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivateLicenceResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TokenSerialNumber")
        nullableStringAdapter.toJson(writer, value_.tokenSerialNumber)
        writer.name("fullActivationData")
        nullableStringAdapter.toJson(writer, value_.fullActivationData)
        writer.name("eventReactivationCounter")
        nullableStringAdapter.toJson(writer, value_.eventReactivationCounter)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("tokenPrefix")
        nullableStringAdapter.toJson(writer, value_.tokenPrefix)
        writer.name("TokenSmsCode")
        nullableStringAdapter.toJson(writer, value_.tokenSmsCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActivateLicenceResponse.Result)"
}
