/*
 * Converts PostTypeFilter objects to and from JSON objects with the keys DisplayOrder, PostTypeID
 * and PostTypeName, using Moshi. The constructor gets one adapter per field from the Moshi
 * instance, and every toJson and fromJson call reuses them. Reading puts each known key into a
 * local variable and skips unknown keys. The PostTypeFilter is built only after the whole object
 * has been read, and by then both non-null fields must have been seen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTypeFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostTypeFilter>() {
    /**
     * selectName returns a key's position in this list, so DisplayOrder is 0, PostTypeID 1 and
     * PostTypeName 2. The branches in fromJson depend on this exact order and on exact,
     * case-sensitive key spelling.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("DisplayOrder", "PostTypeID", "PostTypeName")

    /**
     * The boxed Int type lets a JSON null or a missing DisplayOrder be accepted and stored as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "displayOrder")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "postTypeID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "postTypeName")

    override fun toJson(
        writer: JsonWriter,
        value: PostTypeFilter?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DisplayOrder")
        nullableIntAdapter.toJson(writer, value.displayOrder)
        writer.name("PostTypeID")
        intAdapter.toJson(writer, value.postTypeID)
        writer.name("PostTypeName")
        stringAdapter.toJson(writer, value.postTypeName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostTypeFilter {
        var displayOrder: Int? = null
        var postTypeID: Int? = null
        var postTypeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Json name 'DisplayOrder'
                    displayOrder = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    // Json name 'PostTypeID'
                    postTypeID =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "postTypeID",
                            "PostTypeID",
                            reader,
                        )
                }

                2 -> {
                    // Json name 'PostTypeName'
                    postTypeName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "postTypeName",
                            "PostTypeName",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, postTypeID before postTypeName. For input
        // {"DisplayOrder": 1} the error names postTypeID/PostTypeID, and displayOrder stays null
        // whenever its key is absent.
        return PostTypeFilter(
            postTypeID =
                postTypeID ?: throw Util.missingProperty(
                    "postTypeID",
                    "PostTypeID",
                    reader,
                ),
            postTypeName =
                postTypeName ?: throw Util.missingProperty(
                    "postTypeName",
                    "PostTypeName",
                    reader,
                ),
            displayOrder = displayOrder,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostTypeFilter)"
}
