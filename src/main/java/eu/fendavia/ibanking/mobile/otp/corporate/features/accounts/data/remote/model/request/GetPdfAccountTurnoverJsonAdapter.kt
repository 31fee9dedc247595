/*
 * Converts GetPdfAccountTurnover to and from a JSON object. toJson writes all four fields in
 * declaration order. fromJson reads names in any order, rejects JSON null for the three required
 * fields and tracks in mask0 whether girdName appeared. When it did, the normal constructor is
 * called. When it did not, the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef and used, so girdName takes its declared default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPdfAccountTurnoverJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPdfAccountTurnover>() {
    /**
     * Filled on the first parse that lacks girdName and reused after that; volatile so other
     * threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<GetPdfAccountTurnover>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountNumber",
            "filterParam",
            "girdName",
            "productCoreID",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountNumber",
        )

    /**
     * Serves filterParam only; its name argument only labels the lookup.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "filterParam",
        )

    /**
     * Same String type as stringAdapter but typed nullable, so girdName can be read or written as
     * null without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "girdName",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: GetPdfAccountTurnover?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value_.filterParam)
        writer.name("girdName")
        // A null girdName is written as JSON null, and whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.girdName)
        writer.name("productCoreID")
        stringAdapter.toJson(writer, value_.productCoreID)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetPdfAccountTurnover {
        // All bits start set. Bit 2 belongs to girdName, the third constructor parameter, and a
        // set bit makes the defaults constructor use that parameter's default.
        var mask0 = -1
        var accountNumber: String? = null
        var filterParam: Map<String, String>? = null
        var girdName: String? = null
        var productCoreID: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "accountNumber",
                            "accountNumber",
                            reader,
                        )
                }
                1 -> {
                    filterParam = mapOfStringStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "filterParam",
                            "filterParam",
                            reader,
                        )
                }
                2 -> {
                    // An explicit JSON null is accepted here and still counts as present.
                    girdName = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb is -5, so this clears only bit 2.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    productCoreID = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            "productCoreID",
                            "productCoreID",
                            reader,
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"accountNumber":"1","filterParam":{},"productCoreID":"P"} leaves mask0 at -1,
        // so the else branch runs. Adding "girdName":null makes mask0 -5, so this branch runs with
        // girdName null.
        return if (mask0 == 0xfffffffb.toInt()) {
            GetPdfAccountTurnover(
                accountNumber =
                    accountNumber ?: throw Util.missingProperty(
                        "accountNumber",
                        "accountNumber",
                        reader,
                    ),
                filterParam =
                    filterParam ?: throw Util.missingProperty(
                        "filterParam",
                        "filterParam",
                        reader,
                    ),
                girdName = girdName,
                productCoreID =
                    productCoreID ?: throw Util.missingProperty(
                        "productCoreID",
                        "productCoreID",
                        reader,
                    ),
            )
        } else {
            @Suppress("DEPRECATION")
            val constructorRef =
                this.constructorRef
                    ?: (
                        GetPdfAccountTurnover::class.java.getDeclaredConstructor(
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                        )
            // Required fields are still checked before this call, so a missing one throws
            // missingProperty on either path. The final null fills the marker parameter.
            constructorRef.newInstance(
                accountNumber ?: throw Util.missingProperty(
                    "accountNumber",
                    "accountNumber",
                    reader,
                ),
                filterParam ?: throw Util.missingProperty(
                    "filterParam",
                    "filterParam",
                    reader,
                ),
                girdName,
                productCoreID ?: throw Util.missingProperty(
                    "productCoreID",
                    "productCoreID",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    /**
     * The capacity is only a starting size for the builder.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("GetPdfAccountTurnover")
            append(')')
        }
}
