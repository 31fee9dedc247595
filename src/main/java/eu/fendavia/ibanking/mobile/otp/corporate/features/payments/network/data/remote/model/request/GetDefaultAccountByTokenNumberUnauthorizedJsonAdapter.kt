/*
 * Converts GetDefaultAccountByTokenNumberUnauthorized to and from a JSON object with four string
 * fields, for Moshi. toJson writes the four fields in a fixed order through one shared String
 * adapter. fromJson reads each known key into a nullable local, skips unknown keys, and then
 * requires all four before it builds the object. The when branches in fromJson depend on the order
 * of names in options, so the two must be kept in step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // GetDefaultAccountByTokenNumberUnauthorized
 * {
 *   "RO": "string",
 *   "applicationType": "string",
 *   "orderType": "string",
 *   "tokenNumber": "string"
 * }
 * ```
 */
public class GetDefaultAccountByTokenNumberUnauthorizedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDefaultAccountByTokenNumberUnauthorized>() {
    /**
     * selectName returns the index of a name in this list, so 0 = orderType, 1 = applicationType,
     * 2 = RO and 3 = tokenNumber must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderType", "applicationType",
	        "RO", "tokenNumber")

    /**
     * One non-null String adapter serves all four properties; the third argument only labels this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderType")

    /**
     * A null request is rejected rather than written as JSON null; callers that need null output
     * must wrap the adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: GetDefaultAccountByTokenNumberUnauthorized?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so each key is written with a string value.
        writer.beginObject()
        writer.name("orderType")
        stringAdapter.toJson(writer, value_.orderType)
        writer.name("applicationType")
        stringAdapter.toJson(writer, value_.applicationType)
        writer.name("RO")
        stringAdapter.toJson(writer, value_.RO)
        writer.name("tokenNumber")
        stringAdapter.toJson(writer, value_.tokenNumber)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): GetDefaultAccountByTokenNumberUnauthorized {
        var orderType: String? = null
        var applicationType: String? = null
        var RO: String? = null
        var tokenNumber: String? = null
        reader.beginObject()
        // If a key appears twice, its branch runs again and the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options; skipping both the name and its
            // whole value, nested content included, lets unknown fields pass without failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any of the four keys throws here at once, before the object is
                // complete.
                0 -> {
                    // `orderType` was null but it's a non-null property.
                    orderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
	                    "orderType", reader)
                }
                1 -> {
                    // `applicationType` was null but it's a non-null property.
                    applicationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
	                    "applicationType", "applicationType", reader)
                }
                2 -> {
                    // `RO` was null but it's a non-null property.
                    RO = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("RO", "RO", reader)
                }
                3 -> {
                    // `tokenNumber` was null but it's a non-null property.
                    tokenNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenNumber", "tokenNumber", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null; for {"orderType":"A","RO":"B"} this
        // check passes, but the next one throws missingProperty for applicationType.
        orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader)
        applicationType = applicationType ?: throw Util.missingProperty("applicationType",
	        "applicationType", reader)
        RO = RO ?: throw Util.missingProperty("RO",
	        "RO", reader)
        tokenNumber = tokenNumber ?: throw Util.missingProperty("tokenNumber",
	        "tokenNumber", reader)
        return GetDefaultAccountByTokenNumberUnauthorized(
            orderType = orderType,
            applicationType = applicationType,
            RO = RO,
            tokenNumber = tokenNumber
        )
    }

    /**
     * Returns a fixed label naming the target class; the number is only the builder's starting
     * capacity, which grows as needed.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("GetDefaultAccountByTokenNumberUnauthorized")
	        .append(')') }
}
