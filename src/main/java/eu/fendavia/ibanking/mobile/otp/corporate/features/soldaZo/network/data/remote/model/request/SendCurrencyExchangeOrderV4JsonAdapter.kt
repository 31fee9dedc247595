/*
 * Serializes SendCurrencyExchangeOrderV4 to JSON and parses it back, using one delegate adapter
 * per field type that is fetched from the Moshi instance at construction. Parsing collects each
 * field into a nullable local and checks the required ones at the end. So orderXmlString,
 * languageCode and orderType must be present and non-null, while gridName and ticket may be absent
 * or null. Failures surface as the exceptions built by Moshi's Util helpers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendCurrencyExchangeOrderV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendCurrencyExchangeOrderV4>() {
    /**
     * Positions 0 to 4 in this list are the indices that selectName returns and the when in
     * fromJson handles, so reordering the names requires reordering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "orderXmlString",
            "languageCode",
            "gridName",
            "orderType",
            "ticket",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderXmlString",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "languageCode",
        )

    /**
     * Serves both gridName and ticket, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "gridName",
        )

    /**
     * Built from a parameterized Map<String, String> type, so the delegate reads and writes a JSON
     * object of string values.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "orderType",
        )

    override fun toJson(writer: JsonWriter, value: SendCurrencyExchangeOrderV4?) {
        // Throws for a null object only; a null gridName or ticket is handed to the nullable
        // adapter instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value.orderXmlString)
        writer.name("languageCode")
        intAdapter.toJson(writer, value.languageCode)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendCurrencyExchangeOrderV4 {
        var orderXmlString: String? = null
        var languageCode: Int? = null
        // gridName starts as null rather than relying on the class default, so an absent key and
        // an explicit null both give null.
        var gridName: String? = null
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here through unexpectedNull,
                // before the missing-property check below is reached.
                0 ->
                    orderXmlString =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderXmlString",
                            "orderXmlString",
                            reader,
                        )

                1 ->
                    languageCode =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "languageCode",
                            "languageCode",
                            reader,
                        )

                2 -> gridName = nullableStringAdapter.fromJson(reader)
                3 ->
                    orderType =
                        mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderType",
                            "orderType",
                            reader,
                        )

                4 -> ticket = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null after the loop was never seen. For example, the input
        // {"languageCode":1,"orderType":{}} fails here with missingProperty for orderXmlString.
        return SendCurrencyExchangeOrderV4(
            orderXmlString = orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            gridName = gridName,
            orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
            ticket = ticket,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendCurrencyExchangeOrderV4)"
}
