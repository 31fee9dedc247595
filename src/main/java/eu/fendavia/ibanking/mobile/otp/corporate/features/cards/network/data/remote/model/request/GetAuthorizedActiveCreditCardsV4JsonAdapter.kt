/*
 * Reads and writes GetAuthorizedActiveCreditCardsV4 as a JSON object whose three string keys all
 * go through one shared String adapter. fromJson gathers the values and records in a bit mask
 * whether cardFilterNumber appeared. It then calls the primary constructor directly, or a Kotlin
 * defaults constructor found by reflection and cached in constructorRef. toJson writes the three
 * keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class GetAuthorizedActiveCreditCardsV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedActiveCreditCardsV4>() {
    /**
     * The key order sets the indices that selectName returns: 0, 1 and 2 in the when below, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productCodeCore",
        "orderTypeName", "cardFilterNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productCodeCore")

    /**
     * Stays null until a fromJson call meets JSON without cardFilterNumber; later calls reuse the
     * stored constructor instead of repeating the lookup, and Volatile lets other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<GetAuthorizedActiveCreditCardsV4>? = null

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetAuthorizedActiveCreditCardsV4").append(')')
    }

    public override fun fromJson(reader: JsonReader): GetAuthorizedActiveCreditCardsV4 {
        var productCodeCore: String? = null
        var orderTypeName: String? = null
        var cardFilterNumber: String? = null
        // All bits start set, and only bit 2 is ever cleared. A bit 2 still set at the end tells
        // the defaults constructor to use cardFilterNumber's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productCodeCore = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once here, while an absent key fails only
                    // after endObject via missingProperty; a repeated key overwrites the earlier
                    // value.
                    if (productCodeCore == null) {
                        throw unexpectedNull("productCodeCore", "productCodeCore", reader)
                    }
                }
                1 -> {
                    orderTypeName = stringAdapter.fromJson(reader)
                    if (orderTypeName == null) {
                        throw unexpectedNull("orderTypeName", "orderTypeName", reader)
                    }
                }
                2 -> {
                    cardFilterNumber = stringAdapter.fromJson(reader)
                    if (cardFilterNumber == null) {
                        throw unexpectedNull("cardFilterNumber", "cardFilterNumber", reader)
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
        // 0xFFFFFFFB is -1 with bit 2 cleared, so cardFilterNumber was read. For example,
        // {"productCodeCore":"A","orderTypeName":"B"} leaves mask0 at -1 and takes the else
        // branch. The cast below cannot fail, because the bit is cleared only after the null
        // check.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            return GetAuthorizedActiveCreditCardsV4(
                productCodeCore = productCodeCore ?: throw missingProperty("productCodeCore",
                        "productCodeCore", reader),
                orderTypeName = orderTypeName ?: throw missingProperty("orderTypeName",
                        "orderTypeName", reader),
                cardFilterNumber = cardFilterNumber as String,
            )
        } else {
            val localConstructor: Constructor<GetAuthorizedActiveCreditCardsV4> =
                this.constructorRef ?:
                    GetAuthorizedActiveCreditCardsV4::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required keys are still checked on this path; cardFilterNumber goes in as null with
            // its mask bit set, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                productCodeCore ?: throw missingProperty("productCodeCore", "productCodeCore", reader),
                orderTypeName ?: throw missingProperty("orderTypeName", "orderTypeName", reader),
                cardFilterNumber, mask0, null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: GetAuthorizedActiveCreditCardsV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productCodeCore")
        stringAdapter.toJson(writer, value.productCodeCore)
        writer.name("orderTypeName")
        stringAdapter.toJson(writer, value.orderTypeName)
        writer.name("cardFilterNumber")
        stringAdapter.toJson(writer, value.cardFilterNumber)
        writer.endObject()
    }
}
