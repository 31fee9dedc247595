/*
 * Converts UpdateLimitOTPV4 to and from a JSON object with orderType, ticket and amount, all
 * required strings. Writing emits the three names in that order. Reading gathers them into
 * nullable locals in any order, skipping unknown keys, and builds the instance only once every
 * value is present. An explicit JSON null and an absent key fail through different errors, so the
 * messages tell the two cases apart.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateLimitOTPV4JsonAdapter(moshi: Moshi) : JsonAdapter<UpdateLimitOTPV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderType", "ticket", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderType")

    override fun toJson(writer: JsonWriter, otpv: UpdateLimitOTPV4?) {
        if (otpv == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderType")
        stringAdapter.toJson(writer, otpv.orderType)
        writer.name("ticket")
        stringAdapter.toJson(writer, otpv.ticket)
        writer.name("amount")
        stringAdapter.toJson(writer, otpv.amount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateLimitOTPV4 {
        reader.beginObject()
        var orderType: String? = null
        var ticket: String? = null
        var amount: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a null value fails here at once through unexpectedNull,
                // before the rest of the object is read.
                0 -> orderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderType",
                    "orderType",
                    reader
                )
                1 -> ticket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ticket",
                    "ticket",
                    reader
                )
                2 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount",
                    "amount",
                    reader
                )
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so a body holding only orderType reports
        // ticket as missing, not amount.
        return UpdateLimitOTPV4(
            orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
            ticket = ticket ?: throw Util.missingProperty("ticket", "ticket", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateLimitOTPV4)"
    }
}
