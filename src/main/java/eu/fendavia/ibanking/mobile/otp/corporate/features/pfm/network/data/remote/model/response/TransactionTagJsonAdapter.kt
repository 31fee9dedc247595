/*
 * Converts between JSON objects and TransactionTag instances through Moshi. Reading matches each
 * key against a prebuilt options table, decodes values with adapters from the Moshi instance, and
 * records in a bitmask which keys appeared. If all four keys appeared, the primary constructor is
 * called directly. Otherwise, the Kotlin default-arguments constructor fills in the missing
 * values; it is looked up by reflection once and then cached. Writing emits all four keys in a
 * fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [TransactionTag].
 */
internal class TransactionTagJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionTag>() {
    @Volatile
    private var constructorRef: Constructor<TransactionTag>? = null

    /**
     * The index order must match the when branches in fromJson, where 0 is TagID and 3 is
     * FctTransactionID.
     */
    private val options = JsonReader.Options.of(
        "TagID", "Value", "TagTransactionID", "FctTransactionID"
    )
    /**
     * This one adapter serves all three id fields.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "tagId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): TransactionTag {
        var tagId = 0L
        var value: String? = null
        var tagTransactionID = 0L
        var fctTransactionID = 0L
        // One bit per field, cleared once the field has been read; set bits
        // make the synthetic constructor fall back to the parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options yield -1 and are skipped, so unknown keys are ignored; if a key
            // repeats, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than falling back to the default.
                    tagId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tagId", "TagID", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "Value", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tagTransactionID = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tagTransactionID", "TagTransactionID", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    fctTransactionID = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fctTransactionID", "FctTransactionID", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, meaning all four keys were read; a missing
        // FctTransactionID leaves mask0 at -8, which takes the else branch.
        if (mask0 == -16) {
            // The cast holds because bit 2 is cleared only after value is assigned a non-null
            // string.
            return TransactionTag(
                tagId = tagId,
                value = value as String,
                tagTransactionID = tagTransactionID,
                fctTransactionID = fctTransactionID,
            )
        } else {
            // The parameter types must match the default-arguments constructor: the four
            // properties, the Int mask, then the marker.
            val localConstructor: Constructor<TransactionTag> = this.constructorRef
                ?: TransactionTag::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Missing fields arrive as zero or null placeholders, and their set bits in mask0 make
            // the constructor use the declared defaults instead.
            return localConstructor.newInstance(
                tagId,
                value,
                tagTransactionID,
                fctTransactionID,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written, so output always carries the four names fromJson reads.
        writer.name("TagID")
        longAdapter.toJson(writer, value.tagId)
        writer.name("Value")
        stringAdapter.toJson(writer, value.value)
        writer.name("TagTransactionID")
        longAdapter.toJson(writer, value.tagTransactionID)
        writer.name("FctTransactionID")
        longAdapter.toJson(writer, value.fctTransactionID)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TransactionTag)"
}
