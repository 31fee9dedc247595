/*
 * Converts GetForeignManagedOrdersResponse to and from JSON, handing the GridData array to a list
 * adapter that Moshi builds for List<GridData>. Only the GridData key is read, and any other key
 * is skipped along with its whole value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetForeignManagedOrdersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetForeignManagedOrdersResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetForeignManagedOrdersResponse)"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "GridData"
    )

    /**
     * newParameterizedType keeps the element type, so Moshi uses the GridData adapter for each
     * array element instead of reading the elements as maps.
     */
    private val nullableListOfGridDataAdapter: JsonAdapter<List<GridData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            GridData::class.java
        ),
        emptySet(),
        "gridData"
    )

    override fun toJson(writer: JsonWriter, value_: GetForeignManagedOrdersResponse?): Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("GridData")
        nullableListOfGridDataAdapter.toJson(writer, value_.gridData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetForeignManagedOrdersResponse {
        reader.beginObject()
        var gridData: List<GridData>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing GridData key leaves gridData null. An empty array gives
                // an empty list instead, which is distinct from null.
                0 -> gridData = nullableListOfGridDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GetForeignManagedOrdersResponse(
            gridData = gridData
        )
    }
}
