/*
 * Maps GetAllCard to and from a JSON object whose only known key is gridName. fromJson skips any
 * other key and notes in _mask whether gridName was seen. It then calls the primary constructor or
 * the cached defaults constructor, which it looks up by reflection the first time one is needed.
 * toJson writes the single gridName pair inside an object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAllCardJsonAdapter(moshi: Moshi) : JsonAdapter<GetAllCard>() {
    /**
     * Because the list has a single name, selectName returns 0 for gridName and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "gridName")

    /**
     * Filled on the first read that lacks gridName and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<GetAllCard>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(GetAllCard)"

    public override fun fromJson(reader: JsonReader): GetAllCard? {
        var gridName: String? = null
        reader.beginObject()
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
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
            return GetAllCard(
                gridName = gridName
            )
        } else {
            val localConstructor: Constructor<GetAllCard> = this.constructorRef
                ?: GetAllCard::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Here _mask is still -1; the final null argument is the marker the defaults
            // constructor requires.
            return localConstructor.newInstance(gridName, _mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GetAllCard?) {
        if (value_ == null) {
            throw NullPointerException((("value_ was null! Wrap in .nullSafe() to write nullable values.")))
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }
}
