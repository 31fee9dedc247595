/*
 * Moshi adapter for ChangeIsFavoriteFlag that writes both integer fields in a fixed order and
 * reads them back from a JSON object in any order. Unknown keys are skipped. A null or absent
 * value for either field fails the decode, because both properties are non-null and have no
 * defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeIsFavoriteFlagJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeIsFavoriteFlag>() {
    private val options = JsonReader.Options.of(
        "userOrderTemplateDetailID",
        "isFavorite"
    )
    /**
     * A single adapter for primitive int serves both fields, since they share that type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "userOrderTemplateDetailID")

    override fun toJson(writer: JsonWriter, value: ChangeIsFavoriteFlag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userOrderTemplateDetailID")
        intAdapter.toJson(writer, value.userOrderTemplateDetailID)
        writer.name("isFavorite")
        intAdapter.toJson(writer, value.isFavorite)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChangeIsFavoriteFlag {
        // Boxed nullable locals let the code tell a key that never appeared (still null) apart
        // from a decoded 0.
        var userOrderTemplateDetailID: Int? = null
        var isFavorite: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userOrderTemplateDetailID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userOrderTemplateDetailID", "userOrderTemplateDetailID", reader)
                }
                1 -> isFavorite = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
            }
        }
        reader.endObject()
        // Each missing key throws missingProperty here, checked in argument order, so
        // userOrderTemplateDetailID is reported first when both keys are absent.
        return ChangeIsFavoriteFlag(
            userOrderTemplateDetailID = userOrderTemplateDetailID ?: throw Util.missingProperty("userOrderTemplateDetailID", "userOrderTemplateDetailID", reader),
            isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "isFavorite", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeIsFavoriteFlag)"
    }
}
