/*
 * Converts GetPrimaryCardBalance to and from a JSON object with the keys cardID and gridName using
 * Moshi. toJson writes both keys through one shared nullable-string adapter. fromJson reads the
 * keys in any order and tracks in a bit mask which constructor defaults still apply. It then calls
 * the primary constructor directly, or calls Kotlin's synthetic defaults constructor, which it
 * looks up by reflection and caches.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GetPrimaryCardBalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPrimaryCardBalance>() {
    /**
     * selectName returns an index into this list, so 0 means cardID and 1 means gridName; if the
     * names are reordered, the when branches in fromJson must be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardID", "gridName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardID")

    @Volatile
    private var constructorRef: Constructor<GetPrimaryCardBalance>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetPrimaryCardBalance)"

    override fun toJson(writer: JsonWriter, value: GetPrimaryCardBalance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardID")
        nullableStringAdapter.toJson(writer, value.cardID)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetPrimaryCardBalance {
        var cardId: String? = null
        var gridName: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv() // present in the JSON, so not defaulted
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask starts with all bits set (-1), and only the gridName branch clears one, bit
        // value 2, giving -3. A mask of -3 builds the object directly; any other mask goes to the
        // synthetic constructor, which uses the default for each parameter whose bit is still set.
        val localConstructor: Constructor<GetPrimaryCardBalance> = when {
            mask == -3 -> return GetPrimaryCardBalance(cardId, gridName)
            else -> constructorRef ?: GetPrimaryCardBalance::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it}
        }
        return localConstructor.newInstance(cardId, gridName, mask, null)
    }
}
