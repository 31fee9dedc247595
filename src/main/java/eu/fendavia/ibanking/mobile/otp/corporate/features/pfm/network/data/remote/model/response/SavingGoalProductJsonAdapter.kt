/*
 * Converts SavingGoalProduct to and from JSON in the shape Moshi code generation produces.
 * fromJson matches each key against the options table, keeps one local variable per field and
 * records in a bit mask which keys it saw. When every key was present, it calls the constructor
 * directly. Otherwise, it calls the Kotlin defaults constructor through reflection and caches that
 * constructor after the first lookup. toJson writes all 17 keys in a fixed order, using the same
 * names as the options table.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


class SavingGoalProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavingGoalProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("\"$\"id",
      "Code", "CurrencyCode", "CurrencyCodeNumeric", "LastUpdated", "MaskedCardNumber",
      "ProductCustomName", "ProductID", "ProductNumber", "ProductTypeCategory", "ProductTypeCode",
      "ProductTypeID", "ProductTypeName", "ProtectedCardID", "RealCustomName", "SubsystemProductID",
      "SubsystemProductName")

  /**
   * One adapter is shared by all String fields. The "id" argument is the property name Moshi uses
   * when it reports errors for this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a Kotlin null
   * instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productID")

  /**
   * Stays null until the first payload that lacks a key. Concurrent first calls may each look the
   * constructor up, and any of the results works.
   */
  @Volatile
  private var constructorRef: Constructor<SavingGoalProduct>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SavingGoalProduct)"

  /**
   * A repeated key overwrites the earlier value, and an explicit JSON null still counts as
   * present.
   */
  override fun fromJson(reader: JsonReader): SavingGoalProduct {
    reader.beginObject()
    var `id`: String? = null
    var `code`: String? = null
    var `currencyCode`: String? = null
    var `currencyCodeNumeric`: String? = null
    var `lastUpdated`: String? = null
    var `maskedCardNumber`: String? = null
    var `productCustomName`: String? = null
    var `productID`: Int? = null
    var `productNumber`: String? = null
    var `productTypeCategory`: String? = null
    var `productTypeCode`: String? = null
    var `productTypeID`: Int? = null
    var `productTypeName`: String? = null
    var `protectedCardID`: Int? = null
    var `realCustomName`: String? = null
    var `subsystemProductID`: Int? = null
    var `subsystemProductName`: String? = null
    // Starts with all 32 bits set. Bit i is cleared when the key at options index i is read, so a
    // set bit marks a parameter that should take its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `id` = nullableStringAdapter.fromJson(reader)
          // Each mask clears one bit. For example, input with only Code and ProductID clears bits
          // 1 and 7 and leaves 0xffffff7d.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `code` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `currencyCode` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          `currencyCodeNumeric` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          `lastUpdated` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          `maskedCardNumber` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          `productCustomName` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          `productID` = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          `productNumber` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          `productTypeCategory` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          `productTypeCode` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          `productTypeID` = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          `productTypeName` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          `protectedCardID` = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          `realCustomName` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          `subsystemProductID` = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          `subsystemProductName` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 is the value left when all 17 low bits are cleared, meaning every key appeared.
    // Bits 17 to 31 are never cleared. The example mask 0xffffff7d fails this test and takes the
    // reflective path.
    return if (mask0 == 0xfffe0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SavingGoalProduct(
          `id` = `id`,
          `code` = `code`,
          `currencyCode` = `currencyCode`,
          `currencyCodeNumeric` = `currencyCodeNumeric`,
          `lastUpdated` = `lastUpdated`,
          `maskedCardNumber` = `maskedCardNumber`,
          `productCustomName` = `productCustomName`,
          `productID` = `productID`,
          `productNumber` = `productNumber`,
          `productTypeCategory` = `productTypeCategory`,
          `productTypeCode` = `productTypeCode`,
          `productTypeID` = `productTypeID`,
          `productTypeName` = `productTypeName`,
          `protectedCardID` = `protectedCardID`,
          `realCustomName` = `realCustomName`,
          `subsystemProductID` = `subsystemProductID`,
          `subsystemProductName` = `subsystemProductName`
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SavingGoalProduct> = this.constructorRef ?:
          SavingGoalProduct::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // This signature must match the defaults constructor: 17 parameter types, an int mask
          // and the marker. Adding, removing or retyping a property in SavingGoalProduct means
          // changing this list.
          this.constructorRef = it
        }
        // Receives the mask as the int argument and null for the marker. For each set bit, the
        // constructor ignores the passed value and uses that property's default.
        localConstructor.newInstance(
      `id`, `code`, `currencyCode`, `currencyCodeNumeric`, `lastUpdated`, `maskedCardNumber`,
      `productCustomName`, `productID`, `productNumber`, `productTypeCategory`, `productTypeCode`,
      `productTypeID`, `productTypeName`, `protectedCardID`, `realCustomName`, `subsystemProductID`,
      `subsystemProductName`, mask0, null)
    }
  }

  /**
   * Writes every property, null or not. The JsonWriter's serializeNulls setting decides whether
   * the null ones appear in the output.
   */
  override fun toJson(writer: JsonWriter, value_: SavingGoalProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Must match the first name in options and the @Json annotation, or a round trip loses the id.
    writer.name("\"$\"id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("Code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("CurrencyCodeNumeric")
    nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("LastUpdated")
    nullableStringAdapter.toJson(writer, value_.lastUpdated)
    writer.name("MaskedCardNumber")
    nullableStringAdapter.toJson(writer, value_.maskedCardNumber)
    writer.name("ProductCustomName")
    nullableStringAdapter.toJson(writer, value_.productCustomName)
    writer.name("ProductID")
    nullableIntAdapter.toJson(writer, value_.productID)
    writer.name("ProductNumber")
    nullableStringAdapter.toJson(writer, value_.productNumber)
    writer.name("ProductTypeCategory")
    nullableStringAdapter.toJson(writer, value_.productTypeCategory)
    writer.name("ProductTypeCode")
    nullableStringAdapter.toJson(writer, value_.productTypeCode)
    writer.name("ProductTypeID")
    nullableIntAdapter.toJson(writer, value_.productTypeID)
    writer.name("ProductTypeName")
    nullableStringAdapter.toJson(writer, value_.productTypeName)
    writer.name("ProtectedCardID")
    nullableIntAdapter.toJson(writer, value_.protectedCardID)
    writer.name("RealCustomName")
    nullableStringAdapter.toJson(writer, value_.realCustomName)
    writer.name("SubsystemProductID")
    nullableIntAdapter.toJson(writer, value_.subsystemProductID)
    writer.name("SubsystemProductName")
    nullableStringAdapter.toJson(writer, value_.subsystemProductName)
    writer.endObject()
  }
}
