/*
 * Converts SavingGoalCategory to and from JSON. fromJson copies each recognised key into a local
 * and clears that key's bit in mask0. If all five keys appeared, it calls the primary constructor;
 * otherwise it calls the synthetic defaults constructor through reflection and passes the mask, so
 * the missing parameters take their declared defaults. That constructor is looked up once and kept
 * in constructorRef for later calls, and toJson writes all five keys in the same order as the
 * options table.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


internal class SavingGoalCategoryJsonAdapter(moshi: Moshi) :
  JsonAdapter<SavingGoalCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("\"$\"id", "CategorySortNumber",
      "Code", "Name", "SavingGoalCategoryID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "categorySortNumber")

  @Volatile
  private var constructorRef: Constructor<SavingGoalCategory>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SavingGoalCategory)"

  override fun fromJson(reader: JsonReader): SavingGoalCategory {
    var id: String? = null
    var categorySortNumber: Int? = null
    var code: String? = null
    var name: String? = null
    var savingGoalCategoryID: Int? = null
    // All bits start set, and reading key i clears bit i even when its JSON value is null, so an
    // explicit null counts as present and overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          categorySortNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          savingGoalCategoryID = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is the mask with its low five bits clear, meaning every key was seen. For JSON
    // holding only Code and Name, bits 2 and 3 are cleared and mask0 is 0xfffffff3. The still-set
    // bits 0, 1 and 4 then tell the defaults constructor to use defaults for id,
    // categorySortNumber and savingGoalCategoryID.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SavingGoalCategory(
          id = id,
          categorySortNumber = categorySortNumber,
          code = code,
          name = name,
          savingGoalCategoryID = savingGoalCategoryID,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SavingGoalCategory> = this.constructorRef ?:
          SavingGoalCategory::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          id,
          categorySortNumber,
          code,
          name,
          savingGoalCategoryID,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SavingGoalCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("\"$\"id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("CategorySortNumber")
    nullableIntAdapter.toJson(writer, value_.categorySortNumber)

    writer.name("Code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("SavingGoalCategoryID")
    nullableIntAdapter.toJson(writer, value_.savingGoalCategoryID)

    writer.endObject()
  }
}
