/*
 * Converts GetAllDownloadedInflows to and from a JSON object, using Moshi adapters for the map and
 * the string that are looked up once at construction. fromJson reads keys in any order, skips
 * unknown ones and tracks in mask0 whether the defaulted gridName was seen. It then calls the
 * primary constructor, or the reflective default-argument constructor cached in constructorRef.
 * toJson always writes both keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("AnonymousFunctionClassName", "AnonymousPropertyClassName", "ClassName", "MemberVisibilityCanBePrivate", "PrivatePropertyName", "unused")
class GetAllDownloadedInflowsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAllDownloadedInflows>() {
    /**
     * selectName returns 0 for filterParam, 1 for gridName and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam", "gridName")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "filterParam"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Filled on first use; volatile so other threads see it, and a race between threads only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetAllDownloadedInflows>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetAllDownloadedInflows)"

    override fun fromJson(reader: JsonReader): GetAllDownloadedInflows {
        var filterParam: Map<String, String>? = null
        var gridName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for filterParam fails here, while an absent key fails only after
                    // the loop.
                    filterParam =
                        mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "filterParam", "filterParam",
                                reader
                            )
                }

                -1 -> {
                    // On a miss selectName leaves the name unread, so the name and then its value
                    // must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2); a repeated gridName key overwrites the value and
                    // leaves the mask at -3.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Example: an object with only filterParam leaves mask0 at -1, so gridName takes its
        // default on the reflective path; adding gridName, even as null, gives -3 and a direct
        // call.
        if (mask0 == -3) {
            return GetAllDownloadedInflows(
                filterParam = filterParam ?: throw
                Util.missingProperty("filterParam", "filterParam", reader),
                gridName = gridName
            )
        } else {
            val localConstructor: Constructor<GetAllDownloadedInflows> =
                this.constructorRef ?: GetAllDownloadedInflows::class.java.getDeclaredConstructor(
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
                gridName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetAllDownloadedInflows?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }
}
