/*
 * Converts GetPackageDataPreviewOTPV4 to and from a JSON object with a single gridName key through
 * Moshi. fromJson records in a bit mask whether gridName appeared. It then builds the instance
 * either directly or through a reflective constructor that fills in defaults, cached in
 * constructorRef. toJson always writes the gridName name and hands the value to the nullable
 * String adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPackageDataPreviewOTPV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPackageDataPreviewOTPV4>() {
    /**
     * Set after the first reflective lookup. It is volatile so a constructor stored by one thread
     * is visible to others; threads racing on the first call only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetPackageDataPreviewOTPV4>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetPackageDataPreviewOTPV4").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPackageDataPreviewOTPV4 {
        var gridName: String? = null
        // Bits cleared here mark parameters that were read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    gridName = this.nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for gridName, and clearing it means the key was present, even
                    // as JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 cleared means no default is needed; for the object {} mask0 stays -1 and the
        // else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetPackageDataPreviewOTPV4(
                gridName = gridName,
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<GetPackageDataPreviewOTPV4> = this.constructorRef
                ?: GetPackageDataPreviewOTPV4::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each bit still set in the mask makes the constructor use that parameter's declared
            // default; the trailing null fills the marker slot.
            return localConstructor.newInstance(gridName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPackageDataPreviewOTPV4?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("gridName")
        this.nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }
}
