/*
 * Reads and writes SetCardInstallments as a JSON object with gridName, cardId and filterParam
 * using Moshi. The two strings share one nullable adapter, and filterParam uses a map adapter.
 * fromJson collects the three values and records in a mask which defaulted parameters appeared. It
 * then builds the instance directly or through the cached synthetic defaults constructor. The
 * class's transient properties are neither written nor read here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SetCardInstallmentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetCardInstallments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "cardId", "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    private val mutableMapOfStringNullableStringAdapter: JsonAdapter<MutableMap<String, String?>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "filterParam")

    @Volatile
    private var constructorRef: Constructor<SetCardInstallments>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SetCardInstallments)"

    override fun toJson(writer: JsonWriter, value: SetCardInstallments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value.cardId)
        writer.name("filterParam")
        mutableMapOfStringNullableStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetCardInstallments {
        var gridName: String? = null
        var cardId: String? = null
        var filterParam: MutableMap<String, String?>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv() // present in the JSON, so not defaulted
                }
                // cardId has no default value in the class, so it has no mask bit; if the key is
                // absent, cardId simply stays null.
                1 -> cardId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // A filterParam key that is present but null is rejected, because the property
                    // type is a non-null map.
                    filterParam = mutableMapOfStringNullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
                    mask = mask and 4.inv() // present in the JSON, so not defaulted
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<SetCardInstallments> = when {
            // Clearing bit values 1 (gridName) and 4 (filterParam) from -1 gives -6. Reaching -6
            // means filterParam was assigned a non-null map, so the !! here cannot fail.
            mask == -6 -> return SetCardInstallments(gridName, cardId, filterParam!!)
            else -> constructorRef ?: SetCardInstallments::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it}
        }
        // If filterParam was absent, it is passed as null with bit 4 still set, so the constructor
        // substitutes its default empty mutable map. gridName is handled the same way through bit
        // 1.
        return localConstructor.newInstance(gridName, cardId, filterParam, mask, null)
    }
}
