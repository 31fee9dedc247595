/*
 * Reads and writes GetAuthorizedAccountsForOrderPreview as a JSON object whose only known key is
 * gridName. fromJson matches each name against options by index and skips any other key. toJson
 * always names gridName; a null value is written or dropped according to the writer's
 * serializeNulls setting.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAuthorizedAccountsForOrderPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedAccountsForOrderPreview>() {
    /**
     * Index 0 here is branch 0 in fromJson, so any change to this list must be mirrored in the
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    override fun toJson(writer: JsonWriter, value_: GetAuthorizedAccountsForOrderPreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAuthorizedAccountsForOrderPreview {
        reader.beginObject()
        var gridName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit JSON null both leave gridName null. If the key
                // appears twice, the later value wins.
                0 -> gridName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"gridName":"g","x":1} yields gridName "g", and x is skipped.
        return GetAuthorizedAccountsForOrderPreview(
            gridName = gridName
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetAuthorizedAccountsForOrderPreview)"
}
