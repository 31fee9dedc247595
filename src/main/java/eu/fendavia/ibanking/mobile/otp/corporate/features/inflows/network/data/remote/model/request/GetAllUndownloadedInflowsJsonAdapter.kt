/*
 * Reads and writes GetAllUndownloadedInflows as a JSON object with a single filterParam key,
 * delegating the map itself to a Moshi map adapter. The class has no defaulted fields, so fromJson
 * needs no bit mask or reflection and always calls the constructor directly.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "AnonymousFunctionClassName",
    "AnonymousPropertyClassName",
    "ClassName",
    "MemberVisibilityCanBePrivate",
    "PrivatePropertyName",
    "unused"
)
class GetAllUndownloadedInflowsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAllUndownloadedInflows>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "filterParam"
        )

    override fun toString(): String = "GeneratedJsonAdapter(GetAllUndownloadedInflows)"

    override fun fromJson(reader: JsonReader): GetAllUndownloadedInflows {
        var filterParam: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is filterParam; -1 means an unknown key, whose name selectName left
            // unconsumed, so the name and the value are both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails after endObject;
                    // a repeated key keeps the last map read.
                    filterParam =
                        mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "filterParam", "filterParam",
                                reader
                            )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAllUndownloadedInflows(
            filterParam = filterParam ?: throw
            Util.missingProperty("filterParam", "filterParam", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAllUndownloadedInflows?) {
        // toJson accepts no null value; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }
}
