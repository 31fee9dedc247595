/*
 * Converts the upload reply between JSON and UploadSignedOrderPackagesV4Response using Moshi. One
 * adapter per field is resolved from the Moshi instance at construction. fromJson streams the
 * object, matching names through the options table, and toJson writes the four keys back in a
 * fixed order. Both directions must keep the wire names "Success", "ResponseString", "GridData"
 * and "ErrorList" in step with the model's @Json names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadSignedOrderPackagesV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadSignedOrderPackagesV4Response>() {
    /**
     * selectName returns a key's position in this table, so reordering it requires renumbering the
     * when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "Success",
        "ResponseString",
        "GridData",
        "ErrorList"
    )

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read here instead of failing
     * as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "success"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseString"
    )

    private val nullableListOfNullableListOfNullableStringAdapter = moshi.adapter<List<List<String?>?>?>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
        ),
        emptySet(),
        "gridData"
    )

    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "errorList"
    )

    override fun fromJson(reader: JsonReader): UploadSignedOrderPackagesV4Response {
        // The locals start as null, so a key absent from the input gives a null property rather
        // than an error. A key repeated in the object keeps its last value.
        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String?>?>? = null
        var errorList: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> responseString = nullableStringAdapter.fromJson(reader)
                2 -> gridData = nullableListOfNullableListOfNullableStringAdapter.fromJson(reader)
                3 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would still be on it when the
                    // loop next expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UploadSignedOrderPackagesV4Response(
            success,
            responseString,
            gridData,
            errorList
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UploadSignedOrderPackagesV4Response?
    ) {
        // A null value is rejected rather than written as JSON null; callers that need null
        // written must wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("Success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value_.responseString)
        writer.name("GridData")
        nullableListOfNullableListOfNullableStringAdapter.toJson(writer, value_.gridData)
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(writer, value_.errorList)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("UploadSignedOrderPackagesV4Response").append(')')
    }
}
