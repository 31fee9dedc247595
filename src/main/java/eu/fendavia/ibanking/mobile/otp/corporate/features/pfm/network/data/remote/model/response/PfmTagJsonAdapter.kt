/*
 * Converts PfmTag objects to and from JSON objects keyed TagID, Value, IsActive, IndividualID and
 * tagTransactionID, using Moshi. fromJson matches each key to an index in options and decodes it
 * with the adapter for that property's type. It also clears one bit of a mask for each key it
 * sees. With all five keys present it calls the plain constructor; otherwise it passes the mask to
 * a reflective constructor, cached in constructorRef, so PfmTag supplies values for the missing
 * keys. toJson writes the same five keys back in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantNullableReturnType")
class PfmTagJsonAdapter(moshi: Moshi) : JsonAdapter<PfmTag>() {

    /**
     * A key's position here is the index selectName returns, and fromJson maps index n to mask bit
     * 1 shl n, so reordering keys means updating the when branches and bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "TagID",
        "Value",
        "IsActive",
        "IndividualID",
        "tagTransactionID",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "tagId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isActive")
    /**
     * This boxed Long adapter is the only one whose result is used without a null check, so
     * tagTransactionID is the only property that takes a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "tagTransactionID")

    // Cached synthetic constructor that fills in default values for absent properties.
    @Volatile
    private var constructorRef: Constructor<PfmTag>? = null

    override fun toString() = "GeneratedJsonAdapter(PfmTag)"

    override fun fromJson(reader: JsonReader): PfmTag {
        // These starting values matter only if their key is present; for an absent key the mask
        // makes the reflective constructor ignore them.
        var tagId: Long? = 0L
        var value: String? = null
        var isActive: Boolean? = false
        var individualID: Long? = 0L
        var tagTransactionID: Long? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagId",
                        "TagID",
                        reader,
                    )
                    // Clearing bit 0 records that TagID was read; a JSON null never reaches this
                    // line because unexpectedNull throws first, naming both the property and the
                    // JSON key.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "Value",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActive",
                        "IsActive",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    individualID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "individualID",
                        "IndividualID",
                        reader,
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // A JSON null is kept as null and still counts as present, so the constructor
                    // receives null rather than a default.
                    tagTransactionID = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }

        reader.endObject()

        // -32 is -1 with its five low bits cleared, so this holds only when all five keys
        // appeared. Example: a body without tagTransactionID leaves bit 0x10 set, giving -16 and
        // the else branch. The casts below cannot fail here because every non-nullable property
        // was assigned.
        if (mask0 == -32) {
            return PfmTag(
                tagId = tagId as Long,
                value = value as String,
                isActive = isActive as Boolean,
                individualID = individualID as Long,
                tagTransactionID = tagTransactionID,
            )
        } else {
            // The lookup happens once and is stored; its parameters are the five property types,
            // then the Int mask and the marker, in that order.
            val localConstructor: Constructor<PfmTag> = this.constructorRef
                ?: PfmTag::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and set bits in mask0 tell the constructor
            // which passed values to ignore.
            return localConstructor.newInstance(
                tagId,
                value,
                isActive,
                individualID,
                tagTransactionID,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PfmTag?) {
        // Writing a null PfmTag is rejected; callers that need null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("TagID")
        longAdapter.toJson(writer, value.tagId)
        writer.name("Value")
        stringAdapter.toJson(writer, value.value)
        writer.name("IsActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("IndividualID")
        longAdapter.toJson(writer, value.individualID)
        writer.name("tagTransactionID")
        nullableLongAdapter.toJson(writer, value.tagTransactionID)
        writer.endObject()
    }
}
