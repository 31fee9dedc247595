// Stand-in bank server: cards (list, balance, authorized cards, turnover and its details, BrisaVia,
// installments; activate, block, rename, change limits, pay an installment, repay a credit card's debt) and loans (list,
// details, payments history, annuity plan and its PDF), all from stubs/data/cards.json.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.math.pow
import kotlin.math.round

object CardsOperations {
    private const val SVC = "Protected/Services/DataServiceCorporate.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        SVC + "GetCardListPreviewSOG" to session(::cardList),
        SVC + "GetCardBalanceSOG" to session(::cardBalance),
        SVC + "GetAuthorizedActiveDebitCardsOTPV4" to session { ex -> authorizedCards(ex, credit = false) },
        SVC + "GetAuthorizedActiveCreditCardsOTPV4" to session { ex -> authorizedCards(ex, credit = true) },
        SVC + "GetCardTurnover" to session(::turnover),
        SVC + "GetCardTurnoverDetailOTPV4" to session(::turnoverDetail),
        SVC + "GetCardBrisaViaSOG" to session(::brisaVia),
        SVC + "GetCardInstallmentsOTPV4" to session(::installments),
        SVC + "GetCardFutureInstallmentsOTPV4" to session(::futureInstallments),
        SVC + "GetCardInstallmentTransactionsOTPV4" to session(::installmentTransactions),
        SVC + "SetCardInstallmentsOTPV4" to session(::payInstallment),
        SVC + "ActivateCardOTPV4" to session(::activate),
        SVC + "BlockCardOTPV4" to session(::block),
        SVC + "ManageRetailCardCustomName" to session(::rename),
        SVC + "UpdateCardLimitOTPV4" to session(::updateLimits),
        SVC + "GetAllLoansSOG" to session(::loans),
        SVC + "GetLoanDetailsSOG" to session(::loanDetails),
        SVC + "GetLoansWithoutAnnuityPlanSOG" to session(::loanPayments),
        SVC + "CommonLoanAnnutityPlanSOG" to session(::annuityPlan),
        SVC + "GetLoanAnnutityPlanPdfSOG" to session(::annuityPlanPdf),
        SVC + "GetEwalletData" to session(::ewalletData),
    )

    /** Cards and loans are shown to a logged-in user only. */
    private fun session(handler: Handler): Handler = { ex ->
        if (ex.session()?.user == null) refuse(401, "Session expired", 401) else handler(ex)
    }

    private val nested = setOf("limits", "channels", "turnover", "installments", "brisaVia")

    private fun cards(ex: Exchange) = ex.state.array("cards").map { it.asJsonObject }

    private fun card(ex: Exchange, vararg names: String): JsonObject? {
        val id = names.firstNotNullOfOrNull { ex.string(it) ?: filter(ex)[it] } ?: return null
        return cards(ex).firstOrNull { it["CardID"].asString == id || it["ID"].asString == id }
    }

    private fun filter(ex: Exchange): Map<String, String> =
        ex.body["filterParam"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
            ?.filter { !it.value.isJsonNull && it.value.asString.isNotBlank() }
            ?.associate { it.key to it.value.asString } ?: emptyMap()

    /** The card as the list shows it: its own fields with its limits, without the nested lists. */
    private fun preview(card: JsonObject) = JsonObject().apply {
        card.entrySet().filter { it.key !in nested }.forEach { (k, v) -> add(k, v) }
        card.getAsJsonObject("limits").entrySet().forEach { (k, v) -> add(k, v) }
    }

    private fun cardList(ex: Exchange) = json(JsonArray().apply { cards(ex).forEach { add(preview(it)) } })

    private fun cardBalance(ex: Exchange): MockResponse {
        val card = card(ex, "cardID") ?: return refuse(500, "Unknown card", 500)
        return json(JsonArray().apply { add(preview(card).apply { addProperty("ID", card["CardID"].asString) }) })
    }

    /** Active cards the user may order from; a credit card list may be narrowed to one card. */
    private fun authorizedCards(ex: Exchange, credit: Boolean): MockResponse {
        val only = ex.string("cardFilterNumber").orEmpty()
        val list = cards(ex).filter { it["CreditCardFlag"].asInt == (if (credit) 1 else 0) && it["Status"].asString == "AKTIVNA" }
            .filter { only.isEmpty() || it["CardID"].asString == only }
        return json(JsonArray().apply {
            list.forEach { add(preview(it).apply { addProperty("AccountOwner", it["ClientName"].asString) }) }
        })
    }

    /** The card's movements between the filter's dates and amounts, with balances running back from today's. */
    private fun turnover(ex: Exchange): MockResponse {
        val f = filter(ex)
        val card = card(ex, "PrimaryCardID", "CardID") ?: return refuse(500, "Unknown card", 500)
        val from = f["FromDate"]?.let(::date); val to = f["ToDate"]?.let(::date)
        // The filter's amounts come as the app shows them ("5.000,00").
        val min = f["FromAmount"]?.let(PaymentsOperations::amount); val max = f["ToAmount"]?.let(PaymentsOperations::amount)
        val text = f["Description"]?.lowercase()
        var balance = card["CardBalance"].asDouble
        val rows = card.getAsJsonArray("turnover").map { it.asJsonObject }.sortedByDescending { it["ValueDate"].asString }
            .map { t ->
                val amount = t["CreditAmount"].asDouble - t["DebitAmount"].asDouble
                val row = t.deepCopy().apply {
                    addProperty("CardID", card["CardID"].asString); addProperty("CardNumber", card["MaskPan"].asString)
                    addProperty("CustomName", card["CustomName"]?.takeUnless { it.isJsonNull }?.asString)
                    addProperty("CurrencyCode", card["CurrencyCodeNumeric"].asString)
                    addProperty("CurrencyCodeNumeric", card["CurrencyCodeNumeric"].asInt)
                    addProperty("CurrentBalance", balance); addProperty("PreviousBalance", balance - amount)
                }
                balance -= amount
                row
            }.filter { t ->
                val day = LocalDateTime.parse(t["ValueDate"].asString).toLocalDate()
                val amount = maxOf(t["DebitAmount"].asDouble, t["CreditAmount"].asDouble)
                (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)) &&
                    (min == null || amount >= min) && (max == null || amount <= max) &&
                    (text == null || t["Description"].asString.lowercase().contains(text))
            }
        rows.forEach { it.addProperty("ValueDate", turnoverDate(it["ValueDate"].asString)) }
        return json(JsonArray().apply { rows.forEach { add(it) } })
    }

    /** One movement as a grid row (a JSON array of rows, each an array of values). */
    private fun turnoverDetail(ex: Exchange): MockResponse {
        val id = ex.string("transactionID") ?: return refuse(500, "Unknown transaction", 500)
        val (card, t) = cards(ex).flatMap { c -> c.getAsJsonArray("turnover").map { c to it.asJsonObject } }
            .firstOrNull { (_, t) -> t["TrxnID"].asString == id || t["ID"].asString == id }
            ?: return refuse(500, "Unknown transaction", 500)
        val debit = t["DebitAmount"].asDouble
        return json(row(t["Description"], t["ValueDate"], t["ProcessedDate"], card["MaskPan"],
            if (debit > 0) -debit else t["CreditAmount"].asDouble, card["CurrencyCode"],
            t["OriginalCurrencyAmount"], t["OriginalCurrencyCode"], t["Reference"], t["Status"]))
    }

    private fun brisaVia(ex: Exchange): MockResponse {
        val card = card(ex, "cardID") ?: return refuse(500, "Unknown card", 500)
        return json(JsonArray().apply {
            card.getAsJsonArray("brisaVia").forEach { add(it.deepCopy().asJsonObject.apply { addProperty("CardID", card["CardID"].asString) }) }
        })
    }

    private fun installmentsOf(ex: Exchange): List<JsonObject>? =
        card(ex, "cardId")?.getAsJsonArray("installments")?.map { it.asJsonObject }

    /**
     * Unpaid installments of the card, narrowed by the filter (the purchases made in its period, amounts,
     * text, due ones, one purchase).
     */
    private fun installments(ex: Exchange): MockResponse {
        val f = filter(ex)
        val list = installmentsOf(ex) ?: return refuse(500, "Unknown card", 500)
        val from = f["FromDate"]?.let(::date)
        val to = f["ToDate"]?.let(::date)
        val min = f["AmountFrom"]?.let(PaymentsOperations::amount); val max = f["AmountTo"]?.let(PaymentsOperations::amount)
        return json(JsonArray().apply {
            list.filter { it["Status"].asString == "U" }.filter { i ->
                val bought = LocalDateTime.parse(i["CardTransactionDate"].asString).toLocalDate()
                val amount = i["InstallmentAmount"].asDouble
                (from == null || !bought.isBefore(from)) && (to == null || !bought.isAfter(to)) &&
                    (min == null || amount >= min) && (max == null || amount <= max) &&
                    (f["Description"] == null || i["CardTransactionLocation"].asString.contains(f["Description"]!!, true)) &&
                    (f["IsDue"] == null || i["IsDue"].asString == f["IsDue"]) &&
                    (f["CardTransactionID"] == null || i["CardTransactionId"].asString == f["CardTransactionID"])
            }.forEach { add(it) }
        })
    }

    /** The unpaid installments of one purchase, in order (the ones that can be paid now). */
    private fun futureInstallments(ex: Exchange): MockResponse {
        val id = filter(ex)["CardTransactionID"]
        val list = installmentsOf(ex) ?: return refuse(500, "Unknown card", 500)
        return json(JsonArray().apply {
            list.filter { it["Status"].asString == "U" && (id == null || it["CardTransactionId"].asString == id) }
                .sortedBy { it["InstallmentNumber"].asInt }.forEach { add(it) }
        })
    }

    /** The purchase behind the installments: its amount, how many are paid and the next due date. */
    private fun installmentTransactions(ex: Exchange): MockResponse {
        val card = card(ex, "cardId") ?: return refuse(500, "Unknown card", 500)
        val id = filter(ex)["TransactionID"]
        val groups = card.getAsJsonArray("installments").map { it.asJsonObject }
            .groupBy { it["CardTransactionId"].asString }.filterKeys { id == null || it == id }
        return json(JsonArray().apply {
            groups.forEach { (trxn, parts) ->
                val first = parts.first(); val unpaid = parts.filter { it["Status"].asString == "U" }
                add(JsonObject().apply {
                    addProperty("ID", trxn); addProperty("CardId", card["CardID"].asString)
                    addProperty("CardTransactionId", trxn)
                    add("CardTransactionAmount", first["CardTransactionAmount"]); add("CardTransactionDate", first["CardTransactionDate"])
                    add("CardTransactionLocation", first["CardTransactionLocation"])
                    add("CardTransactionCurrencyCode", first["Currency"]); add("CardTransactionCurrencyCodeNumeric", card["CurrencyCodeNumeric"])
                    add("InstallmentsTotalNumber", first["InstallmentsTotalNumber"])
                    addProperty("InstallmentsPaidNumber", (parts.size - unpaid.size).toString())
                    addProperty("InstallmentNextDueDate", unpaid.minOfOrNull { it["InstallmentDueDate"].asString })
                    // The installment to pay next (the first unpaid one) and its due date.
                    unpaid.minByOrNull { it["InstallmentNumber"].asInt }?.let { next ->
                        add("InstallmentNumber", next["InstallmentNumber"]); add("InstalmentDueDate", next["InstallmentDueDate"])
                    }
                    addProperty("InstallmentFee", parts.sumOf { it["FeeAmount"].asDouble })
                    addProperty("InstallmentStatus", if (unpaid.isEmpty()) "P" else "U")
                    add("FeeAmount", first["FeeAmount"])
                })
            }
        })
    }

    /** Pays the chosen installment from the card's balance and returns it, now paid. */
    private fun payInstallment(ex: Exchange): MockResponse {
        val f = filter(ex)
        val card = card(ex, "cardId") ?: return refuse(500, "Unknown card", 500)
        val installment = card.getAsJsonArray("installments").map { it.asJsonObject }.firstOrNull {
            it["CardTransactionId"].asString == f["TransactionID"] && it["InstallmentNumber"].asString == f["InstallmentNumber"]
        } ?: return refuse(500, "Unknown installment", 500)
        if (installment["Status"].asString != "U") return refuse(500, "Installment already paid", 500)
        val amount = installment["InstallmentAmount"].asDouble + installment["FeeAmount"].asDouble
        if (card["AvailableBalance"].asDouble < amount) return refuse(500, "Insufficient funds", 500)
        card.addProperty("AvailableBalance", card["AvailableBalance"].asDouble - amount)
        card.addProperty("CardBalance", card["CardBalance"].asDouble + amount)
        installment.addProperty("Status", "P"); installment.addProperty("IsDue", 0)
        return json(JsonArray().apply { add(installment) })
    }

    /**
     * An early repayment of a credit card's debt (order type INTTRCA, PeldeRix; PaymentsOperations
     * hands its commission and its persist over): the envelope names the entity's debit account
     * (DebitAccountID), the amount and the credit card (CreditAccount, the card's ID). The bank
     * charges no commission and asks no authentication for it; persisted, the amount leaves the
     * debit account and lowers the card's debt (its balance and available balance go up).
     * The same order type carries a debit card's transfer to one of the entity's accounts: the
     * envelope then names the card (DebitAccountID) and the account's number (CreditAccount).
     */
    fun repaymentCommission(ex: Exchange): MockResponse = repayment(ex, persist = false)

    fun repay(ex: Exchange): MockResponse = repayment(ex, persist = true)

    private fun repayment(ex: Exchange, persist: Boolean): MockResponse {
        val entity = ex.session()?.legalEntity?.get("LegalEntityID")?.asString ?: return refuse(401, "No session", 401)
        val xml = ex.string("orderXmlString") ?: return refuse(500, "Nalog nije poslat.", 1)
        fun tag(name: String) = Regex("<$name>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</$name>").find(xml)?.groupValues?.get(1)?.trim()
        val amount = tag("Amount")?.let(PaymentsOperations::amount)?.takeIf { it > 0 }
            ?: return refuse(500, "Iznos naloga nije ispravan.", 2)
        val toCard = cards(ex).firstOrNull { it["CardID"].asString == tag("CreditAccount") && it["CreditCardFlag"].asInt == 1 }
        val fromCard = if (toCard != null) null else cards(ex).firstOrNull { it["CardID"].asString == tag("DebitAccountID") && it["CreditCardFlag"].asInt == 0 }
        val card = toCard ?: fromCard ?: return refuse(500, "Kreditna kartica nije pronađena.", 4)
        val accounts = ex.state.data.getAsJsonObject("accounts")[entity]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        val debit = (if (fromCard == null) accounts.firstOrNull { it["BankAccountID"]?.asString == tag("DebitAccountID") }
            else accounts.firstOrNull { it["AccountNumber"]?.asString == tag("CreditAccount") })
            ?: return refuse(500, "Račun nalogodavca nije pronađen.", 3)
        if (amount > (fromCard ?: debit)["AvailableBalance"].asDouble) return refuse(500, "Nema dovoljno raspoloživih sredstava na računu.", 5)
        if (!persist) return json(JsonObject().apply {
            add("AuthenticationTypes", JsonArray().apply { add(JsonObject().apply { addProperty("AuthenticationTypeCode", "NOAUTH") }) })
            addProperty("CommissionAmount", money(0.0))
            addProperty("CommissionCurrencyCode", debit["CurrencyCode"].asString)
            addProperty("OutputAmount", money(amount))
        })
        val moved = if (fromCard == null) amount else -amount
        listOf("Balance", "AvailableBalance").forEach { debit.addProperty(it, debit[it].asDouble - moved) }
        listOf("CardBalance", "AvailableBalance").forEach { card.addProperty(it, card[it].asDouble + moved) }
        val reference = "PR-" + card["CardID"].asString + "-" + System.currentTimeMillis()
        return json(JsonObject().apply {
            addProperty("Success", true)
            addProperty("ResponseString", reference)
            addProperty("Reference", reference)
            add("GridData", JsonArray().apply { add(JsonArray().apply { add(reference) }) })
            add("ErrorList", JsonObject())
        })
    }

    /** An inactive card becomes active with the user's token code (the token's one-time password). */
    private fun activate(ex: Exchange): MockResponse {
        val card = card(ex, "cardId") ?: return refuse(500, "Unknown card", 500)
        if (card["Status"].asString != "N") return refuse(500, "Card is not waiting for activation", 500)
        if (!PaymentsOperations.validSignature(ex, ex.string("responseCode"))) return refuse(500, "Kod tokena nije ispravan.", 1)
        card.addProperty("Status", "AKTIVNA"); card.addProperty("CardStatus", "AKTIVNA")
        return json(true)
    }

    private fun block(ex: Exchange): MockResponse {
        val card = card(ex, "cardId") ?: return refuse(500, "Unknown card", 500)
        if (card["Status"].asString == "BLOKIRANA") return refuse(500, "Card already blocked", 500)
        card.addProperty("Status", "BLOKIRANA"); card.addProperty("CardStatus", "BLOKIRANA")
        return json(true)
    }

    private fun rename(ex: Exchange): MockResponse {
        val card = card(ex, "cardNumber") ?: return refuse(500, "Unknown card", 500)
        card.addProperty("CustomName", ex.string("customName")?.trim()?.takeIf { it.isNotEmpty() })
        return json(true)
    }

    /** New limits (LimitATM, LimitPOS, LimitInternet) within the card's limit; channels switched on or off. */
    private fun updateLimits(ex: Exchange): MockResponse {
        val card = card(ex, "cardId") ?: return refuse(500, "Unknown card", 500)
        val limits = card.getAsJsonObject("limits"); val channels = card.getAsJsonObject("channels")
        val f = filter(ex)
        f.forEach { (name, value) ->
            when {
                limits.has(name) -> {
                    val amount = value.toDoubleOrNull()?.takeIf { it >= 0 } ?: return refuse(500, "Invalid limit $name", 500)
                    if (amount > card["CardLimit"].asDouble) return refuse(500, "Limit above the card limit", 500)
                }
                !channels.has(name) -> return refuse(500, "Unknown limit $name", 500)
            }
        }
        f.forEach { (name, value) ->
            if (limits.has(name)) limits.addProperty(name, value.toDouble())
            else channels.addProperty(name, value == "1" || value.equals("true", true))
        }
        return json(preview(card).apply { add("Channels", channels) })
    }

    private fun loansOf(ex: Exchange) = ex.state.array("loans").map { it.asJsonObject }

    private fun loan(ex: Exchange): JsonObject? {
        val number = ex.string("accountNumber") ?: filter(ex)["AccountNumber"] ?: return null
        return loansOf(ex).firstOrNull { it["ArrangementNumber"].asString == number || it["Bban"].asString == number }
    }

    private fun loanView(loan: JsonObject) = JsonObject().apply {
        loan.entrySet().filter { it.key != "payments" && it.key != "annualRate" }.forEach { (k, v) -> add(k, v) }
        addProperty("TotalInstallments", loan["Term"].asString)
        // The loans list reads the amount still owed from Alias.
        addProperty("Alias", money(owed(loan)))
    }

    /** The principal of the installments of [plan] (the loan's) not yet paid. */
    private fun owed(loan: JsonObject, plan: List<Installment> = plan(loan)) = plan.drop(loan.getAsJsonArray("payments").size()).sumOf { it.principal }

    /** The loans, with their custom names; the status narrows them when given (the app asks for "effective": the active ones). */
    private fun loans(ex: Exchange): MockResponse {
        val status = ex.string("status").orEmpty()
        return json(JsonArray().apply {
            loansOf(ex).filter { status.isEmpty() || it["Status"].asString.equals(status, true) || (status == "A" || status.equals("effective", true)) && it["Status"].asString == "ACTIVE" }
                .forEach { add(loanView(it)) }
        })
    }

    /** The loan's details as a grid row, with what is paid and still owed computed from its plan. */
    private fun loanDetails(ex: Exchange): MockResponse {
        val loan = loan(ex) ?: return refuse(500, "Unknown loan", 500)
        val plan = plan(loan); val paid = loan.getAsJsonArray("payments").size()
        // The grid's rows come as the first element of the answer (the app parses that element).
        return json(JsonArray().apply { add(row(loan["ArrangementNumber"], loan["ProductName"], loan["Bban"], loan["PrimaryCurrency"],
            loan["InitialAmount"], money(owed(loan, plan)), loan["Annuity"], "$paid/${plan.size}",
            plan.getOrNull(paid)?.date?.toString(), loan["MaturityDate"], loan["Napr"], loan["Eapr"])) })
    }

    /** Payments on the loan between the dates, newest first (value dates as MM/dd/yyyy HH:mm:ss). */
    private fun loanPayments(ex: Exchange): MockResponse {
        val f = filter(ex)
        val loan = loan(ex) ?: return refuse(500, "Unknown loan", 500)
        val from = f["FromDate"]?.let(::date); val to = f["ToDate"]?.let(::date)
        return json(JsonArray().apply {
            loan.getAsJsonArray("payments").map { it.asJsonObject }.filter { p ->
                val day = LocalDateTime.parse(p["ValueDate"].asString).toLocalDate()
                (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
            }.sortedByDescending { it["ValueDate"].asString }
                .forEach { add(it.deepCopy().apply { addProperty("AccountNumber", loan["Bban"].asString)
                    // The payment history reads the value date as MM/dd/yyyy HH:mm:ss.
                    addProperty("ValueDate", LocalDateTime.parse(it["ValueDate"].asString).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"))) }) }
        })
    }

    private class Installment(val n: Int, val date: LocalDate, val annuity: Double, val interest: Double, val principal: Double, val balance: Double)

    /** The annuity plan: equal monthly installments from the amount, term and yearly rate (dated MM/dd/yyyy HH:mm:ss, "paid"/"unpaid" as the app reads them). */
    private fun plan(loan: JsonObject): List<Installment> {
        val amount = loan["InitialAmount"].asDouble; val months = loan["Term"].asInt
        val r = loan["annualRate"].asDouble / 1200
        val annuity = if (r == 0.0) amount / months else amount * r / (1 - (1 + r).pow(-months))
        val start = LocalDateTime.parse(loan["ContractDate"].asString).toLocalDate()
        var balance = amount
        return (1..months).map { n ->
            val interest = balance * r
            val principal = if (n == months) balance else annuity - interest
            balance -= principal
            Installment(n, start.plusMonths(n.toLong()), principal + interest, interest, principal, maxOf(balance, 0.0))
        }
    }

    private fun annuityPlan(ex: Exchange): MockResponse {
        val loan = loan(ex) ?: return refuse(500, "Unknown loan", 500)
        val paid = loan.getAsJsonArray("payments").size()
        val rate = loan["annualRate"].asDouble / 1200
        return json(JsonArray().apply {
            plan(loan).forEach { i ->
                add(JsonObject().apply {
                    addProperty("ID", i.n); addProperty("Ordinal", i.n.toString()); addProperty("Date", i.date.atStartOfDay().format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss")))
                    addProperty("EventKind", "ANNUITY"); addProperty("Annuity", money(i.annuity)); addProperty("Interest", money(i.interest))
                    addProperty("Principal", money(i.principal)); addProperty("OutstandingBalance", money(i.balance))
                    addProperty("StartingBalance", money(i.balance + i.principal))
                    addProperty("UnpaidAmount", money(if (i.n <= paid) 0.0 else i.annuity))
                    addProperty("RepaymentStatus", if (i.n <= paid) "paid" else "unpaid")
                    addProperty("Description", if (i.n <= paid) "paid" else "unpaid")
                    // An installment row pays out nothing and costs nothing besides principal and interest;
                    // its net cash flow is the installment, discounted at the loan's monthly rate.
                    addProperty("Disbursement", money(0.0)); addProperty("OtheExpenses", money(0.0)); addProperty("CashCollateral", money(0.0))
                    addProperty("NetCashFlow", money(i.annuity)); addProperty("DiscountedNetCashFlow", money(i.annuity / (1 + rate).pow(i.n)))
                })
            }
        })
    }

    /** The plan as a document: one string, Base64 of a PDF of its lines (AccountsOperations.pdf). */
    private fun annuityPlanPdf(ex: Exchange): MockResponse {
        val loan = loan(ex) ?: return refuse(500, "Unknown loan", 500)
        val lines = listOf("${loan["ProductName"].asString} ${loan["ArrangementNumber"].asString}") + plan(loan).map {
            "${it.n};${it.date};${money(it.annuity)};${money(it.principal)};${money(it.interest)};${money(it.balance)}"
        }
        return json(JsonArray().apply { add(Base64.getEncoder().encodeToString(AccountsOperations.pdf(lines))) })
    }

    /** mCard: the wallet of the caller's own token, for the wallet application; an error code otherwise. */
    private fun ewalletData(ex: Exchange): MockResponse {
        val wallet = ex.state.data.getAsJsonObject("ewallet")
        val token = ex.string("tokenSerialNumber")
        val error = when {
            ex.string("applicationType") != wallet["applicationType"].asString -> "2" to "Unknown application"
            token != ex.session()!!.user!!["sin"].asString || !wallet.getAsJsonObject("wallets").has(token) -> "1" to "Unknown token"
            else -> null
        }
        return json(JsonObject().apply {
            addProperty("Root", if (error == null && ex.string("responseOnly") != "true") wallet["root"].asString else null)
            addProperty("Response", error?.let { null } ?: wallet.getAsJsonObject("wallets")[token].asString)
            addProperty("ErrorMessage", error?.second); addProperty("ErrorCode", error?.first)
        })
    }

    private fun money(v: Double) = "%.2f".format(java.util.Locale.ROOT, round(v * 100) / 100)

    private fun row(vararg values: Any?) = JsonArray().apply {
        add(JsonArray().apply {
            values.forEach { v ->
                when (v) {
                    null -> add(com.google.gson.JsonNull.INSTANCE)
                    is JsonElement -> add(if (v.isJsonNull) v else com.google.gson.JsonPrimitive(v.asString))
                    else -> add(v.toString())
                }
            }
        })
    }

    private fun date(text: String): LocalDate? = listOf("dd.MM.yyyy", "yyyy-MM-dd", "dd/MM/yyyy").firstNotNullOfOrNull {
        runCatching { LocalDate.parse(text.take(10), DateTimeFormatter.ofPattern(it)) }.getOrNull()
    }
}
