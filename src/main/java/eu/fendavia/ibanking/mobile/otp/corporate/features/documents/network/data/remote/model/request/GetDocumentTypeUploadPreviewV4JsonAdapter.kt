/*
 * Converts GetDocumentTypeUploadPreviewV4 to and from JSON with Moshi, passing each field to an
 * adapter built once in the constructor. Reading records in a bit mask which defaulted keys were
 * seen. It then calls the plain constructor if all of them were, or a cached synthetic default
 * constructor so Kotlin fills in the rest.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetDocumentTypeUploadPreviewV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDocumentTypeUploadPreviewV4>() {
    /**
     * The index selectName returns follows this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName",
        "orderType", "principalID", "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "orderType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "principalId")

    /**
     * Found by reflection the first time it is needed and kept for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<GetDocumentTypeUploadPreviewV4>? = null

    override fun fromJson(reader: JsonReader): GetDocumentTypeUploadPreviewV4 {
        var gridName: String? = null
        var orderType: Map<String, String>? = null
        var principalId: Int? = null
        var ticket: String? = null
        // Every bit set means every default still applies; bits 0, 1 and 3 stand for gridName,
        // orderType and ticket, and each is cleared when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                // A null orderType throws, while a null gridName or ticket is accepted and still
                // clears its bit.
                1 -> {
                    orderType = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                    mask = mask and 2.inv()
                }

                // principalId has no default, so its bit 2 is never cleared; a null value throws
                // here, and a missing key throws when the object is built.
                2 -> principalId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("principalId", "principalID", reader)

                3 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -12 is -1 with bits 0, 1 and 3 cleared, meaning all the defaulted keys were read.
        return if (mask == -12) {
            @Suppress("UNCHECKED_CAST")
            GetDocumentTypeUploadPreviewV4(
                gridName = gridName,
                orderType = orderType as Map<String, String>,
                principalId = principalId ?: throw Util.missingProperty("principalId", "principalID",
                    reader),
                ticket = ticket
            )
        } else {
            // Example: if only principalID is present, mask stays at -1, so the synthetic
            // constructor applies null, emptyMap and null; the last argument, null, fills the
            // default-constructor marker slot.
            val localConstructor = constructorRef
                ?: GetDocumentTypeUploadPreviewV4::class.java.getDeclaredConstructor(
                    String::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                gridName, orderType, principalId ?: throw Util.missingProperty("principalId",
                    "principalID", reader),
                ticket, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetDocumentTypeUploadPreviewV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("principalID")
        intAdapter.toJson(writer, value_.principalId)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDocumentTypeUploadPreviewV4)"
}
