/*
 * Converts between JSON objects and UserOrderTemplate through Moshi, using adapters taken once
 * from the Moshi instance for nineteen named properties. fromJson walks the object's keys, matches
 * each one against options by index, stores the value in a local and clears that field's bit in
 * mask0. If every field was seen, it calls the constructor directly. Otherwise it looks up the
 * Kotlin defaults constructor, caches it in constructorRef and calls it through reflection, so
 * absent fields take their declared defaults. toJson writes the same nineteen keys in a fixed
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplateEnvelope
import java.lang.reflect.Constructor

class UserOrderTemplateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserOrderTemplate>() {
  /**
   * The position of each key here is the index selectName returns, and both the when branches in
   * fromJson and the mask bits depend on it (index n clears bit 1 shl n, so index 18 clears
   * 0x40000). Inserting or reordering a key means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Content", "OrderTypeCode",
      "TemplateTypeName", "UserOrderTemplateID", "fwNamespace", "TemplateTypeID", "ID",
      "OrderTypeID", "fwType", "OrderTypeName", "fwStatus", "IsFavorite", "PrincipalID",
      "TemplateName", "UserOrderTemplateDetailID", "PredefinedCreditorID", "CustomName",
      "TemplateTypeCode", "UserID")

  /**
   * Used for properties that must not be null: an explicit JSON null for any of them makes
   * fromJson throw through Util.unexpectedNull instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "templateTypeName")

  /**
   * Boxed Int type, so a JSON null can be stored in the Int? fields that accept it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userOrderTemplateId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "orderTypeID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFavorite")

  /**
   * Holds the reflective defaults constructor after the first fromJson call that needs it. It is
   * volatile so other threads see the stored reference, and two threads racing here only repeat
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserOrderTemplate>? = null

  override fun fromJson(reader: JsonReader): UserOrderTemplate {
    var content: String? = null
    var orderTypeCode: String? = null
    var templateTypeName: String? = null
    var userOrderTemplateId: Int? = null
    var fwNamespace: String? = null
    var templateTypeID: String? = null
    var id: Int? = null
    // Locals for primitive constructor parameters start at 0 or false instead of null, because
    // Constructor.newInstance cannot unbox null into a primitive. While the field's mask bit stays
    // set, the constructor ignores this value and uses the default.
    var orderTypeID: Int? = 0
    var fwType: String? = null
    var orderTypeName: String? = null
    var fwStatus: Int? = null
    var isFavorite: Boolean? = false
    var principalID: String? = null
    var templateName: String? = null
    var userOrderTemplateDetailID: Int? = 0
    var predefinedCreditorId: Int? = 0
    var customName: String? = null
    var templateTypeCode: String? = null
    var userID: Int? = 0
    // A set bit means the parameter was absent and its default value is needed
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key makes selectName return -1. The name and its whole value, including
          // nested objects or arrays, are skipped, so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws a JsonDataException that names both the Kotlin and the JSON
          // name. A missing key instead leaves bit 0 set, so the default is used.
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "Content", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          orderTypeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTypeCode",
              "OrderTypeCode", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // Nullable fields accept an explicit null and still clear their bit, so the constructor
          // gets that null rather than the declared default.
          templateTypeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          userOrderTemplateId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          fwNamespace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          templateTypeID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          orderTypeID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTypeID",
              "OrderTypeID", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          fwType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          orderTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTypeName",
              "OrderTypeName", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          fwStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
              "IsFavorite", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          principalID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("principalID",
              "PrincipalID", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          templateName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateName",
              "TemplateName", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          userOrderTemplateDetailID = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userOrderTemplateDetailID", "UserOrderTemplateDetailID", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          predefinedCreditorId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("predefinedCreditorId", "PredefinedCreditorID", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          customName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customName",
              "CustomName", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          templateTypeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          userID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "UserID", reader)
          mask0 = mask0 and 0x40000.inv()
        }
      }
    }
    reader.endObject()
    // Example: when all nineteen keys arrive, bits 0 to 18 of -1 are cleared, leaving 0xFFF80000.
    // If only Content is missing, the mask is 0xFFF80001 and control falls through to the
    // reflective path. The casts below hold because a cleared bit on a non-null field means its
    // adapter returned a value.
    if (mask0 == 0xfff80000.toInt()) {
      // Every field was present, so the constructor can be called directly
      return UserOrderTemplate(
          content = content as String,
          orderTypeCode = orderTypeCode as String,
          templateTypeName = templateTypeName,
          userOrderTemplateId = userOrderTemplateId,
          fwNamespace = fwNamespace,
          templateTypeID = templateTypeID,
          id = id,
          orderTypeID = orderTypeID as Int,
          fwType = fwType,
          orderTypeName = orderTypeName as String,
          fwStatus = fwStatus,
          isFavorite = isFavorite as Boolean,
          principalID = principalID as String,
          templateName = templateName as String,
          userOrderTemplateDetailID = userOrderTemplateDetailID as Int,
          predefinedCreditorId = predefinedCreditorId as Int,
          customName = customName as String,
          templateTypeCode = templateTypeCode,
          userID = userID as Int
      )
    }
    // Some fields were missing: use the synthetic defaults constructor with the mask
    val localConstructor: Constructor<UserOrderTemplate> = this.constructorRef ?:
        UserOrderTemplate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, UserTemplateEnvelope::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The constructor looked up above and this argument list must match: nineteen field values,
    // then null for the UserTemplateEnvelope parameter (its default applies through bit 19), then
    // the mask, then null in the marker slot. Adding a constructor parameter means changing the
    // lookup, this list and the all-present mask value together.
    return localConstructor.newInstance(
        content,
        orderTypeCode,
        templateTypeName,
        userOrderTemplateId,
        fwNamespace,
        templateTypeID,
        id,
        orderTypeID,
        fwType,
        orderTypeName,
        fwStatus,
        isFavorite,
        principalID,
        templateName,
        userOrderTemplateDetailID,
        predefinedCreditorId,
        customName,
        templateTypeCode,
        userID,
        null,
        mask0,
        null
    )
  }

  /**
   * Every call writes all nineteen keys in options order and passes nulls to the nullable
   * adapters. No key is written for the UserTemplateEnvelope parameter, so reading the output back
   * always rebuilds that parameter from its default.
   */
  override fun toJson(writer: JsonWriter, value: UserOrderTemplate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Content")
    stringAdapter.toJson(writer, value.content)
    writer.name("OrderTypeCode")
    stringAdapter.toJson(writer, value.orderTypeCode)
    writer.name("TemplateTypeName")
    nullableStringAdapter.toJson(writer, value.templateTypeName)
    writer.name("UserOrderTemplateID")
    nullableIntAdapter.toJson(writer, value.userOrderTemplateId)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value.fwNamespace)
    writer.name("TemplateTypeID")
    nullableStringAdapter.toJson(writer, value.templateTypeID)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("OrderTypeID")
    intAdapter.toJson(writer, value.orderTypeID)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value.fwType)
    writer.name("OrderTypeName")
    stringAdapter.toJson(writer, value.orderTypeName)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value.fwStatus)
    writer.name("IsFavorite")
    booleanAdapter.toJson(writer, value.isFavorite)
    writer.name("PrincipalID")
    stringAdapter.toJson(writer, value.principalID)
    writer.name("TemplateName")
    stringAdapter.toJson(writer, value.templateName)
    writer.name("UserOrderTemplateDetailID")
    intAdapter.toJson(writer, value.userOrderTemplateDetailID)
    writer.name("PredefinedCreditorID")
    intAdapter.toJson(writer, value.predefinedCreditorId)
    writer.name("CustomName")
    stringAdapter.toJson(writer, value.customName)
    writer.name("TemplateTypeCode")
    nullableStringAdapter.toJson(writer, value.templateTypeCode)
    writer.name("UserID")
    intAdapter.toJson(writer, value.userID)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserOrderTemplate)"
}
