/*
 * Converts ActivateCardOTPV4 to and from a JSON object with four string keys. fromJson accepts the
 * keys in any order and records which ones appeared in a bitmask. It then builds the object either
 * with the primary constructor or with Kotlin's defaults constructor, which it finds by reflection
 * once and caches. toJson writes all four keys in a fixed order. Both directions share one
 * nullable string adapter taken from the Moshi instance passed in.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActivateCardOTPV4JsonAdapter(moshi: Moshi) : JsonAdapter<ActivateCardOTPV4>() {
    /**
     * The order of this list fixes the indices selectName returns: 0 for cardId, 1 for
     * applicationType, 2 for responseCode, 3 for ticket.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "applicationType",
            "responseCode", "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardId")

    @Volatile
    private var constructorRef: Constructor<ActivateCardOTPV4>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(ActivateCardOTPV4)"

    public override fun fromJson(reader: JsonReader): ActivateCardOTPV4? {
        var cardId: String? = null
        var applicationType: String? = null
        var responseCode: String? = null
        var ticket: String? = null
        reader.beginObject()
        // Starts with every bit set, and each key read clears its bit, so a bit that stays set
        // marks a property that takes its default.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present: the value is null and the bit
                    // is cleared.
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    applicationType = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 2.inv()
                }
                2 -> {
                    responseCode = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4.inv()
                }
                3 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor, else the one that fills in defaults
        if (_mask == -16) {
            return ActivateCardOTPV4(
                cardId = cardId,
                applicationType = applicationType,
                responseCode = responseCode,
                ticket = ticket
            )
        } else {
            val localConstructor: Constructor<ActivateCardOTPV4> = this.constructorRef
                ?: ActivateCardOTPV4::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: if only cardId and ticket arrive, _mask = -1 and not 1 and not 8 = -10, so
            // bits 1 and 2 stay set and the constructor applies defaults for applicationType and
            // responseCode. The trailing null fills the marker parameter.
            return localConstructor.newInstance(cardId, applicationType, responseCode, ticket, _mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ActivateCardOTPV4?) {
        if (value_ == null) {
            throw NullPointerException((("value_ was null! Wrap in .nullSafe() to write nullable values.")))
        }
        writer.beginObject()
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value_.cardId)
        writer.name("applicationType")
        nullableStringAdapter.toJson(writer, value_.applicationType)
        writer.name("responseCode")
        nullableStringAdapter.toJson(writer, value_.responseCode)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
