/*
 * Reads and writes GetPaymentPreviewDetail as a JSON object with accountNumber, transactionID and
 * gridName, all handled by one nullable string adapter. fromJson skips unknown keys and clears one
 * mask bit for each recognized key. It builds the object directly only when all three keys were
 * present. Otherwise the cached reflective defaults constructor fills each missing key with its
 * declared default. toJson writes the three keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetPaymentPreviewDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPaymentPreviewDetail>() {
    /**
     * Positions 0, 1 and 2 map to the when branches and to mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "transactionID",
        "gridName")

    /**
     * One adapter serves all three fields because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountNumber")

    @Volatile
    private var constructorRef: Constructor<GetPaymentPreviewDetail>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetPaymentPreviewDetail").append(')') }

    override fun fromJson(reader: JsonReader): GetPaymentPreviewDetail {
        var accountNumber: String? = null
        var transactionID: String? = null
        var gridName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the field stays null instead
                    // of taking its default.
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    transactionID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three keys present the mask is 0xfffffff8. With only accountNumber it is
        // 0xfffffffe, so transactionID takes its declared default and gridName becomes
        // PaymentOrderDetail.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetPaymentPreviewDetail(
                accountNumber = accountNumber,
                transactionID = transactionID,
                gridName = gridName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetPaymentPreviewDetail> = this.constructorRef
                    ?: GetPaymentPreviewDetail::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor is looked up on the first call that needs defaults and is kept in
            // the volatile field for later calls.
            localConstructor.newInstance(accountNumber, transactionID, gridName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GetPaymentPreviewDetail?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed: accountNumber, transactionID, then gridName.
        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("transactionID")
        nullableStringAdapter.toJson(writer, value.transactionID)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }
}
