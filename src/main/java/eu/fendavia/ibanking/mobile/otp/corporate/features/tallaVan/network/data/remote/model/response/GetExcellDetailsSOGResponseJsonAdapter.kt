/*
 * Converts GetExcellDetailsSOGResponse to and from JSON with Moshi, using one nullable String
 * adapter for all three fields. fromJson scans keys in any order, keeps the last value of a
 * repeated key, skips unknown keys and leaves missing ones null. toJson writes Content, Status and
 * State in that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetExcellDetailsSOGResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetExcellDetailsSOGResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetExcellDetailsSOGResponse)"

    /**
     * Indexes 0 to 2 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Content",
        "Status",
        "State"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content"
    )

    override fun toJson(writer: JsonWriter, value_: GetExcellDetailsSOGResponse?): Unit {
        // Writing a null response throws. Only a nullSafe() wrapper turns it into JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetExcellDetailsSOGResponse {
        reader.beginObject()
        var content: String? = null
        var status: String? = null
        var state: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> state = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GetExcellDetailsSOGResponse(
            content = content,
            status = status,
            state = state
        )
    }
}
