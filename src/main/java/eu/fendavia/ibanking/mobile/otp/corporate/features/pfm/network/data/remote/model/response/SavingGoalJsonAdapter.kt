/*
 * Converts SavingGoal to and from JSON for its 21 JSON-backed fields. fromJson decodes each
 * recognised key through the String, Int, Double or Boolean adapter and clears that key's bit in
 * mask0. It then uses the primary constructor if every key was seen, and otherwise a reflectively
 * called defaults constructor cached in constructorRef. The model's constructor also takes a
 * Bitmap after the JSON fields; it never comes from JSON, so it keeps its default on both paths,
 * and toJson, which writes the 21 keys in table order, does not emit it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.graphics.Bitmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


internal class SavingGoalJsonAdapter(moshi: Moshi) : JsonAdapter<SavingGoal>() {
  /**
   * Option index i is both the branch number in fromJson and the bit cleared in mask0, so this
   * list, the branches and the bit constants must stay in step; names are matched exactly,
   * including the lowercase showActivateButton.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("\"$\"id", "SavingGoalID",
      "ProductID", "Description", "GoalAmount", "EndAmount", "GoalCurrencyCodeNumeric",
      "GoalCurrencyCode", "GoalDate", "StartGoalDate", "EndGoalDate", "SavingGoalCategoryID",
      "SavingGoalCategoryCode", "SumAmount", "ProductNumber", "Percentage", "Status",
      "CustomImage", "DynamicStatus", "Color", "showActivateButton")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * One Int adapter serves savingGoalId, productId, savingGoalCategoryId and percentage, and the
   * String and Double adapters are likewise shared by every field of their type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "savingGoalId")

  /**
   * GoalAmount, EndAmount and SumAmount are decoded as Double, so amounts hold binary
   * floating-point values rather than exact decimals.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "goalAmount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showActivateButton")

  @Volatile
  private var constructorRef: Constructor<SavingGoal>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SavingGoal)"

  override fun fromJson(reader: JsonReader): SavingGoal {
    var id: String? = null
    var savingGoalId: Int? = null
    var productId: Int? = null
    var description: String? = null
    var goalAmount: Double? = null
    var endAmount: Double? = null
    var goalCurrencyCodeNumeric: String? = null
    var goalCurrencyCode: String? = null
    var goalDate: String? = null
    var startGoalDate: String? = null
    var endGoalDate: String? = null
    var savingGoalCategoryId: Int? = null
    var savingGoalCategoryCode: String? = null
    var sumAmount: Double? = null
    var productNumber: String? = null
    var percentage: Int? = null
    var status: String? = null
    var customImage: String? = null
    var dynamicStatus: String? = null
    var color: String? = null
    var showActivateButton: Boolean? = null
    // All bits start set; a key counts as seen once it is read, even with a null value, so an
    // explicit null replaces the field's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys, such as extra fields in a response, are skipped together with their
          // whole value, so they never touch the mask.
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          savingGoalId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          productId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          goalAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          endAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          goalCurrencyCodeNumeric = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          goalCurrencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          goalDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          startGoalDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          endGoalDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          savingGoalCategoryId = nullableIntAdapter.fromJson(reader)
          // Option 11 clears bit 11, since 0xfffff7ff is all ones except 0x800.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          savingGoalCategoryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          sumAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          productNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          percentage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          customImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          dynamicStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          showActivateButton = nullableBooleanAdapter.fromJson(reader)
          // The last key clears bit 20, so once every key is seen the low 21 bits are clear. Bit
          // 21, which belongs to the Bitmap parameter, stays set.
          mask0 = mask0 and 0xffefffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffe00000 is that all-seen mask. If, say, Color and showActivateButton are absent, bits 19
    // and 20 remain set and mask0 is 0xfff80000. The reflective path then lets those two fields
    // and the Bitmap take their defaults.
    return if (mask0 == 0xffe00000.toInt()) {
      // All JSON-backed parameters are set, invoke the constructor directly
      SavingGoal(
          id = id,
          savingGoalId = savingGoalId,
          productId = productId,
          description = description,
          goalAmount = goalAmount,
          endAmount = endAmount,
          goalCurrencyCodeNumeric = goalCurrencyCodeNumeric,
          goalCurrencyCode = goalCurrencyCode,
          goalDate = goalDate,
          startGoalDate = startGoalDate,
          endGoalDate = endGoalDate,
          savingGoalCategoryId = savingGoalCategoryId,
          savingGoalCategoryCode = savingGoalCategoryCode,
          sumAmount = sumAmount,
          productNumber = productNumber,
          percentage = percentage,
          status = status,
          customImage = customImage,
          dynamicStatus = dynamicStatus,
          color = color,
          showActivateButton = showActivateButton,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SavingGoal> = this.constructorRef ?:
          SavingGoal::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Bitmap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching the looked-up constructor lets later incomplete objects skip the reflective
          // lookup.
          this.constructorRef = it
        }
      // Arguments follow the getDeclaredConstructor order: the 21 decoded values, null for the
      // Bitmap, the mask, and null for the marker. Adding a model field means updating this list,
      // the type list and the mask constants together.
      localConstructor.newInstance(
          id,
          savingGoalId,
          productId,
          description,
          goalAmount,
          endAmount,
          goalCurrencyCodeNumeric,
          goalCurrencyCode,
          goalDate,
          startGoalDate,
          endGoalDate,
          savingGoalCategoryId,
          savingGoalCategoryCode,
          sumAmount,
          productNumber,
          percentage,
          status,
          customImage,
          dynamicStatus,
          color,
          showActivateButton,
          null,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SavingGoal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written even when its field is null; whether that pair then appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("\"$\"id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("SavingGoalID")
    nullableIntAdapter.toJson(writer, value_.savingGoalId)

    writer.name("ProductID")
    nullableIntAdapter.toJson(writer, value_.productId)

    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("GoalAmount")
    nullableDoubleAdapter.toJson(writer, value_.goalAmount)

    writer.name("EndAmount")
    nullableDoubleAdapter.toJson(writer, value_.endAmount)

    writer.name("GoalCurrencyCodeNumeric")
    nullableStringAdapter.toJson(writer, value_.goalCurrencyCodeNumeric)

    writer.name("GoalCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.goalCurrencyCode)

    writer.name("GoalDate")
    nullableStringAdapter.toJson(writer, value_.goalDate)

    writer.name("StartGoalDate")
    nullableStringAdapter.toJson(writer, value_.startGoalDate)

    writer.name("EndGoalDate")
    nullableStringAdapter.toJson(writer, value_.endGoalDate)

    writer.name("SavingGoalCategoryID")
    nullableIntAdapter.toJson(writer, value_.savingGoalCategoryId)

    writer.name("SavingGoalCategoryCode")
    nullableStringAdapter.toJson(writer, value_.savingGoalCategoryCode)

    writer.name("SumAmount")
    nullableDoubleAdapter.toJson(writer, value_.sumAmount)

    writer.name("ProductNumber")
    nullableStringAdapter.toJson(writer, value_.productNumber)

    writer.name("Percentage")
    nullableIntAdapter.toJson(writer, value_.percentage)

    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.status)

    writer.name("CustomImage")
    nullableStringAdapter.toJson(writer, value_.customImage)

    writer.name("DynamicStatus")
    nullableStringAdapter.toJson(writer, value_.dynamicStatus)

    writer.name("Color")
    nullableStringAdapter.toJson(writer, value_.color)

    // This key is written in lowercase to match what fromJson accepts, so a value written here
    // reads back into the same field.
    writer.name("showActivateButton")
    nullableBooleanAdapter.toJson(writer, value_.showActivateButton)

    writer.endObject()
  }
}
