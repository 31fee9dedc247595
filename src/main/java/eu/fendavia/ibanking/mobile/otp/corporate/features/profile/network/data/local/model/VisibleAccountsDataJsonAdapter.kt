/*
 * Converts VisibleAccountsData to and from a JSON object using one nullable String adapter and one
 * nullable Int adapter. toJson writes all eleven keys in a fixed order. fromJson maps each key to
 * an index through options, stores values in locals and builds the object at the end. The options
 * order, the when indexes and the constructor argument order must stay aligned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VisibleAccountsDataJsonAdapter(moshi: Moshi) : JsonAdapter<VisibleAccountsData>() {
    /**
     * Keys match exactly, so a payload key isvisible would get -1, be skipped and leave isVisible
     * null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "AccountNumber",
            "isVisible",
            "fwNamespace",
            "CurrencyCodeNumeric",
            "Owner",
            "fwStatus",
            "fwType",
            "ID",
            "ProductCodeCore",
            "CustomName",
            "ProductName"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * javaObjectType asks for a boxed Integer, so a JSON null maps to a Kotlin null. This one
     * instance serves isVisible, Owner and ID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isVisible")




    override fun toJson(writer: JsonWriter, value: VisibleAccountsData?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Int fields go through the Int adapter and the rest through the String adapter. A null
        // property is written or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("isVisible")
        nullableIntAdapter.toJson(writer, value.isVisible)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value.currencyCodeNumeric)
        writer.name("Owner")
        nullableIntAdapter.toJson(writer, value.owner)
        writer.name("fwStatus")
        nullableStringAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.ID)
        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value.ProductCodeCore)
        writer.name("CustomName")
        nullableStringAdapter.toJson(writer, value.customName)
        writer.name("ProductName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VisibleAccountsData {
        // Defaults of null mean an absent key yields null: {"ID":7,"Owner":null} gives id 7, with
        // owner and the other nine fields null.
        var accountNumber: String? = null
        var isVisible: Int? = null
        var fwNamespace: String? = null
        var currencyCodeNumeric: String? = null
        var owner: Int? = null
        var fwStatus: String? = null
        var fwType: String? = null
        // The locals id and productCodeCore feed the properties ID and ProductCodeCore by
        // position, not by name.
        var id: Int? = null
        var productCodeCore: String? = null
        var customName: String? = null
        var productName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)

                1 -> isVisible = nullableIntAdapter.fromJson(reader)

                2 -> fwNamespace = nullableStringAdapter.fromJson(reader)

                3 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)

                4 -> owner = nullableIntAdapter.fromJson(reader)

                5 -> fwStatus = nullableStringAdapter.fromJson(reader)

                6 -> fwType = nullableStringAdapter.fromJson(reader)

                7 -> id = nullableIntAdapter.fromJson(reader)

                8 -> productCodeCore = nullableStringAdapter.fromJson(reader)

                9 -> customName = nullableStringAdapter.fromJson(reader)

                10 -> productName = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Int and String arguments are matched by position, and swapping two String parameters in
        // the data class would still compile.
        return VisibleAccountsData(
                accountNumber,
                isVisible,
                fwNamespace,
                currencyCodeNumeric,
                owner,
                fwStatus,
                fwType,
                id,
                productCodeCore,
                customName,
                productName
        )
    }

    override fun toString(): String {
        // Fixed label; reads no instance state.
        return "GeneratedJsonAdapter(VisibleAccountsData)"
    }
}
