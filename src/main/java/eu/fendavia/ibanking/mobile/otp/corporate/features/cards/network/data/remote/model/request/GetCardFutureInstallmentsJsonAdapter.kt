/*
 * Reads and writes GetCardFutureInstallments as JSON with keys gridName, cardId and filterParam.
 * One nullable String adapter serves both string fields, and a map adapter handles filterParam.
 * fromJson clears a mask bit for each of gridName and filterParam, the two properties with
 * defaults. It then calls the primary constructor when both were present, or otherwise the cached
 * reflective defaults constructor. toJson always emits all three keys.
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

internal class GetCardFutureInstallmentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCardFutureInstallments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "cardId",
        "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    /**
     * Types.newParameterizedType builds the Map<String, String> type so Moshi can return a map
     * adapter for filterParam.
     */
    private val mutableMapOfStringNullableStringAdapter: JsonAdapter<MutableMap<String, String?>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        String::class.java), emptySet(), "filterParam")

    @Volatile
    private var constructorRef: Constructor<GetCardFutureInstallments>? = null

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetCardFutureInstallments").append(')')
    }

    public override fun fromJson(reader: JsonReader): GetCardFutureInstallments {
        var gridName: String? = null
        var cardId: String? = null
        var filterParam: MutableMap<String, String?>? = null
        // Bit 0 stands for gridName and bit 2 for filterParam; bit 1 is never cleared, since
        // cardId has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                // Without a mask bit, an absent cardId simply stays null and a JSON null is
                // accepted, so cardId never causes an error.
                1 -> cardId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    filterParam = mutableMapOfStringNullableStringAdapter.fromJson(reader)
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
        // 0xFFFFFFFA is -1 with bits 0 and 2 cleared. For example, {"cardId":"7"} keeps mask0 at
        // -1, so the defaults constructor gives gridName null and filterParam an empty
        // LinkedHashMap.
        if (mask0 == 0xFFFFFFFA.toInt()) {
            return GetCardFutureInstallments(
                gridName = gridName,
                cardId = cardId,
                filterParam = filterParam as MutableMap<String, String?>,
            )
        } else {
            // Map::class.java is needed because MutableMap erases to java.util.Map in the
            // constructor's JVM signature.
            val localConstructor: Constructor<GetCardFutureInstallments> = this.constructorRef ?:
                    GetCardFutureInstallments::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				Map::class.java,
				Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                gridName, cardId, filterParam, mask0, null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: GetCardFutureInstallments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        // A null gridName or cardId is written as JSON null, or the pair is dropped if the writer
        // does not serialize nulls.
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value.cardId)
        writer.name("filterParam")
        mutableMapOfStringNullableStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }
}
