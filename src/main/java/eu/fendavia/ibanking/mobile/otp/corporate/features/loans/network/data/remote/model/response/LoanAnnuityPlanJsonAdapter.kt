/*
 * Converts LoanAnnuityPlan objects to and from JSON objects with Moshi, mapping each of 35 JSON
 * keys to one constructor argument. fromJson walks the object once, keeps each recognised value in
 * a local, and records in two bit masks which keys it saw. If all 35 keys were seen, it calls the
 * constructor directly. Otherwise it calls the synthetic default-argument constructor through
 * reflection, so absent properties take their declared defaults; that constructor is looked up
 * once and cached in constructorRef. toJson writes all 35 keys in the order of the options table,
 * using the three nullable adapters built from the Moshi instance at construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Each instance gets its String, Any and Int adapters from the given Moshi once, at construction,
 * and reuses them for every read and write.
 */
class LoanAnnuityPlanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoanAnnuityPlan>() {
    @Volatile
    private var constructorRef: Constructor<LoanAnnuityPlan>? = null

    /**
     * The position of a name in this table is the value selectName returns and the case number in
     * fromJson. For indices 0 to 31 it is also the bit cleared in mask0, and for 32 to 34 the bit
     * (index minus 32) cleared in mask1. Matching is exact and case-sensitive, so inserting or
     * reordering a name shifts every later case and bit. OtheExpenses is the key as read and
     * written; its value goes into the local otherExpenses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Date", "DiscountedCashCollateralFlow",
        "DiscountedNetCashFlow", "RepaymentStartDate", "TotalInstallments", "Annuity", "ID", "EventKind", "Ordinal",
        "PrincipalRepaymentFrequency", "GraceStartDate", "Disbursement", "fwStatus", "Fee", "NetCashFlow",
        "DeferredPaymentInstallment", "OtheExpenses", "fwNamespace", "Term", "FeeRepaymentFrequency", "UnpaidAmount",
        "GracePeriod", "TotalAnnuity", "Description", "MaturityDate", "CashCollateral", "StartingBalance",
        "DiscountedDisbursement", "DeferredPayment", "Principal", "InterestRepaymentFrequency", "Interest",
        "OutstandingBalance", "RepaymentStatus", "fwType")

    /**
     * Shared by every String property; being nullable, it turns a JSON null into a Kotlin null
     * instead of failing. The last argument only labels the lookup in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Moshi's Object adapter accepts any JSON value: an object becomes a Map, an array a List and
     * a number a Double, so a TotalInstallments of 12 arrives as 12.0. On writing, it picks an
     * adapter from the value's runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "repaymentStartDate")
    /**
     * Used for ID and fwStatus: it reads a JSON number as a boxed Integer, and a JSON null yields
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Reads one JSON object. Keys may come in any order, a repeated key overwrites the earlier
     * value, and unknown keys are skipped. Which constructor runs depends only on which keys
     * appeared, not on whether their values were null.
     */
    override fun fromJson(reader: JsonReader): LoanAnnuityPlan {
        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1
        // Tracks the last three keys (indices 32 to 34) in bits 0 to 2. Its other 29 bits stay
        // set, which is why a complete read leaves it at -8 rather than 0.
        var mask1 = -1
        // Every local starts null, so a key that never appears leaves its local null; the mask,
        // not this value, tells the constructor to use a default instead.
        var date: String? = null
        var discountedCashCollateralFlow: String? = null
        var discountedNetCashFlow: String? = null
        var repaymentStartDate: Any? = null
        var totalInstallments: Any? = null
        var annuity: String? = null
        var id: Int? = null
        var eventKind: String? = null
        var ordinal: String? = null
        var principalRepaymentFrequency: Any? = null
        var graceStartDate: Any? = null
        var disbursement: String? = null
        var fwStatus: Int? = null
        var fee: String? = null
        var netCashFlow: String? = null
        var deferredPaymentInstallment: String? = null
        var otherExpenses: String? = null
        var fwNamespace: String? = null
        var term: Any? = null
        var feeRepaymentFrequency: Any? = null
        var unpaidAmount: String? = null
        var gracePeriod: Any? = null
        var totalAnnuity: Any? = null
        var description: String? = null
        var maturityDate: Any? = null
        var cashCollateral: String? = null
        var startingBalance: String? = null
        var discountedDisbursement: String? = null
        var deferredPayment: Any? = null
        var principal: String? = null
        var interestRepaymentFrequency: Any? = null
        var interest: String? = null
        var outstandingBalance: String? = null
        var repaymentStatus: String? = null
        var fwType: String? = null

        // Fails if the next token is not the start of an object, so a JSON array or primitive
        // never yields a plan.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 without consuming the name when the key is
            // not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so an explicit null
                    // reaches the constructor as null and only an absent key gets the default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    discountedCashCollateralFlow = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    discountedNetCashFlow = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    repaymentStartDate = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    totalInstallments = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    annuity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // An ID of 7 becomes Integer 7, while 7.5 fails the whole read because the Int
                    // adapter accepts only whole numbers.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    eventKind = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    ordinal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    principalRepaymentFrequency = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    graceStartDate = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    disbursement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    fwStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    fee = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    netCashFlow = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    deferredPaymentInstallment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    otherExpenses = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    fwNamespace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    term = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    feeRepaymentFrequency = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    unpaidAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    gracePeriod = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    totalAnnuity = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    maturityDate = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    cashCollateral = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    startingBalance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    discountedDisbursement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    deferredPayment = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    principal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    interestRepaymentFrequency = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    interest = nullableStringAdapter.fromJson(reader)
                    // 1 shl 31 is Int.MIN_VALUE, the sign bit, so this case clears bit 31 and
                    // seeing all of the first 32 keys drives mask0 to exactly 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    outstandingBalance = nullableStringAdapter.fromJson(reader)
                    // Key 32 starts the second mask at bit 0, because one Int holds only 32 bits.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    repaymentStatus = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    fwType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                -1 -> {
                    // After selectName returns -1 the unmatched name is still pending, so both the
                    // name and its value, even a whole nested object, must be skipped before the
                    // next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and fails if it is missing.
        reader.endObject()
        // Worked case: with every key present, mask0 = 0 and mask1 = -8. If only Fee (index 13) is
        // missing, mask0 = 1 shl 13 = 8192, so this test fails and the reflective path runs.
        if (mask0 == 0 && mask1 == -8) {
            // All 35 keys were seen, so every argument comes from the JSON and the plain
            // constructor needs no defaults or reflection.
            return LoanAnnuityPlan(
                date = date,
                discountedCashCollateralFlow = discountedCashCollateralFlow,
                discountedNetCashFlow = discountedNetCashFlow,
                repaymentStartDate = repaymentStartDate,
                totalInstallments = totalInstallments,
                annuity = annuity,
                id = id,
                eventKind = eventKind,
                ordinal = ordinal,
                principalRepaymentFrequency = principalRepaymentFrequency,
                graceStartDate = graceStartDate,
                disbursement = disbursement,
                fwStatus = fwStatus,
                fee = fee,
                netCashFlow = netCashFlow,
                deferredPaymentInstallment = deferredPaymentInstallment,
                otheExpenses = otherExpenses,
                fwNamespace = fwNamespace,
                term = term,
                feeRepaymentFrequency = feeRepaymentFrequency,
                unpaidAmount = unpaidAmount,
                gracePeriod = gracePeriod,
                totalAnnuity = totalAnnuity,
                description = description,
                maturityDate = maturityDate,
                cashCollateral = cashCollateral,
                startingBalance = startingBalance,
                discountedDisbursement = discountedDisbursement,
                deferredPayment = deferredPayment,
                principal = principal,
                interestRepaymentFrequency = interestRepaymentFrequency,
                interest = interest,
                outstandingBalance = outstandingBalance,
                repaymentStatus = repaymentStatus,
                fwType = fwType,
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their default values
            val localConstructor = this.constructorRef ?: LoanAnnuityPlan::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Any::class.java, Any::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                Any::class.java, Any::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Any::class.java,
                Any::class.java, String::class.java, Any::class.java, Any::class.java, String::class.java,
                Any::class.java, String::class.java, String::class.java, String::class.java, Any::class.java,
                String::class.java, Any::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }
            // Passes the 35 values, then mask0 and mask1, whose set bits tell the synthetic
            // constructor which parameters to replace with defaults, then null for the
            // DefaultConstructorMarker slot. The argument order must match the parameter types
            // listed in the lookup above.
            return localConstructor.newInstance(
                date, discountedCashCollateralFlow, discountedNetCashFlow, repaymentStartDate, totalInstallments,
                annuity, id, eventKind, ordinal, principalRepaymentFrequency, graceStartDate, disbursement, fwStatus,
                fee, netCashFlow, deferredPaymentInstallment, otherExpenses, fwNamespace, term, feeRepaymentFrequency,
                unpaidAmount, gracePeriod, totalAnnuity, description, maturityDate, cashCollateral, startingBalance,
                discountedDisbursement, deferredPayment, principal, interestRepaymentFrequency, interest,
                outstandingBalance, repaymentStatus, fwType, mask0, mask1, null,
            )
        }
    }

    /**
     * Writes a non-null plan as one JSON object with the 35 keys in the same order as options,
     * using the same key names fromJson reads.
     */
    override fun toJson(
        writer: JsonWriter,
        value: LoanAnnuityPlan?,
    ) {
        // Null input is rejected here; a caller that may pass null must use the nullSafe wrapper,
        // which writes JSON null itself.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name is written before its value. For a null property, Moshi's writer keeps or
        // drops the pair according to its serializeNulls setting.
        writer.name("Date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("DiscountedCashCollateralFlow")
        nullableStringAdapter.toJson(writer, value.discountedCashCollateralFlow)
        writer.name("DiscountedNetCashFlow")
        nullableStringAdapter.toJson(writer, value.discountedNetCashFlow)
        writer.name("RepaymentStartDate")
        nullableAnyAdapter.toJson(writer, value.repaymentStartDate)
        writer.name("TotalInstallments")
        nullableAnyAdapter.toJson(writer, value.totalInstallments)
        writer.name("Annuity")
        nullableStringAdapter.toJson(writer, value.annuity)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("EventKind")
        nullableStringAdapter.toJson(writer, value.eventKind)
        writer.name("Ordinal")
        nullableStringAdapter.toJson(writer, value.ordinal)
        writer.name("PrincipalRepaymentFrequency")
        nullableAnyAdapter.toJson(writer, value.principalRepaymentFrequency)
        writer.name("GraceStartDate")
        nullableAnyAdapter.toJson(writer, value.graceStartDate)
        writer.name("Disbursement")
        nullableStringAdapter.toJson(writer, value.disbursement)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("Fee")
        nullableStringAdapter.toJson(writer, value.fee)
        writer.name("NetCashFlow")
        nullableStringAdapter.toJson(writer, value.netCashFlow)
        writer.name("DeferredPaymentInstallment")
        nullableStringAdapter.toJson(writer, value.deferredPaymentInstallment)
        // The output key stays OtheExpenses to match the key fromJson reads, and its value comes
        // from the otheExpenses property.
        writer.name("OtheExpenses")
        nullableStringAdapter.toJson(writer, value.otheExpenses)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("Term")
        nullableAnyAdapter.toJson(writer, value.term)
        writer.name("FeeRepaymentFrequency")
        nullableAnyAdapter.toJson(writer, value.feeRepaymentFrequency)
        writer.name("UnpaidAmount")
        nullableStringAdapter.toJson(writer, value.unpaidAmount)
        writer.name("GracePeriod")
        nullableAnyAdapter.toJson(writer, value.gracePeriod)
        writer.name("TotalAnnuity")
        nullableAnyAdapter.toJson(writer, value.totalAnnuity)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("MaturityDate")
        nullableAnyAdapter.toJson(writer, value.maturityDate)
        writer.name("CashCollateral")
        nullableStringAdapter.toJson(writer, value.cashCollateral)
        writer.name("StartingBalance")
        nullableStringAdapter.toJson(writer, value.startingBalance)
        writer.name("DiscountedDisbursement")
        nullableStringAdapter.toJson(writer, value.discountedDisbursement)
        writer.name("DeferredPayment")
        nullableAnyAdapter.toJson(writer, value.deferredPayment)
        writer.name("Principal")
        nullableStringAdapter.toJson(writer, value.principal)
        writer.name("InterestRepaymentFrequency")
        nullableAnyAdapter.toJson(writer, value.interestRepaymentFrequency)
        writer.name("Interest")
        nullableStringAdapter.toJson(writer, value.interest)
        writer.name("OutstandingBalance")
        nullableStringAdapter.toJson(writer, value.outstandingBalance)
        writer.name("RepaymentStatus")
        nullableStringAdapter.toJson(writer, value.repaymentStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.endObject()
    }

    /**
     * 46 is only the builder's initial capacity; the result is
     * GeneratedJsonAdapter(LoanAnnuityPlan).
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("LoanAnnuityPlan").append(')')
    }
}
