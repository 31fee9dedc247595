/*
 * Maps GetCardInstallmentTransactions to and from JSON with the keys gridName, cardId and
 * filterParam. fromJson reads each known key into a local variable and skips unknown keys. Its bit
 * mask notes which defaulted properties were supplied, and it builds the object either directly or
 * through a reflectively found defaults constructor stored in constructorRef. toJson writes every
 * property, nulls included.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class GetCardInstallmentTransactionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCardInstallmentTransactions>() {
    /**
     * Indices 0 to 2 follow this key order and match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "cardId",
        "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    private val mutableMapOfStringNullableStringAdapter: JsonAdapter<MutableMap<String, String?>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        String::class.java), emptySet(), "filterParam")

    /**
     * Looked up once, the first time gridName or filterParam is missing, and then reused by every
     * later call.
     */
    @Volatile
    private var constructorRef: Constructor<GetCardInstallmentTransactions>? = null

    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GetCardInstallmentTransactions").append(')')
    }

    public override fun fromJson(reader: JsonReader): GetCardInstallmentTransactions {
        var gridName: String? = null
        var cardId: String? = null
        var filterParam: MutableMap<String, String?>? = null
        // Reading gridName clears bit 0 and reading filterParam clears bit 2; leftover set bits
        // pick the defaults for those parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> cardId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    filterParam = mutableMapOfStringNullableStringAdapter.fromJson(reader)
                    // Only the map itself must be non-null; a JSON null for filterParam throws,
                    // whereas leaving the key out yields the default empty map.
                    if (filterParam == null) {
                        throw unexpectedNull("filterParam", "filterParam", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when gridName and filterParam were both read. Input with gridName alone gives
        // -1 & ~1 = 0xFFFFFFFE, so it takes the reflective branch to default filterParam.
        if (mask0 == 0xFFFFFFFA.toInt()) {
            return GetCardInstallmentTransactions(
                gridName = gridName,
                cardId = cardId,
                filterParam = filterParam as MutableMap<String, String?>,
            )
        } else {
            val localConstructor: Constructor<GetCardInstallmentTransactions> = this.constructorRef ?:
                    GetCardInstallmentTransactions::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				Map::class.java,
				Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // gridName and filterParam are passed as null whenever their bits are still set, so
            // the constructor replaces them with their defaults.
            return localConstructor.newInstance(
                gridName, cardId, filterParam, mask0, null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: GetCardInstallmentTransactions?) {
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
}
