/*
 * Reads and writes GetCorporatePaymentInstrumentCodebook as a one-field JSON object through Moshi.
 * fromJson records in a mask whether gridName appeared. It then builds the object either directly
 * or through the Kotlin defaults constructor, which is found by reflection on first use and kept
 * in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCorporatePaymentInstrumentCodebookJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCorporatePaymentInstrumentCodebook>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    @Volatile
    private var constructorRef: Constructor<GetCorporatePaymentInstrumentCodebook>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetCorporatePaymentInstrumentCodebook)"

    override fun toJson(writer: JsonWriter, value: GetCorporatePaymentInstrumentCodebook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCorporatePaymentInstrumentCodebook {
        var gridName: String? = null
        // Bits stay set for parameters absent from the JSON, which then take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Bit 0 (value 1) is gridName's position; clearing it gives -1 and not 1 = -2,
                    // even for an explicit JSON null.
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves the mask at -1, so the else branch runs, while {"gridName":"x"}
        // gives -2 and the direct call.
        return if (mask == -2) {
            GetCorporatePaymentInstrumentCodebook(
                gridName = gridName
            )
        } else {
            val localConstructor = constructorRef ?:
            GetCorporatePaymentInstrumentCodebook::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            // With bit 0 set, the constructor ignores the passed null and applies the declared
            // default, which is also null.
            localConstructor.newInstance(gridName, mask, null)
        }
    }
}
