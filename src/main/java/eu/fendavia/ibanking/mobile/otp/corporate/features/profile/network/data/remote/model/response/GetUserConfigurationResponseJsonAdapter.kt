/*
 * Converts GetUserConfigurationResponse to and from JSON with Moshi's streaming reader and writer.
 * One key table and one nullable String adapter are built per instance and shared by both
 * directions. toJson writes the eight keys in a fixed order. fromJson maps each incoming key to a
 * table index and gathers the values in locals before building the data class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [GetUserConfigurationResponse].
 */
class GetUserConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserConfigurationResponse>() {

    /**
     * selectName returns a position in this list, so fromJson's branches 0 to 7 depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "BalanceRangeMin",
        "BalanceRangeMax",
        "ShowGraphicBalance",
        "ShowNumericBalance",
        "NotificationType",
        "DefaultAccountBalance",
        "StatementDelivery",
        "IPSAccount"
    )

    /**
     * Reused for all eight properties, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "balanceRangeMin")

    override fun toJson(writer: JsonWriter, value: GetUserConfigurationResponse?) {
        // The whole object may not be null here, unlike its properties, so writing a null object
        // requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight names are written even when their values are null; whether a null pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("BalanceRangeMin")
        nullableStringAdapter.toJson(writer, value.balanceRangeMin)

        writer.name("BalanceRangeMax")
        nullableStringAdapter.toJson(writer, value.balanceRangeMax)

        writer.name("ShowGraphicBalance")
        nullableStringAdapter.toJson(writer, value.showGraphicBalance)

        writer.name("ShowNumericBalance")
        nullableStringAdapter.toJson(writer, value.showNumericBalance)

        writer.name("NotificationType")
        nullableStringAdapter.toJson(writer, value.notificationType)

        writer.name("DefaultAccountBalance")
        nullableStringAdapter.toJson(writer, value.defaultAccountBalance)

        writer.name("StatementDelivery")
        nullableStringAdapter.toJson(writer, value.statementDelivery)

        writer.name("IPSAccount")
        nullableStringAdapter.toJson(writer, value.ipsAccount)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetUserConfigurationResponse? {
        reader.beginObject()
        // Locals start as null, so a key that is absent leaves its property null, and a repeated
        // key keeps its last value.
        var balanceRangeMin: String? = null
        var balanceRangeMax: String? = null
        var showGraphicBalance: String? = null
        var showNumericBalance: String? = null
        var notificationType: String? = null
        var defaultAccountBalance: String? = null
        var statementDelivery: String? = null
        var ipsAccount: String? = null

        while (reader.hasNext()) {
            // Yields the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> balanceRangeMin = nullableStringAdapter.fromJson(reader)
                1 -> balanceRangeMax = nullableStringAdapter.fromJson(reader)
                2 -> showGraphicBalance = nullableStringAdapter.fromJson(reader)
                3 -> showNumericBalance = nullableStringAdapter.fromJson(reader)
                4 -> notificationType = nullableStringAdapter.fromJson(reader)
                5 -> defaultAccountBalance = nullableStringAdapter.fromJson(reader)
                6 -> statementDelivery = nullableStringAdapter.fromJson(reader)
                7 -> ipsAccount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, which leaves the reader positioned after this object.
        reader.endObject()
        // No property is required: {"IPSAccount":"x","Extra":1} yields ipsAccount "x", skips
        // Extra, and leaves the other seven properties null.
        return GetUserConfigurationResponse(
            balanceRangeMin = balanceRangeMin,
            balanceRangeMax = balanceRangeMax,
            showGraphicBalance = showGraphicBalance,
            showNumericBalance = showNumericBalance,
            notificationType = notificationType,
            defaultAccountBalance = defaultAccountBalance,
            statementDelivery = statementDelivery,
            ipsAccount = ipsAccount
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserConfigurationResponse)"
    }
}
