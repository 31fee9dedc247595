/*
 * Converts BindToken to and from a JSON object with Moshi. fromJson walks the object's keys
 * through a fixed options table, keeps the last value seen for each field and skips keys it does
 * not know. It then builds the object in one of two ways. If the JSON held a "deviceInfo" key, it
 * calls the normal constructor. If not, it calls the Kotlin default-argument constructor, found by
 * reflection and cached, so the declared default for deviceInfo applies. toJson writes the four
 * fields in declaration order.
 */
package com.seldedex.vasco.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BindTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindToken>() {
    /**
     * The order here sets the indexes returned by selectName: 0 is tokenSerialNumber and 3 is
     * deviceInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenSerialNumber",
            "derivationCode", "hotpCode", "deviceInfo")

    /**
     * The three required fields share this adapter, and a JSON null read through it comes back as
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tokenSerialNumber")

    /**
     * Reads deviceInfo, where null is a legal value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceInfo")

    /**
     * Filled on first use by the default-argument path; if two threads race, the lookup simply
     * runs twice and both results are equal.
     */
    @Volatile
    private var constructorRef: Constructor<BindToken>? = null

    override fun fromJson(reader: JsonReader): BindToken {
        var tokenSerialNumber: String? = null
        var derivationCode: String? = null
        var hotpCode: String? = null
        var deviceInfo: String? = null
        // Each set bit marks a parameter that should take its Kotlin default. All bits start set,
        // and only bit 3 (value 8, deviceInfo) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> tokenSerialNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tokenSerialNumber", "tokenSerialNumber", reader)
                1 -> derivationCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("derivationCode", "derivationCode", reader)
                2 -> hotpCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hotpCode", "hotpCode", reader)
                3 -> {
                    deviceInfo = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 even when the value read is an explicit null, so an explicit
                    // null suppresses the default: -1 and not 8 gives -9.
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Drops the value of an unknown key, including a nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means deviceInfo was present, so no default is needed. For example,
        // {"tokenSerialNumber":"a","derivationCode":"b","hotpCode":"c"} leaves the mask at -1 and
        // takes the reflective branch.
        return if (mask0 == -9) {
            BindToken(
                tokenSerialNumber = tokenSerialNumber ?: throw
                        Util.missingProperty("tokenSerialNumber", "tokenSerialNumber", reader),
                derivationCode = derivationCode ?: throw
                        Util.missingProperty("derivationCode", "derivationCode", reader),
                hotpCode = hotpCode ?: throw Util.missingProperty("hotpCode", "hotpCode",
                        reader),
                deviceInfo = deviceInfo
            )
        } else {
            // Parameter list: the four String fields, then the int mask, then the marker type,
            // which must match the default-argument constructor exactly.
            val localConstructor = constructorRef
                    ?: BindToken::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // A required field that never appeared throws missingProperty here. The trailing null
            // fills the marker slot.
            localConstructor.newInstance(
                    tokenSerialNumber ?: throw
                            Util.missingProperty("tokenSerialNumber", "tokenSerialNumber", reader),
                    derivationCode ?: throw
                            Util.missingProperty("derivationCode", "derivationCode", reader),
                    hotpCode ?: throw Util.missingProperty("hotpCode", "hotpCode", reader),
                    deviceInfo,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: BindToken?) {
        if (value == null) {
            // This adapter does not accept null itself; wrapping it with nullSafe() lets a null
            // value be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenSerialNumber")
        stringAdapter.toJson(writer, value.tokenSerialNumber)
        writer.name("derivationCode")
        stringAdapter.toJson(writer, value.derivationCode)
        writer.name("hotpCode")
        stringAdapter.toJson(writer, value.hotpCode)
        writer.name("deviceInfo")
        nullableStringAdapter.toJson(writer, value.deviceInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindToken)"
}
