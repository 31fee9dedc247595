/*
 * Converts JSON objects to and from DeltaGeneraliTravelPremiumSOG using Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed option table and sends every value through
 * one shared nullable String adapter into local variables. It builds the object only after the
 * closing brace is read. toJson writes the same eleven names in a fixed order, so its output can
 * be read back by fromJson.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeltaGeneraliTravelPremiumSOGJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeltaGeneraliTravelPremiumSOG>() {
  /**
   * The position of each name in this list is the branch number used in fromJson's when.
   * Reordering the list without renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("InsuredSum", "EndDate",
      "BeginDate", "Premium", "Tax", "PremiumPaket", "PremiumBasic", "PremiumBasicBeforeAction",
      "AkcijaID", "ErrorCode", "ErrorMessage")

  /**
   * One adapter serves every field because all eleven properties are nullable strings. A JSON null
   * therefore becomes a Kotlin null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "insuredSum")

  public override fun fromJson(reader: JsonReader): DeltaGeneraliTravelPremiumSOG {
    // Every local starts as null, so a key missing from the payload leaves its property null
    // instead of failing.
    var insuredSum: String? = null
    var endDate: String? = null
    var beginDate: String? = null
    var premium: String? = null
    var tax: String? = null
    var premiumPaket: String? = null
    var premiumBasic: String? = null
    var premiumBasicBeforeAction: String? = null
    var akcijaID: String? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching option's index, or -1 for any other name. For example,
      // "Tax" gives 4 and is stored in tax. If a key appears twice, the later value overwrites the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> insuredSum = nullableStringAdapter.fromJson(reader)
        1 -> endDate = nullableStringAdapter.fromJson(reader)
        2 -> beginDate = nullableStringAdapter.fromJson(reader)
        3 -> premium = nullableStringAdapter.fromJson(reader)
        4 -> tax = nullableStringAdapter.fromJson(reader)
        5 -> premiumPaket = nullableStringAdapter.fromJson(reader)
        6 -> premiumBasic = nullableStringAdapter.fromJson(reader)
        7 -> premiumBasicBeforeAction = nullableStringAdapter.fromJson(reader)
        8 -> akcijaID = nullableStringAdapter.fromJson(reader)
        9 -> errorCode = nullableStringAdapter.fromJson(reader)
        10 -> errorMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the next
          // loop pass starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments tie each local to its property, so the constructor's parameter order does
    // not matter here.
    return DeltaGeneraliTravelPremiumSOG(
        insuredSum = insuredSum,
        endDate = endDate,
        beginDate = beginDate,
        premium = premium,
        tax = tax,
        premiumPaket = premiumPaket,
        premiumBasic = premiumBasic,
        premiumBasicBeforeAction = premiumBasicBeforeAction,
        akcijaID = akcijaID,
        errorCode = errorCode,
        errorMessage = errorMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeltaGeneraliTravelPremiumSOG?) {
    // A null value is rejected here, so this adapter on its own never emits a top-level JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These names must match the spelling in the options table, or output written here would not
    // be recognised when read back.
    writer.name("InsuredSum")
    nullableStringAdapter.toJson(writer, value_.insuredSum)
    writer.name("EndDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("BeginDate")
    nullableStringAdapter.toJson(writer, value_.beginDate)
    writer.name("Premium")
    nullableStringAdapter.toJson(writer, value_.premium)
    writer.name("Tax")
    nullableStringAdapter.toJson(writer, value_.tax)
    writer.name("PremiumPaket")
    nullableStringAdapter.toJson(writer, value_.premiumPaket)
    writer.name("PremiumBasic")
    nullableStringAdapter.toJson(writer, value_.premiumBasic)
    writer.name("PremiumBasicBeforeAction")
    nullableStringAdapter.toJson(writer, value_.premiumBasicBeforeAction)
    writer.name("AkcijaID")
    nullableStringAdapter.toJson(writer, value_.akcijaID)
    writer.name("ErrorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type, which is what appears when the adapter is
   * printed.
   */
  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("DeltaGeneraliTravelPremiumSOG").append(')')
  }
}
