/*
 * Converts GridDefinition objects to and from JSON objects with the keys "Columns",
 * "MasterColumns", "PagerPageSize", "GridViewTypeID" and "Name". fromJson reads the keys in any
 * order into local variables and uses a bit mask to record which of the two list fields were
 * present. It then builds the object with the ordinary constructor, or, when a list is missing,
 * with the Kotlin default-argument constructor, which it finds by reflection and caches. toJson
 * writes the five fields back in a fixed order.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GridDefinitionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GridDefinition>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, and the
     * branches in fromJson switch on that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Columns",
            "MasterColumns",
            "PagerPageSize",
            "GridViewTypeID",
            "Name",
        )

    private val nullableListOfColumnAdapter: JsonAdapter<List<Column>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Column::class.java),
            emptySet(),
            "columns",
        )

    /**
     * Uses the boxed Integer type so that a JSON null can be read as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pagerPageSize")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridViewTypeID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Constructor lookup by reflection is costly, so the result is cached after first use;
     * volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GridDefinition>? = null

    override fun fromJson(reader: JsonReader): GridDefinition {
        reader.beginObject()
        // Starts with all bits set. Clearing a bit means its defaulted parameter was read: bit 0
        // is columns and bit 1 is masterColumns.
        var mask = -1
        var columns: List<Column>? = null
        var masterColumns: List<Column>? = null
        var pagerPageSize: Int? = null
        var gridViewTypeID: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    columns = nullableListOfColumnAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    masterColumns = nullableListOfColumnAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                // PagerPageSize and GridViewTypeID have no mask bit, so when they are absent they
                // are passed on as null rather than defaulted.
                2 -> {
                    pagerPageSize = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    gridViewTypeID = nullableStringAdapter.fromJson(reader)
                }

                // An explicit JSON null for Name fails here with unexpectedNull; an absent Name
                // fails later with missingProperty.
                4 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "Name", reader)
                }

                -1 -> {
                    // selectName gives -1 for any key not in options; skipping both the name and
                    // its whole value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both parameters with default values were read, so the primary constructor can be used
        if (mask == -4) {
            // Clearing bits 0 and 1 of -1 gives -4, so this path runs only when both lists
            // appeared in the JSON, even if their values were null.
            return GridDefinition(
                columns = columns,
                masterColumns = masterColumns,
                pagerPageSize = pagerPageSize,
                gridViewTypeID = gridViewTypeID,
                name = name ?: throw Util.missingProperty("name", "Name", reader),
            )
        }

        // Reached when a list key was missing. For example, reading only Columns leaves mask at
        // -2, so bit 1 is still set and the constructor applies the default for masterColumns. The
        // signature is the five parameters followed by the int mask and the marker type.
        val constructor = constructorRef
            ?: GridDefinition::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }

        // The null marker argument is what the default-argument constructor expects; the check for
        // name runs before the call.
        return constructor.newInstance(
            columns,
            masterColumns,
            pagerPageSize,
            gridViewTypeID,
            name ?: throw Util.missingProperty("name", "Name", reader),
            mask,
            null,
        )
    }

    /**
     * A null value throws; callers that need null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GridDefinition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Columns")
        // Null values go to the writer, which drops the name/null pair unless serializeNulls is
        // enabled.
        nullableListOfColumnAdapter.toJson(writer, value.columns)
        writer.name("MasterColumns")
        nullableListOfColumnAdapter.toJson(writer, value.masterColumns)
        writer.name("PagerPageSize")
        nullableIntAdapter.toJson(writer, value.pagerPageSize)
        writer.name("GridViewTypeID")
        nullableStringAdapter.toJson(writer, value.gridViewTypeID)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(GridDefinition)"
}
