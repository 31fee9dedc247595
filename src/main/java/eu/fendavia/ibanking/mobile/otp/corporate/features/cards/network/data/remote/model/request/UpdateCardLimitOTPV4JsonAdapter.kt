/*
 * Moshi adapter that writes UpdateCardLimitOTPV4 as an object with cardId and filterParam and
 * reads it back. filterParam is required: a JSON null throws unexpectedNull while reading, and an
 * absent key throws missingProperty once the object has ended. Only cardId has a default, so the
 * mask tracks only its presence, and the mask decides between the direct constructor and the
 * cached synthetic one.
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

class UpdateCardLimitOTPV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateCardLimitOTPV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardId")

    /**
     * The type is built from MutableMap because Kotlin's Map and MutableMap both map to
     * java.util.Map, so this adapter serves the read-only property type.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "filterParam")

    /**
     * Holds the synthetic constructor, which is looked up on the first decode where cardId was
     * absent.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateCardLimitOTPV4>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateCardLimitOTPV4)"

    override fun toJson(writer: JsonWriter, value: UpdateCardLimitOTPV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value.cardId)
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateCardLimitOTPV4 {
        var cardId: String? = null
        var filterParam: Map<String, String>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv() // present in the JSON, so not defaulted
                }
                1 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<UpdateCardLimitOTPV4> = when {
            // Only reading cardId clears a bit: -1 with bit value 1 cleared is -2, which means
            // every defaulted parameter was supplied.
            mask == -2 -> return UpdateCardLimitOTPV4(
                cardId = cardId,
                filterParam = filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader)
            )
            else -> constructorRef ?: UpdateCardLimitOTPV4::class.java.getDeclaredConstructor(
                String::class.java,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it}
        }
        // This path is reached when cardId was absent, with mask -1, so the constructor applies
        // cardId's default. filterParam is checked first, and the elvis throws before newInstance
        // runs.
        return localConstructor.newInstance(
            cardId,
            filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
            mask,
            null
        )
    }
}
