/*
 * Moshi adapter for CheckDomesticPaymentOrderSOG. toJson writes all four fields, and fromJson
 * gathers them into local variables, requiring only creditAccount. If the JSON carries a ticket
 * key, the primary constructor is called. Otherwise a cached reflective constructor runs, so the
 * ticket default is taken from the session at decode time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckDomesticPaymentOrderSOGJsonAdapter(moshi: Moshi): JsonAdapter<CheckDomesticPaymentOrderSOG>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "currencyCode",
        "creditAccount",
        "ticket"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet<Annotation>(),
        "amount"
    )

    /**
     * Reused for ticket as well as currencyCode, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "currencyCode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "creditAccount"
    )

    @Volatile
    private var constructorRef: Constructor<CheckDomesticPaymentOrderSOG>? = null

    override fun toJson(writer: JsonWriter, value: CheckDomesticPaymentOrderSOG?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        // Under Moshi's default writer settings, a null value drops its name, so a null amount,
        // currencyCode or ticket is left out of the output.
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("creditAccount")
        stringAdapter.toJson(writer, value.creditAccount)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CheckDomesticPaymentOrderSOG? {
        // Bit 3 (value 8) stands for ticket, which is the fourth constructor parameter and the
        // only one with a default.
        var mask0 = -1

        var amount: Double? = null
        var currencyCode: String? = null
        var creditAccount: String? = null
        var ticket: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // amount and currencyCode accept null and leave mask0 unchanged: they have no
                    // defaults, so an absent key and a null value both give null.
                    amount = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    creditAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditAccount", "creditAccount", reader)
                }
                3 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    // -9 is the inverse of 8, so -1 and -9 gives -9, which marks ticket as
                    // supplied even when its JSON value is null.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()

        // mask0 is -9 only when the ticket key appeared; its JSON value, including null, then
        // overrides the session default.
        if (mask0 == -9) {
            return CheckDomesticPaymentOrderSOG(
                amount = amount,
                currencyCode = currencyCode,
                creditAccount = creditAccount ?: throw Util.missingProperty("creditAccount", "creditAccount", reader),
                ticket = ticket
            )
        }

        val ctor = constructorRef ?: CheckDomesticPaymentOrderSOG::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return ctor.newInstance(
            amount,
            currencyCode,
            creditAccount ?: throw Util.missingProperty("creditAccount", "creditAccount", reader),
            ticket,
            mask0,
            null
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckDomesticPaymentOrderSOG)"
    }
}
