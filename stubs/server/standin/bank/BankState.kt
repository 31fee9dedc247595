// Stand-in bank server: its in-memory state, seeded from stubs/data/bank.json and the area files
// beside it (stubs/data/<area>.json). Parts keep their state in `data` (changed in place).
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

class BankState(val data: JsonObject) {
    val apiPath: String = data["apiPath"].asString
    val users: List<JsonObject> = data.getAsJsonArray("users").map { it.asJsonObject }

    /** Login tickets issued by GetTicketSP/UP: ticket -> user. */
    val tickets = mutableMapOf<String, JsonObject>()
    /** Sessions by the session cookie's value. */
    val sessions = mutableMapOf<String, Session>()
    val failedAttempts = mutableMapOf<String, Int>()

    class Session(
        val id: String,
        val requestToken: String,
        val number: Int,
        val user: JsonObject?,
        var legalEntity: JsonObject? = null,
        var language: String? = null,
    )

    fun newSession(user: JsonObject?): Session {
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), sessions.size + 1, user)
        sessions[session.id] = session
        return session
    }

    fun array(name: String): JsonArray = data.getAsJsonArray(name)

    companion object {
        /** [file], plus the top-level keys of every other *.json beside it (one file per area). */
        fun load(file: File): BankState {
            val data = JsonParser.parseString(file.readText()).asJsonObject
            file.absoluteFile.parentFile.listFiles { f -> f.name.endsWith(".json") && f.name != file.name }!!
                .sorted().forEach { area ->
                    JsonParser.parseString(area.readText()).asJsonObject.entrySet().forEach { (k, v) -> data.add(k, v) }
                }
            // Lists the screens show for "the last month": the mailbox posts, the foreign orders, the card turnover; the inflows (last week).
            data.getAsJsonObject("profiles")?.entrySet()?.flatMap { (_, p) -> p.asJsonObject.getAsJsonArray("posts")?.map { it.asJsonObject }.orEmpty() }
                ?.let { moveToToday(it, "PostCreatedDateTime", "ThreadCreatedDateTime") }
            // The accounts' transactions: the account history lists the last week by default.
            moveToToday(keyedLists(data.getAsJsonObject("transactions")), "ValueDate", "ProcessedDate")
            // The accounts' statements: the statements screen lists yesterday and today by default.
            moveToToday(keyedLists(data.getAsJsonObject("statements")), "StatementDate", "MinValueDate", "MaxValueDate")
            data.getAsJsonObject("tallavan")?.let { t ->
                val records = listOf("orders", "documents").flatMap { keyedLists(t.getAsJsonObject(it)) } +
                    t.getAsJsonObject("exchange")?.entrySet().orEmpty().map { it.value.asJsonObject }
                moveToToday(records, "ReceptionDate", "ValueDate", "ReceiveDate", "Date")
            }
            moveToToday(keyedLists(data.getAsJsonObject("inflows")), "CurrencyDate", "ValueDate", "ProcessedDate")
            // The e-invoices (received and outgoing): their lists show the last week by default.
            listOf("purchase", "sales").forEach { side ->
                listOf("invoices", "invoicesPending").forEach { key ->
                    moveToToday(keyedLists(data.getAsJsonObject(key)?.getAsJsonObject(side)), "IssueDate", "DueDate", "ActualDeliveryDate", "StatusDateTime")
                }
            }
            // The sent domestic orders: the payment orders overview lists the last month by default.
            moveToToday(keyedLists(data.getAsJsonObject("payments")?.getAsJsonObject("orders")), "ReceiveDate", "ValueDate", "ExecutedDate")
            data.getAsJsonArray("cards")?.flatMap { c -> c.asJsonObject.getAsJsonArray("turnover")?.map { it.asJsonObject }.orEmpty() }
                ?.let { moveToToday(it, "ValueDate", "ProcessedDate") }
            // The cards' installments: the installments list shows the purchases of the last months.
            data.getAsJsonArray("cards")?.flatMap { c -> c.asJsonObject.getAsJsonArray("installments")?.map { it.asJsonObject }.orEmpty() }
                ?.let { moveToToday(it, "CardTransactionDate", "InstallmentDueDate") }
            // My finances' transactions: the spending analysis shows the last month.
            data.getAsJsonArray("pfmTransactions")?.let { list -> moveToToday(list.map { it.asJsonObject }, "Date") }
            // The CRM offers in force: each offer keeps its span, the newest starting today.
            moveToToday(keyedLists(data.getAsJsonObject("crmOffers")), "OfferStartDate", "OfferEndDate")
            return BankState(data)
        }

        /** The records of every list that [lists] keeps under a key (an entity, an account). */
        private fun keyedLists(lists: JsonObject?): List<JsonObject> =
            lists?.entrySet().orEmpty().flatMap { (_, list) -> list.asJsonArray.map { it.asJsonObject } }

        /**
         * Moves the seeded dates ("yyyy-MM-dd..." under [newest] and [others]) of [records] by the whole
         * days that bring the latest [newest] date among them to today, so they keep their spacing and
         * stay recent on any run date.
         */
        private fun moveToToday(records: List<JsonObject>, newest: String, vararg others: String) {
            val latest = records.mapNotNull { it[newest]?.asString }.maxOrNull() ?: return
            val days = ChronoUnit.DAYS.between(LocalDate.parse(latest.take(10)), LocalDate.now())
            records.forEach { r ->
                (listOf(newest) + others).forEach { field ->
                    r[field]?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.length >= 10 }?.let { r.addProperty(field, "${LocalDate.parse(it.take(10)).plusDays(days)}${it.drop(10)}") }
                }
            }
        }

        /** The hash the app sends back as contentHash to ask whether its copy is the latest. */
        fun contentHash(content: Any): String =
            MessageDigest.getInstance("SHA-256").digest(content.toString().toByteArray())
                .joinToString("") { "%02x".format(it) }
    }
}
