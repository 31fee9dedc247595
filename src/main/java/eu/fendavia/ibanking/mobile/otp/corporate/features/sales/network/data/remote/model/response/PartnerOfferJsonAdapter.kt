/*
 * Converts between JSON objects and PartnerOffer instances in both directions, using Moshi's
 * streaming reader and writer. fromJson matches each key against a fixed name table and decodes
 * its value with one of five shared nullable adapters held as fields. It also tracks, in a 32-bit
 * mask, which of the four defaulted constructor parameters were present. When all four were
 * present the plain constructor is called; otherwise a reflected constructor that takes the mask
 * is looked up, cached in a volatile field and used, so the missing ones receive their declared
 * defaults. toJson writes every property back under the same keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PartnerOfferJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PartnerOffer>() {
  @Volatile
  private var constructorRef: Constructor<PartnerOffer>? = null

  /**
   * A key's position in this table is what selectName returns, so each index must stay in step
   * with the branch numbers in fromJson. Keys match exactly, including case, and "PromotionName"
   * and "Logo" feed the partnerName and partnerLogo properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Longitude",
      "LanguageCode", "Name", "ID", "FormName", "Priority", "fwType", "TextTranslation",
      "Latitude", "LocationID", "Identifier", "NotificationCategoryCode", "InsertDate",
      "FormItemType", "fwNamespace", "WorkflowName", "fwStatus", "NotificationID", "PrincipalID",
      "DateTo", "DateFrom", "ChangeDate", "ClickCounter", "PartnerCompanyID", "isActive",
      "PromotionName", "NotificationDetailTypeCode", "SubDetailOrder", "Logo", "Description")

  /**
   * One adapter per value type is shared by every property of that type; the last argument only
   * labels errors, so "longitude" also serves latitude. Boxed types get Moshi's null-tolerant
   * adapters, so a JSON null yields null instead of an error.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "longitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "languageCode")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * Reads whatever JSON value is present (object, array, string, number, boolean or null) into
   * Moshi's generic Map, List, String, Double or Boolean form; the four properties it serves are
   * exactly the four with defaults.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "formName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  override fun toString(): String = "GeneratedJsonAdapter(PartnerOffer)"

  /**
   * Consumes exactly one JSON object. Absent keys leave their local null, a repeated key keeps its
   * last value, and unknown keys are skipped; errors from the reader or a nested adapter propagate
   * unchanged, since nothing here catches them.
   */
  override fun fromJson(reader: JsonReader): PartnerOffer {
    // Each cleared bit marks a read parameter that has a default value
    var mask0 = -1
    // All locals start null, so a key that never appears is passed to the constructor as null; for
    // the four defaulted parameters that null is ignored on the reflective path and the default is
    // used instead.
    var longitude: Double? = null
    var languageCode: String? = null
    var name: String? = null
    var id: Long? = null
    var formName: Any? = null
    var priority: Long? = null
    var fwType: String? = null
    var textTranslation: String? = null
    var latitude: Double? = null
    var locationID: Long? = null
    var identifier: Long? = null
    var notificationCategoryCode: Any? = null
    var insertDate: String? = null
    var formItemType: Any? = null
    var fwNamespace: String? = null
    var workflowName: Any? = null
    var fwStatus: Long? = null
    var notificationID: Long? = null
    var principalID: Long? = null
    var dateTo: String? = null
    var dateFrom: String? = null
    var changeDate: String? = null
    var clickCounter: Long? = null
    var partnerCompanyID: Long? = null
    var isActive: Boolean? = null
    var partnerName: String? = null
    var notificationDetailTypeCode: String? = null
    var subDetailOrder: Long? = null
    var partnerLogo: String? = null
    var description: String? = null
    // Throws if the next token is not an object, for example when the body holds an array or null
    // at this point.
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch number equals the key's index in options and also the parameter's position in
      // the constructor, which is why bit N of the mask belongs to branch N.
      when (reader.selectName(options)) {
        0 -> longitude = nullableDoubleAdapter.fromJson(reader)
        1 -> languageCode = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableLongAdapter.fromJson(reader)
        4 -> {
          formName = nullableAnyAdapter.fromJson(reader)
          // Clears bit 4, since 0xffffffef has only bit 4 off; the bit number must equal the
          // parameter index for the synthetic constructor to treat FormName as supplied. Reading
          // the key again just clears the same bit.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> priority = nullableLongAdapter.fromJson(reader)
        6 -> fwType = nullableStringAdapter.fromJson(reader)
        7 -> textTranslation = nullableStringAdapter.fromJson(reader)
        8 -> latitude = nullableDoubleAdapter.fromJson(reader)
        9 -> locationID = nullableLongAdapter.fromJson(reader)
        10 -> identifier = nullableLongAdapter.fromJson(reader)
        11 -> {
          notificationCategoryCode = nullableAnyAdapter.fromJson(reader)
          // Bit 11, matching NotificationCategoryCode's parameter index.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> insertDate = nullableStringAdapter.fromJson(reader)
        13 -> {
          formItemType = nullableAnyAdapter.fromJson(reader)
          // Bit 13, matching FormItemType's parameter index.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        15 -> {
          workflowName = nullableAnyAdapter.fromJson(reader)
          // Bit 15 for WorkflowName; with this, bits 4, 11, 13 and 15 are the only ones fromJson
          // ever clears.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> fwStatus = nullableLongAdapter.fromJson(reader)
        17 -> notificationID = nullableLongAdapter.fromJson(reader)
        18 -> principalID = nullableLongAdapter.fromJson(reader)
        19 -> dateTo = nullableStringAdapter.fromJson(reader)
        20 -> dateFrom = nullableStringAdapter.fromJson(reader)
        21 -> changeDate = nullableStringAdapter.fromJson(reader)
        22 -> clickCounter = nullableLongAdapter.fromJson(reader)
        23 -> partnerCompanyID = nullableLongAdapter.fromJson(reader)
        24 -> isActive = nullableBooleanAdapter.fromJson(reader)
        25 -> partnerName = nullableStringAdapter.fromJson(reader)
        26 -> notificationDetailTypeCode = nullableStringAdapter.fromJson(reader)
        27 -> subDetailOrder = nullableLongAdapter.fromJson(reader)
        28 -> partnerLogo = nullableStringAdapter.fromJson(reader)
        29 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Checks that the object is closed and leaves the reader positioned after it for any enclosing
    // array or object.
    reader.endObject()
    // 0xffff57ef is -1 with bits 4, 11, 13 and 15 cleared, meaning all four defaulted keys were
    // seen, even if their values were JSON null. Example: a body missing only WorkflowName leaves
    // bit 15 set, giving mask 0xffffd7ef, so it takes the reflective path.
    if (mask0 == 0xffff57ef.toInt()) {
      // Every parameter with a default value was read, so the primary constructor is enough
      return PartnerOffer(
          longitude = longitude,
          languageCode = languageCode,
          name = name,
          id = id,
          formName = formName,
          priority = priority,
          fwType = fwType,
          textTranslation = textTranslation,
          latitude = latitude,
          locationID = locationID,
          identifier = identifier,
          notificationCategoryCode = notificationCategoryCode,
          insertDate = insertDate,
          formItemType = formItemType,
          fwNamespace = fwNamespace,
          workflowName = workflowName,
          fwStatus = fwStatus,
          notificationID = notificationID,
          principalID = principalID,
          dateTo = dateTo,
          dateFrom = dateFrom,
          changeDate = changeDate,
          clickCounter = clickCounter,
          partnerCompanyID = partnerCompanyID,
          isActive = isActive,
          partnerName = partnerName,
          notificationDetailTypeCode = notificationDetailTypeCode,
          subDetailOrder = subDetailOrder,
          partnerLogo = partnerLogo,
          description = description
      )
    } else {
      // Missing defaults are filled in by the synthetic constructor that takes the mask
      val localConstructor: Constructor<PartnerOffer> = this.constructorRef ?:
          PartnerOffer::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, Long::class.javaObjectType, Any::class.java,
          Long::class.javaObjectType, String::class.java, String::class.java,
          Double::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          Any::class.java, String::class.java, Any::class.java, String::class.java, Any::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup normally runs once per adapter instance. The type list mirrors the
          // constructor's thirty parameters in order, followed by the Int mask and the marker
          // type; any change to PartnerOffer's constructor must be mirrored here, or
          // getDeclaredConstructor throws NoSuchMethodException.
          this.constructorRef = it }
      // Set bits in mask0 tell the synthetic constructor to use the default instead of the passed
      // null, and the trailing null fills the marker slot. Exceptions thrown inside the
      // constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          longitude,
          languageCode,
          name,
          id,
          formName,
          priority,
          fwType,
          textTranslation,
          latitude,
          locationID,
          identifier,
          notificationCategoryCode,
          insertDate,
          formItemType,
          fwNamespace,
          workflowName,
          fwStatus,
          notificationID,
          principalID,
          dateTo,
          dateFrom,
          changeDate,
          clickCounter,
          partnerCompanyID,
          isActive,
          partnerName,
          notificationDetailTypeCode,
          subDetailOrder,
          partnerLogo,
          description,
          mask0,
          null
      )
    }
  }

  /**
   * Writes one JSON object with all thirty keys in the fixed order above, using the same per-type
   * adapters as fromJson. Whether null-valued properties appear as null or are dropped depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PartnerOffer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("LanguageCode")
    nullableStringAdapter.toJson(writer, value_.languageCode)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("ID")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("FormName")
    nullableAnyAdapter.toJson(writer, value_.formName)
    writer.name("Priority")
    nullableLongAdapter.toJson(writer, value_.priority)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("TextTranslation")
    nullableStringAdapter.toJson(writer, value_.textTranslation)
    writer.name("Latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("LocationID")
    nullableLongAdapter.toJson(writer, value_.locationID)
    writer.name("Identifier")
    nullableLongAdapter.toJson(writer, value_.identifier)
    writer.name("NotificationCategoryCode")
    nullableAnyAdapter.toJson(writer, value_.notificationCategoryCode)
    writer.name("InsertDate")
    nullableStringAdapter.toJson(writer, value_.insertDate)
    writer.name("FormItemType")
    nullableAnyAdapter.toJson(writer, value_.formItemType)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("WorkflowName")
    nullableAnyAdapter.toJson(writer, value_.workflowName)
    writer.name("fwStatus")
    nullableLongAdapter.toJson(writer, value_.fwStatus)
    writer.name("NotificationID")
    nullableLongAdapter.toJson(writer, value_.notificationID)
    writer.name("PrincipalID")
    nullableLongAdapter.toJson(writer, value_.principalID)
    writer.name("DateTo")
    nullableStringAdapter.toJson(writer, value_.dateTo)
    writer.name("DateFrom")
    nullableStringAdapter.toJson(writer, value_.dateFrom)
    writer.name("ChangeDate")
    nullableStringAdapter.toJson(writer, value_.changeDate)
    writer.name("ClickCounter")
    nullableLongAdapter.toJson(writer, value_.clickCounter)
    writer.name("PartnerCompanyID")
    nullableLongAdapter.toJson(writer, value_.partnerCompanyID)
    writer.name("isActive")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    // partnerName goes out under "PromotionName" and partnerLogo under "Logo" below, the same
    // names fromJson reads, so a round trip keeps both values.
    writer.name("PromotionName")
    nullableStringAdapter.toJson(writer, value_.partnerName)
    writer.name("NotificationDetailTypeCode")
    nullableStringAdapter.toJson(writer, value_.notificationDetailTypeCode)
    writer.name("SubDetailOrder")
    nullableLongAdapter.toJson(writer, value_.subDetailOrder)
    writer.name("Logo")
    nullableStringAdapter.toJson(writer, value_.partnerLogo)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
