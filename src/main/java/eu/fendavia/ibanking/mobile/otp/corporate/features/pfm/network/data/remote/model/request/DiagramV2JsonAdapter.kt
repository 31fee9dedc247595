/*
 * Moshi adapter that reads and writes DiagramV2 as a JSON object with seven keys. fromJson
 * collects each known key into a local and rejects explicit nulls for every key. A bitmask tracks
 * which of the three defaulted parameters (categoryID, tagID, transactionTypeId) were seen, and
 * missing required keys raise a missing-property error when the object is built. If all defaulted
 * keys appeared, the constructor is called directly. Otherwise the Kotlin defaults constructor is
 * found once by reflection, cached in constructorRef, and passed the mask so it substitutes the
 * defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DiagramV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagramV2>() {
    /**
     * The key order here fixes the indexes that selectName returns and that the when branches
     * below match, so reordering names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryID", "fromDate",
        "languageCulture", "productsId", "tagID", "toDate", "transactionTypeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "categoryID")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "productsId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "transactionTypeId")

    @Volatile
    private var constructorRef: Constructor<DiagramV2>? = null

    override fun fromJson(reader: JsonReader): DiagramV2 {
        var _reader = reader
        var categoryID: String? = null
        var fromDate: String? = null
        var languageCulture: String? = null
        var productsId: List<Int>? = null
        var tagID: String? = null
        var toDate: String? = null
        // Starts at 0 rather than null so the !! below cannot fail when the key is absent; the
        // still-set mask bit then tells the defaults constructor to ignore this 0 and use 3.
        var transactionTypeId: Int? = 0
        // Bit positions follow parameter positions: bit 0 is categoryID, bit 4 is tagID and bit 6
        // is transactionTypeId, and a set bit means the default is used.
        var _mask0 = -1

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key, defaulted or not, throws because every property is
                    // non-null; a duplicate key overwrites the earlier value.
                    categoryID = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("categoryID",
                            "categoryID", _reader)
                    _mask0 = _mask0 and 1.inv()
                }
                1 ->
                    fromDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("fromDate",
                            "fromDate", _reader)
                2 ->
                    languageCulture = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("languageCulture",
                            "languageCulture", _reader)
                3 ->
                    productsId = listOfIntAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("productsId",
                            "productsId", _reader)
                4 -> {
                    tagID = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("tagID",
                            "tagID", _reader)
                    _mask0 = _mask0 and 0x00000010.inv()
                }
                5 ->
                    toDate = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("toDate",
                            "toDate", _reader)
                6 -> {
                    transactionTypeId = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("transactionTypeId",
                            "transactionTypeId", _reader)
                    _mask0 = _mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // 0xffffffae is -1 with bits 0, 4 and 6 (0x51) cleared, meaning all three defaulted keys
        // were read, so the casts to String hold. Example: a body with every key but
        // transactionTypeId gives 0xffffffee, so the reflective path runs and the value becomes 3.
        return if (_mask0 == 0xffffffae.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            DiagramV2(
                categoryID = categoryID as String,
                fromDate = fromDate ?: throw Util.missingProperty("fromDate", "fromDate", _reader),
                languageCulture = languageCulture ?: throw Util.missingProperty("languageCulture",
                        "languageCulture", _reader),
                productsId = productsId ?: throw Util.missingProperty("productsId", "productsId", _reader),
                tagID = tagID as String,
                toDate = toDate ?: throw Util.missingProperty("toDate", "toDate", _reader),
                transactionTypeId = transactionTypeId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DiagramV2> = this.constructorRef ?:
                    DiagramV2::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, List::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Required keys are checked in argument order, so the first absent one among fromDate,
            // languageCulture, productsId and toDate is reported. categoryID and tagID may be null
            // here; their set bits make the constructor replace them with empty strings.
            localConstructor.newInstance(
                categoryID,
                fromDate ?: throw Util.missingProperty("fromDate", "fromDate", _reader),
                languageCulture ?: throw Util.missingProperty("languageCulture", "languageCulture",
                    _reader),
                productsId ?: throw Util.missingProperty("productsId", "productsId", _reader),
                tagID,
                toDate ?: throw Util.missingProperty("toDate", "toDate", _reader),
                transactionTypeId!!,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DiagramV2?) {
        // Null input is rejected; wrapping with nullSafe() lets a null through as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so the output always carries all seven
        // keys.
        writer.beginObject()
        writer.name("categoryID")
        stringAdapter.toJson(writer, value_.categoryID)
        writer.name("fromDate")
        stringAdapter.toJson(writer, value_.fromDate)
        writer.name("languageCulture")
        stringAdapter.toJson(writer, value_.languageCulture)
        writer.name("productsId")
        listOfIntAdapter.toJson(writer, value_.productsId)
        writer.name("tagID")
        stringAdapter.toJson(writer, value_.tagID)
        writer.name("toDate")
        stringAdapter.toJson(writer, value_.toDate)
        writer.name("transactionTypeId")
        intAdapter.toJson(writer, value_.transactionTypeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiagramV2)"
}
