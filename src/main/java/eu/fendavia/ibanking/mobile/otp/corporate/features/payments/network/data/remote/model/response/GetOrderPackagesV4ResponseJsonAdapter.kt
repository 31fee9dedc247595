/*
 * Converts GetOrderPackagesV4Response to and from a JSON object using Moshi. fromJson matches the
 * seventeen names in options by index and reads each value through one of the per-type adapters
 * built once in the constructor. toJson writes the names back in the same order. While reading,
 * fromJson records in mask0 which of the last four properties appeared. That mask decides between
 * the primary constructor and a reflective defaults constructor, which is cached in
 * constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOrderPackagesV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOrderPackagesV4Response>() {
  /**
   * The index in this list is the value selectName returns, so the order must match the when
   * branches in fromJson. The last four names are lower camel case, unlike the first thirteen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("OrderCount", "OrderPackageID",
      "Status", "PackageName", "CurrencyCode", "IndividualID", "SignatureCount", "LastModification",
      "CompanyIdentityNumber", "Amount", "ReceiveDate", "PackageVersion", "State", "originalXml",
      "pkgXml", "isExpanded", "currency")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "orderCount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  /**
   * This is Moshi's Object adapter, so IndividualID can come back as a String, Double, Boolean,
   * List, Map or null, depending on the JSON value.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter<Any?>(Any::class.java, emptySet(), "individualID")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "amount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isExpanded")

  /**
   * The defaults constructor is looked up the first time it is needed and then reused. Volatile
   * makes a stored reference visible to other threads; concurrent first calls may each look it up
   * and store one.
   */
  @Volatile
  private var constructorRef: Constructor<GetOrderPackagesV4Response>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetOrderPackagesV4Response").append(')')
      }

  override fun fromJson(reader: JsonReader): GetOrderPackagesV4Response {
    var orderCount: Int? = null
    var orderPackageID: Int? = null
    var status: String? = null
    var packageName: String? = null
    var currencyCode: String? = null
    var individualID: Any? = null
    var signatureCount: Int? = null
    var lastModification: String? = null
    var companyIdentityNumber: String? = null
    var amount: Double? = null
    var receiveDate: String? = null
    var packageVersion: Int? = null
    var state: String? = null
    var originalXml: String? = null
    var pkgXml: String? = null
    // When the key is absent, bit 15 stays set and the constructor uses the property's default, so
    // this initial false is never used in that case.
    var isExpanded: Boolean? = false
    var currency: String? = null
    // Starts with all bits set. Bits 13 to 16 match constructor parameters originalXml, pkgXml,
    // isExpanded and currency, and each matching branch clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key runs its branch again, so the last value wins. Keys for the first thirteen
      // properties that never appear leave those locals null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          orderCount = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          orderPackageID = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          packageName = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          individualID = nullableAnyAdapter.fromJson(reader)
        }
        6 -> {
          signatureCount = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
          lastModification = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          companyIdentityNumber = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
        }
        10 -> {
          receiveDate = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          packageVersion = nullableIntAdapter.fromJson(reader)
        }
        12 -> {
          state = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          originalXml = nullableStringAdapter.fromJson(reader)
          // Clears bit 13 (0x2000). A JSON null still counts as present, so originalXml becomes
          // null rather than its default.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          pkgXml = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // A JSON null for isExpanded throws the exception built by Util.unexpectedNull instead
          // of storing null.
          isExpanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpanded",
              "isExpanded", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffe1fff is -1 with only bits 13 to 16 cleared, meaning all four defaulted keys were read.
    // Example: JSON with only pkgXml and isExpanded leaves 0xffff3fff, so the else branch runs and
    // originalXml and currency take their defaults.
    return if (mask0 == 0xfffe1fff.toInt()) {
      GetOrderPackagesV4Response(
          orderCount = orderCount,
          orderPackageID = orderPackageID,
          status = status,
          packageName = packageName,
          currencyCode = currencyCode,
          individualID = individualID,
          signatureCount = signatureCount,
          lastModification = lastModification,
          companyIdentityNumber = companyIdentityNumber,
          amount = amount,
          receiveDate = receiveDate,
          packageVersion = packageVersion,
          state = state,
          originalXml = originalXml,
          pkgXml = pkgXml,
          isExpanded = isExpanded!!,
          currency = currency
      )
    } else {
      // This is Kotlin's synthetic defaults constructor. It takes the seventeen properties, then
      // an Int mask whose set bits select default values, then the DefaultConstructorMarker, which
      // is passed as null below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: GetOrderPackagesV4Response::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Any::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The raw locals are passed as they are. For any parameter whose bit is still set, the
      // constructor discards the passed value in favour of the default.
      localConstructor.newInstance(
          orderCount,
          orderPackageID,
          status,
          packageName,
          currencyCode,
          individualID,
          signatureCount,
          lastModification,
          companyIdentityNumber,
          amount,
          receiveDate,
          packageVersion,
          state,
          originalXml,
          pkgXml,
          isExpanded,
          currency,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in the fixed options order, nulls included, using the same names
   * fromJson reads. A null value_ is rejected, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetOrderPackagesV4Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OrderCount")
    nullableIntAdapter.toJson(writer, value_.orderCount)
    writer.name("OrderPackageID")
    nullableIntAdapter.toJson(writer, value_.orderPackageID)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("PackageName")
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("IndividualID")
    nullableAnyAdapter.toJson(writer, value_.individualID)
    writer.name("SignatureCount")
    nullableIntAdapter.toJson(writer, value_.signatureCount)
    writer.name("LastModification")
    nullableStringAdapter.toJson(writer, value_.lastModification)
    writer.name("CompanyIdentityNumber")
    nullableStringAdapter.toJson(writer, value_.companyIdentityNumber)
    writer.name("Amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("ReceiveDate")
    nullableStringAdapter.toJson(writer, value_.receiveDate)
    writer.name("PackageVersion")
    nullableIntAdapter.toJson(writer, value_.packageVersion)
    writer.name("State")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("originalXml")
    nullableStringAdapter.toJson(writer, value_.originalXml)
    writer.name("pkgXml")
    nullableStringAdapter.toJson(writer, value_.pkgXml)
    writer.name("isExpanded")
    booleanAdapter.toJson(writer, value_.isExpanded)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
