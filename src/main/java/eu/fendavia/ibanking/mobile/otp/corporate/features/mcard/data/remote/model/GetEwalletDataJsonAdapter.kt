/*
 * Reads and writes GetEwalletData as a JSON object with three required, non-null string keys.
 * fromJson gathers values into nullable locals while scanning, then builds the object after
 * endObject. A key given as JSON null therefore fails at once, while a key never seen fails only
 * at construction. Unknown keys are skipped. toJson writes the keys in declaration order and
 * refuses a null object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GetEwalletDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEwalletData>() {

    /**
     * selectName returns 0, 1 or 2 following this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tokenSerialNumber",
            "responseOnly",
            "applicationType"
        )

    /**
     * One adapter serves all three fields, and each caller below turns its null result into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tokenSerialNumber")

    override fun fromJson(reader: JsonReader): GetEwalletData {
        reader.beginObject()

        var tokenSerialNumber: String? = null
        var responseOnly: String? = null
        var applicationType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds a JsonDataException naming the key and reader path;
                // for example {"tokenSerialNumber":null} fails here.
                0 -> tokenSerialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenSerialNumber",
                    "tokenSerialNumber",
                    reader
                )

                1 -> responseOnly =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "responseOnly",
                        "responseOnly",
                        reader
                    )

                2 -> applicationType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "applicationType",
                        "applicationType",
                        reader
                    )

                -1 -> {
                    // Unrecognised keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A local still null means its key was absent, and the first such one in parameter order
        // is reported. For example, an object holding only applicationType fails on
        // tokenSerialNumber.
        return GetEwalletData(
            tokenSerialNumber = tokenSerialNumber ?: throw Util.missingProperty(
                "tokenSerialNumber",
                "tokenSerialNumber",
                reader
            ),

            responseOnly = responseOnly ?: throw Util.missingProperty(
                "responseOnly",
                "responseOnly",
                reader
            ),

            applicationType = applicationType ?: throw Util.missingProperty(
                "applicationType",
                "applicationType",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetEwalletData?) {
        if (value == null) {
            // Null is refused here, so nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenSerialNumber")
        this.stringAdapter.toJson(writer, value.tokenSerialNumber)
        writer.name("responseOnly")
        this.stringAdapter.toJson(writer, value.responseOnly)
        writer.name("applicationType")
        this.stringAdapter.toJson(writer, value.applicationType)
        writer.endObject()
    }



    override fun toString(): String = "GeneratedJsonAdapter(GetEwalletData)"


}
