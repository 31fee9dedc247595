/*
 * Converts AddUserOrderTemplateWithSingleDetail to and from a JSON object through Moshi, handing
 * each property to a sub-adapter built once in the constructor from the given Moshi instance.
 * toJson writes the three fields in a fixed order. fromJson reads the keys in any order into local
 * variables, then checks that each one was present before it builds the object. Unknown keys are
 * skipped, and a null for any field fails the decode.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddUserOrderTemplateWithSingleDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserOrderTemplateWithSingleDetail>() {

    /**
     * The key order here sets the indices that selectName returns: 0 for orderType, 1 for
     * orderTemplateDetailData, 2 for ticket, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderType",
        "orderTemplateDetailData",
        "ticket"
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>>
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, @JvmSuppressWildcards Any>>
    private val stringAdapter: JsonAdapter<String>

    init {
        val stringString =
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        val none: Set<Nothing> = emptySet()
        mapOfStringStringAdapter = moshi.adapter(stringString, none, "orderType")

        // Values of this Any map go through Moshi's built-in object adapter, so JSON numbers come
        // back as Double; for example, 5 is read as 5.0.
        val stringAny =
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        mapOfStringAnyAdapter = moshi.adapter(stringAny, none, "orderTemplateDetailData")

        stringAdapter = moshi.adapter(String::class.java, none, "ticket")
    }

    override fun toJson(writer: JsonWriter, value: AddUserOrderTemplateWithSingleDetail?) {
        // A null top-level value is rejected here, so callers that need to write null must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)

        writer.name("orderTemplateDetailData")
        mapOfStringAnyAdapter.toJson(writer, value.orderTemplateDetailData)

        writer.name("ticket")
        stringAdapter.toJson(writer, value.ticket)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddUserOrderTemplateWithSingleDetail {
        reader.beginObject()

        var orderType: Map<String, String>? = null
        var orderTemplateDetailData: Map<String, Any>? = null
        var ticket: String? = null

        while (reader.hasNext()) {
            // If a key appears twice, its last value is kept, because each branch simply
            // overwrites the local variable.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    orderType = mapOfStringStringAdapter.fromJson(reader)
                    // An explicit JSON null is reported as an unexpected null, which is different
                    // from a missing key; missing keys are caught after the loop.
                    if (orderType == null) {
                        throw Util.unexpectedNull(
                            "orderType",
                            "orderType",
                            reader
                        )
                    }
                }

                1 -> {
                    orderTemplateDetailData = mapOfStringAnyAdapter.fromJson(reader)
                    if (orderTemplateDetailData == null) {
                        throw Util.unexpectedNull(
                            "orderTemplateDetailData",
                            "orderTemplateDetailData",
                            reader
                        )
                    }
                }

                2 -> {
                    ticket = stringAdapter.fromJson(reader)
                    if (ticket == null) {
                        throw Util.unexpectedNull(
                            "ticket",
                            "ticket",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()

        // The presence checks run only after endObject, in the order orderType,
        // orderTemplateDetailData, ticket, so the first absent field in that order is the one
        // reported.
        if (orderType == null) {
            throw Util.missingProperty("orderType", "orderType", reader)
        }

        if (orderTemplateDetailData == null) {
            throw Util.missingProperty(
                "orderTemplateDetailData",
                "orderTemplateDetailData",
                reader
            )
        }

        if (ticket == null) {
            throw Util.missingProperty("ticket", "ticket", reader)
        }

        return AddUserOrderTemplateWithSingleDetail(
            orderType = orderType,
            orderTemplateDetailData = orderTemplateDetailData,
            ticket = ticket
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddUserOrderTemplateWithSingleDetail)"
    }
}
