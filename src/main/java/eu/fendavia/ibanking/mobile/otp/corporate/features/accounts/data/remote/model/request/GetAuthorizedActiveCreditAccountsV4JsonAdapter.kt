/*
 * Converts GetAuthorizedActiveCreditAccountsV4 to and from a JSON object with three string fields,
 * all required and non-null. toJson writes the fields in a fixed order through one shared String
 * adapter. fromJson reads names in any order, matching each one by its position in options, and
 * keeps each value in a local. It builds the object only after the closing brace, so a missing
 * field fails only after the whole object has been read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAuthorizedActiveCreditAccountsV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAuthorizedActiveCreditAccountsV4>() {
    /**
     * selectName returns the position of a name in this list, so the numbered branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountNumberFilter",
            "orderTypeName",
            "productCodeCore",
        )

    /**
     * One String adapter serves all three fields; the last argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountNumberFilter",
        )

    override fun toJson(writer: JsonWriter, value_: GetAuthorizedActiveCreditAccountsV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumberFilter")
        stringAdapter.toJson(writer, value_.accountNumberFilter)
        writer.name("orderTypeName")
        stringAdapter.toJson(writer, value_.orderTypeName)
        writer.name("productCodeCore")
        stringAdapter.toJson(writer, value_.productCodeCore)
        writer.endObject()
    }

    /**
     * A JSON null for any field throws at once, and a field that never appears throws
     * missingProperty once the object is closed. For {"orderTypeName":"A","productCodeCore":"B"}
     * the loop ends with accountNumberFilter still null, so construction fails on that field.
     */
    override fun fromJson(reader: JsonReader): GetAuthorizedActiveCreditAccountsV4 {
        var accountNumberFilter: String? = null
        var orderTypeName: String? = null
        var productCodeCore: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    accountNumberFilter = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "accountNumberFilter",
                            "accountNumberFilter",
                            reader,
                        )
                }
                1 -> {
                    orderTypeName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "orderTypeName",
                            "orderTypeName",
                            reader,
                        )
                }
                2 -> {
                    productCodeCore = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "productCodeCore",
                            "productCodeCore",
                            reader,
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue so the reader passes the whole unknown
                    // pair and stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAuthorizedActiveCreditAccountsV4(
            accountNumberFilter = accountNumberFilter ?: throw Util.missingProperty(
                "accountNumberFilter",
                "accountNumberFilter",
                reader,
            ),
            orderTypeName = orderTypeName ?: throw Util.missingProperty(
                "orderTypeName",
                "orderTypeName",
                reader,
            ),
            productCodeCore = productCodeCore ?: throw Util.missingProperty(
                "productCodeCore",
                "productCodeCore",
                reader,
            ),
        )
    }

    /**
     * The capacity is only a starting size; the builder grows if the text is longer.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GetAuthorizedActiveCreditAccountsV4")
        append(')')
    }
}
