/*
 * Moshi adapter for DeleteTags that reads and writes the single "tags" key, handing the list to a
 * Moshi adapter built for List<PfmTag>. Reading separates two failures: an explicit null value and
 * a missing key. Unknown keys are skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag

class DeleteTagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTags>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    private val listOfPfmTagAdapter: JsonAdapter<List<PfmTag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PfmTag::class.java),
            emptySet(), "tags")

    override fun fromJson(reader: JsonReader): DeleteTags {
        var _reader = reader
        var tags: List<PfmTag>? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit JSON null for "tags" throws at once because the property is
                // non-null; a repeated key keeps the last list.
                0 ->
                    tags = listOfPfmTagAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("tags",
                            "tags", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Reaching here without a "tags" key leaves tags null, so a missing-property error is
        // thrown instead of building the object.
        return DeleteTags(
            tags = tags ?: throw Util.missingProperty("tags", "tags", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTags?) {
        // Null input is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        listOfPfmTagAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteTags)"
}
