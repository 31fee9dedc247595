/*
 * Reads and writes ListedDataV2 as a JSON object with seven keys. fromJson rejects a null value
 * for any key it finds and throws when fromDate, productsID or toDate is missing. It records in
 * mask0 which of the four defaulted properties were read. If all four were read, the data class
 * constructor is called directly; otherwise the synthetic defaults constructor, looked up once and
 * cached in constructorRef, fills in the missing defaults. toJson writes every property back under
 * its JSON key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


class ListedDataV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListedDataV2>() {
    /**
     * The order here sets the index selectName returns, and that index must match the numbered
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromDate", "gridName", "productsID",
        "tagID", "toDate", "transactionTypeID", "categoryID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fromDate")

    /**
     * Built with Types.newParameterizedType so Moshi gets the element type of the list, which a
     * plain List class would not carry at runtime.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "productsId")

    /**
     * Int::class.java is the primitive int type, unlike the boxed type used for the list elements.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "transactionTypeId")

    @Volatile
    private var constructorRef: Constructor<ListedDataV2>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ListedDataV2").append(')')
    }

    override fun fromJson(reader: JsonReader): ListedDataV2 {
        var fromDate: String? = null
        var gridName: String? = null
        var productsId: List<Int>? = null
        var tagID: String? = null
        var toDate: String? = null
        // Starts at 0 rather than null because it is passed to a primitive int parameter of the
        // defaults constructor. When transactionTypeID is absent, this 0 is ignored: bit 5 stays
        // set, and the constructor substitutes 3.
        var transactionTypeId: Int? = 0
        var categoryID: String? = null
        // All bits start set. Keys with defaults clear bit 1 (gridName), 3 (tagID), 5
        // (transactionTypeID) or 6 (categoryID), matching their constructor positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fromDate = stringAdapter.fromJson(reader)
                    // A JSON null fails at once here, while a key that is missing is reported
                    // after the loop through missingProperty.
                    if (fromDate == null) {
                        throw Util.unexpectedNull("fromDate", "fromDate", reader)
                    }
                }

                1 -> {
                    gridName = stringAdapter.fromJson(reader)
                    if (gridName == null) {
                        throw Util.unexpectedNull("gridName", "gridName", reader)
                    }
                    // Cleared only after the null check, so a cleared bit 1 means gridName is
                    // non-null for the cast in the direct call. The same holds for bits 3, 5 and
                    // 6.
                    mask0 = mask0 and 0x0000002.inv()
                }

                2 -> {
                    productsId = listOfIntAdapter.fromJson(reader)
                    if (productsId == null) {
                        throw Util.unexpectedNull(
                            "productsId",
                            "productsID",
                            reader
                        )
                    }
                }

                3 -> {
                    tagID = stringAdapter.fromJson(reader)
                    if (tagID == null) {
                        throw Util.unexpectedNull("tagID", "tagID", reader)
                    }
                    mask0 = mask0 and 0x0000008.inv()
                }

                4 -> {
                    toDate = stringAdapter.fromJson(reader)
                    if (toDate == null) {
                        throw Util.unexpectedNull("toDate", "toDate", reader)
                    }
                }

                5 -> {
                    transactionTypeId = intAdapter.fromJson(reader)
                    if (transactionTypeId == null) {
                        throw Util.unexpectedNull(
                            "transactionTypeId", "transactionTypeID",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x0000020.inv()
                }

                6 -> {
                    categoryID = stringAdapter.fromJson(reader)
                    if (categoryID == null) {
                        throw Util.unexpectedNull("categoryID", "categoryID", reader)
                    }
                    mask0 = mask0 and 0x0000040.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF95 is -1 with bits 1, 3, 5 and 6 cleared. Example: input with only fromDate,
        // productsID and toDate leaves mask0 at -1, so the reflective path builds the object with
        // gridName FinanceTurnoverFlat, an empty tagID, transactionTypeId 3 and an empty
        // categoryID.
        return if (mask0 == 0xFFFFFF95.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ListedDataV2(
                fromDate = fromDate ?: throw Util.missingProperty("fromDate", "fromDate", reader),
                gridName = gridName as String,
                productsId = productsId ?: throw Util.missingProperty("productsId", "productsID", reader),
                tagID = tagID as String,
                toDate = toDate ?: throw Util.missingProperty("toDate", "toDate", reader),
                transactionTypeId = transactionTypeId!!,
                categoryID = categoryID as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default parameter values)
            val localConstructor: Constructor<ListedDataV2> = this.constructorRef ?:
            ListedDataV2::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the lookup above: the seven properties in declared order, then
            // mask0, then null for the marker. Absent defaulted keys pass null or 0, which their
            // set bits override. Required keys still throw missingProperty here when absent.
            localConstructor.newInstance(
                fromDate ?: throw Util.missingProperty("fromDate", "fromDate", reader),
                gridName,
                productsId ?: throw Util.missingProperty("productsId", "productsID", reader),
                tagID,
                toDate ?: throw Util.missingProperty("toDate", "toDate", reader),
                transactionTypeId,
                categoryID,
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ListedDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, defaulted ones included, so reading this output back
        // clears all four bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("fromDate")
        stringAdapter.toJson(writer, value_.fromDate)

        writer.name("gridName")
        stringAdapter.toJson(writer, value_.gridName)

        writer.name("productsID")
        listOfIntAdapter.toJson(writer, value_.productsId)

        writer.name("tagID")
        stringAdapter.toJson(writer, value_.tagID)

        writer.name("toDate")
        stringAdapter.toJson(writer, value_.toDate)

        writer.name("transactionTypeID")
        intAdapter.toJson(writer, value_.transactionTypeId)

        writer.name("categoryID")
        stringAdapter.toJson(writer, value_.categoryID)

        writer.endObject()
    }
}
