/*
 * Converts UploadDocumentsV4Result to and from JSON with Moshi's streaming API. Keys are matched
 * by index against a fixed table. Values pass through four delegate adapters built once from the
 * supplied Moshi, and toJson writes all seven keys in table order. ErrorList and GridData share
 * one list adapter whose elements have no declared type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadDocumentsV4ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadDocumentsV4Result>() {
    /**
     * These indices must match the branches in fromJson. For example, "ResponseString" is index 5
     * and sets responseString.
     */
    private val options =
        JsonReader.Options.of(
            "AllowPayment",
            "ErrorList",
            "GridData",
            "ReceiveDate",
            "Reference",
            "ResponseString",
            "Success",
        )

    /**
     * The boxed Boolean adapter maps JSON null to null. A string such as "true" throws instead of
     * being coerced.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "allowPayment")
    /**
     * Decodes any JSON array into a List whose elements are read without a type, so an object
     * entry arrives as a Map. Both ErrorList and GridData use this adapter.
     */
    private val nullableListOfNullableAnyAdapter =
        moshi.adapter<List<Any?>?>(
            Types.newParameterizedType(
                List::class.java,
                Any::class.java,
            ),
            emptySet(),
            "errorList",
        )
    private val nullableAnyAdapter =
        moshi.adapter<Any?>(Any::class.java, emptySet(),
            "receiveDate")
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "responseString")

    /**
     * Any input that is not an object, JSON null included, throws at beginObject. Missing keys
     * stay null, and a repeated key keeps its last value. Example: {"Success":true,"ErrorList":[]}
     * gives success true, an empty errorList and null for every other property.
     */
    override fun fromJson(reader: JsonReader): UploadDocumentsV4Result? {
        reader.beginObject()
        var allowPayment: Boolean? = null
        var errorList: List<Any?>? = null
        var gridData: List<Any?>? = null
        var receiveDate: Any? = null
        var reference: Any? = null
        var responseString: String? = null
        var success: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> allowPayment = nullableBooleanAdapter.fromJson(reader)
                1 -> errorList = nullableListOfNullableAnyAdapter.fromJson(reader)
                2 -> gridData = nullableListOfNullableAnyAdapter.fromJson(reader)
                3 -> receiveDate = nullableAnyAdapter.fromJson(reader)
                4 -> reference = nullableAnyAdapter.fromJson(reader)
                5 -> responseString = nullableStringAdapter.fromJson(reader)
                6 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name was skipped just above, because selectName leaves it
                    // unconsumed. This line discards its value, however deeply it is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadDocumentsV4Result(
            allowPayment = allowPayment,
            errorList = errorList,
            gridData = gridData,
            receiveDate = receiveDate,
            reference = reference,
            responseString = responseString,
            success = success
        )
    }

    /**
     * Null properties are passed to their adapters too, and whether they are written depends on
     * the writer's serializeNulls flag.
     */
    override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4Result?) {
        // Use nullSafe() to write a null result as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AllowPayment")
        nullableBooleanAdapter.toJson(writer, value_.allowPayment)
        writer.name("ErrorList")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.errorList)
        writer.name("GridData")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.gridData)
        writer.name("ReceiveDate")
        nullableAnyAdapter.toJson(writer, value_.receiveDate)
        writer.name("Reference")
        nullableAnyAdapter.toJson(writer, value_.reference)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value_.responseString)
        writer.name("Success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadDocumentsV4Result)"
}
