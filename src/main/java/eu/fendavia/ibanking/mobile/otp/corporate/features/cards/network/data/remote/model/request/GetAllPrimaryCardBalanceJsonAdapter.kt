/*
 * Serializes GetAllPrimaryCardBalance as a JSON object with a gridName key, and parses it back.
 * Parsing walks the object, keeps gridName, drops unknown keys and clears bit 0 of _mask once
 * gridName is seen. The mask then decides between the primary constructor and a defaults
 * constructor that is found by reflection once and kept in constructorRef. Writing rejects a null
 * object and emits gridName through the same string adapter used for reading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAllPrimaryCardBalanceJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetAllPrimaryCardBalance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    /**
     * Obtained once in the constructor and reused by fromJson and toJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "gridName")

    @Volatile
    private var constructorRef: Constructor<GetAllPrimaryCardBalance>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(GetAllPrimaryCardBalance)"

    public override fun fromJson(reader: JsonReader): GetAllPrimaryCardBalance? {
        var gridName: String? = null
        // beginObject fails if the input is not a JSON object, including a top-level null.
        reader.beginObject()
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, the value the check below treats as
                    // gridName present.
                    _mask = _mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor, else the one that fills in defaults
        if (_mask == -2) {
            return GetAllPrimaryCardBalance(
                gridName = gridName
            )
        } else {
            // Looked up by reflection on the first call without gridName; its parameters are the
            // String field, the Int mask and the marker.
            val localConstructor: Constructor<GetAllPrimaryCardBalance> = this.constructorRef
                ?: GetAllPrimaryCardBalance::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(gridName, _mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GetAllPrimaryCardBalance?) {
        if (value_ == null) {
            throw NullPointerException((("value_ was null! Wrap in .nullSafe() to write nullable values.")))
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }
}
