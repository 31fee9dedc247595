/*
 * Reads and writes GetAuthorizedActiveDebitCardsV4 as a JSON object with the single key
 * orderTypeName. The class has no default values, so fromJson needs no mask or reflective
 * constructor and always calls the primary constructor. toJson throws on a null value and
 * otherwise writes just that one key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class GetAuthorizedActiveDebitCardsV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedActiveDebitCardsV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderTypeName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderTypeName")

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetAuthorizedActiveDebitCardsV4").append(')')
    }

    public override fun fromJson(reader: JsonReader): GetAuthorizedActiveDebitCardsV4 {
        var orderTypeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is orderTypeName; any other key yields -1 and is dropped together with its
            // value, so extra fields in the input are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    orderTypeName = stringAdapter.fromJson(reader)
                    // A JSON null here is rejected with unexpectedNull. If the key appears more
                    // than once, the last value wins.
                    if (orderTypeName == null) {
                        throw unexpectedNull("orderTypeName", "orderTypeName", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without orderTypeName, including {}, reaches this point with a null local and
        // throws missingProperty.
        return GetAuthorizedActiveDebitCardsV4(
            orderTypeName = orderTypeName ?: throw missingProperty("orderTypeName",
                    "orderTypeName", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: GetAuthorizedActiveDebitCardsV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderTypeName")
        stringAdapter.toJson(writer, value.orderTypeName)
        writer.endObject()
    }
}
