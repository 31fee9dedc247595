/*
 * Reads and writes GetLoanAnnuityPlan as a JSON object keyed "gridName" and "accountNumber".
 * fromJson reads keys in any order, records in mask0 whether gridName was seen and requires
 * accountNumber before building. It then picks the ordinary constructor when no default is needed,
 * or a lazily cached reflective constructor that receives the mask. toJson writes both keys in
 * fixed order through a nullable and a non-null delegate.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GetLoanAnnuityPlanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLoanAnnuityPlan>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "accountNumber")

  /**
   * gridName accepts JSON null because its Kotlin type is nullable.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "loanAccountNumber")

  /**
   * Looked up once and kept; volatile so other threads see it, and a race merely repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetLoanAnnuityPlan>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GetLoanAnnuityPlan").append(')') }

  override fun fromJson(reader: JsonReader): GetLoanAnnuityPlan = reader.run {
    var gridName: String? = null
    var loanAccountNumber: String? = null
    // Bit 0 stands for gridName; leaving it set tells the defaults constructor to use gridName's
    // default.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          gridName = nullableStringAdapter.fromJson(this)
          // Even an explicit null counts as present, so {"gridName":null,...} takes the direct
          // constructor path.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit null account number fails here; a missing key fails after the loop.
        1 -> loanAccountNumber = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
            "loanAccountNumber", "accountNumber", reader)
        -1 -> {
          // Unrecognised keys are consumed and ignored.
          skipName()
          skipValue()
        }
      }
    }
    endObject()

    // 0xfffffffe is -1 with bit 0 cleared, so this branch means gridName appeared in the input.
    if (mask0 == 0xfffffffe.toInt()) {
      return@run GetLoanAnnuityPlan(
        gridName = gridName,
        loanAccountNumber = loanAccountNumber ?: throw Util.missingProperty("loanAccountNumber",
            "accountNumber", reader)
        )
    }

    // Without gridName, mask0 is -1 and the extra Int and marker parameters let the constructor
    // apply gridName's null default.
    val localConstructor: Constructor<GetLoanAnnuityPlan> = this@GetLoanAnnuityPlanJsonAdapter.constructorRef
            ?: GetLoanAnnuityPlan::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@GetLoanAnnuityPlanJsonAdapter.constructorRef = it }
    return@run localConstructor.newInstance(
        gridName,
        loanAccountNumber ?: throw Util.missingProperty("loanAccountNumber", "accountNumber",
            reader),
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: GetLoanAnnuityPlan?) {
    // Null values are refused; wrap with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("gridName")
      // A null gridName appears as null or is omitted depending on serializeNulls.
      nullableStringAdapter.toJson(this, value.gridName)
      name("accountNumber")
      stringAdapter.toJson(this, value.loanAccountNumber)
      endObject()
    }
  }
}
