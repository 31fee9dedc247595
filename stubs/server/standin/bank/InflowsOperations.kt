// Stand-in bank server: foreign inflows (InflowApi) and e-invoices (InvoicesService), read from
// stubs/data/inflows.json for the legal entity of the caller's session.
// Inflows: "U" unprocessed (SendBasis 0, statistics not sent yet), "P" in processing (SendBasis 1)
// are the undownloaded ones, "D" processed the downloaded ones; filterParam CurrencyCodeNumeric,
// FromAmount/ToAmount (on AllowedAmount), FromDate/ToDate (on CurrencyDate); GetInflow by reference;
// the statistics codebooks as rows in their grid's column order; the QR signature of an inflow order;
// an inflow's statistics order (type INFLOW): checked (its items add up to the inflow's amount) and,
// signed with the token's OTP, sent: the inflow moves to "P". Other order types go to PaymentsOperations.
// Invoices: only with the entity's API key set, and only a key the e-invoice system issued for it
// (invoiceApiKeys.issued); purchase (received) and sales (outgoing) invoices filtered by filterParam
// FromDate/ToDate (IssueDate), InvoiceStatus, PaymentStatus (paid/unpaid), DocumentType (InvoiceType; status
// and type whatever the case: the app sends "sent", "invoice"),
// SearchText (number, partner, contract); by InvoiceId: details, PDF, attachment (DocumentName),
// accept or reject (Accept true/false, Comment), paid mark (Paid, Note), storno (Comment, StornoNumber);
// a sync moves the invoices waiting at the e-invoice system (invoicesPending) into the lists. Invoice
// timestamps are kept ISO and served as MM/dd/yyyy HH:mm:ss, as the app reads them.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

object InflowsOperations {
    private const val DATA = "Protected/Services/DataServiceCorporate.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        DATA + "GetAllUndownloadedInflows" to ::undownloaded,
        DATA + "GetAllDownloadedInflows" to ::downloaded,
        DATA + "GetInflow" to ::inflow,
        DATA + "GetInflowPaymentCodebook" to { ex -> codebook(ex, "QuariTiaOrderCodebookFlat") },
        DATA + "GetInflowSpecialMarkCodebook" to { ex -> codebook(ex, "ForeignOrderSpecialMarkCodebookFlat") },
        DATA + "GenerateQRSignatureRequestForInflow" to ::qrSignature,
        DATA + "GetCommissionForOrderSendingV4" to inflowOrElsePayments(DATA + "GetCommissionForOrderSendingV4", ::inflowCheck),
        DATA + "SendClientOrderV4" to inflowOrElsePayments(DATA + "SendClientOrderV4", ::inflowSend),
        DATA + "SetApiKeySOG" to ::setApiKey,
        DATA + "GetApiKeySOG" to ::getApiKey,
        DATA + "DeleteApiKeySOG" to ::deleteApiKey,
        DATA + "CheckApiKeySOG" to ::checkApiKey,
        DATA + "GetListPurchaseInvoicesSOG" to { ex -> list(ex, "purchase") },
        DATA + "GetListSalesInvoicesSOG" to { ex -> list(ex, "sales") },
        DATA + "GetDetailsPurchaseInvoicesPreviewSOG" to { ex -> details(ex, "purchase") },
        DATA + "GetSalesInvoicePreviewSOG" to { ex -> details(ex, "sales") },
        DATA + "GetPurchaseInvoicePDFSOG" to { ex -> pdf(ex, "purchase") },
        DATA + "GetSalesInvoicePDFSOG" to { ex -> pdf(ex, "sales") },
        DATA + "GetPurchaseInvoiceAttSOG" to { ex -> attachment(ex, "purchase") { json(it) } },
        DATA + "GetSalesInvoiceAttSOG" to { ex ->
            attachment(ex, "sales") { json(JsonArray().apply { add(JsonObject().apply { addProperty("Content", it) }) }) }
        },
        DATA + "AcceptRejectPurchaseInvoiceSOG" to ::acceptReject,
        DATA + "PutInvoicePaidMarkSOG" to { ex -> paidMark(ex, "purchase") },
        DATA + "PutSalesInvoicePaidMarkSOG" to { ex -> paidMark(ex, "sales") },
        DATA + "PostSalesInvoiceStornoSOG" to ::storno,
        DATA + "PostInvoicesSyncRequestSOG" to { ex -> syncRequest(ex, "purchase") },
        DATA + "PostSalesInvoicesSyncRequestSOG" to { ex -> syncRequest(ex, "sales") },
        DATA + "CheckSyncInvoicesSOG" to { ex -> checkSync(ex, "purchase") },
        DATA + "CheckSyncSalesInvoicesSOG" to { ex -> checkSync(ex, "sales") },
    )

    private val dateFormats = listOf("dd.MM.yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy")
    private val isoDate get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    /** The invoices' timestamps as the app reads them. */
    private val appDate get() = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
    private val invoiceDates = listOf("IssueDate", "DueDate", "ActualDeliveryDate", "StatusDateTime", "LatestSyncRequest", "NextSyncAt")

    /** A copy of [o] with its (stored ISO) timestamps in the app's form. */
    private fun appDates(o: JsonObject) = o.deepCopy().apply {
        invoiceDates.forEach { f -> parseDate(str(f))?.let { addProperty(f, appDate.format(it)) } }
    }

    private fun parseDate(value: String?): Date? = value?.takeIf { it.isNotBlank() }?.let { v ->
        dateFormats.firstNotNullOfOrNull { f -> runCatching { SimpleDateFormat(f, Locale.US).apply { isLenient = false }.parse(v) }.getOrNull() }
    }

    private fun JsonObject.num(name: String): Double = get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    private fun Exchange.filter(name: String): String? =
        body.get("filterParam")?.takeIf { it.isJsonObject }?.asJsonObject?.str(name)?.takeIf { it.isNotBlank() }

    private fun withEntity(ex: Exchange, answer: (String) -> MockResponse): MockResponse {
        val entity = ex.session()?.legalEntity ?: return refuse(401, "No session", 401)
        return answer(entity["LegalEntityID"].asString)
    }

    private fun byEntity(ex: Exchange, key: String, entity: String): JsonArray =
        ex.state.data.getAsJsonObject(key)[entity]?.asJsonArray ?: JsonArray().also {
            ex.state.data.getAsJsonObject(key).add(entity, it)
        }

    private fun typed(o: JsonObject, type: String) = o.deepCopy().apply {
        remove("State"); addProperty("fwType", type); addProperty("fwNamespace", "Corporate"); addProperty("fwStatus", 0)
    }

    // ---- inflows ----

    private fun inflows(ex: Exchange, entity: String, states: Set<String>, type: String): MockResponse {
        val currency = ex.filter("CurrencyCodeNumeric")
        val fromAmount = PaymentsOperations.amount(ex.filter("FromAmount"))
        val toAmount = PaymentsOperations.amount(ex.filter("ToAmount"))
        val fromDate = parseDate(ex.filter("FromDate"))
        val toDate = parseDate(ex.filter("ToDate"))
        return json(JsonArray().apply {
            byEntity(ex, "inflows", entity).map { it.asJsonObject }
                .filter { it.str("State") in states }
                .filter { currency == null || it.str("CurrencyCodeNumeric") == currency }
                .filter { fromAmount == null || it.num("AllowedAmount") >= fromAmount }
                .filter { toAmount == null || it.num("AllowedAmount") <= toAmount }
                .filter { i -> val d = parseDate(i.str("CurrencyDate")); d == null || (fromDate == null || !d.before(fromDate)) && (toDate == null || !d.after(toDate)) }
                .sortedByDescending { parseDate(it.str("CurrencyDate")) }
                .forEach { add(typed(it, type).apply { addProperty("SendBasis", if (it.str("State") == "P") "1" else "0") }) }
        })
    }

    private fun undownloaded(ex: Exchange) = withEntity(ex) { inflows(ex, it, setOf("U", "P"), "UndownloadedInflow") }

    private fun downloaded(ex: Exchange) = withEntity(ex) { inflows(ex, it, setOf("D"), "DownloadedInflow") }

    private fun inflow(ex: Exchange) = withEntity(ex) { entity ->
        val reference = ex.string("reference")
        val found = byEntity(ex, "inflows", entity).map { it.asJsonObject }.firstOrNull { it.str("Reference") == reference }
            ?: return@withEntity refuse(500, "Unknown inflow: $reference", 500)
        json(JsonArray().apply { add(typed(found, "Inflow")) })
    }

    /** The codebook's rows, each in the column order of its grid (the system parameters' or the data's own). */
    private fun codebook(ex: Exchange, defaultGrid: String): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val grid = ex.string("gridName") ?: defaultGrid
        val book = ex.state.data.getAsJsonObject("inflowCodebooks")[grid]?.asJsonObject
            ?: return refuse(500, "Unknown grid: $grid", 500)
        val columns = ex.state.gridColumns(grid) ?: book.getAsJsonArray("Columns").map { it.asString }
        return json(gridRows(book.getAsJsonArray("Rows").map { it.asJsonObject }, columns))
    }

    /** The fields to sign are the order's own (its XML elements); the QR data is their digest. */
    private fun qrSignature(ex: Exchange) = withEntity(ex) {
        val xml = ex.string("orderXml") ?: return@withEntity refuse(500, "No order", 500)
        val fields = Regex("<(\\w+)>([^<]*)</\\1>").findAll(xml).map { it.groupValues[1] to it.groupValues[2] }.toList()
        if (fields.isEmpty()) return@withEntity refuse(500, "Empty order", 500)
        json(JsonObject().apply {
            add("signFields", JsonArray().apply {
                fields.forEach { (k, v) -> add(JsonObject().apply { addProperty("Name", k); addProperty("Value", v) }) }
            })
            addProperty("hexCrontoData", MessageDigest.getInstance("SHA-256").digest(xml.toByteArray()).joinToString("") { "%02X".format(it) })
        })
    }

    // ---- an inflow's statistics order (order type INFLOW) ----

    /** INFLOW orders are handled here, any other order type by the payments' handler of the same path. */
    private fun inflowOrElsePayments(path: String, handler: Handler): Handler = { ex ->
        if (ex.body["orderType"]?.takeIf { it.isJsonObject }?.asJsonObject?.has("INFLOW") == true) handler(ex)
        else PaymentsOperations.table.first { it.first == path }.second(ex)
    }

    private fun tag(xml: String, name: String): String? = Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)

    /** The order's statistics items, each as its elements. */
    private fun statisticsItems(xml: String): List<JsonObject> = Regex("<StavkaStatistike>(.*?)</StavkaStatistike>", RegexOption.DOT_MATCHES_ALL).findAll(xml)
        .map { item -> JsonObject().apply { Regex("<(\\w+)>([^<]*)</\\1>").findAll(item.groupValues[1]).forEach { addProperty(it.groupValues[1], it.groupValues[2]) } } }.toList()

    /** The entity's unprocessed inflow the order gives statistics for, or the bank's refusal: the items must add up to its amount. */
    private fun inflowOrder(ex: Exchange, entity: String, xml: String): Pair<JsonObject?, MockResponse?> {
        val reference = tag(xml, "Referenca")
        val inflow = byEntity(ex, "inflows", entity).map { it.asJsonObject }.firstOrNull { it.str("Reference") == reference }
            ?: return null to refuse(500, "Priliv $reference nije pronađen.", 2)
        if (inflow.str("State") != "U") return null to refuse(500, "Statistika za priliv $reference je već poslata.", 3)
        val items = statisticsItems(xml)
        if (items.isEmpty()) return null to refuse(500, "Nalog nema stavki statistike.", 4)
        if (Math.abs(items.sumOf { it.str("Iznos")?.toDoubleOrNull() ?: 0.0 } - inflow.num("AllowedAmount")) > 0.005)
            return null to refuse(500, "Zbir stavki statistike nije jednak iznosu priliva.", 5)
        return inflow to null
    }

    /** The check before signing: no commission; the order's content to sign and how. */
    private fun inflowCheck(ex: Exchange) = withEntity(ex) { entity ->
        val xml = ex.string("orderXmlString").orEmpty()
        val (inflow, refusal) = inflowOrder(ex, entity, xml)
        if (inflow == null) return@withEntity refusal!!
        json(JsonObject().apply {
            addProperty("CommissionAmount", "0.00"); addProperty("CommissionCurrencyCode", inflow.str("CurrencyCode"))
            add("OrderObject", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("OrderType", "INFLOW"); addProperty("CreditAccount", inflow.str("AccountNumber"))
                    addProperty("Amount", inflow.num("AllowedAmount")); addProperty("OrderContent", xml)
                })
            })
            add("AuthenticationTypes", ex.state.data["inflowAuthenticationTypes"])
        })
    }

    /** The signed statistics go to the bank: the inflow is in processing (SendBasis 1) with its statistics. */
    private fun inflowSend(ex: Exchange) = withEntity(ex) { entity ->
        val xml = ex.string("orderXmlString").orEmpty()
        val (inflow, refusal) = inflowOrder(ex, entity, xml)
        if (inflow == null) return@withEntity refusal!!
        if (!PaymentsOperations.validSignature(ex, tag(xml, "SignatureValue"))) return@withEntity refuse(500, "Nalog nije ispravno potpisan.", 10)
        inflow.addProperty("State", "P")
        inflow.add("Statistics", JsonArray().apply { statisticsItems(xml).forEach { add(it) } })
        json(JsonObject().apply {
            addProperty("Success", true); addProperty("ResponseString", inflow.str("Reference")); add("ErrorList", JsonObject())
        })
    }

    // ---- invoices ----

    private fun apiKeys(ex: Exchange) = ex.state.data.getAsJsonObject("invoiceApiKeys")

    private fun activeKey(ex: Exchange, entity: String): String? =
        apiKeys(ex).getAsJsonObject("active")[entity]?.takeUnless { it.isJsonNull }?.asString

    /** Invoice operations need the entity's API key in force. */
    private fun withKey(ex: Exchange, answer: (String) -> MockResponse) = withEntity(ex) { entity ->
        if (activeKey(ex, entity) == null) refuse(500, "No API key for e-invoices", 500) else answer(entity)
    }

    private fun setApiKey(ex: Exchange) = withEntity(ex) { entity ->
        val key = ex.string("apiKey")
        val issued = apiKeys(ex).getAsJsonObject("issued")[entity]?.asJsonArray?.map { it.asString } ?: emptyList()
        if (key.isNullOrBlank() || key !in issued) return@withEntity refuse(500, "Invalid API key", 500)
        apiKeys(ex).getAsJsonObject("active").addProperty(entity, key)
        json(true)
    }

    private fun getApiKey(ex: Exchange) = withEntity(ex) { entity ->
        val key = activeKey(ex, entity)
        json(JsonArray().apply {
            if (key != null) add(JsonObject().apply { addProperty("ApiKey", key); addProperty("Active", true) })
        })
    }

    private fun deleteApiKey(ex: Exchange) = withEntity(ex) { entity ->
        json(apiKeys(ex).getAsJsonObject("active").remove(entity) != null)
    }

    private fun checkApiKey(ex: Exchange) = withEntity(ex) { entity -> json(activeKey(ex, entity) != null) }

    private fun invoices(ex: Exchange, entity: String, side: String): JsonArray =
        ex.state.data.getAsJsonObject("invoices").getAsJsonObject(side)?.get(entity)?.asJsonArray ?: JsonArray()

    private fun list(ex: Exchange, side: String) = withKey(ex) { entity ->
        val from = parseDate(ex.filter("FromDate"))
        val to = parseDate(ex.filter("ToDate"))
        val status = ex.filter("InvoiceStatus")?.takeUnless { it == "all" }
        val payment = ex.filter("PaymentStatus")?.takeUnless { it == "all" }
        val type = ex.filter("DocumentType")?.takeUnless { it == "all" }
        val text = ex.filter("SearchText")?.lowercase()
        json(JsonArray().apply {
            invoices(ex, entity, side).map { it.asJsonObject }
                .filter { i -> val d = parseDate(i.str("IssueDate")); d == null || (from == null || !d.before(from)) && (to == null || !d.after(to)) }
                .filter { status == null || it.str("Status").equals(status, ignoreCase = true) }
                .filter { payment == null || (it["Paid"]?.asBoolean == true) == (payment == "paid") }
                .filter { type == null || it.str("InvoiceType").equals(type, ignoreCase = true) }
                .filter { i -> text == null || listOf("InvoiceNumber", "SupplierName", "BuyerName", "ContractNo").any { i.str(it)?.lowercase()?.contains(text) == true } }
                .sortedByDescending { parseDate(it.str("IssueDate")) }
                .forEach { add(appDates(it).apply { remove("Attachments"); remove("Pdf") }) }
        })
    }

    private fun withInvoice(ex: Exchange, side: String, answer: (JsonObject) -> MockResponse) = withKey(ex) { entity ->
        val id = ex.filter("InvoiceId") ?: ex.string("invoiceId")
        invoices(ex, entity, side).map { it.asJsonObject }.firstOrNull { it.str("InvoiceId") == id }?.let(answer)
            ?: refuse(500, "Unknown invoice: $id", 500)
    }

    private fun details(ex: Exchange, side: String) = withInvoice(ex, side) { invoice ->
        val open = invoice.str("Status") in setOf("New", "Seen")
        val view = appDates(invoice).apply {
            remove("Pdf")
            add("Attachments", JsonArray().apply { invoice.getAsJsonObject("Attachments")?.keySet()?.forEach { add(it) } })
            addProperty("HasAtt", invoice.getAsJsonObject("Attachments")?.size()?.let { it > 0 } ?: false)
            addProperty("AllowAccept", side == "purchase" && open)
            addProperty("AllowReject", side == "purchase" && open)
            addProperty("AllowPayment", side == "purchase" && invoice.str("Status") == "Approved" && invoice["Paid"]?.asBoolean != true)
        }
        if (side == "purchase" && invoice.str("Status") == "New") invoice.addProperty("Status", "Seen")
        json(JsonArray().apply { add(view) })
    }

    private fun pdf(ex: Exchange, side: String) = withInvoice(ex, side) { invoice ->
        val text = "Invoice ${invoice.str("InvoiceNumber")} ${invoice.str("Amount")} ${invoice.str("Currency")} ${invoice.str("Status")}"
        json(invoice.str("Pdf") ?: Base64.getEncoder().encodeToString("%PDF-1.4\n% $text\n%%EOF\n".toByteArray()))
    }

    private fun attachment(ex: Exchange, side: String, answer: (String) -> MockResponse) = withInvoice(ex, side) { invoice ->
        val name = ex.filter("DocumentName")
        invoice.getAsJsonObject("Attachments")?.get(name)?.asString?.let(answer) ?: refuse(500, "Unknown attachment: $name", 500)
    }

    private fun now() = isoDate.format(Date())

    /** A received invoice is accepted or rejected once, while it is new or seen. */
    private fun acceptReject(ex: Exchange) = withInvoice(ex, "purchase") { invoice ->
        if (invoice.str("Status") !in setOf("New", "Seen")) return@withInvoice refuse(500, "Invoice already ${invoice.str("Status")}", 500)
        val accept = ex.filter("Accept")?.toBoolean() ?: return@withInvoice refuse(500, "Accept missing", 500)
        invoice.addProperty("Status", if (accept) "Approved" else "Rejected")
        invoice.addProperty("Comment", ex.filter("Comment"))
        invoice.addProperty("StatusDateTime", now())
        json(JsonObject())
    }

    private fun paidMark(ex: Exchange, side: String) = withInvoice(ex, side) { invoice ->
        if (side == "purchase" && invoice.str("Status") != "Approved") return@withInvoice refuse(500, "Only an accepted invoice is paid", 500)
        invoice.addProperty("Paid", ex.filter("Paid")?.toBoolean() ?: true)
        ex.filter("Note")?.let { invoice.addProperty("Note", it) }
        json(JsonObject())
    }

    /** An outgoing invoice not yet cancelled is cancelled with a comment and the storno document's number. */
    private fun storno(ex: Exchange) = withInvoice(ex, "sales") { invoice ->
        if (invoice.str("Status") in setOf("Cancelled", "Storno")) return@withInvoice refuse(500, "Invoice already cancelled", 500)
        val comment = ex.filter("Comment") ?: return@withInvoice refuse(500, "Comment missing", 500)
        invoice.addProperty("Status", "Storno")
        invoice.addProperty("StornoComment", comment)
        ex.filter("StornoNumber")?.let { invoice.addProperty("CreditReference", it) }
        invoice.addProperty("StatusDateTime", now())
        json(JsonObject())
    }

    private fun syncState(ex: Exchange, side: String, entity: String): JsonObject {
        val all = ex.state.data.getAsJsonObject("invoicesSync")
        val bySide = all.getAsJsonObject(side) ?: JsonObject().also { all.add(side, it) }
        return bySide.getAsJsonObject(entity) ?: JsonObject().also { bySide.add(entity, it) }
    }

    /** Moves the invoices waiting at the e-invoice system into the entity's list. */
    private fun syncRequest(ex: Exchange, side: String) = withKey(ex) { entity ->
        val pending = ex.state.data.getAsJsonObject("invoicesPending").getAsJsonObject(side)?.remove(entity)?.asJsonArray ?: JsonArray()
        val list = ex.state.data.getAsJsonObject("invoices").getAsJsonObject(side).let { s ->
            s[entity]?.asJsonArray ?: JsonArray().also { s.add(entity, it) }
        }
        pending.forEach { list.add(it) }
        val sync = syncState(ex, side, entity).apply {
            addProperty("LatestSyncRequest", now()); addProperty("SyncedCount", pending.size()); addProperty("SyncTotalCount", list.size())
            addProperty("NextSyncAt", isoDate.format(Date(System.currentTimeMillis() + 3_600_000)))
        }
        json(JsonArray().apply {
            add(appDates(JsonObject().apply {
                addProperty("SyncedCount", pending.size()); addProperty("NextSyncAt", sync.str("NextSyncAt")); addProperty("SyncTotalCount", list.size())
            }))
        })
    }

    private fun checkSync(ex: Exchange, side: String) = withKey(ex) { entity ->
        val sync = syncState(ex, side, entity)
        val waiting = ex.state.data.getAsJsonObject("invoicesPending").getAsJsonObject(side)?.get(entity)?.asJsonArray?.size() ?: 0
        json(JsonArray().apply {
            add(appDates(JsonObject().apply {
                addProperty("SyncedCount", sync.str("SyncedCount") ?: "0")
                addProperty("LatestSyncRequest", sync.str("LatestSyncRequest"))
                addProperty("SyncInProgress", false)
                addProperty("SyncTotalCount", (invoices(ex, entity, side).size() + waiting).toString())
                addProperty("NextSyncAt", sync.str("NextSyncAt"))
            }))
        })
    }
}
