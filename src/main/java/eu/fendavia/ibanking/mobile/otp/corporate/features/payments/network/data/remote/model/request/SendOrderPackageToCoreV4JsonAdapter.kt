/*
 * Converts SendOrderPackageToCoreV4 to and from JSON, using one nullable String adapter for all
 * three keys. No field is required or defaulted, so fromJson needs no bit mask or reflective
 * constructor. It reads keys in any order, skips unknown ones, and calls the primary constructor
 * directly.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendOrderPackageToCoreV4JsonAdapter(moshi: Moshi) : JsonAdapter<SendOrderPackageToCoreV4>()
{
    /**
     * The index order must match the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packageIdXmlString", "authenticationType", "ticket")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "packageIdXmlString")

    override fun toJson(writer: JsonWriter, value: SendOrderPackageToCoreV4?)
    {
        // Null fields go through nullValue, so their keys appear only if the writer serializes
        // nulls.
        if(value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("packageIdXmlString")
        nullableStringAdapter.toJson(writer, value.packageIdXmlString)
        writer.name("authenticationType")
        nullableStringAdapter.toJson(writer, value.authenticationType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendOrderPackageToCoreV4
    {
        var packageIdXmlString: String? = null
        var authenticationType: String? = null
        var ticket: String? = null
        reader.beginObject()
        while(reader.hasNext())
        {
            when(reader.selectName(options))
            {
                // An absent key and a JSON null both leave the field null; a repeated key keeps
                // the last value read.
                0 -> packageIdXmlString = nullableStringAdapter.fromJson(reader)
                1 -> authenticationType = nullableStringAdapter.fromJson(reader)
                2 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendOrderPackageToCoreV4(
            packageIdXmlString = packageIdXmlString,
            authenticationType = authenticationType,
            ticket = ticket)
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendOrderPackageToCoreV4)"
}
