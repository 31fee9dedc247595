/*
 * Converts GetLoanPayments to and from a JSON object with the keys filterParam, gridName and
 * direction, and skips unknown keys. fromJson decodes each value with a delegate adapter and
 * records in localMask which defaulted keys appeared. It then calls either the plain constructor
 * or the default-argument constructor, so absent keys get their declared defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetLoanPaymentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLoanPayments>() {
    /**
     * selectName returns the index of the matched name in this list, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam", "gridName",
        "direction")

    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(), "filterParam")

    /**
     * One delegate serves both gridName and direction, so a JSON null for either decodes to null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    /**
     * Holds the reflective constructor after its first lookup, so later decodes skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetLoanPayments>? = null

    override fun fromJson(reader: JsonReader): GetLoanPayments {
        var filterParam: MutableMap<String, Any>? = null
        var gridName: String? = null
        var direction: String? = null
        // All bits start set. Bit 0 (filterParam) and bit 1 (gridName) are cleared as those keys
        // appear, and a bit still set later means the default is used. direction has no default,
        // so it has no bit.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    filterParam = mutableMapOfStringAnyAdapter.fromJson(reader)
                    if (filterParam == null) {
                        // An explicit JSON null is rejected because the property is non-null. A
                        // missing key is allowed and falls back to the default map.
                        throw Util.unexpectedNull("filterParam", "filterParam", reader)
                    }
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    direction = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -4 is every bit set except bits 0 and 1, meaning both defaulted keys were present. The
        // cast holds because bit 0 is cleared only after a non-null map was read.
        return if (localMask == -4) {
            GetLoanPayments(
                filterParam = filterParam as MutableMap<String, Any>,
                gridName = gridName,
                direction = direction)
        } else {
            val localConstructor = constructorRef ?:
            GetLoanPayments::class.java.getDeclaredConstructor(MutableMap::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Example: JSON with only gridName gives -1 and not 2 = -3, so bit 0 stays set and the
            // constructor substitutes an empty map for the null filterParam. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                filterParam,
                gridName,
                direction,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetLoanPayments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mutableMapOfStringAnyAdapter.toJson(writer, value.filterParam)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value.direction)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GetLoanPayments").append(')')
    }
}
