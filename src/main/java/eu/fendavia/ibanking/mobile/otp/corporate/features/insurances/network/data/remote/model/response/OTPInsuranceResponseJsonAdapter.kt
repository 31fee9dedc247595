/*
 * Converts JSON objects to and from OTPInsuranceResponse with Moshi. fromJson accepts keys in any
 * order, matches each name to an index in options, reads the value through the shared String or
 * Double adapter, and skips names it does not know. toJson writes all sixteen keys in one fixed
 * order. Both directions share the two adapters, which are built once from the Moshi instance in
 * the constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OTPInsuranceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OTPInsuranceResponse>() {
  /**
   * The position of each name here is the number its branch in fromJson checks, so adding or
   * moving a name changes every later index. For example, "VALUTA" is at position 6 and goes to
   * currencyCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "TIP_OSIGURANJA",
      "OSIGURANA_SUMA_ZA_SLUCAJ_SMRTI", "OSIGURANA_SUMA_ZA_LOM_KOSTIJU",
      "OSIGURANA_SUMA_ZA_SLUCAJ_SMRTI_USLED_NEZGODE", "IZNOS_PREMIJE", "VALUTA", "ROOT",
      "OSIGURANA_SUMA_ZA_SLUCAJ_DOZIVLJENJA", "BROJ_KREDITA", "POCETAK_OSIGURANJA", "IZNOS_DUGA",
      "ISTEK_OSIGURANJA", "DINAMIKA_PLACANJA", "BROJ_POLISE", "DUG_RSD")

  /**
   * Used for every text field in both directions, so each of those keys may hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Id")

  /**
   * Used only for the keys at positions 3, 4, 5, 8 and 15. The other amount-like keys, such as
   * IZNOS_DUGA, are read as text.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "insuredSumBreak")

  override fun toString(): String = "GeneratedJsonAdapter(OTPInsuranceResponse)"

  override fun fromJson(reader: JsonReader): OTPInsuranceResponse {
    // Every local starts as null, so a key missing from the input stays null in the result. If a
    // key appears twice, the later value wins.
    var id: String? = null
    var insuranceType: String? = null
    var insuredSumDeath: String? = null
    var insuredSumBreak: Double? = null
    var insuredSumTrouble: Double? = null
    var amountPremium: Double? = null
    var currencyCode: String? = null
    var root: String? = null
    var insuredSumFull: Double? = null
    var creditNumber: String? = null
    var startDate: String? = null
    var debtAmount: String? = null
    var endDate: String? = null
    var dynamic: String? = null
    var policyNumber: String? = null
    var dugRsd: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> insuranceType = nullableStringAdapter.fromJson(reader)
        2 -> insuredSumDeath = nullableStringAdapter.fromJson(reader)
        3 -> insuredSumBreak = nullableDoubleAdapter.fromJson(reader)
        4 -> insuredSumTrouble = nullableDoubleAdapter.fromJson(reader)
        5 -> amountPremium = nullableDoubleAdapter.fromJson(reader)
        6 -> currencyCode = nullableStringAdapter.fromJson(reader)
        7 -> root = nullableStringAdapter.fromJson(reader)
        8 -> insuredSumFull = nullableDoubleAdapter.fromJson(reader)
        9 -> creditNumber = nullableStringAdapter.fromJson(reader)
        10 -> startDate = nullableStringAdapter.fromJson(reader)
        11 -> debtAmount = nullableStringAdapter.fromJson(reader)
        12 -> endDate = nullableStringAdapter.fromJson(reader)
        13 -> dynamic = nullableStringAdapter.fromJson(reader)
        14 -> policyNumber = nullableStringAdapter.fromJson(reader)
        15 -> dugRsd = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue reads past the whole value, including any nested object or array, so the
          // next loop pass begins at the next name.
          reader.skipValue()
        }
      }
    }
    // Must pair with beginObject. It runs only once hasNext reports that no names are left.
    reader.endObject()
    // No property is required, so nothing checks for absent keys. Any key the input lacked is
    // passed as null.
    return OTPInsuranceResponse(
        Id = id,
        insuranceType = insuranceType,
        insuredSumDeath = insuredSumDeath,
        insuredSumBreak = insuredSumBreak,
        insuredSumTrouble = insuredSumTrouble,
        amountPremium = amountPremium,
        currencyCode = currencyCode,
        root = root,
        insuredSumFull = insuredSumFull,
        creditNumber = creditNumber,
        startDate = startDate,
        debtAmount = debtAmount,
        endDate = endDate,
        dynamic = dynamic,
        policyNumber = policyNumber,
        dugRsd = dugRsd
    )
  }

  override fun toJson(writer: JsonWriter, value: OTPInsuranceResponse?) {
    if (value == null) {
      // Only a null top-level object is rejected here. Null properties are handed on to the
      // delegate adapters.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order they were read in.
    writer.beginObject()
    writer.name("ID")
    nullableStringAdapter.toJson(writer, value.Id)
    writer.name("TIP_OSIGURANJA")
    nullableStringAdapter.toJson(writer, value.insuranceType)
    writer.name("OSIGURANA_SUMA_ZA_SLUCAJ_SMRTI")
    nullableStringAdapter.toJson(writer, value.insuredSumDeath)
    writer.name("OSIGURANA_SUMA_ZA_LOM_KOSTIJU")
    nullableDoubleAdapter.toJson(writer, value.insuredSumBreak)
    writer.name("OSIGURANA_SUMA_ZA_SLUCAJ_SMRTI_USLED_NEZGODE")
    nullableDoubleAdapter.toJson(writer, value.insuredSumTrouble)
    writer.name("IZNOS_PREMIJE")
    nullableDoubleAdapter.toJson(writer, value.amountPremium)
    writer.name("VALUTA")
    nullableStringAdapter.toJson(writer, value.currencyCode)
    writer.name("ROOT")
    nullableStringAdapter.toJson(writer, value.root)
    writer.name("OSIGURANA_SUMA_ZA_SLUCAJ_DOZIVLJENJA")
    nullableDoubleAdapter.toJson(writer, value.insuredSumFull)
    writer.name("BROJ_KREDITA")
    nullableStringAdapter.toJson(writer, value.creditNumber)
    writer.name("POCETAK_OSIGURANJA")
    nullableStringAdapter.toJson(writer, value.startDate)
    writer.name("IZNOS_DUGA")
    nullableStringAdapter.toJson(writer, value.debtAmount)
    writer.name("ISTEK_OSIGURANJA")
    nullableStringAdapter.toJson(writer, value.endDate)
    writer.name("DINAMIKA_PLACANJA")
    nullableStringAdapter.toJson(writer, value.dynamic)
    writer.name("BROJ_POLISE")
    nullableStringAdapter.toJson(writer, value.policyNumber)
    writer.name("DUG_RSD")
    nullableDoubleAdapter.toJson(writer, value.dugRsd)
    writer.endObject()
  }
}
