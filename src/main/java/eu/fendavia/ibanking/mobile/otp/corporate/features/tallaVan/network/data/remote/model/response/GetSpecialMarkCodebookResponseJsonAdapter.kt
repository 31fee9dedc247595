/*
 * Converts GetSpecialMarkCodebookResponse to and from JSON, mapping the Code key to markCode and
 * Name to name. fromJson reads keys in any order into locals, skips unknown keys, leaves missing
 * ones null and then builds the response. toJson writes Code, then Name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSpecialMarkCodebookResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSpecialMarkCodebookResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetSpecialMarkCodebookResponse)"

    /**
     * Index 0 is Code and 1 is Name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Code",
        "Name"
    )

    /**
     * The boxed Int adapter accepts a JSON null Code. A fractional value such as 2.5 fails the
     * read instead of being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "code"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun toJson(writer: JsonWriter, value_: GetSpecialMarkCodebookResponse?): Unit {
        // A null response throws here instead of being written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Code")
        nullableIntAdapter.toJson(writer, value_.markCode)

        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetSpecialMarkCodebookResponse {
        reader.beginObject()
        // This local is named code but feeds markCode. An object with only Name gives a markCode
        // of null, which the spinner code then shows as "null".
        var code: Int? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are discarded together with their whole value, so extra fields
                    // in the payload do not break parsing.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GetSpecialMarkCodebookResponse(
            markCode = code,
            name = name
        )
    }
}
