/*
 * Converts AtmBranch.Day objects to and from JSON for Moshi, one object for each entry of a
 * branch's aoDay array. Writing emits all six keys in a fixed order. Reading fills locals from the
 * keys it recognizes and skips the rest. It builds the Day through its primary constructor when
 * RoundTheClock was present, or through a cached reflective defaults constructor when it was not.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AtmBranch_DayJsonAdapter(moshi: Moshi) : JsonAdapter<AtmBranch.Day>() {

    /**
     * The index order drives the branches in fromJson; RoundTheClock is index 5, the bit tracked
     * in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aoServiceID",
        "Closes",
        "DayCode",
        "DayName",
        "Opens",
        "RoundTheClock")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "aoServiceID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "closes")

    /**
     * Primitive Boolean, so RoundTheClock can never be read or written as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "roundTheClock")

    @Volatile
    private var constructorRef: Constructor<AtmBranch.Day>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AtmBranch.Day").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: AtmBranch.Day?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aoServiceID")
        nullableIntAdapter.toJson(writer, value_.aoServiceID)
        writer.name("Closes")
        nullableStringAdapter.toJson(writer, value_.closes)
        writer.name("DayCode")
        nullableStringAdapter.toJson(writer, value_.dayCode)
        writer.name("DayName")
        nullableStringAdapter.toJson(writer, value_.dayName)
        writer.name("Opens")
        nullableStringAdapter.toJson(writer, value_.opens)
        writer.name("RoundTheClock")
        // roundTheClock is non-null, so it is always written as true or false.
        booleanAdapter.toJson(writer, value_.roundTheClock)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AtmBranch.Day {
        var aoServiceID: Int? = null
        var closes: String? = null
        var dayCode: String? = null
        var dayName: String? = null
        var opens: String? = null
        // false is only a placeholder: if the key is absent, the defaults constructor ignores it
        // and uses Day's own default.
        var roundTheClock: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> aoServiceID = nullableIntAdapter.fromJson(reader)
                1 -> closes = nullableStringAdapter.fromJson(reader)
                2 -> dayCode = nullableStringAdapter.fromJson(reader)
                3 -> dayName = nullableStringAdapter.fromJson(reader)
                4 -> opens = nullableStringAdapter.fromJson(reader)
                // An explicit null is rejected; a value that is present clears bit 5 of mask0.
                5 -> {
                    roundTheClock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundTheClock",
                        "RoundTheClock",
                        reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // -1 and not 0x20 equals -33, so reading RoundTheClock selects the primary constructor.
        // Without that key, mask0 stays -1 and the defaults constructor is used.
        return if (mask0 == -33) {
            AtmBranch.Day(aoServiceID, closes, dayCode, dayName, opens, roundTheClock)
        } else {
            // The parameter list is the six properties, with roundTheClock as a primitive boolean,
            // then the Int mask and the marker. It must match Day's declaration exactly.
            val localConstructor = constructorRef ?: AtmBranch.Day::class.java.getDeclaredConstructor(
                Integer::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passing mask0 with bit 5 still set makes the constructor substitute Day's default
            // for roundTheClock.
            localConstructor.newInstance(aoServiceID,
                closes,
                dayCode,
                dayName,
                opens,
                roundTheClock,
                mask0,
                null)
        }
    }
}
