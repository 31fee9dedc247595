/*
 * Converts IconCurrencyPickerModel to and from a JSON object with the string fields currencyCode,
 * currencyCodeNumeric and currencyName. fromJson fills local variables while it walks the object's
 * names, and builds the model only after the object ends. toJson writes the same three names in
 * the same order. Both directions share one nullable string adapter taken from the Moshi instance
 * passed in.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IconCurrencyPickerModelJsonAdapter(moshi: Moshi) : JsonAdapter<IconCurrencyPickerModel>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * 0, 1 and 2 branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currencyCode",
        "currencyCodeNumeric", "currencyName")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "currencyCode")

    override fun toString(): String = "GeneratedJsonAdapter(IconCurrencyPickerModel)"

    override fun fromJson(reader: JsonReader): IconCurrencyPickerModel {
        var currencyCode: String? = null
        var currencyCodeNumeric: String? = null
        var currencyName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from the input leaves its field null. A name outside the table
            // returns -1 and is skipped with its value, so extra keys do not fail parsing.
            when (reader.selectName(options)) {
                0 -> currencyCode = nullableStringAdapter.fromJson(reader)
                1 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                2 -> currencyName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IconCurrencyPickerModel(
            currencyCode = currencyCode,
            currencyCodeNumeric = currencyCodeNumeric,
            currencyName = currencyName
        )
    }

    override fun toJson(writer: JsonWriter, value_: IconCurrencyPickerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written even when a field is null; whether a null value appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("currencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("currencyName")
        nullableStringAdapter.toJson(writer, value_.currencyName)
        writer.endObject()
    }
}
