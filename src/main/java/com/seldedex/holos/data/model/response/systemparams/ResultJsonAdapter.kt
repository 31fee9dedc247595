/*
 * Converts Result objects to and from JSON with the keys "GridDefinitions", "CurrencyCodebook",
 * "RetailParameters" and "CorporateParameters", passing each value to an adapter obtained from the
 * Moshi instance. fromJson rejects explicit nulls, skips unknown keys and uses a bit mask to track
 * which of the four defaulted fields it has seen. When all four are seen it calls the ordinary
 * constructor; otherwise a cached, reflectively found default-argument constructor fills in the
 * empty-collection defaults. toJson always writes all four keys.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Result>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "GridDefinitions",
            "CurrencyCodebook",
            "RetailParameters",
            "CorporateParameters",
        )

    private val mapOfStringGridDefinitionAdapter: JsonAdapter<Map<String, GridDefinition>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, GridDefinition::class.java),
            emptySet(),
            "gridDefinitions",
        )

    private val listOfCurrencyCodebookAdapter: JsonAdapter<List<CurrencyCodebook>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CurrencyCodebook::class.java),
            emptySet(),
            "currencyCodebook",
        )

    /**
     * Shared by RetailParameters and CorporateParameters, since both are maps from string to
     * string.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "retailParameters",
        )

    /**
     * Cached after the first reflective lookup; volatile makes the stored reference visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<Result>? = null

    override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()
        // Uses one bit per field in declaration order, from bit 0 for gridDefinitions to bit 3 for
        // corporateParameters; a bit that is still set means that field was not read.
        var mask = -1
        var gridDefinitions: Map<String, GridDefinition>? = null
        var currencyCodebook: List<CurrencyCodebook>? = null
        var retailParameters: Map<String, String>? = null
        var corporateParameters: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default empty map;
                    // the same holds for the other three keys.
                    gridDefinitions = mapOfStringGridDefinitionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gridDefinitions", "GridDefinitions", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    currencyCodebook =
                        listOfCurrencyCodebookAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currencyCodebook", "CurrencyCodebook", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    retailParameters =
                        mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("retailParameters", "RetailParameters", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    corporateParameters =
                        mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("corporateParameters", "CorporateParameters", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Keys not listed in options are skipped together with their values, so extra
                    // fields in the response do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All parameters with default values were read, so the primary constructor can be used
        if (mask == -16) {
            // Clearing all four bits of -1 gives -16. Each variable then holds a non-null value,
            // because every branch either assigns one or throws, so these casts hold.
            return Result(
                gridDefinitions = gridDefinitions as Map<String, GridDefinition>,
                currencyCodebook = currencyCodebook as List<CurrencyCodebook>,
                retailParameters = retailParameters as Map<String, String>,
                corporateParameters = corporateParameters as Map<String, String>,
            )
        }

        // For example, JSON with only GridDefinitions leaves mask at -2. Bits 1 to 3 make the
        // constructor replace the null arguments for the other three fields with their empty
        // defaults.
        val constructor = constructorRef
            ?: Result::class.java.getDeclaredConstructor(
                Map::class.java,
                List::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }

        // The trailing null is the marker argument that the default-argument constructor expects.
        return constructor.newInstance(gridDefinitions, currencyCodebook, retailParameters, corporateParameters, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Result?) {
        // A null value throws; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("GridDefinitions")
        mapOfStringGridDefinitionAdapter.toJson(writer, value.gridDefinitions)
        writer.name("CurrencyCodebook")
        listOfCurrencyCodebookAdapter.toJson(writer, value.currencyCodebook)
        writer.name("RetailParameters")
        mapOfStringStringAdapter.toJson(writer, value.retailParameters)
        writer.name("CorporateParameters")
        mapOfStringStringAdapter.toJson(writer, value.corporateParameters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Result)"
}
