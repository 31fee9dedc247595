/*
 * Converts GetOrderPackageSignatureList objects to and from JSON objects with the keys gridName,
 * packageVersionPairs and ticket. fromJson reads the keys in any order into locals. It also keeps
 * a bitmask that records whether gridName was present. It then builds the object in one of two
 * ways. When gridName was present, it calls the constructor directly. When gridName was missing,
 * it uses a cached reflective constructor so the class applies its own default. toJson writes the
 * three keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOrderPackageSignatureListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrderPackageSignatureList>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 is gridName, 1 is
     * packageVersionPairs and 2 is ticket. Reordering them would send values to the wrong branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "packageVersionPairs",
        "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * The nested parameterized type keeps the inner List<String> element type, which a plain List
     * class would lose to erasure.
     */
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "packageVersionPairs")

    /**
     * Filled on the first fallback decode. It is volatile so other threads see the stored
     * reference. Two threads that race here each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetOrderPackageSignatureList>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetOrderPackageSignatureList").append(')')
    }

    override fun fromJson(reader: JsonReader): GetOrderPackageSignatureList {
        var gridName: String? = null
        var packageVersionPairs: List<List<String>>? = null
        var ticket: String? = null
        // Starts with all 32 bits set. While bit 0 stays set, gridName counts as unseen and takes
        // its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor as null rather than as the default. A duplicate key
                    // overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    packageVersionPairs = nullableListOfListOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if gridName was read, mask0 is -1 and ~1, which equals 0xfffffffe, so the plain
        // constructor runs. If gridName was absent, mask0 stays -1 and the reflective path runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetOrderPackageSignatureList(
                gridName = gridName,
                packageVersionPairs = packageVersionPairs,
                ticket = ticket,
            )
        } else {
            val localConstructor: Constructor<GetOrderPackageSignatureList> = this.constructorRef ?:
                    GetOrderPackageSignatureList::class.java.getDeclaredConstructor(String::class.java,
                            List::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker are the extra arguments of Kotlin's
            // default-arguments constructor. Each set bit makes it substitute that parameter's
            // default.
            localConstructor.newInstance(
                gridName,
                packageVersionPairs,
                ticket,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOrderPackageSignatureList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        // Null fields are still named. Whether a null value is emitted or dropped depends on the
        // writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("packageVersionPairs")
        this.nullableListOfListOfStringAdapter.toJson(writer, value.packageVersionPairs)
        writer.name("ticket")
        this.nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }
}
