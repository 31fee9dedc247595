/*
 * Converts JSON to and from `SendClientOrderUnauthorizedResponse` with Moshi. `fromJson` walks the
 * object key by key, matches each name against a fixed option table and hands the value to a typed
 * adapter resolved once in `init`. It then builds the instance. `toJson` writes the same four keys
 * in a fixed order. `sentOrdersDomesticFlat` is neither read nor written here, so it is always
 * null right after parsing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendClientOrderUnauthorizedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendClientOrderUnauthorizedResponse>() {
    override fun toString() = buildString(57) { append("GeneratedJsonAdapter(").append("SendClientOrderUnauthorizedResponse").append(')') }
    /**
     * The index of each name here is the branch number in `fromJson`'s `when`, so reordering this
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ErrorList", "GridData", "ResponseString", "Success")
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?>
    private val nullableListOfNullableListOfNullableStringAdapter: JsonAdapter<List<List<String>>?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean>

    @Volatile
    private var constructorRef: Constructor<SendClientOrderUnauthorizedResponse>? = null

    
    /**
     * Nested adapters are looked up from the `Moshi` instance once per adapter, not on every call;
     * the last argument is the Kotlin property name.
     */
    init {
        nullableListOfMapOfStringStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
            emptySet(),
            "errorList"
        )
        nullableListOfNullableListOfNullableStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(),
            "gridData"
        )
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "responseString")
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "success")
    }

    
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SendClientOrderUnauthorizedResponse {
        var errorList: List<Map<String, String>>? = null
        var gridData: List<List<String>>? = null
        var responseString: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    errorList = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                }
                1 -> {
                    gridData = nullableListOfNullableListOfNullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    responseString = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // `Success` is the only required field. If it is present but decodes to null,
                    // parsing fails with an error that names both the Kotlin and the JSON name.
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "Success", reader)
                }
            }
        }
        reader.endObject()
        // Missing optional keys stay null. For example, `{"Success":true}` gives null `errorList`,
        // `gridData` and `responseString`, while an object without `Success` throws
        // `missingProperty`.
        return SendClientOrderUnauthorizedResponse(
            errorList = errorList,
            gridData = gridData,
            responseString = responseString,
            success = success ?: throw Util.missingProperty("success", "Success", reader)
        )
    }

    
    /**
     * Writing a null response throws immediately. Null field values are still passed, under their
     * names, to the nested adapters.
     */
    override fun toJson(writer: JsonWriter, response: SendClientOrderUnauthorizedResponse?) {
        if (response == null) { 
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
        }
        writer.beginObject()
        writer.name("ErrorList")
        nullableListOfMapOfStringStringAdapter.toJson(writer, response.errorList)
        writer.name("GridData")
        nullableListOfNullableListOfNullableStringAdapter.toJson(writer, response.gridData)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, response.responseString)
        writer.name("Success")
        booleanAdapter.toJson(writer, response.success)
        writer.endObject()
    }
}
