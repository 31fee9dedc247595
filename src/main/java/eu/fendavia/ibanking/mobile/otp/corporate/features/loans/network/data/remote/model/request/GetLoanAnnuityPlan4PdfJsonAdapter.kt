/*
 * Reads and writes GetLoanAnnuityPlan4Pdf as a JSON object keyed "gridName" and "accountNumber".
 * fromJson collects both keys in any order, marking in mask0 whether gridName arrived. With
 * gridName present it calls the ordinary constructor. Otherwise it calls a cached reflective
 * constructor so the declared gridName default applies. accountNumber is nullable, so nothing in
 * this adapter reports a missing property. toJson emits both keys in fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GetLoanAnnuityPlan4PdfJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLoanAnnuityPlan4Pdf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "accountNumber")

  /**
   * Non-null delegate for gridName, whose Kotlin type allows a default but not null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gridName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "loanAccountNumber")

  /**
   * Cached after the first defaults-needing read; volatile, so concurrent first reads at worst
   * look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<GetLoanAnnuityPlan4Pdf>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetLoanAnnuityPlan4Pdf").append(')') }

  override fun fromJson(reader: JsonReader): GetLoanAnnuityPlan4Pdf = reader.run {
    var gridName: String? = null
    var loanAccountNumber: String? = null
    // Bit 0 tracks gridName, the only parameter with a default here.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // gridName may be omitted but not sent as JSON null; null here throws instead of falling
          // back to the default.
          gridName = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("gridName",
              "gridName", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A null or absent accountNumber both leave loanAccountNumber null.
        1 -> loanAccountNumber = nullableStringAdapter.fromJson(this)
        -1 -> {
          // Keys outside options are skipped together with their values.
          skipName()
          skipValue()
        }
      }
    }
    endObject()

    // A cleared bit 0 means gridName was read, and that branch only runs after a non-null value,
    // so the cast holds.
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return@run GetLoanAnnuityPlan4Pdf(
        gridName = gridName as String,
        loanAccountNumber = loanAccountNumber
        )
    }

    // For {"accountNumber":"1"}, mask0 stays -1 and this constructor fills gridName with
    // "LoanAnnuityPlanMasterDetail-M".
    val localConstructor: Constructor<GetLoanAnnuityPlan4Pdf> = this@GetLoanAnnuityPlan4PdfJsonAdapter.constructorRef
            ?: GetLoanAnnuityPlan4Pdf::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@GetLoanAnnuityPlan4PdfJsonAdapter.constructorRef = it }
    return@run localConstructor.newInstance(
        gridName,
        loanAccountNumber,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: GetLoanAnnuityPlan4Pdf?) {
    // Null values are refused; wrap with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("gridName")
      stringAdapter.toJson(this, value.gridName)
      name("accountNumber")
      // A null account number is written as null or omitted according to the writer's
      // serializeNulls setting.
      nullableStringAdapter.toJson(this, value.loanAccountNumber)
      endObject()
    }
  }
}
