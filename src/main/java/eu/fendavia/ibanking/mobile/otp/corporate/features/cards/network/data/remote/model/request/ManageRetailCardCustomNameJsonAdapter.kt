/*
 * Maps ManageRetailCardCustomName to and from a JSON object with the keys cardNumber and
 * customName using Moshi. fromJson clears one mask bit for each key it finds. If both keys were
 * present, it builds the object directly. Otherwise it uses Kotlin's synthetic defaults
 * constructor, which is looked up by reflection once and kept in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ManageRetailCardCustomNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManageRetailCardCustomName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardNumber", "customName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardNumber")

    @Volatile
    private var constructorRef: Constructor<ManageRetailCardCustomName>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ManageRetailCardCustomName)"

    override fun toJson(writer: JsonWriter, value: ManageRetailCardCustomName?) {
        // A null value is rejected here rather than written, so callers that need to write a null
        // instance must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value.cardNumber)
        writer.name("customName")
        nullableStringAdapter.toJson(writer, value.customName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ManageRetailCardCustomName {
        var cardNumber: String? = null
        var customName: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv() // present in the JSON, so not defaulted
                }
                1 -> {
                    customName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv() // present in the JSON, so not defaulted
                }
                -1 -> {
                    // When selectName returns -1 it consumes no name, so the unknown key and then
                    // its value are skipped explicitly to keep the reader aligned on the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<ManageRetailCardCustomName> = when {
            // With both keys found, -1 with bit value 1 cleared gives -2, and clearing bit value 2
            // gives -4. If only cardNumber was present, the mask stays -2 and bit 2 is still set,
            // so the synthetic constructor applies customName's default instead of the null that
            // is passed.
            mask == -4 -> return ManageRetailCardCustomName(cardNumber, customName)
            else -> constructorRef ?: ManageRetailCardCustomName::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it}
        }
        return localConstructor.newInstance(cardNumber, customName, mask, null)
    }
}
