/*
 * Converts PersistOrderInOurSystemV4Response to and from JSON with Moshi. The constructor takes
 * one delegate adapter per field type from the given Moshi instance. fromJson walks the object's
 * keys, matches each one by position against options, and gathers the values into locals before
 * building the data class once the object ends. toJson writes all seven keys in a fixed order
 * through the same delegates.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersistOrderInOurSystemV4ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersistOrderInOurSystemV4Response>() {

    /**
     * The positions in this list are the indices that selectName returns, so reordering it without
     * also changing the when branches in fromJson would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("AllowPayment","ErrorList","GridData","ReceiveDate","Reference","ResponseString","Success")
    
    /**
     * Boolean::class.javaObjectType asks for the boxed type so AllowPayment can decode to null;
     * booleanAdapter below uses the primitive type for Success.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowPayment")
    
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String,  String>?> =
    moshi.adapter(Types.newParameterizedType(Map::class.java,String::class.java,
	    String::class.java), emptySet(), "errorList")
    
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
	    Any::class.java), emptySet(), "gridData")
    
    /**
     * Shared by ReceiveDate and Reference, which stay untyped: the value comes back as whatever
     * Moshi builds for Any, such as a map, list, string, number or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "receiveDate")
    
    private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "responseString")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): PersistOrderInOurSystemV4Response {
        reader.beginObject()
        var allowPayment: Boolean? = null
        var errorList: Map<String, String>? = null
        var gridData: List<Any?>? = null
        var receiveDate: Any? = null
        var reference: Any? = null
        var responseString: String? = null
        // Kept nullable so that, after the loop, a Success key that never appeared can be told
        // apart from one that was read.
        var success: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> allowPayment = nullableBooleanAdapter.fromJson(reader)
                1 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> gridData = nullableListOfNullableAnyAdapter.fromJson(reader)
                3 -> receiveDate = nullableAnyAdapter.fromJson(reader)
                4 -> reference = nullableAnyAdapter.fromJson(reader)
                5 -> responseString = nullableStringAdapter.fromJson(reader)
                // If the delegate yields null for Success, decoding stops with an error naming
                // both the Kotlin property and the JSON key.
                6 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success", "Success", reader
                )
            }
        }
        reader.endObject()
        // A missing Success key raises missingProperty here. For example, {"AllowPayment":true}
        // fails, while {"Success":false} yields an object with six null fields.
        return PersistOrderInOurSystemV4Response(allowPayment = allowPayment,errorList = errorList,gridData = gridData,receiveDate = receiveDate,reference = reference,responseString = responseString,success = success ?: throw Util.missingProperty("success", "Success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersistOrderInOurSystemV4Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether those null pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("AllowPayment")
        nullableBooleanAdapter.toJson(writer, value_.allowPayment)
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(writer, value_.errorList)
        writer.name("GridData")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.gridData)
        writer.name("ReceiveDate")
        nullableAnyAdapter.toJson(writer, value_.receiveDate)
        writer.name("Reference")
        nullableAnyAdapter.toJson(writer, value_.reference)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value_.responseString)
        writer.name("Success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    /**
     * The 67 only presizes the builder; the result is the fixed label
     * "GeneratedJsonAdapter(PersistOrderInOurSystemV4Response)".
     */
    override fun toString(): String = buildString(67) {
            append("GeneratedJsonAdapter(").append("PersistOrderInOurSystemV4Response").append(')')
        }
}
