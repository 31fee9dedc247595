/*
 * Converts PartnerOfferDetail to and from a JSON object whose twelve keys match the @Json names on
 * the model. fromJson accepts keys in any order, matches each one against options by index and
 * sends its value through one of two shared nullable adapters. toJson writes all keys back in a
 * fixed order. Both directions depend on the key list, the when branches and the constructor
 * argument order staying aligned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartnerOfferDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnerOfferDetail>() {

    /**
     * Each string's position is the index that selectName returns, so "ID" at position 5 lands in
     * branch 5; reordering these strings without reordering the when branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fwNamespace", "TextTranslation", "NotificationDetailPartTypeName", "SubDetailOrder",
        "NotificationDetailTypeCode", "ID", "NotificationDetailTypeName", "fwStatus",
        "fwType", "NotificationID", "NotificationDetailPartTypeCode", "LanguageCode"
    )
    /**
     * One String adapter serves all eight text fields and one Int adapter serves all four numeric
     * fields; the Int adapter uses the boxed Integer class so a value can be null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "fwNamespace")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "subDetailOrder")

    /**
     * Any field missing from the JSON stays null, and if a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PartnerOfferDetail? {
        var fwNamespace: String? = null
        var textTranslation: String? = null
        var notificationDetailPartTypeName: String? = null
        var subDetailOrder: Int? = null
        var notificationDetailTypeCode: String? = null
        var ID: Int? = null
        var notificationDetailTypeName: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var notificationID: Int? = null
        var notificationDetailPartTypeCode: String? = null
        var languageCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                1 -> textTranslation = nullableStringAdapter.fromJson(reader)
                2 -> notificationDetailPartTypeName = nullableStringAdapter.fromJson(reader)
                3 -> subDetailOrder = nullableIntAdapter.fromJson(reader)
                4 -> notificationDetailTypeCode = nullableStringAdapter.fromJson(reader)
                5 -> ID = nullableIntAdapter.fromJson(reader)
                6 -> notificationDetailTypeName = nullableStringAdapter.fromJson(reader)
                7 -> fwStatus = nullableIntAdapter.fromJson(reader)
                8 -> fwType = nullableStringAdapter.fromJson(reader)
                9 -> notificationID = nullableIntAdapter.fromJson(reader)
                10 -> notificationDetailPartTypeCode = nullableStringAdapter.fromJson(reader)
                11 -> languageCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1, and both the name and its value must be skipped so
                    // the reader is positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly.
        return PartnerOfferDetail(
            fwNamespace,
            textTranslation,
            notificationDetailPartTypeName,
            subDetailOrder,
            notificationDetailTypeCode,
            ID,
            notificationDetailTypeName,
            fwStatus,
            fwType,
            notificationID,
            notificationDetailPartTypeCode,
            languageCode
        )
    }

    override fun toJson(writer: JsonWriter, value: PartnerOfferDetail?) {
        if (value == null) {
            // Rejects a null object instead of writing a JSON null; callers that need nulls wrap
            // the adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written, including null-valued ones; whether those nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("TextTranslation")
        nullableStringAdapter.toJson(writer, value.textTranslation)
        writer.name("NotificationDetailPartTypeName")
        nullableStringAdapter.toJson(writer, value.notificationDetailPartTypeName)
        writer.name("SubDetailOrder")
        nullableIntAdapter.toJson(writer, value.subDetailOrder)
        writer.name("NotificationDetailTypeCode")
        nullableStringAdapter.toJson(writer, value.notificationDetailTypeCode)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.iD)
        writer.name("NotificationDetailTypeName")
        nullableStringAdapter.toJson(writer, value.notificationDetailTypeName)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("NotificationID")
        nullableIntAdapter.toJson(writer, value.notificationID)
        writer.name("NotificationDetailPartTypeCode")
        nullableStringAdapter.toJson(writer, value.notificationDetailPartTypeCode)
        writer.name("LanguageCode")
        nullableStringAdapter.toJson(writer, value.languageCode)
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PartnerOfferDetail)"
}
