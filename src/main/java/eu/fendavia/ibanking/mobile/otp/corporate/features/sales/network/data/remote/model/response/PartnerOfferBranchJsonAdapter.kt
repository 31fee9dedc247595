/*
 * Converts PartnerOfferBranch to and from JSON with Moshi. fromJson walks the object key by key
 * and matches each name against the options table. It reads each value into a local with the
 * adapter for that value's type, and builds the instance only after the object is closed. toJson
 * writes the same sixteen keys in one fixed order. Five adapters, one per value type, are obtained
 * from the Moshi instance at construction and shared by every property of that type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartnerOfferBranchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnerOfferBranch>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep the same order. For example, "fwStatus" sits at index 8 and is read by the Int
     * adapter. Names are matched exactly, so a lower-case "longitude" key would count as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Longitude",
        "Url",
        "LocationName",
        "ID",
        "CompanyName",
        "fwType",
        "Email",
        "fwNamespace",
        "fwStatus",
        "NotificationBranchID",
        "NotificationID",
        "Telephone",
        "Latitude",
        "StreetNumber",
        "City",
        "Ramp"
    )

    /**
     * Asking Moshi for the boxed type gives an adapter that reads a JSON null as null instead of
     * throwing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "longitude"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "fwStatus"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "notificationBranchID"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "ramp"
    )

    override fun fromJson(reader: JsonReader): PartnerOfferBranch {
        // Every local starts as null, so a key absent from the input leaves its property null. A
        // key that appears twice keeps the later value.
        var longitude: Double? = null
        var url: String? = null
        var locationName: String? = null
        var id: String? = null
        var companyName: String? = null
        var fwType: String? = null
        var email: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var notificationBranchId: Long? = null
        var notificationId: Long? = null
        var telephone: String? = null
        var latitude: Double? = null
        var streetNumber: String? = null
        var city: String? = null
        var ramp: Boolean? = null

        reader.beginObject()
        // hasNext is false at the closing brace, so an empty object yields an instance with all
        // properties null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> longitude = nullableDoubleAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> locationName = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> companyName = nullableStringAdapter.fromJson(reader)
                5 -> fwType = nullableStringAdapter.fromJson(reader)
                6 -> email = nullableStringAdapter.fromJson(reader)
                7 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                8 -> fwStatus = nullableIntAdapter.fromJson(reader)
                9 -> notificationBranchId = nullableLongAdapter.fromJson(reader)
                10 -> notificationId = nullableLongAdapter.fromJson(reader)
                11 -> telephone = nullableStringAdapter.fromJson(reader)
                12 -> latitude = nullableDoubleAdapter.fromJson(reader)
                13 -> streetNumber = nullableStringAdapter.fromJson(reader)
                14 -> city = nullableStringAdapter.fromJson(reader)
                15 -> ramp = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name. Both the name and
                    // its value must therefore be skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the reader has reached the closing brace before the instance is
        // built.
        reader.endObject()

        return PartnerOfferBranch(
            longitude = longitude,
            url = url,
            locationName = locationName,
            id = id,
            companyName = companyName,
            fwType = fwType,
            email = email,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            notificationBranchID = notificationBranchId,
            notificationID = notificationId,
            telephone = telephone,
            latitude = latitude,
            streetNumber = streetNumber,
            city = city,
            ramp = ramp
        )
    }

    /**
     * Every property is written, including null ones. Whether a null actually appears in the
     * output depends on the writer's serializeNulls setting. The key order here need not follow
     * the options table, but the names must match the keys fromJson expects so the output can be
     * read back.
     */
    override fun toJson(writer: JsonWriter, value_: PartnerOfferBranch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("LocationName")
        nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("ID")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("CompanyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("NotificationBranchID")
        nullableLongAdapter.toJson(writer, value_.notificationBranchID)
        writer.name("NotificationID")
        nullableLongAdapter.toJson(writer, value_.notificationID)
        writer.name("Telephone")
        nullableStringAdapter.toJson(writer, value_.telephone)
        writer.name("Latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("StreetNumber")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.name("City")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("Ramp")
        nullableBooleanAdapter.toJson(writer, value_.ramp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PartnerOfferBranch)"
    }
}
