/*
 * Converts GetCurrencyCodeCodebookResponse to and from JSON with Moshi. The constructor asks Moshi
 * once for a nullable String, Any and Int adapter, and each is reused for every field of its type.
 * Reading gathers values into locals while scanning keys in any order, then builds the response.
 * Writing emits all eight keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCurrencyCodeCodebookResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCurrencyCodeCodebookResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetCurrencyCodeCodebookResponse)"

    /**
     * Positions in this list are the indexes that the when branches in fromJson match on.
     * Reordering or inserting a key without renumbering those branches puts values into the wrong
     * fields. Matching is exact, so a lower-case "currencyCode" counts as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CurrencyCode",
        "CurrencyName",
        "fwNamespace",
        "CountryCodeNumeric",
        "CurrencyCodeNumeric",
        "fwStatus",
        "fwType",
        "ID"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currencyCode"
    )

    /**
     * Typed as Any, CountryCodeNumeric keeps whatever JSON shape arrives. Moshi's object adapter
     * reads numbers as Double, so 12 becomes 12.0, and objects or arrays become maps or lists.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "countryCodeNumeric"
    )

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null. A non-integer
     * such as 1.5 fails the read.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "fwStatus"
    )

    override fun toJson(writer: JsonWriter, value_: GetCurrencyCodeCodebookResponse?): Unit {
        // A null response is rejected here instead of being written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)

        writer.name("CurrencyName")
        nullableStringAdapter.toJson(writer, value_.currencyName)

        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)

        writer.name("CountryCodeNumeric")
        nullableAnyAdapter.toJson(writer, value_.countryCodeNumeric)

        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)

        writer.name("fwStatus")
        // Null fields pass through the null-safe adapters. Whether their keys appear in the output
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.fwStatus)

        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)

        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCurrencyCodeCodebookResponse {
        reader.beginObject()
        // Each field starts as null, so a key missing from the JSON leaves that field null in the
        // result.
        var currencyCode: String? = null
        var currencyName: String? = null
        var fwNamespace: String? = null
        var countryCodeNumeric: Any? = null
        var currencyCodeNumeric: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var id: Int? = null

        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one. -1 marks a key
            // not in options, and both its name and its whole value, including nested objects, are
            // discarded.
            when (reader.selectName(options)) {
                0 -> currencyCode = nullableStringAdapter.fromJson(reader)
                1 -> currencyName = nullableStringAdapter.fromJson(reader)
                2 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                3 -> countryCodeNumeric = nullableAnyAdapter.fromJson(reader)
                4 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                5 -> fwStatus = nullableIntAdapter.fromJson(reader)
                6 -> fwType = nullableStringAdapter.fromJson(reader)
                7 -> id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GetCurrencyCodeCodebookResponse(
            currencyCode = currencyCode,
            currencyName = currencyName,
            fwNamespace = fwNamespace,
            countryCodeNumeric = countryCodeNumeric,
            currencyCodeNumeric = currencyCodeNumeric,
            fwStatus = fwStatus,
            fwType = fwType,
            id = id
        )
    }
}
