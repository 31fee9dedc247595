/*
 * Reads and writes BlockCardOTPV4 as a JSON object with one optional cardId key. fromJson records
 * in a bitmask whether cardId appeared. It then picks either the primary constructor or the
 * reflected defaults constructor, caching the latter in constructorRef. toJson passes cardId, null
 * or not, to the shared string adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BlockCardOTPV4JsonAdapter(moshi: Moshi) : JsonAdapter<BlockCardOTPV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardId")

    @Volatile
    private var constructorRef: Constructor<BlockCardOTPV4>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(BlockCardOTPV4)"

    public override fun fromJson(reader: JsonReader): BlockCardOTPV4? {
        var cardId: String? = null
        reader.beginObject()
        // Bit 0 stays set until cardId is read; -1 and not 1 = -2 means the key was present.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload don't fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor, else the one that fills in defaults
        if (_mask == -2) {
            return BlockCardOTPV4(
                cardId = cardId
            )
        } else {
            val localConstructor: Constructor<BlockCardOTPV4> = this.constructorRef
                ?: BlockCardOTPV4::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Reached when cardId is absent: _mask is still -1, bit 0 is set, and the defaults
            // constructor gives cardId its default of null.
            return localConstructor.newInstance(cardId, _mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BlockCardOTPV4?) {
        // A null object is rejected before anything is written.
        if (value_ == null) {
            throw NullPointerException((("value_ was null! Wrap in .nullSafe() to write nullable values.")))
        }
        writer.beginObject()
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }
}
