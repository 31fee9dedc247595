/*
 * Moshi adapter that maps GetCrmSalesOffersOtpResponse to and from a JSON object with a single
 * "offers" key, handing the list itself to a Moshi-supplied list adapter. While reading, it skips
 * unknown keys and requires "offers" to be present and non-null; while writing, it rejects a null
 * response.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetCrmSalesOffersOtpResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetCrmSalesOffersOtpResponse>() {
    /**
     * selectName returns 0 for "offers" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offers")

    private val listOfCrmIxveTiaAdapter: JsonAdapter<List<CrmIxveTia>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CrmIxveTia::class.java), emptySet(), "offers")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("GetCrmSalesOffersOtpResponse")
        append(')')
    }

    public override fun toJson(writer: JsonWriter, value: GetCrmSalesOffersOtpResponse?) {
        if (value == null) {
            // A null top-level value is refused here, so callers must use nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offers")
        listOfCrmIxveTiaAdapter.toJson(writer, value.offers)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): GetCrmSalesOffersOtpResponse {
        reader.beginObject()
        // Stays null until "offers" is read, so a missing key can be detected after the loop.
        var offers: List<CrmIxveTia>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull, and a repeated key overwrites the
                // earlier list.
                0 -> offers = listOfCrmIxveTiaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers",
                    "offers", reader)
            }
        }
        reader.endObject()
        // If "offers" never appeared, missingProperty is thrown instead of the object being built.
        return GetCrmSalesOffersOtpResponse(
            offers = offers ?: throw Util.missingProperty("offers", "offers", reader),
        )
    }
}
