/*
 * Converts XmlEntity to and from a JSON object whose keys are EntityID, EntityType, XmlContent,
 * EntityPart and EntityNumberOfParts. toJson always writes all five keys. fromJson matches each
 * key by its index in options and rejects null or absent values for the three required fields. It
 * also tracks in a bit mask which optional fields appeared, so absent ones keep the class default
 * of 1.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor


class XmlEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XmlEntity>() {
    /**
     * Caches the reflective default-arguments constructor after its first lookup. Volatile makes
     * the stored reference visible to other threads, and two concurrent first calls both store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<XmlEntity>? = null

    /**
     * The position of each name here is the index selectName returns, so it must stay aligned with
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EntityID", "EntityType",
            "XmlContent", "EntityPart", "EntityNumberOfParts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "entityId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "entityType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "entityPart")

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("XmlEntity").append(')')
    }

    /**
     * A null entity is refused rather than written as JSON null; wrapping the adapter with
     * nullSafe handles that case.
     */
    public override fun toJson(writer: JsonWriter, value_: XmlEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EntityID")
        intAdapter.toJson(writer, value_.entityId)
        writer.name("EntityType")
        stringAdapter.toJson(writer, value_.entityType)
        writer.name("XmlContent")
        stringAdapter.toJson(writer, value_.xmlContent)
        writer.name("EntityPart")
        nullableIntAdapter.toJson(writer, value_.entityPart)
        writer.name("EntityNumberOfParts")
        nullableIntAdapter.toJson(writer, value_.entityNumberOfParts)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): XmlEntity {
        var entityId: Int? = null
        var entityType: String? = null
        var xmlContent: String? = null
        var entityPart: Int? = null
        var entityNumberOfParts: Int? = null
        // Bits of properties absent from the JSON stay set, so their default values apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A required key present with a JSON null value fails here with
                    // unexpectedNull, while a required key that never appears fails after the loop
                    // with missingProperty.
                    entityId = intAdapter.fromJson(reader)
                    if (entityId == null) {
                        throw unexpectedNull("entityId", "EntityID", reader)
                    }
                }
                1 -> {
                    entityType = stringAdapter.fromJson(reader)
                    if (entityType == null) {
                        throw unexpectedNull("entityType", "EntityType", reader)
                    }
                }
                2 -> {
                    xmlContent = stringAdapter.fromJson(reader)
                    if (xmlContent == null) {
                        throw unexpectedNull("xmlContent", "XmlContent", reader)
                    }
                }
                3 -> {
                    entityPart = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 3 marks EntityPart as seen even when its value is JSON null, so
                    // an explicit null is kept instead of being replaced by the default 1.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    entityNumberOfParts = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with bits 3 and 4 cleared (0x8 plus 0x10 is 24), meaning both optional keys
        // appeared, so the plain constructor can take all values directly.
        if (mask0 == -25) {
            return XmlEntity(
                    entityId = entityId ?: throw missingProperty("entityId", "EntityID", reader),
                    entityType = entityType ?: throw missingProperty("entityType", "EntityType", reader),
                    xmlContent = xmlContent ?: throw missingProperty("xmlContent", "XmlContent",
                            reader),
                    entityPart = entityPart,
                    entityNumberOfParts = entityNumberOfParts
            )
        } else {
            // Otherwise at least one optional key was missing, so Kotlin's default-arguments
            // constructor is used. It takes the five values, the mask and a marker, and fills in
            // the default for each parameter whose bit is still set. For JSON giving only
            // EntityPart, mask0 is -9, bit 4 stays set, and entityNumberOfParts becomes 1.
            val localConstructor: Constructor<XmlEntity> = this.constructorRef
                    ?: XmlEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    entityId ?: throw missingProperty("entityId", "EntityID", reader),
                    entityType ?: throw missingProperty("entityType", "EntityType", reader),
                    xmlContent ?: throw missingProperty("xmlContent", "XmlContent", reader),
                    entityPart,
                    entityNumberOfParts,
                    mask0,
                    null
            )
        }
    }
}
