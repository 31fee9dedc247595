/*
 * Reads and writes GetAuthorizedActiveDebitAccountsSOGV4 as a JSON object whose only field,
 * orderTypeName, must be a non-null string. fromJson ignores unknown names and checks for the
 * field only after the object closes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAuthorizedActiveDebitAccountsSOGV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAuthorizedActiveDebitAccountsSOGV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderTypeName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderTypeName",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: GetAuthorizedActiveDebitAccountsSOGV4?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderTypeName")
        stringAdapter.toJson(writer, value_.orderTypeName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAuthorizedActiveDebitAccountsSOGV4 {
        var orderTypeName: String? = null

        reader.beginObject()
        // A later orderTypeName overwrites an earlier one, and a JSON null throws immediately
        // instead of being kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    orderTypeName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderTypeName",
                            "orderTypeName",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next name or
                    // at the closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // orderTypeName is still null here only when the object lacked the field, as in {} or
        // {"other":1}, and then missingProperty is thrown.
        return GetAuthorizedActiveDebitAccountsSOGV4(
            orderTypeName =
                orderTypeName ?: throw Util.missingProperty(
                    "orderTypeName",
                    "orderTypeName",
                    reader,
                ),
        )
    }

    /**
     * The capacity is only a starting size for the builder.
     */
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("GetAuthorizedActiveDebitAccountsSOGV4")
            append(')')
        }
}
