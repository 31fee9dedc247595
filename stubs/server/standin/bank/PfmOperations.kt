// Stand-in bank server: My finances (PfmDataService): categories and subcategories, tags, rules,
// budgets, reminders, saving goals, and the account transactions they sort (category, split, tags).
// State lives in the pfm* arrays of stubs/data/pfm.json; sums (spent, limits, diagram, saved
// amounts) are computed from the transactions on every call.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object PfmOperations {
    private const val S = "Protected/Services/DataServiceCorporate.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        S + "Products" to ::products,
        S + "Tags" to { ex -> json(active(ex, "pfmTags")) },
        S + "DeleteTags" to ::deleteTags,
        S + "TransactionTags" to ::transactionTags,
        S + "TagTransaction" to ::tagTransaction,
        S + "CategoriesV2" to ::categories,
        S + "Subcategories" to ::subcategories,
        S + "PutSubcategory" to ::createSubcategory,
        S + "PostSubcategory" to ::updateSubcategory,
        S + "DeleteSubcategoryV2" to ::deleteSubcategory,
        S + "Rules" to { ex -> json(ex.state.array("pfmRules")) },
        S + "PutRule" to { ex -> putRule(ex, null) },
        S + "PostRule" to { ex -> putRule(ex, ex.body["ruleID"].asInt) },
        S + "DeleteRule" to { ex -> remove(ex, "pfmRules", "RuleID", ex.body["ruleID"]) },
        S + "ListedDataV2" to ::listedData,
        S + "UpdateListedData" to ::updateListedData,
        S + "DiagramV2" to ::diagram,
        S + "BudgetsV2" to { ex -> json(JsonArray().apply { ex.state.array("pfmBudgets").forEach { add(budgetItem(ex, it.asJsonObject, ex.string("period"))) } }) },
        S + "BudgetDetailV2" to ::budgetDetail,
        S + "BudgetTransactions" to ::budgetTransactions,
        S + "InsertBudgetV2" to ::insertBudget,
        S + "UpdateBudgetV2" to ::updateBudget,
        S + "DeleteBudgetV2" to { ex -> remove(ex, "pfmBudgets", "BudgetID", ex.body["budgetID"]) },
        S + "Reminders" to ::reminders,
        S + "InsertReminder" to { ex -> putReminder(ex, null) },
        S + "UpdateReminder" to { ex -> putReminder(ex, ex.body.getAsJsonObject("reminder")["ReminderID"]?.asString) },
        S + "DeleteReminder" to { ex -> remove(ex, "pfmReminders", "ReminderID", ex.body["reminderID"]) },
        S + "GetSolteTecV2" to ::savingGoals,
        S + "SavingGoalCategories" to { ex -> json(ex.state.array("pfmSavingGoalCategories")) },
        S + "SavingGoalTransactions" to ::savingGoalTransactions,
        S + "InsertSavingGoalV2" to { ex -> putSavingGoal(ex, false) },
        S + "UpdateSavingGoalV2" to { ex -> putSavingGoal(ex, true) },
        S + "SplitAccountTransactions" to ::splits,
        S + "InsertAccountTransactionSplit" to ::putSplits,
        S + "UpdateAccountTransactionSplit" to ::putSplits,
        S + "DeleteAccountTransactionSplit" to ::deleteSplits,
        S + "DigitalBranchStandingOrdersListOTPV4" to ::standingOrders,
    )

    private val requestDate = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val isoDate = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    private fun BankState.objects(name: String): List<JsonObject> = array(name).map { it.asJsonObject }
    private fun BankState.nextId(name: String, key: String): Int = (objects(name).maxOfOrNull { it[key].asInt } ?: 0) + 1
    private fun ok(): MockResponse = json(JsonNull.INSTANCE)

    private fun active(ex: Exchange, name: String): JsonArray =
        JsonArray().apply { ex.state.objects(name).filter { it["IsActive"]?.asBoolean != false }.forEach(::add) }

    private fun remove(ex: Exchange, name: String, key: String, id: JsonElement?): MockResponse {
        val items = ex.state.array(name)
        val item = items.firstOrNull { it.asJsonObject[key].asString == id?.asString } ?: return refuse(500, "Not found", 500)
        items.remove(item)
        return ok()
    }

    private fun date(value: String?): LocalDate? = value?.takeIf { it.isNotBlank() }?.trimEnd('.')?.let { LocalDate.parse(it, requestDate) }
    private fun txDate(tx: JsonObject): LocalDate = LocalDateTime.parse(tx["Date"].asString, isoDate).toLocalDate()

    /** A period "01.MM.yyyy" covers that calendar month. */
    private fun inPeriod(tx: JsonObject, period: String?): Boolean {
        val from = date(period) ?: return true
        val d = txDate(tx)
        return d.year == from.year && d.month == from.month
    }

    private fun subcategory(ex: Exchange, id: Int?): JsonObject? = ex.state.objects("pfmCategories")
        .flatMap { c -> c.getAsJsonArray("Subcategories").map { it.asJsonObject } }
        .firstOrNull { it["SubcategoryID"].asInt == id }

    /** A transaction's parts: its splits when split, else itself, each with CategoryID, SubcategoryID and Value. */
    private fun parts(ex: Exchange, tx: JsonObject): List<JsonObject> =
        if (tx["Splitted"].asBoolean) ex.state.objects("pfmSplits").filter { it["FctTransactionID"].asString == tx["FctTransactionID"].asString }
        else listOf(tx)

    private fun expenses(ex: Exchange, period: String?): List<Pair<JsonObject, JsonObject>> = ex.state.objects("pfmTransactions")
        .filter { it["TransactionTypeID"].asInt == 1 && inPeriod(it, period) }
        .flatMap { tx -> parts(ex, tx).map { tx to it } }

    // --- products, tags ---

    /** Grid rows (arrays in the column order of pfmGrids[gridName]), as GridMapper reads them. */
    private fun products(ex: Exchange): MockResponse = json(rows(ex, ex.string("gridName"), ex.state.objects("pfmProducts")))

    private fun rows(ex: Exchange, grid: String?, items: List<JsonObject>): JsonArray {
        val columns = ex.state.data.getAsJsonObject("pfmGrids").getAsJsonArray(grid ?: "") ?: return JsonArray()
        return JsonArray().apply {
            items.forEach { item -> add(JsonArray().apply { columns.forEach { add(item[it.asString]?.takeUnless { v -> v.isJsonNull }?.asString ?: "") } }) }
        }
    }

    private fun deleteTags(ex: Exchange): MockResponse {
        val ids = ex.body.getAsJsonArray("tags").map { it.asJsonObject["TagID"].asLong }
        ex.state.objects("pfmTags").filter { it["TagID"].asLong in ids }.forEach { it.addProperty("IsActive", false) }
        ex.state.array("pfmTransactionTags").removeAll { it.asJsonObject["TagID"].asLong in ids }
        return ok()
    }

    private fun transactionTags(ex: Exchange): MockResponse {
        val fct = ex.string("fctTransactionID")
        val tags = ex.state.objects("pfmTags")
        return json(JsonArray().apply {
            ex.state.objects("pfmTransactionTags").filter { it["FctTransactionID"].asString == fct }.forEach { link ->
                add(link.deepCopy().apply { add("Value", tags.first { it["TagID"].asLong == link["TagID"].asLong }["Value"]) })
            }
        })
    }

    /**
     * tagTransactions: the transaction's tags after the change, each {FctTransactionID, TagID} or, for a tag
     * not known yet, {FctTransactionID, Value}; an entry with TagTransactionID -1 removes its tag.
     */
    private fun tagTransaction(ex: Exchange): MockResponse {
        val links = ex.state.array("pfmTransactionTags")
        val entries = ex.body.getAsJsonArray("tagTransactions").map { it.asJsonObject }
        entries.map { it["FctTransactionID"].asString }.toSet().forEach { fct -> links.removeAll { it.asJsonObject["FctTransactionID"].asString == fct } }
        entries.filter { it["TagTransactionID"]?.asInt != -1 }.forEach { e ->
            val tag = e["TagID"]?.let { id -> ex.state.objects("pfmTags").firstOrNull { it["TagID"].asLong == id.asLong } ?: return refuse(500, "Unknown tag", 500) }
                ?: ex.state.objects("pfmTags").firstOrNull { it["Value"].asString == e["Value"].asString && it["IsActive"].asBoolean }
                ?: JsonObject().apply {
                    addProperty("TagID", ex.state.nextId("pfmTags", "TagID")); add("Value", e["Value"])
                    addProperty("IsActive", true); addProperty("IndividualID", 1)
                }.also { ex.state.array("pfmTags").add(it) }
            links.add(JsonObject().apply {
                addProperty("TagTransactionID", ex.state.nextId("pfmTransactionTags", "TagTransactionID"))
                add("TagID", tag["TagID"]); add("FctTransactionID", e["FctTransactionID"])
            })
        }
        return json(true)
    }

    // --- categories ---

    private fun categories(ex: Exchange): MockResponse = json(ex.state.array("pfmCategories"))

    private fun subcategories(ex: Exchange): MockResponse {
        val id = ex.body["categoryID"].asInt
        return json(ex.state.objects("pfmCategories").firstOrNull { it["CategoryID"].asInt == id }?.getAsJsonArray("Subcategories") ?: JsonArray())
    }

    private fun createSubcategory(ex: Exchange): MockResponse {
        val sub = ex.body.getAsJsonObject("subcategory")
        val category = ex.state.objects("pfmCategories").firstOrNull { it["CategoryID"].asInt == sub["CategoryID"].asInt }
            ?: return refuse(500, "Unknown category", 500)
        val id = ex.state.objects("pfmCategories").flatMap { c -> c.getAsJsonArray("Subcategories").map { it.asJsonObject["SubcategoryID"].asInt } }.max() + 1
        category.getAsJsonArray("Subcategories").add(JsonObject().apply {
            add("CategoryID", sub["CategoryID"]); addProperty("IndividualID", 1); add("Name", sub["Name"])
            addProperty("SortNumber", category.getAsJsonArray("Subcategories").size() + 1)
            addProperty("SubcategoryID", id); addProperty("SubcategoryTranslationID", id)
        })
        return json(id)
    }

    private fun updateSubcategory(ex: Exchange): MockResponse {
        val sub = ex.body.getAsJsonObject("subcategory")
        val found = subcategory(ex, sub["SubcategoryID"].asInt) ?: return refuse(500, "Unknown subcategory", 500)
        found.add("Name", sub["Name"])
        return ok()
    }

    /** Only the user's own subcategories (IndividualID set) can go; their transactions fall back to none. */
    private fun deleteSubcategory(ex: Exchange): MockResponse {
        val id = ex.body.getAsJsonObject("subcategory")["SubcategoryID"].asInt
        val found = subcategory(ex, id)?.takeIf { it["IndividualID"]?.isJsonNull == false } ?: return refuse(500, "Subcategory cannot be deleted", 500)
        ex.state.objects("pfmCategories").forEach { it.getAsJsonArray("Subcategories").remove(found) }
        ex.state.objects("pfmTransactions").filter { it["SubcategoryID"]?.asInt == id }.forEach { it.add("SubcategoryID", JsonNull.INSTANCE) }
        return ok()
    }

    // --- rules ---

    private fun putRule(ex: Exchange, id: Int?): MockResponse {
        val b = ex.body
        val sub = subcategory(ex, b["subcategoryID"].asInt) ?: return refuse(500, "Unknown subcategory", 500)
        val rules = ex.state.array("pfmRules")
        val rule = if (id == null) JsonObject().also {
            it.addProperty("RuleID", ex.state.nextId("pfmRules", "RuleID")); it.addProperty("RuleOrderNumber", rules.size() + 1); rules.add(it)
        } else rules.map { it.asJsonObject }.firstOrNull { it["RuleID"].asInt == id } ?: return refuse(500, "Unknown rule", 500)
        rule.add("Name", b["ruleName"]); rule.add("SubcategoryID", b["subcategoryID"]); rule.add("CategoryID", sub["CategoryID"])
        rule.addProperty("RuleTypeID", b["ruleTypeID"].asInt)
        val productIds = b.getAsJsonArray("productID").map { it.asInt }
        rule.add("Products", JsonArray().apply { ex.state.objects("pfmProducts").filter { it["ProductID"].asInt in productIds }.forEach(::add) })
        rule.add("Conditions", JsonArray().apply { b.getAsJsonArray("conditions").forEach { c -> add(JsonObject().apply { add("Description", c) }) } })
        // A new rule sorts the matching uncategorised-by-hand transactions at once.
        ex.state.objects("pfmTransactions").filter { tx ->
            !tx["SubcategoryFixed"].asBoolean && b.getAsJsonArray("conditions").any { tx["Description"].asString.contains(it.asString, ignoreCase = true) }
        }.forEach { it.add("SubcategoryID", sub["SubcategoryID"]); it.add("CategoryID", sub["CategoryID"]) }
        return ok()
    }

    // --- transactions (listed data), split ---

    private fun transactionsIn(ex: Exchange): List<JsonObject> {
        val b = ex.body
        val from = date(ex.string("fromDate")); val to = date(ex.string("toDate"))
        val type = b["transactionTypeID"]?.takeUnless { it.isJsonNull }?.asInt
        val category = ex.string("categoryID")?.takeIf { it.isNotBlank() }
        val tag = ex.string("tagID")?.takeIf { it.isNotBlank() }
        val products = b.getAsJsonArray("productsID")?.map { it.asInt }.orEmpty()
        val tagged = ex.state.objects("pfmTransactionTags").filter { it["TagID"].asString == tag }.map { it["FctTransactionID"].asString }
        return ex.state.objects("pfmTransactions").filter { tx ->
            val d = txDate(tx)
            (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)) &&
                ofType(tx, type) &&
                (category == null || parts(ex, tx).any { it["CategoryID"]?.asString == category }) &&
                (tag == null || tx["FctTransactionID"].asString in tagged) &&
                (products.isEmpty() || tx["ProductID"].asInt in products)
        }
    }

    /** Whether [tx] is of the filter's transaction [type]; none, 0 and 3 (the filter's "all transactions") take every type. */
    private fun ofType(tx: JsonObject, type: Int?) = type == null || type == 0 || type == 3 || tx["TransactionTypeID"].asInt == type

    private fun listedData(ex: Exchange): MockResponse = json(rows(ex, ex.string("gridName"), transactionsIn(ex).map { tx ->
        tx.deepCopy().apply {
            addProperty("KEY_COLUMN", tx["TransactionID"].asString)
            addProperty("Subcategory", subcategory(ex, tx["SubcategoryID"]?.takeUnless { it.isJsonNull }?.asInt)?.get("Name")?.asString ?: "")
            addProperty("SplitButton", if (tx["Splitted"].asBoolean) "1" else "0")
            // The bank's grid gives this flag as .NET writes a boolean (the app compares with "False").
            addProperty("Splitted", if (tx["Splitted"].asBoolean) "True" else "False")
        }
    }))

    /** Puts a transaction into a subcategory by hand (it then stays there: SubcategoryFixed). */
    private fun updateListedData(ex: Exchange): MockResponse {
        val tx = ex.state.objects("pfmTransactions").firstOrNull { it["TransactionID"].asInt == ex.body["transactionID"].asInt }
            ?: return refuse(500, "Unknown transaction", 500)
        val sub = subcategory(ex, ex.body["subcategoryID"].asInt) ?: return refuse(500, "Unknown subcategory", 500)
        tx.add("SubcategoryID", sub["SubcategoryID"]); tx.add("CategoryID", sub["CategoryID"])
        tx.addProperty("SubcategoryFixed", true); tx.add("Splitted", ex.body["splitted"])
        return ok()
    }

    private fun splits(ex: Exchange): MockResponse {
        val tx = ex.state.objects("pfmTransactions").firstOrNull { it["TransactionID"].asString == ex.string("transactionID") }
            ?: return refuse(500, "Unknown transaction", 500)
        return json(JsonArray().apply {
            ex.state.objects("pfmSplits").filter { it["FctTransactionID"].asString == tx["FctTransactionID"].asString }.forEach(::add)
        })
    }

    /** transactions: the parts of one transaction; they must add up to its value. */
    private fun putSplits(ex: Exchange): MockResponse {
        val parts = ex.body.getAsJsonArray("transactions").map { it.asJsonObject }
        val fct = parts.firstOrNull()?.get("FctTransactionID")?.asString ?: return refuse(500, "No parts", 500)
        val tx = ex.state.objects("pfmTransactions").firstOrNull { it["FctTransactionID"].asString == fct }
            ?: return refuse(500, "Unknown transaction", 500)
        if (Math.abs(parts.sumOf { it["Value"].asDouble } - tx["Value"].asDouble) > 0.005) {
            return refuse(500, "The parts do not add up to the transaction's amount", 500)
        }
        val splits = ex.state.array("pfmSplits")
        splits.removeAll { it.asJsonObject["FctTransactionID"].asString == fct }
        parts.forEach { p ->
            val sub = subcategory(ex, p["SubcategoryID"].asInt) ?: return refuse(500, "Unknown subcategory", 500)
            splits.add(JsonObject().apply {
                addProperty("SplitTransactionID", ex.state.nextId("pfmSplits", "SplitTransactionID"))
                add("FctTransactionID", tx["FctTransactionID"]); add("CategoryID", sub["CategoryID"])
                add("SubcategoryID", sub["SubcategoryID"]); add("Value", p["Value"])
            })
        }
        tx.addProperty("Splitted", true)
        return ok()
    }

    private fun deleteSplits(ex: Exchange): MockResponse {
        val tx = ex.state.objects("pfmTransactions").firstOrNull { it["TransactionID"].asString == ex.string("transactionID") }
            ?: return refuse(500, "Unknown transaction", 500)
        ex.state.array("pfmSplits").removeAll { it.asJsonObject["FctTransactionID"].asString == tx["FctTransactionID"].asString }
        tx.addProperty("Splitted", false)
        return ok()
    }

    // --- diagram ---

    /** Expenses and income of the filtered transactions; one point per category (or per subcategory of the chosen one) of the type asked ([ofType], as the listed data reads it). */
    private fun diagram(ex: Exchange): MockResponse {
        val txs = transactionsInBody(ex, ex.body)
        val expenses = txs.filter { it["TransactionTypeID"].asInt == 1 }.sumOf { it["Value"].asDouble }
        val income = txs.filter { it["TransactionTypeID"].asInt == 2 }.sumOf { it["Value"].asDouble }
        val type = ex.body["transactionTypeId"]?.asInt ?: 1
        val category = ex.string("categoryID")?.takeIf { it.isNotBlank() }
        val parts = txs.filter { ofType(it, type) }.flatMap { parts(ex, it) }
            .filter { category == null || it["CategoryID"]?.asString == category }
        val total = parts.sumOf { it["Value"].asDouble }
        val groups = parts.groupBy { if (category == null) it["CategoryID"]?.asString ?: "" else it["SubcategoryID"]?.asString ?: "" }
        val names = ex.state.objects("pfmCategories").associate { it["CategoryID"].asString to it["Name"].asString } +
            ex.state.objects("pfmCategories").flatMap { c -> c.getAsJsonArray("Subcategories").map { it.asJsonObject } }
                .associate { it["SubcategoryID"].asString to it["Name"].asString }
        return json(JsonArray().apply {
            add(JsonObject().apply {
                addProperty("Expenses", expenses); addProperty("Income", income)
                addProperty("PercentageExpensesToIncome", if (income == 0.0) 0.0 else expenses * 100 / income)
                addProperty("PercentageIncomeToExpenses", if (expenses == 0.0) 0.0 else income * 100 / expenses)
                add("DataPoints", JsonArray().apply {
                    groups.forEach { (id, list) ->
                        val sum = list.sumOf { it["Value"].asDouble }
                        add(JsonObject().apply {
                            addProperty("XAxisCaption", names[id] ?: ""); addProperty("XAxisValue", id.toIntOrNull())
                            addProperty("YAxisCaption", sum); addProperty("YAxisPercentage", if (total == 0.0) 0.0 else sum * 100 / total)
                        })
                    }
                })
            })
        })
    }

    private fun transactionsInBody(ex: Exchange, body: JsonObject): List<JsonObject> {
        val from = date(body["fromDate"]?.asString); val to = date(body["toDate"]?.asString)
        val tag = body["tagID"]?.asString?.takeIf { it.isNotBlank() }
        val tagged = ex.state.objects("pfmTransactionTags").filter { it["TagID"].asString == tag }.map { it["FctTransactionID"].asString }
        val products = body.getAsJsonArray("productsId")?.map { it.asInt }.orEmpty()
        return ex.state.objects("pfmTransactions").filter { tx ->
            val d = txDate(tx)
            (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)) &&
                (tag == null || tx["FctTransactionID"].asString in tagged) && (products.isEmpty() || tx["ProductID"].asInt in products)
        }
    }

    // --- budgets ---

    /** BudgetItem: Limit is the sum of its split budgets, Spent the period's expenses in its subcategories. */
    private fun budgetItem(ex: Exchange, budget: JsonObject, period: String?): JsonObject {
        val spentBySub = expenses(ex, period).map { it.second }.filter { it["CategoryID"]?.asString == budget["CategoryID"].asString }
            .groupBy { it["SubcategoryID"]?.asInt }.mapValues { (_, l) -> l.sumOf { it["Value"].asDouble } }
        val splits = budget.getAsJsonArray("Splits").map { it.asJsonObject }
        val limit = splits.sumOf { it["Value"].asDouble }
        val spent = spentBySub.values.sum()
        return JsonObject().apply {
            add("Budget", JsonObject().apply {
                listOf("BudgetID", "CategoryID", "CurrencyID", "GranularityID", "IndividualID").forEach { add(it, budget[it]) }
                addProperty("Limit", limit); addProperty("Spent", spent)
                addProperty("Percentage", if (limit == 0.0) 0 else (spent * 100 / limit).toInt()); addProperty("Splitted", splits.size > 1)
            })
            add("SplitBudgets", JsonArray().apply {
                splits.forEach { s ->
                    add(s.deepCopy().apply { add("BudgetID", budget["BudgetID"]); addProperty("Spent", spentBySub[s["SubcategoryID"].asInt] ?: 0.0) })
                }
            })
        }
    }

    private fun budget(ex: Exchange, id: Int): JsonObject? = ex.state.objects("pfmBudgets").firstOrNull { it["BudgetID"].asInt == id }

    private fun budgetDetail(ex: Exchange): MockResponse {
        val budget = budget(ex, ex.body["budgetID"].asInt) ?: return refuse(500, "Unknown budget", 500)
        return json(budgetItem(ex, budget, ex.string("period")))
    }

    private fun budgetTransactions(ex: Exchange): MockResponse {
        val subs = ex.body.getAsJsonArray("subcategoriesID").map { it.asInt }
        return json(JsonArray().apply {
            expenses(ex, ex.string("period")).filter { it.second["SubcategoryID"]?.asInt in subs }.map { it.first }.distinct().forEach(::add)
        })
    }

    private fun insertBudget(ex: Exchange): MockResponse {
        val data = ex.body.getAsJsonObject("budget")
        if (ex.state.objects("pfmBudgets").any { it["CategoryID"].asInt == data["CategoryID"].asInt }) {
            return refuse(500, "A budget for this category exists already", 500)
        }
        var splitId = ex.state.objects("pfmBudgets").flatMap { b -> b.getAsJsonArray("Splits").map { it.asJsonObject["SplitBudgetID"].asInt } }.maxOrNull() ?: 0
        ex.state.array("pfmBudgets").add(JsonObject().apply {
            addProperty("BudgetID", ex.state.nextId("pfmBudgets", "BudgetID"))
            add("CategoryID", data["CategoryID"]); add("CurrencyID", data["CurrencyID"]); add("GranularityID", data["GranularityID"])
            addProperty("IndividualID", 1)
            add("Splits", JsonArray().apply {
                ex.body.getAsJsonArray("budgets").forEach { b ->
                    add(JsonObject().apply {
                        addProperty("SplitBudgetID", ++splitId); add("SubcategoryID", b.asJsonObject["SubcategoryID"])
                        addProperty("Value", b.asJsonObject["Value"].asString.toDouble())
                    })
                }
            })
        })
        return ok()
    }

    /** budgets: new values for split budgets (by SplitBudgetID) of existing budgets. */
    private fun updateBudget(ex: Exchange): MockResponse {
        ex.body.getAsJsonArray("budgets").map { it.asJsonObject }.forEach { b ->
            val budget = budget(ex, b["BudgetID"].asInt) ?: return refuse(500, "Unknown budget", 500)
            val split = budget.getAsJsonArray("Splits").map { it.asJsonObject }.firstOrNull { it["SplitBudgetID"].asInt == b["SplitBudgetID"].asInt }
                ?: return refuse(500, "Unknown split budget", 500)
            split.addProperty("Value", b["Value"].asString.toDouble())
        }
        return ok()
    }

    // --- reminders ---

    /** The reminders due in the month of date ("01.MM.yyyy"), each once per due date (TempDueDate) by its frequency. */
    private fun reminders(ex: Exchange): MockResponse {
        val month = date(ex.string("date")) ?: LocalDate.now().withDayOfMonth(1)
        return json(JsonArray().apply {
            ex.state.objects("pfmReminders").forEach { r ->
                var due = LocalDateTime.parse(r["DueDate"].asString, isoDate)
                val last = r["LastDueDate"]?.takeUnless { it.isJsonNull || it.asString.isBlank() }?.let { LocalDateTime.parse(it.asString, isoDate) }
                val step = r["Frequency"]?.takeUnless { it.isJsonNull }?.asLong ?: 0
                while (due.toLocalDate().isBefore(month.plusMonths(1)) && (last == null || !due.isAfter(last))) {
                    if (!due.toLocalDate().isBefore(month)) add(r.deepCopy().apply { addProperty("TempDueDate", due.format(isoDate)) })
                    if (step <= 0) break
                    due = when (r["GranularityID"].asString) { "4" -> due.plusDays(step); "1" -> due.plusWeeks(step); "3" -> due.plusYears(step); else -> due.plusMonths(step) }
                }
            }
        })
    }

    private fun putReminder(ex: Exchange, id: String?): MockResponse {
        val r = ex.body.getAsJsonObject("reminder")
        val reminders = ex.state.array("pfmReminders")
        val reminder = if (id == null) JsonObject().apply {
            addProperty("ReminderID", (ex.state.objects("pfmReminders").maxOfOrNull { it["ReminderID"].asInt } ?: 0) + 1)
            addProperty("IndividualID", 1); addProperty("Executed", false)
        }.also { reminders.add(it) } else ex.state.objects("pfmReminders").firstOrNull { it["ReminderID"].asString == id }
            ?: return refuse(500, "Unknown reminder", 500)
        mapOf("description" to "Description", "frequency" to "Frequency",
            "parameterTypeID" to "ParameterTypeID", "transactionTypeID" to "TransactionTypeID", "value" to "Value").forEach { (k, v) -> reminder.add(v, r[k]) }
        reminder.addProperty("Amount", r["amount"]?.takeUnless { it.isJsonNull }?.asString?.replace(",", ".")?.toDoubleOrNull())
        reminder.addProperty("GranularityID", r["granularityID"]?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull())
        reminder.addProperty("DueDate", dueDate(r["dueDate"]?.asString) ?: return refuse(500, "Due date missing", 500))
        reminder.addProperty("LastDueDate", dueDate(r["lastDueDate"]?.takeUnless { it.isJsonNull }?.asString))
        return ok()
    }

    /** The app sends dates as dd.MM.yyyy (or already ISO). */
    private fun dueDate(value: String?): String? = value?.takeIf { it.isNotBlank() }?.let {
        if (it.contains('T')) it else date(it)!!.atStartOfDay().format(isoDate)
    }

    // --- saving goals ---

    /** A goal's account's incoming minus outgoing transactions since the goal's start. */
    private fun goalTransactions(ex: Exchange, goal: JsonObject): List<JsonObject> {
        val start = LocalDateTime.parse(goal["StartGoalDate"].asString, isoDate).toLocalDate()
        return ex.state.objects("pfmTransactions").filter { it["ProductID"].asInt == goal["ProductID"].asInt && !txDate(it).isBefore(start) }
    }

    private fun savingGoal(ex: Exchange, goal: JsonObject): JsonObject {
        val sum = goalTransactions(ex, goal).sumOf { if (it["TransactionTypeID"].asInt == 2) it["Value"].asDouble else -it["Value"].asDouble }
        val target = goal["GoalAmount"].asDouble
        return goal.deepCopy().apply {
            // The goal's reference id, under the key every PFM model of the app reads it ("$"id).
            addProperty("\"\$\"id", goal["SavingGoalID"].asString)
            addProperty("SumAmount", sum); addProperty("Percentage", if (target == 0.0) 0 else (sum * 100 / target).toInt().coerceIn(0, 100))
            addProperty("DynamicStatus", if (sum >= target) "ACHIEVED" else "ACTIVE")
            add("SavingGoalCategoryCode", ex.state.objects("pfmSavingGoalCategories").firstOrNull { c -> c["SavingGoalCategoryID"].asInt == goal["SavingGoalCategoryID"]?.asInt }?.get("Code") ?: JsonNull.INSTANCE)
            // A standing order can be activated for a goal whose account none pays into yet.
            addProperty("showActivateButton", ex.state.objects("pfmStandingOrders").none { it["AccountTo"].asString == goal.str("ProductNumber") })
        }
    }

    private fun savingGoals(ex: Exchange): MockResponse {
        val status = ex.string("status")?.takeIf { it.isNotBlank() }
        return json(JsonArray().apply {
            ex.state.objects("pfmSavingGoals").map { savingGoal(ex, it) }.filter { status == null || it["Status"].asString == status }.forEach(::add)
        })
    }

    private fun savingGoalTransactions(ex: Exchange): MockResponse {
        val goal = ex.state.objects("pfmSavingGoals").firstOrNull { it["SavingGoalID"].asInt == ex.body["savingGoalID"].asInt }
            ?: return refuse(500, "Unknown saving goal", 500)
        return json(JsonArray().apply { goalTransactions(ex, goal).forEach(::add) })
    }

    /** savingGoal {SavingGoalID (update), ProductID, Description, GoalAmount, GoalDate, SavingGoalCategoryID, ...}; replies {"SavingGoalID"}. */
    private fun putSavingGoal(ex: Exchange, update: Boolean): MockResponse {
        val g = ex.body.getAsJsonObject("savingGoal") ?: return refuse(500, "No saving goal", 500)
        val goals = ex.state.array("pfmSavingGoals")
        val goal = if (update) ex.state.objects("pfmSavingGoals").firstOrNull { it["SavingGoalID"].asInt == g["SavingGoalID"]?.asInt }
            ?: return refuse(500, "Unknown saving goal", 500)
        else JsonObject().apply {
            addProperty("SavingGoalID", ex.state.nextId("pfmSavingGoals", "SavingGoalID")); addProperty("Status", "1")
            addProperty("StartGoalDate", LocalDate.now().atStartOfDay().format(isoDate))
        }.also { goals.add(it) }
        g.entrySet().filter { (k, v) -> k != "SavingGoalID" && !v.isJsonNull }.forEach { (k, v) -> goal.add(k, v) }
        goal.addProperty("GoalAmount", g["GoalAmount"]?.asString?.replace(",", ".")?.toDouble() ?: goal["GoalAmount"].asDouble)
        dueDate(g["GoalDate"]?.takeUnless { it.isJsonNull }?.asString)?.let { goal.addProperty("GoalDate", it); goal.addProperty("EndGoalDate", it) }
        // An update sends an empty account number: the goal keeps its account.
        ex.body["accountNumber"]?.takeUnless { it.isJsonNull || it.asString.isBlank() }?.let { goal.add("ProductNumber", it) }
        return json(JsonObject().apply { add("SavingGoalID", goal["SavingGoalID"]) })
    }

    /** A goal that a savings account's forms workflow carries (its SavingGoalData), recorded on the new [accountNumber] as InsertSavingGoalV2 records one. */
    internal fun recordSavingGoal(state: BankState, g: JsonObject, accountNumber: String?): Int {
        val goal = JsonObject().apply {
            addProperty("SavingGoalID", state.nextId("pfmSavingGoals", "SavingGoalID")); addProperty("Status", "1")
            addProperty("StartGoalDate", LocalDate.now().atStartOfDay().format(isoDate))
        }
        g.entrySet().filter { (k, v) -> k != "SavingGoalID" && !v.isJsonNull }.forEach { (k, v) -> goal.add(k, v) }
        goal.addProperty("GoalAmount", g["GoalAmount"].asString.replace(",", ".").toDouble())
        // The workflow carries the goal's date as yyyy-MM-dd.
        g.str("GoalDate")?.let { LocalDate.parse(it).atStartOfDay().format(isoDate) }?.let { goal.addProperty("GoalDate", it); goal.addProperty("EndGoalDate", it) }
        accountNumber?.let { goal.addProperty("ProductNumber", it) }
        // The workflow carries no colour: the bank gives the goal its default one (the list draws it).
        if (!goal.has("Color")) goal.addProperty("Color", "#2E7D32")
        // The new savings account joins the entity's products; the goal follows its transactions.
        val product = JsonObject().apply {
            addProperty("ProductID", state.nextId("pfmProducts", "ProductID")); addProperty("Code", "SR"); addProperty("ProductNumber", accountNumber)
            addProperty("ProductCustomName", g.str("Description")); addProperty("RealCustomName", g.str("Description")); addProperty("ProductTypeID", 2)
            addProperty("SubsystemProductID", 2); addProperty("MaskedCardNumber", ""); addProperty("ProtectedCardID", "")
            addProperty("LastUpdated", LocalDateTime.now().withNano(0).format(isoDate))
        }
        state.array("pfmProducts").add(product)
        goal.add("ProductID", product["ProductID"])
        state.array("pfmSavingGoals").add(goal)
        return goal["SavingGoalID"].asInt
    }

    /** A goal whose savings account a closing workflow (its Items.SavingGoalID) has closed. */
    internal fun closeSavingGoal(state: BankState, id: String?) {
        state.array("pfmSavingGoals").removeAll { it.asJsonObject.str("SavingGoalID") == id }
    }

    /** An executed order's movement on an account that is one of the products (a goal's savings follow it), as the bank sorts a savings transfer. */
    internal fun recordMovement(state: BankState, accountNumber: String?, debit: Double, credit: Double, description: String?, date: String) {
        val product = state.objects("pfmProducts").firstOrNull { it.str("ProductNumber") == accountNumber } ?: return
        val id = state.nextId("pfmTransactions", "TransactionID")
        state.array("pfmTransactions").add(JsonObject().apply {
            addProperty("TransactionID", id); addProperty("FctTransactionID", id); add("ProductID", product["ProductID"]); addProperty("Date", date)
            addProperty("Description", description ?: "INTERNI PRENOS"); addProperty("Value", debit + credit); addProperty("TransactionTypeID", if (debit > 0) 1 else 2)
            addProperty("CurrencyCode", "RSD"); addProperty("CurrencyCodeNumeric", "941"); addProperty("CategoryID", 4); addProperty("SubcategoryID", 41)
            addProperty("Splitted", false); addProperty("SubcategoryFixed", false); addProperty("ChannelID", 1); addProperty("ProductType", product.str("Code"))
        })
    }

    /** A product's new custom name (ManageAccountCustomName, as a goal's update sends it); false for an account that is not among the products. */
    internal fun renameProduct(state: BankState, number: String?, name: String?): Boolean {
        val product = state.objects("pfmProducts").firstOrNull { it.str("ProductNumber") == number } ?: return false
        product.addProperty("ProductCustomName", name)
        return true
    }

    private fun standingOrders(ex: Exchange): MockResponse = json(JsonArray().apply {
        ex.state.objects("pfmStandingOrders").filter { it["AccountFrom"].asString == ex.string("accountNumber") || it["AccountTo"].asString == ex.string("accountNumber") }.forEach(::add)
    })
}
