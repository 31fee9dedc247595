/*
 * Converts AtmBranch objects to and from JSON objects for Moshi. Writing emits every property
 * under its JSON key in a fixed order, and each value goes to a type-specific adapter that is
 * obtained once from the Moshi instance when the adapter is built. Reading walks the object's keys
 * and matches them against a name table. It keeps the values in locals, then builds AtmBranch
 * through its primary constructor, or through a defaults constructor found by reflection and
 * cached across calls when additionalAtmBranch was absent. Latitude and longitude are the only
 * properties that must be present and non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AtmBranchJsonAdapter(moshi: Moshi) : JsonAdapter<AtmBranch>() {

    /**
     * selectName returns a key's position in this table, so the when branches in fromJson depend
     * on this order. Index 23, additionalAtmBranch, is the key whose presence is tracked in mask0.
     * Keys must match exactly as written, so a key spelled in a different case falls to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aoDay",
        "aoServiceID",
        "City",
        "CityTypeCode",
        "CityTypeID",
        "CityTypeName",
        "Email",
        "Latitude",
        "Longitude",
        "Phone",
        "Ramp",
        "ServiceDescription",
        "ServiceName",
        "ServiceSpecificCode",
        "ServiceTypeCode",
        "ServiceTypeID",
        "ServiceTypeName",
        "Street",
        "StreetNumber",
        "StreetTypeCode",
        "StreetTypeID",
        "StreetTypeName",
        "WorkHours",
        "additionalAtmBranch")

    /**
     * Decodes aoDay, a JSON array whose entries may be null, into the day list. Each element goes
     * through the adapter Moshi holds for AtmBranch.Day.
     */
    private val nullableListOfNullableDayAdapter: JsonAdapter<List<AtmBranch.Day?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AtmBranch.Day::class.java),
            emptySet(), "day")

    /**
     * One boxed Int adapter is shared by aoServiceID, CityTypeID, ServiceTypeID and StreetTypeID,
     * so a JSON null yields null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "aoServiceID")

    /**
     * A single nullable String adapter is reused for every String property of the branch.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "city")

    /**
     * Primitive double adapter for Latitude and Longitude. Because those properties are
     * non-nullable, fromJson turns a null result into an exception instead of storing it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "latitude")

    /**
     * Boxed Boolean, so Ramp can stay null when the JSON holds null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ramp")

    /**
     * Adapter for the nested additionalAtmBranch object, requested from the same Moshi for
     * AtmBranch itself. A branch inside a branch is therefore decoded by these same rules, to
     * whatever depth the JSON nests.
     */
    private val nullableAtmBranchAdapter: JsonAdapter<AtmBranch?> =
        moshi.adapter(AtmBranch::class.java, emptySet(), "additionalAtmBranch")

    @Volatile
    private var constructorRef: Constructor<AtmBranch>? = null

    /**
     * Fixed label for debugging output; 32 is only the initial buffer size.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AtmBranch").append(')')
    }

    /**
     * Serializes a non-null AtmBranch only; callers that need null support must wrap this adapter
     * with nullSafe(), as the exception text says.
     */
    override fun toJson(writer: JsonWriter, value_: AtmBranch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is handed to its adapter in options order, null ones included. Whether
        // null entries appear in the output is left to the writer's settings.
        writer.beginObject()
        writer.name("aoDay")
        nullableListOfNullableDayAdapter.toJson(writer, value_.day)
        writer.name("aoServiceID")
        nullableIntAdapter.toJson(writer, value_.aoServiceID)
        writer.name("City")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("CityTypeCode")
        nullableStringAdapter.toJson(writer, value_.cityTypeCode)
        writer.name("CityTypeID")
        nullableIntAdapter.toJson(writer, value_.cityTypeID)
        writer.name("CityTypeName")
        nullableStringAdapter.toJson(writer, value_.cityTypeName)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("Latitude")
        // Latitude and longitude are non-null doubles, so they are always written as numbers.
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("Longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("Phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("Ramp")
        nullableBooleanAdapter.toJson(writer, value_.ramp)
        writer.name("ServiceDescription")
        nullableStringAdapter.toJson(writer, value_.serviceDescription)
        writer.name("ServiceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.name("ServiceSpecificCode")
        nullableStringAdapter.toJson(writer, value_.serviceSpecificCode)
        writer.name("ServiceTypeCode")
        nullableStringAdapter.toJson(writer, value_.serviceTypeCode)
        writer.name("ServiceTypeID")
        nullableIntAdapter.toJson(writer, value_.serviceTypeID)
        writer.name("ServiceTypeName")
        nullableStringAdapter.toJson(writer, value_.serviceTypeName)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("StreetNumber")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.name("StreetTypeCode")
        nullableStringAdapter.toJson(writer, value_.streetTypeCode)
        writer.name("StreetTypeID")
        nullableIntAdapter.toJson(writer, value_.streetTypeID)
        writer.name("StreetTypeName")
        nullableStringAdapter.toJson(writer, value_.streetTypeName)
        writer.name("WorkHours")
        nullableStringAdapter.toJson(writer, value_.workHours)
        writer.name("additionalAtmBranch")
        // A chain of branches A to B to C is written as nested objects, one level per link.
        nullableAtmBranchAdapter.toJson(writer, value_.additionalAtmBranch)
        writer.endObject()
    }

    /**
     * Reads one JSON object into an AtmBranch. An absent key leaves its local null, and a repeated
     * key overwrites the earlier value because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): AtmBranch {
        var aoDay: List<AtmBranch.Day?>? = null
        var aoServiceID: Int? = null
        var city: String? = null
        var cityTypeCode: String? = null
        var cityTypeID: Int? = null
        var cityTypeName: String? = null
        var email: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var phone: String? = null
        var ramp: Boolean? = null
        var serviceDescription: String? = null
        var serviceName: String? = null
        var serviceSpecificCode: String? = null
        var serviceTypeCode: String? = null
        var serviceTypeID: Int? = null
        var serviceTypeName: String? = null
        var street: String? = null
        var streetNumber: String? = null
        var streetTypeCode: String? = null
        var streetTypeID: Int? = null
        var streetTypeName: String? = null
        var workHours: String? = null
        var additionalAtmBranch: AtmBranch? = null
        // mask0 starts with all 32 bits set. Bit 23 (0x00800000), matching the additionalAtmBranch
        // parameter position, is cleared once that key is read. A bit that is still set tells the
        // defaults constructor to use AtmBranch's default value for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> aoDay = nullableListOfNullableDayAdapter.fromJson(reader)
                1 -> aoServiceID = nullableIntAdapter.fromJson(reader)
                2 -> city = nullableStringAdapter.fromJson(reader)
                3 -> cityTypeCode = nullableStringAdapter.fromJson(reader)
                4 -> cityTypeID = nullableIntAdapter.fromJson(reader)
                5 -> cityTypeName = nullableStringAdapter.fromJson(reader)
                6 -> email = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for Latitude is rejected here with unexpectedNull; an
                // absent key is caught later by missingProperty.
                7 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                    "Latitude",
                    reader)

                8 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                    "Longitude",
                    reader)

                9 -> phone = nullableStringAdapter.fromJson(reader)
                10 -> ramp = nullableBooleanAdapter.fromJson(reader)
                11 -> serviceDescription = nullableStringAdapter.fromJson(reader)
                12 -> serviceName = nullableStringAdapter.fromJson(reader)
                13 -> serviceSpecificCode = nullableStringAdapter.fromJson(reader)
                14 -> serviceTypeCode = nullableStringAdapter.fromJson(reader)
                15 -> serviceTypeID = nullableIntAdapter.fromJson(reader)
                16 -> serviceTypeName = nullableStringAdapter.fromJson(reader)
                17 -> street = nullableStringAdapter.fromJson(reader)
                18 -> streetNumber = nullableStringAdapter.fromJson(reader)
                19 -> streetTypeCode = nullableStringAdapter.fromJson(reader)
                20 -> streetTypeID = nullableIntAdapter.fromJson(reader)
                21 -> streetTypeName = nullableStringAdapter.fromJson(reader)
                22 -> workHours = nullableStringAdapter.fromJson(reader)
                // The bit is cleared even when the value is JSON null, so an explicit null is
                // passed through instead of the default.
                23 -> {
                    additionalAtmBranch = nullableAtmBranchAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
            }
        }
        reader.endObject()
        // With the key present, -1 and not 0x00800000 gives 0xff7fffff, so the primary constructor
        // receives every value directly. With the key absent, mask0 stays -1, the comparison fails
        // and the defaults path below runs.
        return if (mask0 == 0xff7fffff.toInt()) {
            AtmBranch(
                aoDay,
                aoServiceID,
                city,
                cityTypeCode,
                cityTypeID,
                cityTypeName,
                email,
                latitude
                    ?: throw Util.missingProperty("latitude",
                        "Latitude",
                        reader),
                longitude
                    ?: throw Util.missingProperty("longitude",
                        "Longitude",
                        reader),
                phone,
                ramp,
                serviceDescription,
                serviceName,
                serviceSpecificCode,
                serviceTypeCode,
                serviceTypeID,
                serviceTypeName,
                street,
                streetNumber,
                streetTypeCode,
                streetTypeID,
                streetTypeName,
                workHours,
                additionalAtmBranch
            )
        } else {
            // This constructor takes the 24 properties, then the Int mask and a
            // DefaultConstructorMarker. Latitude and longitude are primitive doubles here. The
            // parameter types must match AtmBranch's exact declaration, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor = constructorRef
                ?: AtmBranch::class.java.getDeclaredConstructor(List::class.java,
                    Integer::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Integer::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    AtmBranch::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the lookup so that later decodes skip reflection.
                constructorRef = it
            }
            // mask0 goes in as the mask and null as the marker. The null passed for
            // additionalAtmBranch is replaced by the default because bit 23 is still set. Latitude
            // and longitude are checked on this path as well, so a missing coordinate fails either
            // way.
            localConstructor.newInstance(aoDay,
                aoServiceID,
                city,
                cityTypeCode,
                cityTypeID,
                cityTypeName,
                email,
                latitude
                    ?: throw Util.missingProperty("latitude", "Latitude", reader),
                longitude
                    ?: throw Util.missingProperty("longitude", "Longitude", reader),
                phone,
                ramp,
                serviceDescription,
                serviceName,
                serviceSpecificCode,
                serviceTypeCode,
                serviceTypeID,
                serviceTypeName,
                street,
                streetNumber,
                streetTypeCode,
                streetTypeID,
                streetTypeName,
                workHours,
                additionalAtmBranch,
                mask0,
                null)
        }
    }
}
