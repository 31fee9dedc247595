/*
 * Maps GetUserDataProfileSOG to and from JSON with the keys principalID and gridName. principalID
 * is required: an explicit null and a missing key fail with different errors. gridName is
 * optional, and its presence is tracked in mask0 so a missing value can take its default. When
 * gridName is missing, the instance is built through a reflective constructor that takes an extra
 * mask and marker; it is cached in constructorRef after the first lookup. toJson writes both keys
 * in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserDataProfileSOGJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetUserDataProfileSOG>() {
    @Volatile
    private var constructorRef: Constructor<GetUserDataProfileSOG>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("principalID", "gridName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "principalId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetUserDataProfileSOG").append(')')
    }

    override fun fromJson(reader: JsonReader): GetUserDataProfileSOG {
        // Boxed and null-initialised so that a missing principalID can be told apart from any real
        // int value.
        var principalId: Int? = null
        var gridName: String? = null
        // Bits cleared here mark parameters with defaults that were read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit "principalID": null fails here with unexpectedNull, while an absent
                // key fails later with missingProperty.
                0 -> principalId = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "principalId", "principalID", reader
                    )
                1 -> {
                    gridName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"principalID":7,"gridName":"x"} clears bit 1, giving 0xfffffffd, and the direct
        // constructor runs. {"principalID":7} leaves -1 and uses the default path.
        if (mask0 == 0xfffffffd.toInt()) {
            return GetUserDataProfileSOG(
                principalId = principalId ?: throw Util.missingProperty(
                    "principalId", "principalID", reader
                ),
                gridName = gridName,
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<GetUserDataProfileSOG> = this.constructorRef
                ?: GetUserDataProfileSOG::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // principalId is checked before the reflective call, so a missing required value is
            // reported by name instead of failing inside newInstance.
            return localConstructor.newInstance(
                principalId ?: throw Util.missingProperty(
                    "principalId", "principalID", reader
                ),
                gridName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetUserDataProfileSOG?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("principalID")
        this.intAdapter.toJson(writer, value_.principalId)
        writer.name("gridName")
        this.nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }
}
