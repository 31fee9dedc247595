/*
 * Converts TagTransaction to and from JSON while keeping the Kotlin default of its single list
 * property. Reading records in a bitmask whether "tagTransactions" appeared. If it did, the plain
 * constructor receives whatever was read, including null. If it did not, the constructor Kotlin
 * provides for default arguments is looked up once by reflection, cached and called so that the
 * default list applies. Writing always emits the key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TagTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<TagTransaction>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("tagTransactions")

    private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java)), emptySet(),
            "tagTransactions")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TagTransaction>? = null

    override fun toJson(writer: JsonWriter, value: TagTransaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagTransactions")
        nullableListOfMapOfStringAnyAdapter.toJson(writer, value.tagTransactions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TagTransaction {
        var tagTransactions: List<Map<String, Any>>? = null
        // Bit 0 is cleared once "tagTransactions" was read; otherwise the default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, so an explicit JSON null is accepted and still
                    // counts as present.
                    tagTransactions = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // Example: with the key present, mask0 goes from -1 to -2 and the plain constructor is
        // used. With the key absent, mask0 stays -1.
        return if (mask0 == -2) {
            TagTransaction(
                tagTransactions = tagTransactions
            )
        } else {
            val localConstructor: Constructor<TagTransaction> = this.constructorRef ?:
                    TagTransaction::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments are the list (null when absent), the mask with bit 0 still set to
            // request the default, and a null marker.
            localConstructor.newInstance(tagTransactions, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagTransaction)"
}
