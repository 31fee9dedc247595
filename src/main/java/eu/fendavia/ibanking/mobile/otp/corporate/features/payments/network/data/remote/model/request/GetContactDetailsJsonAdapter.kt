/*
 * Moshi adapter for GetContactDetails, whose only field, gridName, is nullable with a default of
 * null. fromJson records in a mask whether the key appeared. It uses the direct constructor when
 * the key was present; otherwise a cached reflective default-argument constructor applies the
 * default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetContactDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetContactDetails>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Cache for that reflective constructor, filled on first use by the default path.
     */
    @Volatile
    private var constructorRef: Constructor<GetContactDetails>? = null

    override fun toJson(
        writer: JsonWriter,
        value: GetContactDetails?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetContactDetails? {
        reader.beginObject()

        var gridName: String? = null
        // Bit 0 stands for gridName. When the key is absent, that bit stays set and mask stays -1.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so "gridName": null takes the
                    // fast path with a null value. This matches the default, which is also null.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    // unknown name → skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (mask == 0xFFFFFFFE.toInt()) {
            // fast path
            GetContactDetails(gridName)
        } else {
            // defaults constructor
            val ctor = constructorRef ?: GetContactDetails::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

            // Example: {} leaves mask at -1, and bit 0 makes the constructor use the default,
            // giving gridName null. The trailing null fills the marker slot.
            ctor.newInstance(gridName, mask, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetContactDetails)"
}
