/*
 * Maps CreateSplitTransaction to a JSON object holding a single required transactions array. Each
 * element goes to whatever adapter Moshi resolves for CreateSplitTransaction.Split, so the
 * per-split keys and rules live there, not here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateSplitTransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateSplitTransaction>() {

    private val options: JsonReader.Options = JsonReader.Options.of("transactions")

    /**
     * An empty array is accepted and yields an empty list. Only null or an absent key is rejected.
     */
    private val listOfSplitAdapter: JsonAdapter<List<CreateSplitTransaction.Split>> = moshi.adapter(Types.newParameterizedType(List::class.java, CreateSplitTransaction.Split::class.java), emptySet(), "transactions")

    override fun toJson(writer: JsonWriter, value_: CreateSplitTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactions")
        this.listOfSplitAdapter.toJson(writer, value_.transactions)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateSplitTransaction? {
        reader.beginObject()

        var transactions: List<CreateSplitTransaction.Split>? = null

        while (reader.hasNext()) {
            // Only index 0 exists. Any other key, such as a differently cased Transactions, is
            // skipped and then reported as missing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactions = this.listOfSplitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactions", "transactions", reader)
                }
            }
        }

        reader.endObject()

        // The check runs after endObject, so the whole object has been consumed before a missing
        // transactions key is reported.
        return CreateSplitTransaction(
            transactions = transactions ?: throw Util.missingProperty("transactions", "transactions", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateSplitTransaction)"
    }
}
