/*
 * Converts JSON to and from `SendClientOrderV4Response` with Moshi. `fromJson` uses the same loop
 * as the unauthorized response: it selects each key by index, delegates to a typed adapter built
 * in `init`, and skips unknown keys. No field is required, so any subset of keys yields an
 * instance. `toJson` always emits all four keys in the order of `options`.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SendClientOrderV4ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendClientOrderV4Response>() {
    override fun toString() = buildString(47) { append("GeneratedJsonAdapter(").append("SendClientOrderV4Response").append(')') }
    /**
     * The position of each name is the branch index in `fromJson`, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Success", "ResponseString", "GridData", "ErrorList")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?>
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

    
    init {
        // `javaObjectType` asks for the boxed `Boolean` adapter, so a JSON null for `Success` can
        // come back as null instead of being read as a primitive.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "responseString")
        nullableListOfListOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(),
            "gridData"
        )
        nullableMapOfStringStringAdapter = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "errorList"
        )
    }

    
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SendClientOrderV4Response {
        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String>>? = null
        var errorList: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last one wins.
                    success = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    responseString = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    gridData = nullableListOfListOfStringAdapter.fromJson(reader)
                }
                3 -> {
                    errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null. For example, `{}` produces an instance whose four
        // fields are all null, and no missing-property error is raised.
        return SendClientOrderV4Response(
            success = success,
            responseString = responseString,
            gridData = gridData,
            errorList = errorList
        )
    }

    
    /**
     * A null response is rejected with an NPE. Each field is written under its JSON name, even
     * when its value is null, and the nested adapter decides how to emit it.
     */
    override fun toJson(writer: JsonWriter, response: SendClientOrderV4Response?) {
        if (response == null) { 
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
        }
        writer.beginObject()
        writer.name("Success")
        nullableBooleanAdapter.toJson(writer, response.success)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, response.responseString)
        writer.name("GridData")
        nullableListOfListOfStringAdapter.toJson(writer, response.gridData)
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(writer, response.errorList)
        writer.endObject()
    }
}
