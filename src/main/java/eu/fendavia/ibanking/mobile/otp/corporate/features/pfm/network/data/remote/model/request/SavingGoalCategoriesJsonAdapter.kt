/*
 * Converts SavingGoalCategories to and from a JSON object holding one required string property,
 * "languageCulture". The reader walks the object's names once and matches them through a prebuilt
 * options table. It skips any other key and builds the value only after the object closes. The
 * writer emits that single property through a String adapter obtained from Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SavingGoalCategoriesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SavingGoalCategories>() {
    /**
     * Names are matched by position: index 0 is "languageCulture", and selectName returns -1 for
     * any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("languageCulture")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "languageCulture")

    override fun toJson(writer: JsonWriter, value: SavingGoalCategories?) {
        // Serializing a null instance is refused here, so callers that need null output must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageCulture")
        stringAdapter.toJson(writer, value.languageCulture)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SavingGoalCategories {
        var languageCulture: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once. If the key appears twice, the later
                    // value overwrites the earlier one.
                    languageCulture = stringAdapter.fromJson(reader)
                    if (languageCulture == null) {
                        throw Util.unexpectedNull("languageCulture",
                            "languageCulture", reader)
                    }
                }
            }
        }
        reader.endObject()
        return SavingGoalCategories(
            languageCulture ?: throw Util.missingProperty("languageCulture",
                "languageCulture", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavingGoalCategories)"
}
