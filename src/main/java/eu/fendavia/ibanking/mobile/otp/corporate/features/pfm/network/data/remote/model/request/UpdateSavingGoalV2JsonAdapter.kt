/*
 * Reads and writes UpdateSavingGoalV2 request bodies as JSON objects with four optional keys,
 * using delegate adapters fetched from Moshi once at construction. toJson emits the keys in
 * declaration order, and fromJson accepts them in any order and skips keys it does not list.
 * Nothing is validated, so a JSON null and a missing key both leave the property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal

/** @noinspection ALL*/class UpdateSavingGoalV2JsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSavingGoalV2>() {
    /**
     * A key's position here is the index matched by the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "savingGoal",
        "accountNumber",
        "customName",
        "subsystemProductID"
    )

    private val nullableSavingGoalAdapter: JsonAdapter<SavingGoal?> = moshi.adapter(
        SavingGoal::class.java, emptySet(),
        "savingGoal"
    )

    /**
     * One nullable String adapter serves both accountNumber and customName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "accountNumber"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null and so fits the
     * Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "subsystemProductID"
    )

    override fun toJson(writer: JsonWriter, value_: UpdateSavingGoalV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still passed to the delegates, and whether the key is then written
        // with null or dropped depends on the writer's serializeNulls setting.
        writer.name("savingGoal")
        nullableSavingGoalAdapter.run {
            Unit.run {
                toJson(writer, value_.savingGoal)
            }
        }
        writer.name("accountNumber")
        nullableStringAdapter.run {
            Unit.run {
                toJson(writer, value_.accountNumber)
            }
        }
        writer.name("customName")
        nullableStringAdapter.run {
            Unit.run {
                toJson(writer, value_.customName)
            }
        }
        writer.name("subsystemProductID")
        nullableIntAdapter.run {
            Unit.run {
                toJson(writer, value_.subsystemProductID)
            }
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateSavingGoalV2 {
        var savingGoal: SavingGoal? = null
        var accountNumber: String? = null
        var customName: String? = null
        var subsystemProductId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There are no null checks, so the input {"customName":"Trip"} gives customName =
                // "Trip" with the other three properties null.
                0 -> savingGoal = nullableSavingGoalAdapter.fromJson(reader)
                1 -> accountNumber = nullableStringAdapter.fromJson(reader)
                2 -> customName = nullableStringAdapter.fromJson(reader)
                3 -> subsystemProductId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return UpdateSavingGoalV2(
            savingGoal = savingGoal,
            accountNumber = accountNumber,
            customName = customName,
            subsystemProductID = subsystemProductId
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSavingGoalV2)"
}
