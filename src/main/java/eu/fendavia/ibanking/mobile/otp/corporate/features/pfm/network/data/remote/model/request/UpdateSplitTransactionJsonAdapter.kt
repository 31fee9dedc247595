/*
 * Maps an UpdateSplitTransaction to and from a JSON object with a single key, transactions, which
 * holds a list of Split items. Each item is handed to whatever adapter Moshi supplies for
 * UpdateSplitTransaction.Split. The list is required, so a null value or an absent key makes
 * fromJson fail, while unknown keys are skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** @noinspection ALL*/class UpdateSplitTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSplitTransaction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transactions")

    /**
     * The list adapter is resolved once per adapter instance, and its element adapter comes from
     * the Moshi instance passed to the constructor.
     */
    private val listOfSplitAdapter: JsonAdapter<List<UpdateSplitTransaction.Split>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            UpdateSplitTransaction.Split::class.java
        ),
        emptySet(),
        "transactions"
    )

    /**
     * A null request is refused rather than written as JSON null, so callers that need that wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UpdateSplitTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactions")
        listOfSplitAdapter.run {
            Unit.run {
                toJson(writer, value_.transactions)
            }
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateSplitTransaction {
        var transactions: List<UpdateSplitTransaction.Split>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and yields an empty list; only a JSON null is
                // rejected here.
                0 -> transactions = listOfSplitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "transactions",
                    "transactions",
                    reader
                )
            }
        }
        reader.endObject()

        // This throws when the object had no transactions key at all, for example {}.
        return UpdateSplitTransaction(
            transactions = transactions
                ?: throw Util.missingProperty("transactions", "transactions", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSplitTransaction)"
}
