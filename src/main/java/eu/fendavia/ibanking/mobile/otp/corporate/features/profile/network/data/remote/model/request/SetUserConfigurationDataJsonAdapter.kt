/*
 * Converts SetUserConfigurationData to and from a JSON object whose only member,
 * configurationData, holds a string-keyed map. toJson always writes the map, whether or not it is
 * empty. fromJson reads the map through the parameterized map adapter and rejects an explicit
 * null. When the key is missing, it builds the object through the constructor default instead.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SetUserConfigurationDataJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserConfigurationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configurationData")

    /**
     * The parameterized type is built at runtime with Types because a Map class literal carries no
     * type arguments.
     */
    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "configurationData")

    override fun toJson(writer: JsonWriter, value_: SetUserConfigurationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("configurationData")
        mapOfStringNullableStringAdapter.toJson(writer, value_.configurationData)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SetUserConfigurationData {
        var configurationData: Map<String, String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"configurationData": null} fails here instead of falling back to the
                    // default, so only an absent key yields an empty map.
                    configurationData = mapOfStringNullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configurationData", "configurationData", reader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument form lets the constructor default apply, so for {} the result holds
        // emptyMap().
        return if (configurationData != null) {
            SetUserConfigurationData(
                configurationData = configurationData,
            )
        } else {
            SetUserConfigurationData()
        }
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("SetUserConfigurationData").append(')')
    }
}
