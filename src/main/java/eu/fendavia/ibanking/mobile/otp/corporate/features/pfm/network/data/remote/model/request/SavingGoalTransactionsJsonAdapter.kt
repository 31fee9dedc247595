/*
 * Converts SavingGoalTransactions to and from a JSON object whose only property, "savingGoalID",
 * maps onto the Kotlin field savingGoalId. Reading loops over the object's keys and ignores
 * unmatched ones. It keeps the last integer seen for the known key and constructs the object after
 * endObject. Writing always emits that one key through an int adapter obtained from Moshi for the
 * primitive type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SavingGoalTransactionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SavingGoalTransactions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("savingGoalID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "savingGoalId")

    override fun toJson(writer: JsonWriter, value: SavingGoalTransactions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("savingGoalID")
        intAdapter.toJson(writer, value.savingGoalId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SavingGoalTransactions {
        // Boxed and nullable so that "never seen" can still be detected once the loop ends, which
        // the missing-property check below relies on.
        var savingGoalId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    savingGoalId = intAdapter.fromJson(reader)
                    if (savingGoalId == null) {
                        // Errors name both the Kotlin property and the JSON key, because the two
                        // differ in case.
                        throw Util.unexpectedNull("savingGoalId",
                            "savingGoalID", reader)
                    }
                }
            }
        }
        reader.endObject()
        return SavingGoalTransactions(
            savingGoalId ?: throw Util.missingProperty("savingGoalId",
                "savingGoalID", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavingGoalTransactions)"
}
