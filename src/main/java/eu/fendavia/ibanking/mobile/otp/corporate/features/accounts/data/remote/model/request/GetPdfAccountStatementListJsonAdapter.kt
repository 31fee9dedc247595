/*
 * Converts GetPdfAccountStatementList to and from JSON and applies the Kotlin default for
 * statementParams when that field is absent. fromJson records in mask0 whether statementParams was
 * present. If it was, the normal constructor is called. If it was not, the Kotlin defaults
 * constructor, which takes an extra Int mask and a marker, is called through reflection so the
 * class's own default is applied. That reflected constructor is cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPdfAccountStatementListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPdfAccountStatementList>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountNumber",
            "statementParams",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountNumber",
        )

    /**
     * Built for a List of Map<String, Any>, so map values decode into Moshi's generic types such
     * as String, Double, Boolean, List, Map or null.
     */
    private val listOfMutableMapOfStringNullableAnyAdapter: JsonAdapter<List<MutableMap<String, Any?>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java,
                ),
            ),
            emptySet(),
            "statementParams",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: GetPdfAccountStatementList?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("statementParams")
        listOfMutableMapOfStringNullableAnyAdapter.toJson(writer, value_.statementParams)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetPdfAccountStatementList {
        var accountNumber: String? = null
        var statementParams: List<MutableMap<String, Any?>>? = null
        // Every bit starts set. Bit 1 belongs to statementParams, the second constructor
        // parameter, and a set bit makes the defaults constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    accountNumber =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accountNumber",
                            "accountNumber",
                            reader,
                        )
                1 -> {
                    statementParams =
                        listOfMutableMapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "statementParams",
                            "statementParams",
                            reader,
                        )
                    // 0xfffffffd is -3, so this clears only bit 1, which marks statementParams as
                    // supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        return if (mask0 == 0xfffffffd.toInt()) {
            GetPdfAccountStatementList(
                accountNumber =
                    accountNumber ?: throw Util.missingProperty(
                        "accountNumber",
                        "accountNumber",
                        reader,
                    ),
                statementParams = statementParams as List<MutableMap<String, Any?>>,
            )
        } else {
            // For {"accountNumber":"123"}, mask0 stays -1, so statementParams is passed as null
            // with bit 1 set and the object gets the default list with one empty map.
            val constructorRef =
                this.constructorRef
                    ?: (
                        GetPdfAccountStatementList::class.java.getDeclaredConstructor(
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                        )
            constructorRef.newInstance(
                accountNumber ?: throw Util.missingProperty(
                    "accountNumber",
                    "accountNumber",
                    reader,
                ),
                statementParams,
                mask0,
                null,
            )
        }
    }

    /**
     * Looked up on the first parse that needs it and reused after that; volatile so a value stored
     * by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<GetPdfAccountStatementList>? = null

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("GetPdfAccountStatementList")
            append(')')
        }
}
