/*
 * Reads and writes GetUserContactData as a JSON object whose only known key is gridName. Parsing
 * loops over the object's names and keeps the last gridName value. It tracks presence in mask0 so
 * that an absent key can fall back to the constructor default. The reflective constructor used for
 * that fallback is looked up once and reused from constructorRef. Serializing writes the same
 * single key back through the shared nullable String adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserContactDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetUserContactData>() {
    @Volatile
    private var constructorRef: Constructor<GetUserContactData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetUserContactData").append(')')
    }

    override fun fromJson(reader: JsonReader): GetUserContactData {
        var gridName: String? = null
        // Bits cleared here mark parameters that were read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options or -1. Unknown keys are skipped
            // together with their values, and a repeated gridName overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    gridName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"gridName":null} clears bit 0, giving 0xfffffffe, so the direct constructor receives an
        // explicit null rather than the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetUserContactData(
                gridName = gridName,
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<GetUserContactData> = this.constructorRef
                ?: GetUserContactData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Called with mask -1 when gridName was absent, so the parameter's default is applied.
            return localConstructor.newInstance(gridName, mask0, null)
        }
    }

    /**
     * A null gridName still goes to the String adapter, so whether the key shows in the output
     * depends on the writer's handling of nulls.
     */
    override fun toJson(writer: JsonWriter, value_: GetUserContactData?) {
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
