/*
 * Moshi adapter between a JSON object and GetAuthorizedAccountsForOrderForeignPreviewResponse.
 * fromJson walks the object's keys and decodes the "Managed" value through a list adapter taken
 * from the Moshi instance. It skips every other key and fails when the list is absent or null.
 * toJson writes that single key back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetAuthorizedAccountsForOrderForeignPreviewResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAuthorizedAccountsForOrderForeignPreviewResponse>() {
    /**
     * selectName returns the index of a matching name, so 0 means "Managed" and -1 means any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Managed")

    private val listOfManagedAdapter: JsonAdapter<List<Managed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Managed::class.java),
        emptySet(), "managed")

    public override fun toString(): String =
            "GeneratedJsonAdapter(GetAuthorizedAccountsForOrderForeignPreviewResponse)"

    public override fun fromJson(reader: JsonReader): GetAuthorizedAccountsForOrderForeignPreviewResponse {
        var managed: List<Managed>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once. If "Managed" appears twice, the later value
                // replaces the earlier one.
                0 -> managed =
                    listOfManagedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("managed",
                            "Managed", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after the whole object has been read, so a payload
        // without "Managed" fails here rather than inside the loop.
        return GetAuthorizedAccountsForOrderForeignPreviewResponse(
                managed = managed ?: throw Util.missingProperty("managed", "Managed", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: GetAuthorizedAccountsForOrderForeignPreviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Managed")
        listOfManagedAdapter.toJson(writer, value_.managed)
        writer.endObject()
    }
}
