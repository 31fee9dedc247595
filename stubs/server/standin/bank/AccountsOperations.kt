// Stand-in bank server: accounts and the dashboard (AccountsDataApi, IxveTiaApi, the exchange rate
// list and the fast-pay templates). Everything is read from stubs/data/accounts.json for the
// legal entity of the caller's session: accounts and balances, transactions (filtered by the
// request's dates, amounts, type and text), statements and their PDFs, turnover documents,
// cheques (ValviTia), reservations (BrisaVia), SWIFT instructions, CRM offers and their answers,
// exchange rates by date and the user's order templates. A rename is kept in memory.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

object AccountsOperations {
    private const val DATA = "Protected/Services/DataServiceCorporate.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        DATA + "GetAllAccountBalance" to ::allAccountBalance,
        DATA + "GetAuthorizedActiveDebitAccountsSOGV4" to ::debitAccounts,
        DATA + "GetAuthorizedActiveCreditAccountsV4" to ::creditAccounts,
        DATA + "GetAccountBalance" to ::accountBalance,
        DATA + "ManageAccountCustomName" to ::rename,
        DATA + "GetAccountTurnover" to ::turnover,
        DATA + "GetAccountTurnoverDetailsRSDSOG" to ::turnoverDetails,
        DATA + "GetPdfAccountTurnover" to ::pdfTurnover,
        DATA + "GetXmlAccountTurnover" to ::xmlTurnover,
        DATA + "GetAllDownloadedAccountStatement" to ::statements,
        DATA + "GetPdfAccountStatementList" to ::statementPdfs,
        DATA + "GetTransactionalAccountValviTia" to ::cheques,
        DATA + "GetAccountBrisaViaSOG" to ::reservations,
        DATA + "GetSwiftInstructionsSOG" to ::swiftInstructions,
        DATA + "GetExchangeRateListsSOG" to ::exchangeRates,
        DATA + "GetCrmSalesOffersSOG" to ::crmOffers,
        DATA + "PostIxveTiaResponseSOG" to ::crmAnswer,
        DATA + "GetUserOrderTemplateList" to ::orderTemplates,
    )

    private val isoDate get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val appDate get() = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    /** The handler's answer for the caller's legal entity, or a refusal when there is no session. */
    private fun withEntity(ex: Exchange, answer: (String) -> MockResponse): MockResponse {
        val entity = ex.session()?.legalEntity ?: return refuse(401, "No session", 401)
        return answer(entity["LegalEntityID"].asString)
    }

    private fun entityList(ex: Exchange, key: String, entity: String): JsonArray =
        ex.state.data.getAsJsonObject(key)[entity]?.asJsonArray ?: JsonArray().also {
            ex.state.data.getAsJsonObject(key).add(entity, it)
        }

    private fun accounts(ex: Exchange, entity: String) =
        entityList(ex, "accounts", entity).map { it.asJsonObject }

    /** One of the entity's accounts by number, or the refusal the bank gives for a foreign one. */
    private fun withAccount(ex: Exchange, number: String?, answer: (JsonObject) -> MockResponse) =
        withEntity(ex) { entity ->
            accounts(ex, entity).firstOrNull { it["AccountNumber"].asString == number }?.let(answer)
                ?: refuse(500, "Unknown account: $number", 500)
        }

    private fun byAccount(ex: Exchange, key: String, number: String): List<JsonElement> =
        ex.state.data.getAsJsonObject(key)[number]?.asJsonArray?.toList() ?: emptyList()

    private fun JsonObject.num(name: String): Double = get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    private fun JsonObject.params(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    private fun typed(o: JsonObject, type: String) = o.deepCopy().apply {
        addProperty("fwType", type); addProperty("fwNamespace", "Corporate"); addProperty("fwStatus", 0)
    }

    private fun allAccountBalance(ex: Exchange) = withEntity(ex) { entity ->
        json(JsonArray().apply { add(JsonArray().apply { accounts(ex, entity).forEach { add(typed(it, "AccountBalance")) } }) })
    }

    /** Accounts that may be debited: active, not blocked, in dinars for RSD orders, in foreign currency for FRN. */
    private fun debitAccounts(ex: Exchange) = withEntity(ex) { entity ->
        val orderType = ex.string("orderTypeName")
        json(JsonArray().apply {
            accounts(ex, entity).filter { it.str("Status") == "A" && it.str("Blocked") != "D" && it.str("Blocked") != "Y" }
                .filter { a ->
                    when (orderType) {
                        "RSD" -> a.str("CurrencyCode") == "RSD"
                        "FRN" -> a.str("CurrencyCode") != "RSD"
                        else -> true
                    }
                }
                .forEach { add(typed(it, "AuthorizedActiveDebitAccount").apply { addProperty("AccountStatusDescription", "Aktivan") }) }
        })
    }

    /** Accounts that may be credited from the debit account the request names (its product code is only context). */
    private fun creditAccounts(ex: Exchange) = withEntity(ex) { entity ->
        // The filter names the debit account: every other active account may receive from it.
        val filter = ex.string("accountNumberFilter").orEmpty()
        json(JsonArray().apply {
            accounts(ex, entity).filter { it.str("Status") == "A" && it["AccountNumber"].asString != filter }
                .forEach { add(typed(it, "AuthorizedActiveCreditAccount")) }
        })
    }

    /** The balance grid: one row of the account's values in the order of the grid's columns (ValviTia: its unused cheques' count; BlockedFunds: its BlockedAmount). */
    private fun accountBalance(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val columns = ex.state.gridColumns(ex.string("gridName"))
            ?: return@withAccount refuse(500, "Unknown grid: ${ex.string("gridName")}", 500)
        val cheques = byAccount(ex, "cheques", account["AccountNumber"].asString).size
        json(gridRows(listOf(account.deepCopy().apply { addProperty("ValviTia", cheques); addProperty("BlockedFunds", account.num("BlockedAmount")) }), columns))
    }

    /** Keeps the account's new custom name for every later read, and My finances' product of the account's number (a goal's savings account, which My finances alone may hold). */
    private fun rename(ex: Exchange) = if (ex.session() != null && PfmOperations.renameProduct(ex.state, ex.string("accountNumber"), ex.string("customName")) &&
        ex.session()?.legalEntity?.let { accounts(ex, it["LegalEntityID"].asString) }.orEmpty().none { it["AccountNumber"].asString == ex.string("accountNumber") }) json(JsonObject())
    else withAccount(ex, ex.string("accountNumber")) { account ->
        account.addProperty("AccountCustomName", ex.string("customName"))
        json(JsonObject())
    }

    private fun parseAppDate(value: String?): Date? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { appDate.parse(it) }.getOrNull() }

    private fun parseIso(value: String?): Date? = value?.let { runCatching { isoDate.parse(it) }.getOrNull() }

    /**
     * The account's transactions, newest first, that the filter selects (FromDate/ToDate as
     * dd.MM.yyyy, FromAmount/ToAmount, ItemType D or C, Description, ItemCount), each with the
     * balance after it, counted back from the account's current balance.
     */
    private fun filteredTurnover(ex: Exchange, account: JsonObject, filter: JsonObject): List<JsonObject> {
        val number = account["AccountNumber"].asString
        var balance = account.num("Balance")
        val rows = byAccount(ex, "transactions", number).map { it.asJsonObject }
            .sortedByDescending { it.str("ValueDate") }
            .map { t ->
                typed(t, "AccountTurnover").apply {
                    addProperty("Balance", balance)
                    addProperty("AccountNumber", number)
                    addProperty("IBANNumber", account.str("IBANNumber"))
                    addProperty("CurrencyCode", account.str("CurrencyCode"))
                    addProperty("CurrencyCodeNumeric", account.str("CurrencyCodeNumeric"))
                    addProperty("ProductCodeCore", account.str("ProductCodeCore"))
                    balance -= t.num("CreditAmount") - t.num("DebitAmount")
                }
            }
        val from = parseAppDate(filter.str("FromDate"))
        val to = parseAppDate(filter.str("ToDate"))
        val fromAmount = PaymentsOperations.amount(filter.str("FromAmount"))
        val toAmount = PaymentsOperations.amount(filter.str("ToAmount"))
        val type = filter.str("ItemType")?.takeIf { it.isNotBlank() }
        val text = filter.str("Description")?.takeIf { it.isNotBlank() }
        val count = filter.str("ItemCount")?.toIntOrNull()
        return rows.filter { row ->
            val date = parseIso(row.str("ValueDate"))!!
            val amount = maxOf(row.num("DebitAmount"), row.num("CreditAmount"))
            (from == null || !date.before(from)) && (to == null || !date.after(to)) &&
                (fromAmount == null || amount >= fromAmount) && (toAmount == null || amount <= toAmount) &&
                (type == null || (if (type == "D") row.num("DebitAmount") > 0 else if (type == "C") row.num("CreditAmount") > 0 else true)) &&
                (text == null || listOfNotNull(row.str("Description"), row.str("DebtorCreditorName")).any { it.contains(text, true) })
        }.let { if (count != null && count > 0) it.take(count) else it }
            .onEach { row ->
                row.addProperty("FromDate", from?.let { isoDate.format(it) })
                row.addProperty("ToDate", to?.let { isoDate.format(it) })
                row.addProperty("ValueDate", turnoverDate(row.str("ValueDate")!!))
                // A credit comes without DebitAmount and a debit without CreditAmount, as the app reads them.
                listOf("DebitAmount", "CreditAmount").filter { row.num(it) == 0.0 }.forEach { row.remove(it) }
            }
    }

    private fun turnover(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        json(JsonArray().apply { filteredTurnover(ex, account, ex.body.params("filterParam")).forEach { add(it) } })
    }

    /** The payment behind one transaction of the account, by its reference. */
    private fun turnoverDetails(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val t = byAccount(ex, "transactions", account["AccountNumber"].asString).map { it.asJsonObject }
            .firstOrNull { it.str("Reference") == ex.string("reference") }
            ?: return@withAccount refuse(500, "Unknown transaction: ${ex.string("reference")}", 500)
        val credit = t.num("CreditAmount") > 0
        json(JsonArray().apply {
            add(typed(JsonObject(), "AccountTurnoverDetailsRSD").apply {
                addProperty("ID", t["ID"].asInt)
                addProperty("Reference", t.str("Reference"))
                addProperty("Amount", if (credit) t.num("CreditAmount") else t.num("DebitAmount"))
                addProperty("Currency", account.str("CurrencyCodeNumeric")?.toIntOrNull())
                addProperty("BookDate", t.str("ProcessedDate"))
                addProperty("CurrencyDate", t.str("ValueDate"))
                addProperty("Description", t.str("Description"))
                addProperty("Channel", t.str("Channel"))
                addProperty("Status", t.str("Status"))
                addProperty("Category", t.str("Category"))
                addProperty("PaymentCode", t.str("PaymentCode"))
                addProperty("CreditorModel", t.str("ModelNumber"))
                addProperty("Pbz", t.str("NumberCall"))
                addProperty("Pbo", t.str("NumberCall"))
                addProperty("DebtorName", t.str("PayerName"))
                addProperty("DebtorAccountNumber", t.str("PayerAccount"))
                addProperty("DebtorAddressLine", t.str("AddressPayer"))
                addProperty("DebtorLocality", t.str("PlacePayer"))
                addProperty("CreditorName", t.str("RecipientName"))
                addProperty("CreditorAccountNumber", t.str("RecipientAccount"))
                addProperty("CreditorAddressLine", t.str("AddressRecipient"))
                addProperty("CreditorLocality", t.str("PlaceRecipient"))
                addProperty("TransferUrgency", "N")
                addProperty("EndToEndId", t.str("Reference"))
                // The transaction as an entry of its events ("TRN"), in the names the details
                // screen reads: the amount as text, the sides' model and reference, names and
                // accounts, the booking time.
                val modelAndReference = listOfNotNull(t.str("ModelNumber"), t.str("NumberCall")).joinToString(" ")
                addProperty("EventDescription", "TRN")
                addProperty("KrediString", String.format(Locale.US, "%.2f", if (credit) t.num("CreditAmount") else t.num("DebitAmount")))
                addProperty("RefPdString", modelAndReference)
                addProperty("RefBonString", modelAndReference)
                addProperty("BalanceDate", t.str("ProcessedDate")?.let { SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(isoDate.parse(it)!!) })
                addProperty("KreditnaString", t.str("RecipientName"))
                addProperty("SifraBonString", t.str("RecipientAccount"))
                addProperty("DebitnaString", t.str("PayerName"))
                addProperty("SifraPdString", t.str("PayerAccount"))
            })
        })
    }

    private fun money(v: Double) = String.format(Locale.US, "%,.2f", v)
    private fun shortDate(iso: String?) = parseIso(iso)?.let { appDate.format(it) }.orEmpty()

    private fun turnoverLines(account: JsonObject, rows: List<JsonObject>) = rows.map {
        "${shortDate(it.str("ValueDate"))}  ${it.str("Reference")}  ${it.str("DebtorCreditorName")}  " +
            "-${money(it.num("DebitAmount"))} +${money(it.num("CreditAmount"))} ${account.str("CurrencyCode")}"
    }

    /** The filtered transactions as a PDF (Base64, as the app writes it to a file). */
    private fun pdfTurnover(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val rows = filteredTurnover(ex, account, ex.body.params("filterParam"))
        if (rows.isEmpty()) return@withAccount json(JsonArray())
        val lines = listOf("Promet po racunu ${account.str("AccountNumber")} (${account.str("CurrencyCode")})", "") +
            turnoverLines(account, rows)
        json(JsonArray().apply { add(Base64.getEncoder().encodeToString(pdf(lines))) })
    }

    /** The filtered transactions as XML (Base64). */
    private fun xmlTurnover(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val rows = filteredTurnover(ex, account, ex.body.params("filterParam"))
        if (rows.isEmpty()) return@withAccount json(JsonArray())
        fun esc(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val xml = buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Promet Racun=\"${account.str("AccountNumber")}\" Valuta=\"${account.str("CurrencyCode")}\">\n")
            rows.forEach {
                append("  <Stavka Referenca=\"${esc(it.str("Reference"))}\" DatumValute=\"${shortDate(it.str("ValueDate"))}\" ")
                append("Duguje=\"${it.num("DebitAmount")}\" Potrazuje=\"${it.num("CreditAmount")}\" Saldo=\"${it.num("Balance")}\">")
                append("<Opis>${esc(it.str("Description"))}</Opis><Partner>${esc(it.str("DebtorCreditorName"))}</Partner></Stavka>\n")
            }
            append("</Promet>\n")
        }
        json(JsonArray().apply { add(Base64.getEncoder().encodeToString(xml.toByteArray())) })
    }

    /** The account's statements within FromDate..ToDate (dd.MM.yyyy) and of SequenceNumber, if given. */
    private fun statements(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val filter = ex.body.params("filterParam")
        val from = parseAppDate(filter.str("FromDate"))
        val to = parseAppDate(filter.str("ToDate"))
        val sequence = filter.str("SequenceNumber")?.toIntOrNull()
        json(JsonArray().apply {
            byAccount(ex, "statements", account["AccountNumber"].asString).map { it.asJsonObject }
                .filter { s ->
                    val date = parseIso(s.str("StatementDate"))!!
                    (from == null || !date.before(from)) && (to == null || !date.after(to)) &&
                        (sequence == null || s["StatementNumber"].asInt == sequence)
                }
                .sortedByDescending { it.str("StatementDate") }
                .forEach { s ->
                    add(typed(s, "AccountStatement").apply {
                        addProperty("AccountNumber", account.str("AccountNumber"))
                        addProperty("CurrencyCode", account.str("CurrencyCode"))
                        addProperty("CurrencyCodeNumeric", account.str("CurrencyCodeNumeric")?.toIntOrNull())
                    })
                }
        })
    }

    /** One PDF (Base64) per asked statement: the transactions between its first and last value date. */
    private fun statementPdfs(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val number = account["AccountNumber"].asString
        val all = byAccount(ex, "statements", number).map { it.asJsonObject }
        val pdfs = JsonArray()
        ex.body.getAsJsonArray("statementParams")?.forEach { p ->
            val id = p.asJsonObject.str("StatementID")
            val s = all.firstOrNull { it["StatementID"].asString == id }
                ?: return@withAccount refuse(500, "Unknown statement: $id", 500)
            val filter = JsonObject().apply {
                addProperty("FromDate", shortDate(s.str("MinValueDate")))
                addProperty("ToDate", shortDate(s.str("MaxValueDate")))
            }
            val lines = listOf(
                "Izvod br. ${s["StatementNumber"].asInt}/${s["StatementYear"].asInt} - racun $number",
                "Period: ${filter.str("FromDate")} - ${filter.str("ToDate")}", ""
            ) + turnoverLines(account, filteredTurnover(ex, account, filter))
            pdfs.add(Base64.getEncoder().encodeToString(pdf(lines)))
        }
        json(pdfs)
    }

    private fun cheques(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        json(JsonArray().apply {
            byAccount(ex, "cheques", account["AccountNumber"].asString).forEach {
                add(JsonObject().apply { addProperty("ChequeSerialNumber", it.asString) })
            }
        })
    }

    private fun reservations(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        json(JsonArray().apply {
            byAccount(ex, "reservations", account["AccountNumber"].asString).forEach {
                add(typed(it.asJsonObject, "AccountBrisaVia").apply { addProperty("AccountNumber", account.str("AccountNumber")) })
            }
        })
    }

    /** The bank's instructions for payments in the asked currency to this account, as a PDF (Base64), which the app saves and opens. */
    private fun swiftInstructions(ex: Exchange) = withAccount(ex, ex.string("accountNumber")) { account ->
        val currency = ex.string("currencyCode")
        val lines = ex.state.data.getAsJsonObject("swiftInstructions")[currency]?.asJsonArray
            ?: return@withAccount json(JsonArray())
        val text = listOf("SWIFT instrukcije za racun ${account.str("AccountNumber")}, valuta $currency", "") + lines.map { it.asString } +
            listOf("IBAN korisnika: ${account.str("IBANNumber")}", "Korisnik: ${account.str("AccountOwner")}")
        json(JsonArray().apply { add(Base64.getEncoder().encodeToString(pdf(text))) })
    }

    /** The rate list in force on the asked date (yyyy.MM.dd): the latest one published on or before it. */
    private fun exchangeRates(ex: Exchange): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val asked = ex.string("date")?.let { runCatching { SimpleDateFormat("yyyy.MM.dd", Locale.US).parse(it) }.getOrNull() }
            ?: return refuse(500, "Invalid date: ${ex.string("date")}", 500)
        val key = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(asked)
        val lists = ex.state.data.getAsJsonObject("exchangeRates")
        val day = lists.keySet().filter { it <= key }.maxOrNull() ?: return json(JsonArray())
        return json(JsonArray().apply { lists.getAsJsonArray(day).forEach { add(typed(it.asJsonObject, "ExchangeRate")) } })
    }

    /** The entity's offers running today that were not answered yet, by priority. */
    private fun crmOffers(ex: Exchange) = withEntity(ex) { entity ->
        val today = isoDate.format(Date())
        json(JsonArray().apply {
            entityList(ex, "crmOffers", entity).map { it.asJsonObject }
                .filter { it.str("OfferStartDate")!! <= today && (it.str("OfferEndDate") ?: today) >= today && it["Answer"] == null }
                .sortedBy { it.str("Priority")?.toIntOrNull() ?: Int.MAX_VALUE }
                .forEach { add(it.deepCopy()) }
        })
    }

    /** Records the answer to an offer; an answered offer is not offered again. */
    private fun crmAnswer(ex: Exchange) = withEntity(ex) { entity ->
        val offer = entityList(ex, "crmOffers", entity).map { it.asJsonObject }
            .firstOrNull { it.str("OpportunityIde") == ex.string("opportunityId") }
            ?: return@withEntity refuse(500, "Unknown offer: ${ex.string("opportunityId")}", 500)
        offer.addProperty("Answer", if (ex.body["isOfferAccepted"]?.asBoolean == true) "ACCEPTED" else "DECLINED")
        json(JsonObject())
    }

    /** The user's order templates: IsFavorite, OrderTypeCode (a JSON list) and SortOrder from the filter. */
    private fun orderTemplates(ex: Exchange) = withEntity(ex) { entity ->
        val filter = ex.body.params("filterParam")
        val favorite = filter["IsFavorite"]?.takeUnless { it.isJsonNull }?.asBoolean
        val types = filter.str("OrderTypeCode")?.let { com.google.gson.JsonParser.parseString(it).asJsonArray.map { t -> t.asString } }
        val sort = filter.str("SortOrder")
        val rows = entityList(ex, "fastPay", entity).map { it.asJsonObject }
            .filter { favorite == null || it["IsFavorite"].asBoolean == favorite }
            .filter { types == null || it.str("OrderTypeCode") in types }
            .let { list -> if (sort == "Name") list.sortedBy { it.str("CustomName") ?: it.str("TemplateName") } else list }
            .map { typed(it, "UserOrderTemplate") }
        // A named grid (the foreign templates list) is answered as rows in its columns' order.
        json(ex.state.gridColumns(ex.string("gridName"))?.let { gridRows(rows, it) } ?: JsonArray().apply { rows.forEach(::add) })
    }

    /** A one-page PDF of text lines (Helvetica), enough for a viewer to open. */
    fun pdf(lines: List<String>): ByteArray {
        fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            .map { if (it.code < 128) it else '?' }.joinToString("")
        val text = buildString {
            append("BT /F1 10 Tf 40 800 Td 14 TL\n")
            lines.forEach { append("(${esc(it)}) '\n") }
            append("ET")
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
