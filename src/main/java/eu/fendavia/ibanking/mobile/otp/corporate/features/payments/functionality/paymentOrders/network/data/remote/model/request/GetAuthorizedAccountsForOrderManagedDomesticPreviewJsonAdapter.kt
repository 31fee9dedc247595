/*
 * Converts the empty GetAuthorizedAccountsForOrderManagedDomesticPreview request to and from JSON.
 * Reading accepts any object, drops every name and value inside it and returns a new empty
 * instance. Writing emits only {}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAuthorizedAccountsForOrderManagedDomesticPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedAccountsForOrderManagedDomesticPreview>() {
    /**
     * The options list is empty, so selectName never finds a match and returns -1 for every name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): GetAuthorizedAccountsForOrderManagedDomesticPreview {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next name, or
                    // at the closing brace where hasNext ends the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAuthorizedAccountsForOrderManagedDomesticPreview(
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAuthorizedAccountsForOrderManagedDomesticPreview?)
            {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // No properties exist, so the object is closed right after it is opened.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetAuthorizedAccountsForOrderManagedDomesticPreview)"
}
