/*
 * Converts JSON objects to and from GetQRImageContentResponse. The adapter keeps one
 * nullable-string adapter for the four text fields and one nullable-Int adapter for the validity
 * period, both fetched from Moshi once at construction. fromJson matches each key against the
 * options table, fills locals and builds the response. toJson emits the keys back in table order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetQRImageContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetQRImageContentResponse>() {

    /**
     * Each index here is the number matched in fromJson's when branches, so the list order and
     * those branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "LegalEntityName",
            "Address",
            "Locality",
            "AccountNumber",
            "SecureChannelImageValidityPeriodInSeconds"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "legalEntityName"
        )

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can be stored in the Int?
     * field. An adapter for the primitive int type would reject null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "imageValidityPeriodInSeconds")

    override fun fromJson(reader: JsonReader): GetQRImageContentResponse {
        var legalEntityName: String? = null
        var address: String? = null
        var locality: String? = null
        var accountNumber: String? = null
        var imageValidityPeriodInSeconds: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> legalEntityName = this.nullableStringAdapter.fromJson(reader)
                1 -> address = this.nullableStringAdapter.fromJson(reader)
                2 -> locality = this.nullableStringAdapter.fromJson(reader)
                3 -> accountNumber = this.nullableStringAdapter.fromJson(reader)
                // The JSON key is SecureChannelImageValidityPeriodInSeconds, not the property
                // name, so renaming either one needs the options entry, the @Json name and the
                // writer's key to stay in step.
                4 -> imageValidityPeriodInSeconds = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetQRImageContentResponse(
            legalEntityName = legalEntityName,
            address = address,
            locality = locality,
            accountNumber = accountNumber,
            imageValidityPeriodInSeconds = imageValidityPeriodInSeconds
        )
    }

    /**
     * A null value throws instead of writing JSON null. Each field is written under its key even
     * when it is null, and the writer decides whether nulls are kept.
     */
    override fun toJson(writer: JsonWriter, value_: GetQRImageContentResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("LegalEntityName")
        this.nullableStringAdapter.toJson(writer, value_.legalEntityName)

        writer.name("Address")
        this.nullableStringAdapter.toJson(writer, value_.address)

        writer.name("Locality")
        this.nullableStringAdapter.toJson(writer, value_.locality)

        writer.name("AccountNumber")
        this.nullableStringAdapter.toJson(writer, value_.accountNumber)

        writer.name("SecureChannelImageValidityPeriodInSeconds")
        this.nullableIntAdapter.toJson(writer, value_.imageValidityPeriodInSeconds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetQRImageContentResponse)"
}
