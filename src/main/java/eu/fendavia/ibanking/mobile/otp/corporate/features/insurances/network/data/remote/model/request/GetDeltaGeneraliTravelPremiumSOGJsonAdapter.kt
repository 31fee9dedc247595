/*
 * Converts the six-field travel premium request to and from JSON. fromJson starts every field as
 * null and walks the object once. The index returned by selectName picks which local to fill, and
 * unknown properties are skipped. toJson writes all six names in the same order as options. A
 * single nullable string adapter, looked up once at construction, handles every value in both
 * directions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetDeltaGeneraliTravelPremiumSOGJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetDeltaGeneraliTravelPremiumSOG>() {
    /**
     * A name's position in this list is the index that fromJson switches on, so numberOfAdults is
     * 5. Reordering or inserting a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "dateFrom",
            "travelDuration",
            "travelPurpose",
            "travelType",
            "numberOfChildren",
            "numberOfAdults")
    /**
     * The property name given to the lookup is dateFrom, yet this one adapter instance is reused
     * for all six fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "dateFrom")

    override fun fromJson(reader: JsonReader): GetDeltaGeneraliTravelPremiumSOG {
        var dateFrom: String? = null
        var travelDuration: String? = null
        var travelPurpose: String? = null
        var travelType: String? = null
        var numberOfChildren: String? = null
        var numberOfAdults: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A property sent twice keeps its last value, and one never sent stays null. The
            // result can therefore hold any mix of null and filled fields.
            when (reader.selectName(options)) {
                0 -> dateFrom = nullableStringAdapter.fromJson(reader)
                1 -> travelDuration = nullableStringAdapter.fromJson(reader)
                2 -> travelPurpose = nullableStringAdapter.fromJson(reader)
                3 -> travelType = nullableStringAdapter.fromJson(reader)
                4 -> numberOfChildren = nullableStringAdapter.fromJson(reader)
                5 -> numberOfAdults = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unrecognised name and its whole value, including any nested object or
                    // array, are consumed so the loop reaches the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDeltaGeneraliTravelPremiumSOG(
                dateFrom = dateFrom,
                travelDuration = travelDuration,
                travelPurpose = travelPurpose,
                travelType = travelType,
                numberOfChildren = numberOfChildren,
                numberOfAdults = numberOfAdults
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeltaGeneraliTravelPremiumSOG?) {
        if (value_ == null) {
            // Rejecting null here means callers that need nullable output must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateFrom")
        nullableStringAdapter.toJson(writer, value_.dateFrom)
        writer.name("travelDuration")
        nullableStringAdapter.toJson(writer, value_.travelDuration)
        writer.name("travelPurpose")
        nullableStringAdapter.toJson(writer, value_.travelPurpose)
        writer.name("travelType")
        nullableStringAdapter.toJson(writer, value_.travelType)
        writer.name("numberOfChildren")
        nullableStringAdapter.toJson(writer, value_.numberOfChildren)
        writer.name("numberOfAdults")
        nullableStringAdapter.toJson(writer, value_.numberOfAdults)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDeltaGeneraliTravelPremiumSOG)"
}
