/*
 * Reads and writes GetLegalEntities as JSON with Moshi. Keys are matched by index, values are
 * decoded by string adapters, and a bit mask records which defaulted properties appeared. The mask
 * then picks either the primary constructor or the defaults constructor. ticket has no default, so
 * it stays out of the mask and is checked for presence when the object is built.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLegalEntitiesJsonAdapter(moshi: Moshi) : JsonAdapter<GetLegalEntities>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "ticket", "appType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType,
            emptySet<Annotation>(), "gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "ticket")

    @Volatile
    private var constructorRef: Constructor<GetLegalEntities>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetLegalEntities)"

    override fun fromJson(reader: JsonReader): GetLegalEntities {
        var gridName: String? = null
        var ticket: String? = null
        var appType: String? = null

        // Only gridName (bit 1) and appType (bit 4) are tracked; bit 2, for ticket, is never
        // cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gridName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                // A null ticket value throws here; a missing ticket key is caught later by
                // missingProperty.
                1 -> ticket = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ticket", "ticket", reader)
                2 -> {
                    appType = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa is -1 with bits 1 and 4 cleared, so this path runs only when both optional
        // keys appeared, as when all three keys are sent.
        if (mask == 0xfffffffa.toInt()) {
            return GetLegalEntities(
                    gridName,
                    ticket ?: throw Util.missingProperty("ticket", "ticket", reader),
                    appType
            )
        }
        val localConstructor: Constructor<GetLegalEntities> = this.constructorRef ?:
                GetLegalEntities::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // For {"ticket":"t"} the mask stays 0xffffffff, so gridName and appType take their null
        // defaults.
        return localConstructor.newInstance(
                gridName,
                ticket ?: throw Util.missingProperty("ticket", "ticket", reader),
                appType,
                mask,
                null
        )
    }

    /**
     * gridName and appType go through the nullable adapter and ticket through the non-null one,
     * all in a fixed key order.
     */
    override fun toJson(writer: JsonWriter, value_: GetLegalEntities?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        this.nullableStringAdapter.toJson(writer, value_.gridName)
        writer.name("ticket")
        this.stringAdapter.toJson(writer, value_.ticket)
        writer.name("appType")
        this.nullableStringAdapter.toJson(writer, value_.appType)
        writer.endObject()
    }
}
