/*
 * Reads and writes InsertSavingGoalV2 as a JSON object with the keys savingGoal, accountNumber,
 * customName and subsystemProductID, any of which may be absent or null. fromJson stores each
 * known key in a local, skips unknown keys, and builds the object once the JSON object closes.
 * toJson writes all four keys in a fixed order. The nested goal is read and written by whichever
 * adapter Moshi returns for SavingGoal, so that adapter sets the goal's key names and null rules.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertSavingGoalV2.SavingGoal

class InsertSavingGoalV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsertSavingGoalV2>() {
    /**
     * selectName returns the position of the matched key in this list, so the numbered when
     * branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("savingGoal", "accountNumber",
        "customName", "subsystemProductID")

    private val nullableSavingGoalAdapter: JsonAdapter<SavingGoal?> =
        moshi.adapter(SavingGoal::class.java, emptySet(), "savingGoal")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "subsystemProductID")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("InsertSavingGoalV2").append(')')
    }

    override fun fromJson(reader: JsonReader): InsertSavingGoalV2 {
        var savingGoal: SavingGoal? = null
        var accountNumber: String? = null
        var customName: String? = null
        var subsystemProductID: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value. -1 means no key matched and
            // the name is still unread, which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> savingGoal = nullableSavingGoalAdapter.fromJson(reader)

                1 -> accountNumber = nullableStringAdapter.fromJson(reader)

                2 -> customName = nullableStringAdapter.fromJson(reader)

                3 -> subsystemProductID = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appear stay null, so an empty object {} yields an instance with all four
        // properties null.
        return InsertSavingGoalV2(
            savingGoal = savingGoal,
            accountNumber = accountNumber,
            customName = customName,
            subsystemProductID = subsystemProductID
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsertSavingGoalV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("savingGoal")
        nullableSavingGoalAdapter.toJson(writer, value_.savingGoal)

        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)

        writer.name("customName")
        nullableStringAdapter.toJson(writer, value_.customName)

        writer.name("subsystemProductID")
        nullableIntAdapter.toJson(writer, value_.subsystemProductID)

        writer.endObject()
    }
}
