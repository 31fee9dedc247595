/*
 * Reads and writes ExchangeList as a ten-key JSON object through Moshi's streaming reader and
 * writer. Three nullable adapters, for Double, String and Int, are each shared by every field of
 * that type. fromJson fills locals as keys arrive in any order and builds the object after the
 * closing brace. toJson writes all ten keys in the options order, so the options and the when
 * branches must change together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExchangeListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeList>() {
    /**
     * selectName returns the position in this list, from Buy at 0 to Mid at 9; inserting a key
     * mid-list without updating the branches shifts every later field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Buy", "fwNamespace", "Sell", "Unit", "Currency",
            "fwStatus", "CodeCurrency", "fwType", "ID", "Mid"
        )

    /**
     * Shared by Buy, Sell, Unit and Mid, even though it is looked up under the buy name.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "buy")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fwNamespace")

    /**
     * The boxed Int type lets a JSON null map to a Kotlin null; fwStatus and ID share this
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fwStatus")

    override fun toString(): String = "GeneratedJsonAdapter(ExchangeList)"

    override fun fromJson(reader: JsonReader): ExchangeList {
        reader.beginObject()

        var buy: Double? = null
        var fwNamespace: String? = null
        var sell: Double? = null
        var unit: Double? = null
        var currency: String? = null
        var fwStatus: Int? = null
        var codeCurrency: String? = null
        var fwType: String? = null
        var id: Int? = null
        var mid: Double? = null

        while (reader.hasNext()) {
            // An unmatched name gives -1 and is skipped along with its value, and a repeated key
            // keeps its last value. For {"ID": 7, "Buy": 4.1} the indexes are 8 then 0, which
            // leaves the other eight fields null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> buy = nullableDoubleAdapter.fromJson(reader)
                1 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                2 -> sell = nullableDoubleAdapter.fromJson(reader)
                3 -> unit = nullableDoubleAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> fwStatus = nullableIntAdapter.fromJson(reader)
                6 -> codeCurrency = nullableStringAdapter.fromJson(reader)
                7 -> fwType = nullableStringAdapter.fromJson(reader)
                8 -> id = nullableIntAdapter.fromJson(reader)
                9 -> mid = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ExchangeList(
            buy = buy,
            fwNamespace = fwNamespace,
            sell = sell,
            unit = unit,
            currency = currency,
            fwStatus = fwStatus,
            codeCurrency = codeCurrency,
            fwType = fwType,
            id = id,
            mid = mid
        )
    }

    /**
     * A null object throws rather than being written as JSON null. Each name is still passed for a
     * null field value, and the writer's serializeNulls setting decides whether that pair is kept.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeList?) {
        val value: ExchangeList = value_
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("Buy")
        nullableDoubleAdapter.toJson(writer, value.buy)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("Sell")
        nullableDoubleAdapter.toJson(writer, value.sell)
        writer.name("Unit")
        nullableDoubleAdapter.toJson(writer, value.unit)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("CodeCurrency")
        nullableStringAdapter.toJson(writer, value.codeCurrency)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("Mid")
        nullableDoubleAdapter.toJson(writer, value.mid)
        writer.endObject()
    }
}
