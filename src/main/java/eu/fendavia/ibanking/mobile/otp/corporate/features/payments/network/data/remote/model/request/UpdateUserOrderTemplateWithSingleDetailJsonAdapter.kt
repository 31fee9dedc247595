/*
 * Converts UpdateUserOrderTemplateWithSingleDetail to and from a JSON object whose four properties
 * are all required and non-null. Each property gets its own delegate adapter from the Moshi
 * instance: a String-to-String map, a primitive int, a String-to-Any map and a String. Reading
 * takes the keys in any order and skips unknown ones. A null value fails at once, while a missing
 * key fails only after the whole object has been read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateUserOrderTemplateWithSingleDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateUserOrderTemplateWithSingleDetail>() {
    /**
     * The index order must follow the when branches in fromJson, from 0 for orderType through 3
     * for ticket.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderType", "userOrderTemplateID", "newOrderTemplateDetailData", "ticket")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType")

    /**
     * This adapter is built from the primitive int type, so the JSON value must be an integral
     * number that fits in an Int; a fraction such as 2.5 is rejected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userOrderTemplateID")

    /**
     * Values in this map are read by Moshi's general Object adapter, so JSON numbers come back as
     * Double and nested objects become maps; a detail value 5 is read as 5.0.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "newOrderTemplateDetailData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ticket")

    override fun toJson(writer: JsonWriter, detail: UpdateUserOrderTemplateWithSingleDetail?) {
        if (detail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, detail.orderType)
        writer.name("userOrderTemplateID")
        intAdapter.toJson(writer, detail.userOrderTemplateID)
        writer.name("newOrderTemplateDetailData")
        mapOfStringAnyAdapter.toJson(writer, detail.newOrderTemplateDetailData)
        writer.name("ticket")
        stringAdapter.toJson(writer, detail.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateUserOrderTemplateWithSingleDetail {
        reader.beginObject()
        var orderType: Map<String, String>? = null
        // These locals are kept nullable so that an absent key can be detected after the loop and
        // reported through missingProperty.
        var userOrderTemplateID: Int? = null
        var newOrderTemplateDetailData: Map<String, Any>? = null
        var ticket: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                1 -> userOrderTemplateID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userOrderTemplateID", "userOrderTemplateID", reader)
                2 -> newOrderTemplateDetailData = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newOrderTemplateDetailData", "newOrderTemplateDetailData", reader)
                3 -> ticket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticket", "ticket", reader)
            }
        }
        reader.endObject()
        // Presence is checked in declaration order, so a body holding only a ticket reports
        // orderType as missing first.
        return UpdateUserOrderTemplateWithSingleDetail(
            orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
            userOrderTemplateID = userOrderTemplateID ?: throw Util.missingProperty(
                "userOrderTemplateID",
                "userOrderTemplateID",
                reader
            ),
            newOrderTemplateDetailData = newOrderTemplateDetailData ?: throw Util.missingProperty(
                "newOrderTemplateDetailData",
                "newOrderTemplateDetailData",
                reader
            ),
            ticket = ticket ?: throw Util.missingProperty("ticket", "ticket", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateUserOrderTemplateWithSingleDetail)"
    }
}
