/*
 * Converts between JSON objects and GetDetailsPurchaseInvoicesPreviewResponse with Moshi. fromJson
 * matches each incoming key against a fixed table of 42 names, passes the value to one of five
 * delegate adapters chosen by field type, and keeps the results in locals until the object closes.
 * It then builds the response in one of two ways: a direct constructor call when "Guid" was
 * present, or a reflectively found constructor that fills in guid's default. That constructor is
 * cached in a volatile field shared across calls. toJson writes the same 42 properties back in the
 * same order, under the same JSON names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields below are initialised to look up the delegate
 * adapters, so each delegate is resolved once per adapter instance.
 */
class GetDetailsPurchaseInvoicesPreviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDetailsPurchaseInvoicesPreviewResponse>() {
    /**
     * A name's position in this table is the index selectName returns, and fromJson's when
     * branches depend on it. Inserting or reordering a name here without changing the branches
     * would assign values to the wrong locals. Matching uses the exact key text, so a key such as
     * "Id" would not match "ID" and would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Currency",
        "ActualDeliveryDate",
        "ID",
        "Amount",
        "ContractNo",
        "InvoiceNumber",
        "GlobUniqId",
        "StornoComment",
        "CreditModel",
        "SupplierCurrency",
        "StatusDateTime",
        "RelatedInvoiceIssueDate",
        "OtpBeneficiaryAccounts",
        "Attachments",
        "Note",
        "Status",
        "RelatedInvoiceId",
        "IssueDate",
        "Related",
        "HighlightStatus",
        "Comment",
        "SupplierCity",
        "AllowPayment",
        "AllowReject",
        "InvoiceId",
        "InvoiceBeneficiaryAccount",
        "CreditReference",
        "DueDate",
        "Paid",
        "SupplierRegID",
        "InvoiceType",
        "SupplierName",
        "SupplierAddress",
        "AllowAccept",
        "PaymentCode",
        "BuyerRegID",
        "HasAtt",
        "BuyerCity",
        "Guid",
        "BuyerCountry",
        "BuyerName",
        "BuyerAddress")

    /**
     * One adapter serves every string field. The last argument only labels this lookup in Moshi's
     * error text; it does not tie the adapter to the Currency field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    /**
     * This is built from the same Java type as nullableListOfStringAdapter. Element nullability
     * differs only in the Kotlin type, which matches the constructor parameter for
     * OtpBeneficiaryAccounts.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "otpBeneficiaryAccounts")

    /**
     * Used for both Attachments and Related.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "attachments")

    /**
     * HighlightStatus is typed Any, so its value is whatever Moshi's object adapter produces for
     * the JSON token, such as a String, Double, Boolean, List or Map.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "highlightStatus")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null decodes to null instead of failing
     * as a primitive would. This adapter is used by the five flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "allowPayment")

    @Volatile
    private var constructorRef: Constructor<GetDetailsPurchaseInvoicesPreviewResponse>? = null

    /**
     * Returns a fixed label; 94 only presizes the builder.
     */
    override fun toString(): String = buildString(94) {
        append("GeneratedJsonAdapter(").append("GetDetailsPurchaseInvoicesPreviewResponse")
        append(')')
    }

    @Suppress("LongMethod")
    public override fun fromJson(reader: JsonReader): GetDetailsPurchaseInvoicesPreviewResponse {
        // Holds the synthetic constructor's second mask, which covers parameters 32 to 41. It
        // starts at -1, with every bit set, meaning "use the default". The only bit this code ever
        // clears belongs to guid: index 38 maps to bit 38 - 32 = 6, so 1 shl 6 = 0x40, whose
        // inverse is 0xffffffbf.
        var maskBrojCijifri = -1

        // The adapter is not null-safe: a JSON null or any non-object token here makes beginObject
        // throw rather than return null.
        reader.beginObject()
        // Every local starts null, so any key missing from the JSON yields null for that property,
        // except guid, whose default is applied through the mask.
        var currency: String? = null
        var actualDeliveryDate: String? = null
        var iD: String? = null
        var amount: String? = null
        var contractNo: String? = null
        var invoiceNumber: String? = null
        var globUniqId: String? = null
        var stornoComment: String? = null
        var creditModel: String? = null
        var supplierCurrency: String? = null
        var statusDateTime: String? = null
        var relatedInvoiceIssueDate: String? = null
        var otpBeneficiaryAccounts: List<String?>? = null
        var attachments: List<String>? = null
        var note: String? = null
        var status: String? = null
        var relatedInvoiceId: String? = null
        var issueDate: String? = null
        var related: List<String>? = null
        var highlightStatus: Any? = null
        var comment: String? = null
        var supplierCity: String? = null
        var allowPayment: Boolean? = null
        var allowReject: Boolean? = null
        var invoiceId: String? = null
        var invoiceBeneficiaryAccount: String? = null
        var creditReference: String? = null
        var dueDate: String? = null
        var paid: Boolean? = null
        var supplierRegID: String? = null
        var invoiceType: String? = null
        var supplierName: String? = null
        var supplierAddress: String? = null
        var allowAccept: Boolean? = null
        var paymentCode: String? = null
        var buyerRegID: String? = null
        var hasAtt: Boolean? = null
        var buyerCity: String? = null
        var guid: String? = null
        var buyerCountry: String? = null
        var buyerName: String? = null
        var buyerAddress: String? = null
        // If a key repeats in the JSON it is read again, and the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded together with its whole value, nested objects or
                    // arrays included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null yields null. A token of the wrong kind, such as an object or array
                // where a string is expected, makes the delegate throw.
                0 -> currency = nullableStringAdapter.fromJson(reader)
                1 -> actualDeliveryDate = nullableStringAdapter.fromJson(reader)
                2 -> iD = nullableStringAdapter.fromJson(reader)
                3 -> amount = nullableStringAdapter.fromJson(reader)
                4 -> contractNo = nullableStringAdapter.fromJson(reader)
                5 -> invoiceNumber = nullableStringAdapter.fromJson(reader)
                6 -> globUniqId = nullableStringAdapter.fromJson(reader)
                7 -> stornoComment = nullableStringAdapter.fromJson(reader)
                8 -> creditModel = nullableStringAdapter.fromJson(reader)
                9 -> supplierCurrency = nullableStringAdapter.fromJson(reader)
                10 -> statusDateTime = nullableStringAdapter.fromJson(reader)
                11 -> relatedInvoiceIssueDate = nullableStringAdapter.fromJson(reader)
                12 -> otpBeneficiaryAccounts = nullableListOfNullableStringAdapter.fromJson(reader)
                13 -> attachments = nullableListOfStringAdapter.fromJson(reader)
                14 -> note = nullableStringAdapter.fromJson(reader)
                15 -> status = nullableStringAdapter.fromJson(reader)
                16 -> relatedInvoiceId = nullableStringAdapter.fromJson(reader)
                17 -> issueDate = nullableStringAdapter.fromJson(reader)
                18 -> related = nullableListOfStringAdapter.fromJson(reader)
                19 -> highlightStatus = nullableAnyAdapter.fromJson(reader)
                20 -> comment = nullableStringAdapter.fromJson(reader)
                21 -> supplierCity = nullableStringAdapter.fromJson(reader)
                22 -> allowPayment = nullableBooleanAdapter.fromJson(reader)
                23 -> allowReject = nullableBooleanAdapter.fromJson(reader)
                24 -> invoiceId = nullableStringAdapter.fromJson(reader)
                25 -> invoiceBeneficiaryAccount = nullableStringAdapter.fromJson(reader)
                26 -> creditReference = nullableStringAdapter.fromJson(reader)
                27 -> dueDate = nullableStringAdapter.fromJson(reader)
                28 -> paid = nullableBooleanAdapter.fromJson(reader)
                29 -> supplierRegID = nullableStringAdapter.fromJson(reader)
                30 -> invoiceType = nullableStringAdapter.fromJson(reader)
                31 -> supplierName = nullableStringAdapter.fromJson(reader)
                32 -> supplierAddress = nullableStringAdapter.fromJson(reader)
                33 -> allowAccept = nullableBooleanAdapter.fromJson(reader)
                34 -> paymentCode = nullableStringAdapter.fromJson(reader)
                35 -> buyerRegID = nullableStringAdapter.fromJson(reader)
                36 -> hasAtt = nullableBooleanAdapter.fromJson(reader)
                37 -> buyerCity = nullableStringAdapter.fromJson(reader)
                // The bit is cleared whenever the key is present, even if its value is null, so
                // "Guid": null produces a null guid rather than the default.
                38 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    // Marks the defaulted "guid" parameter as provided
                    maskBrojCijifri = maskBrojCijifri and 0xffffffbf.toInt()
                }
                39 -> buyerCountry = nullableStringAdapter.fromJson(reader)
                40 -> buyerName = nullableStringAdapter.fromJson(reader)
                41 -> buyerAddress = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace; this must come after the loop has read every pair.
        reader.endObject()
        // The two values are equal only when bit 6 was cleared, meaning "Guid" appeared. For
        // example, {"Guid":"x"} leaves 0xffffffbf, which matches, so the direct call runs. {}
        // leaves -1, which does not match, so the reflective path runs.
        if (maskBrojCijifri == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return GetDetailsPurchaseInvoicesPreviewResponse(
                currency = currency,
                actualDeliveryDate = actualDeliveryDate,
                id = iD,
                amount = amount,
                contractNo = contractNo,
                invoiceNumber = invoiceNumber,
                globUniqId = globUniqId,
                stornoComment = stornoComment,
                creditModel = creditModel,
                supplierCurrency = supplierCurrency,
                statusDateTime = statusDateTime,
                relatedInvoiceIssueDate = relatedInvoiceIssueDate,
                otpBeneficiaryAccounts = otpBeneficiaryAccounts,
                attachments = attachments,
                note = note,
                status = status,
                relatedInvoiceId = relatedInvoiceId,
                issueDate = issueDate,
                related = related,
                highlightStatus = highlightStatus,
                comment = comment,
                supplierCity = supplierCity,
                allowPayment = allowPayment,
                allowReject = allowReject,
                invoiceId = invoiceId,
                invoiceBeneficiaryAccount = invoiceBeneficiaryAccount,
                creditReference = creditReference,
                dueDate = dueDate,
                paid = paid,
                supplierRegId = supplierRegID,
                invoiceType = invoiceType,
                supplierName = supplierName,
                supplierAddress = supplierAddress,
                allowAccept = allowAccept,
                paymentCode = paymentCode,
                buyerRegId = buyerRegID,
                hasAtt = hasAtt,
                buyerCity = buyerCity,
                guid = guid,
                buyerCountry = buyerCountry,
                buyerName = buyerName,
                buyerAddress = buyerAddress,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<GetDetailsPurchaseInvoicesPreviewResponse>? =
                this.constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =
            GetDetailsPurchaseInvoicesPreviewResponse::class.java.getDeclaredConstructor(java.lang.String::class.java,
            java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
            java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, List::class.java,
                List::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, List::class.java,
                Any::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.Boolean::class.java, java.lang.Boolean::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.Boolean::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.Boolean::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.Boolean::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stores the constructor for later calls. This call keeps using the local,
                        // so the field is read only once per call.
                        this.constructorRef = it }
            }
            // Arguments follow constructor order: the 42 values, then -1 as the mask for
            // parameters 0 to 31, then the tracked mask for 32 to 41, then null for the marker.
            // Any exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                currency,
                actualDeliveryDate,
                iD,
                amount,
                contractNo,
                invoiceNumber,
                globUniqId,
                stornoComment,
                creditModel,
                supplierCurrency,
                statusDateTime,
                relatedInvoiceIssueDate,
                otpBeneficiaryAccounts,
                attachments,
                note,
                status,
                relatedInvoiceId,
                issueDate,
                related,
                highlightStatus,
                comment,
                supplierCity,
                allowPayment,
                allowReject,
                invoiceId,
                invoiceBeneficiaryAccount,
                creditReference,
                dueDate,
                paid,
                supplierRegID,
                invoiceType,
                supplierName,
                supplierAddress,
                allowAccept,
                paymentCode,
                buyerRegID,
                hasAtt,
                buyerCity,
                guid,
                buyerCountry,
                buyerName,
                buyerAddress,
                -1,
                maskBrojCijifri,
                /*DefaultConstructorMarker*/ null
            )
        }
    }

    /**
     * Writes all 42 properties in the same order and under the same names as the options table, so
     * fromJson can read the output back. Null values are passed to the writer, and whether those
     * pairs appear depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: GetDetailsPurchaseInvoicesPreviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value_.currency)

        writer.name("ActualDeliveryDate")
        nullableStringAdapter.toJson(writer, value_.actualDeliveryDate)

        // Property id is written under "ID", the key fromJson maps to iD, which keeps the round
        // trip symmetric; SupplierRegID and BuyerRegID below follow the same pattern.
        writer.name("ID")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("Amount")
        nullableStringAdapter.toJson(writer, value_.amount)

        writer.name("ContractNo")
        nullableStringAdapter.toJson(writer, value_.contractNo)

        writer.name("InvoiceNumber")
        nullableStringAdapter.toJson(writer, value_.invoiceNumber)

        writer.name("GlobUniqId")
        nullableStringAdapter.toJson(writer, value_.globUniqId)

        writer.name("StornoComment")
        nullableStringAdapter.toJson(writer, value_.stornoComment)

        writer.name("CreditModel")
        nullableStringAdapter.toJson(writer, value_.creditModel)

        writer.name("SupplierCurrency")
        nullableStringAdapter.toJson(writer, value_.supplierCurrency)

        writer.name("StatusDateTime")
        nullableStringAdapter.toJson(writer, value_.statusDateTime)

        writer.name("RelatedInvoiceIssueDate")
        nullableStringAdapter.toJson(writer, value_.relatedInvoiceIssueDate)

        writer.name("OtpBeneficiaryAccounts")
        nullableListOfNullableStringAdapter.toJson(writer, value_.otpBeneficiaryAccounts)

        writer.name("Attachments")
        nullableListOfStringAdapter.toJson(writer, value_.attachments)

        writer.name("Note")
        nullableStringAdapter.toJson(writer, value_.note)

        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.name("RelatedInvoiceId")
        nullableStringAdapter.toJson(writer, value_.relatedInvoiceId)

        writer.name("IssueDate")
        nullableStringAdapter.toJson(writer, value_.issueDate)

        writer.name("Related")
        nullableListOfStringAdapter.toJson(writer, value_.related)

        writer.name("HighlightStatus")
        // Moshi's object adapter writes the Any value based on its runtime class.
        nullableAnyAdapter.toJson(writer, value_.highlightStatus)

        writer.name("Comment")
        nullableStringAdapter.toJson(writer, value_.comment)

        writer.name("SupplierCity")
        nullableStringAdapter.toJson(writer, value_.supplierCity)

        writer.name("AllowPayment")
        nullableBooleanAdapter.toJson(writer, value_.allowPayment)

        writer.name("AllowReject")
        nullableBooleanAdapter.toJson(writer, value_.allowReject)

        writer.name("InvoiceId")
        nullableStringAdapter.toJson(writer, value_.invoiceId)

        writer.name("InvoiceBeneficiaryAccount")
        nullableStringAdapter.toJson(writer, value_.invoiceBeneficiaryAccount)

        writer.name("CreditReference")
        nullableStringAdapter.toJson(writer, value_.creditReference)

        writer.name("DueDate")
        nullableStringAdapter.toJson(writer, value_.dueDate)

        writer.name("Paid")
        nullableBooleanAdapter.toJson(writer, value_.paid)

        writer.name("SupplierRegID")
        nullableStringAdapter.toJson(writer, value_.supplierRegId)

        writer.name("InvoiceType")
        nullableStringAdapter.toJson(writer, value_.invoiceType)

        writer.name("SupplierName")
        nullableStringAdapter.toJson(writer, value_.supplierName)

        writer.name("SupplierAddress")
        nullableStringAdapter.toJson(writer, value_.supplierAddress)

        writer.name("AllowAccept")
        nullableBooleanAdapter.toJson(writer, value_.allowAccept)

        writer.name("PaymentCode")
        nullableStringAdapter.toJson(writer, value_.paymentCode)

        writer.name("BuyerRegID")
        nullableStringAdapter.toJson(writer, value_.buyerRegId)

        writer.name("HasAtt")
        nullableBooleanAdapter.toJson(writer, value_.hasAtt)

        writer.name("BuyerCity")
        nullableStringAdapter.toJson(writer, value_.buyerCity)

        // When guid is null and the writer drops null pairs, "Guid" is omitted. Reading that
        // output back then takes the reflective path, so guid gets its default instead of null.
        writer.name("Guid")
        nullableStringAdapter.toJson(writer, value_.guid)

        writer.name("BuyerCountry")
        nullableStringAdapter.toJson(writer, value_.buyerCountry)

        writer.name("BuyerName")
        nullableStringAdapter.toJson(writer, value_.buyerName)

        writer.name("BuyerAddress")
        nullableStringAdapter.toJson(writer, value_.buyerAddress)

        // Closes the object opened by beginObject; the two calls must pair, or the writer fails.
        writer.endObject()
    }
}
