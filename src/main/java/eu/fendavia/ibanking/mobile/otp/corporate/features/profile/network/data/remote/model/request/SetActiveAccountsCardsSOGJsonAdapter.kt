/*
 * Converts SetActiveAccountsCardsSOG to and from a JSON object with two optional string members,
 * activeAccounts and activeCards. toJson writes both names in a fixed order. fromJson matches each
 * incoming name against the options table, stores the value in a local, and builds the object only
 * after the whole object has been read. Either field may end up null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetActiveAccountsCardsSOGJsonAdapter(moshi: Moshi) : JsonAdapter<SetActiveAccountsCardsSOG>() {
    /**
     * The order here sets the indexes that selectName returns, so fromJson maps 0 to
     * activeAccounts and 1 to activeCards.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeAccounts", "activeCards")

    /**
     * This one nullable string adapter serves both properties, even though it is labelled
     * activeAccounts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activeAccounts")

    /**
     * A null value is rejected here rather than written as JSON null, while null fields inside a
     * non-null value are passed to the string adapter as they are.
     */
    override fun toJson(writer: JsonWriter, value_: SetActiveAccountsCardsSOG?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("activeAccounts")
        nullableStringAdapter.toJson(writer, value_.activeAccounts)

        writer.name("activeCards")
        nullableStringAdapter.toJson(writer, value_.activeCards)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetActiveAccountsCardsSOG {
        var activeAccounts: String? = null
        var activeCards: String? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
        // that never appears leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activeAccounts = nullableStringAdapter.fromJson(reader)
                1 -> activeCards = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetActiveAccountsCardsSOG(
            activeAccounts = activeAccounts,
            activeCards = activeCards,
        )
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SetActiveAccountsCardsSOG").append(')')
    }
}
