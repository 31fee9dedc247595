// Stand-in bank server: the products area (insurances, currency exchange, partner offers, branches
// and ATMs, P2P eWallet, ZenreNex and forms), all from stubs/data/products.json and, for the
// exchange, the accounts and rate lists of stubs/data/accounts.json. Policies, exchanges and form
// submissions are kept in memory; an exchange moves the amounts between the caller's accounts.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.cos
import kotlin.math.sqrt

object ProductsOperations {
    private const val DATA = "Protected/Services/DataServiceCorporate.svc/"
    private const val FORMS = "Protected/Services/FormsService.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        DATA + "InsuranceOTPV4" to { ex -> grid(ex, "otpInsurances") },
        DATA + "GetRetailUniqaSOG" to { ex -> grid(ex, "uniqaInsurances") },
        DATA + "GetRetailEndowmentSOG" to { ex -> grid(ex, "endowmentInsurances") },
        DATA + "DeltaGeneraliTravelPremiumSOG" to ::travelPremium,
        DATA + "DeltaGeneraliTravelMobileSOG" to ::travelPolicy,
        DATA + "DeltaGeneraliMailContactDataSOG" to ::mailContact,
        DATA + "CurrencyCustomCalculatorSOG" to ::calculate,
        DATA + "SendCurrencyExchangeOrderV4" to ::exchange,
        DATA + "GetallOffersWithLogoForPositionSOG" to ::offersByLocation,
        DATA + "GetPartnerOfferWithLogoByPopularitySOG" to { ex -> offersInDates(ex) { o -> -(o["ClickCounter"]?.asInt ?: 0) } },
        DATA + "GetPartnerOfferWithLogoByBankSuggestionSOG" to { ex -> offersInDates(ex) { o -> o["Priority"]?.asInt ?: Int.MAX_VALUE } },
        DATA + "GetPartnerOfferSubDetailsSOG" to { ex -> byNotification(ex, "offerDetails") },
        DATA + "GetPartnerOfferBranchListSOG" to { ex -> byNotification(ex, "offerBranches") },
        "Protected/Services/CorporateMobileLoginService.svc/GetClosestBranches" to ::closestBranches,
        DATA + "GetP2PEWalletDataSOG" to ::p2pWallet,
        DATA + "GetZenrenexSOGV4" to ::zenreNex,
        FORMS + "GetFormByName" to ::formByName,
        FORMS + "CreateWorkflow" to ::createWorkflow,
        FORMS + "ContinueWorkflowJson" to ::continueWorkflow,
        FORMS + "ContinueWorkflowFromList" to ::continueFromList,
        FORMS + "UploadFormJson" to ::uploadForm,
        FORMS + "ExecuteExternalInInterface" to ::externalInterface,
    )

    private fun products(ex: Exchange): JsonObject = ex.state.data.getAsJsonObject("products")
    private fun JsonObject.dbl(name: String): Double? = str(name)?.replace(',', '.')?.toDoubleOrNull()
    private fun money(v: Double) = String.format(Locale.US, "%.2f", v)

    private fun withEntity(ex: Exchange, answer: (String) -> MockResponse): MockResponse {
        val entity = ex.session()?.legalEntity ?: return refuse(401, "No session", 401)
        return answer(entity["LegalEntityID"].asString)
    }

    /** The caller's policies of one kind (gridName names the grid the app shows them in). */
    private fun grid(ex: Exchange, kind: String) = withEntity(ex) { entity ->
        json(products(ex).getAsJsonObject(kind)[entity]?.asJsonArray ?: JsonArray())
    }

    /** Travel premium: the tariff's daily price for the purpose and type, per adult and child, for the days asked. */
    private fun travelPremium(ex: Exchange): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val tariff = products(ex).getAsJsonObject("travelTariffs")
        val days = ex.string("travelDuration")?.toIntOrNull()
        val adults = ex.string("numberOfAdults")?.toIntOrNull() ?: 0
        val children = ex.string("numberOfChildren")?.toIntOrNull() ?: 0
        val rate = tariff.getAsJsonObject("purposes")[ex.string("travelPurpose")]?.asDouble
        val basic = tariff.getAsJsonObject("types")[ex.string("travelType")]?.asDouble
        val from = ex.string("dateFrom")?.let { runCatching { SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(it) }.getOrNull() }
        val answer = JsonObject()
        if (days == null || days <= 0 || rate == null || basic == null || from == null || adults + children == 0) {
            answer.addProperty("ErrorCode", "1"); answer.addProperty("ErrorMessage", "Invalid travel data")
            return json(answer)
        }
        val perDay = basic * rate * (adults + children * tariff["childFactor"].asDouble)
        val premiumBasic = perDay * days
        val premium = premiumBasic * (1 - tariff["discount"].asDouble)
        val tax = premium * tariff["taxRate"].asDouble
        val fmt = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        answer.addProperty("InsuredSum", tariff["insuredSum"].asString)
        answer.addProperty("BeginDate", fmt.format(from))
        answer.addProperty("EndDate", fmt.format(Date(from.time + (days - 1) * 86_400_000L)))
        answer.addProperty("PremiumBasicBeforeAction", money(premiumBasic))
        answer.addProperty("PremiumBasic", money(premium))
        answer.addProperty("PremiumPaket", money(premium))
        answer.addProperty("Tax", money(tax))
        answer.addProperty("Premium", money(premium + tax))
        answer.addProperty("AkcijaID", tariff["actionId"].asString)
        answer.addProperty("ErrorCode", "0")
        return json(answer)
    }

    /** Issues a travel policy for the sent application (xml) and keeps it with its e-mail address. */
    private fun travelPolicy(ex: Exchange) = withEntity(ex) { entity ->
        val xml = ex.string("xml") ?: return@withEntity refuse(500, "No application", 500)
        val policies = products(ex).getAsJsonArray("travelPolicies")
        val policy = JsonObject().apply {
            addProperty("XmlID", (policies.size() + 1).toString())
            addProperty("PolicyNo", String.format(Locale.US, "DG-%06d", policies.size() + 1))
            addProperty("Password", UUID.nameUUIDFromBytes(xml.toByteArray()).toString().take(8))
        }
        policies.add(policy.deepCopy().apply { addProperty("Entity", entity); addProperty("Email", ex.string("email")); addProperty("Xml", xml) })
        json(policy)
    }

    /** The e-mail address the policy is sent to: the last one the caller gave, else the user's. */
    private fun mailContact(ex: Exchange) = withEntity(ex) { entity ->
        val last = products(ex).getAsJsonArray("travelPolicies").map { it.asJsonObject }.lastOrNull { it.str("Entity") == entity }?.str("Email")
        json(JsonObject().apply { addProperty("Email", last ?: ex.session()?.user?.str("Email")) })
    }

    /** The rate list in force on a date (today when none): the latest one on or before it. */
    internal fun rates(ex: Exchange, date: Date): List<JsonObject> {
        val key = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        val lists = ex.state.data.getAsJsonObject("exchangeRates")
        val day = lists.keySet().filter { it <= key }.maxOrNull() ?: return emptyList()
        return lists.getAsJsonArray(day).map { it.asJsonObject }
    }

    /** The amount in dinars the bank pays for [amount] of [from] (its buying rate), and what [to] costs (its selling rate). */
    internal fun convert(rates: List<JsonObject>, amount: Double, from: String, to: String): Double? {
        fun rate(c: String) = rates.firstOrNull { it.str("Currency") == c || it.str("CodeCurrency") == c }
        val home = setOf("RSD", "941")
        val dinars = if (from in home) amount else rate(from)?.let { amount * it["Buy"].asDouble / it["Unit"].asDouble } ?: return null
        return if (to in home) dinars else rate(to)?.let { dinars * it["Unit"].asDouble / it["Sell"].asDouble }
    }

    private fun calculate(ex: Exchange): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val date = ex.string("date")?.let { d -> listOf("dd.MM.yyyy", "yyyy.MM.dd", "yyyy-MM-dd").firstNotNullOfOrNull { runCatching { SimpleDateFormat(it, Locale.US).apply { isLenient = false }.parse(d) }.getOrNull() } } ?: Date()
        val amount = ex.string("amountFrom")?.replace(',', '.')?.toDoubleOrNull() ?: return refuse(500, "Invalid amount", 500)
        val to = ex.string("currencyTo") ?: return refuse(500, "No currency", 500)
        val result = convert(rates(ex, date), amount, ex.string("currencyFrom") ?: "", to) ?: return refuse(500, "Unknown currency", 500)
        return json(JsonObject().apply { addProperty("Amount", money(result)); addProperty("Currency", to) })
    }

    private fun xml(order: String, name: String) = Regex("<$name>([^<]*)</$name>").find(order)?.groupValues?.get(1)?.takeIf { it.isNotEmpty() }

    /** A currency exchange between two of the caller's accounts at the day's rates; the balances move. */
    private fun exchange(ex: Exchange) = withEntity(ex) { entity ->
        val order = ex.string("orderXmlString") ?: ""
        val errors = JsonObject()
        val accounts = ex.state.data.getAsJsonObject("accounts")[entity]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val debit = accounts.firstOrNull { it.str("AccountNumber") == xml(order, "RacunNalogodavca") }
        val credit = accounts.firstOrNull { it.str("AccountNumber") == xml(order, "RacunKorisnika") }
        val amount = xml(order, "Iznos")?.replace(',', '.')?.toDoubleOrNull()
        // Currencies left empty in the order are the accounts' own (the landing sends them empty without its codebook).
        val from = xml(order, "SifraValute") ?: debit?.str("CurrencyCode"); val to = xml(order, "SifraValuteNa") ?: credit?.str("CurrencyCode")
        val converted = if (amount != null && from != null && to != null) convert(rates(ex, Date()), amount, from, to) else null
        when {
            debit == null -> errors.addProperty("RacunNalogodavca", "Unknown debit account")
            credit == null -> errors.addProperty("RacunKorisnika", "Unknown credit account")
            amount == null || amount <= 0 -> errors.addProperty("Iznos", "Invalid amount")
            converted == null -> errors.addProperty("SifraValute", "No rate for $from/$to")
            debit["AvailableBalance"].asDouble < amount -> errors.addProperty("Iznos", "Insufficient funds")
        }
        if (errors.size() > 0) return@withEntity json(JsonObject().apply {
            addProperty("Success", false); add("ErrorList", errors); add("GridData", JsonArray()); addProperty("ResponseString", "")
        })
        fun JsonObject.add(delta: Double) = listOf("Balance", "AvailableBalance").forEach { addProperty(it, this[it].asDouble + delta) }
        debit!!.add(-amount!!); credit!!.add(converted!!)
        val exchanges = products(ex).getAsJsonArray("exchanges")
        val number = (100000 + exchanges.size() + 1).toString()
        exchanges.add(JsonObject().apply { addProperty("Entity", entity); addProperty("Order", number); addProperty("Amount", amount); addProperty("Converted", converted) })
        json(JsonObject().apply {
            addProperty("Success", true); addProperty("ResponseString", number); add("ErrorList", JsonObject())
            add("GridData", JsonArray().apply { add(JsonArray().apply { add(number); add(money(amount)); add(from); add(money(converted)); add(to) }) })
        })
    }

    private fun offers(ex: Exchange) = products(ex).getAsJsonArray("partnerOffers").map { it.asJsonObject }
        .filter { o -> ex.string("partnerCompanyID").let { it.isNullOrEmpty() || it == "0" || o.str("PartnerCompanyID") == it } }

    /** Offers within maxDistance (km) of the point, nearest first. */
    private fun offersByLocation(ex: Exchange): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val lat = ex.body["centerLatitude"]?.asDouble ?: return refuse(500, "No position", 500)
        val lon = ex.body["centerLongitude"]?.asDouble ?: return refuse(500, "No position", 500)
        val max = ex.body["maxDistance"]?.takeUnless { it.isJsonNull }?.asDouble ?: Double.MAX_VALUE
        return json(JsonArray().apply {
            offers(ex).map { it to km(lat, lon, it.dbl("Latitude") ?: 0.0, it.dbl("Longitude") ?: 0.0) }
                .filter { it.second <= max }.sortedBy { it.second }.forEach { add(it.first) }
        })
    }

    /** Offers running within the asked dates, ordered as [order] says. */
    private fun offersInDates(ex: Exchange, order: (JsonObject) -> Int): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val iso = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fun day(s: String?) = s?.let { d -> listOf("yyyy-MM-dd", "dd.MM.yyyy", "yyyy.MM.dd").firstNotNullOfOrNull { runCatching { SimpleDateFormat(it, Locale.US).parse(d.take(10)) }.getOrNull() } }?.let(iso::format)
        val from = day(ex.string("dateFrom")); val to = day(ex.string("dateTo"))
        return json(JsonArray().apply {
            offers(ex).filter { o -> (to == null || (day(o.str("DateFrom")) ?: "") <= to) && (from == null || (day(o.str("DateTo")) ?: "9999") >= from) }
                .sortedBy(order).forEach { add(it) }
        })
    }

    private fun byNotification(ex: Exchange, kind: String): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        val id = ex.body["notificationID"]?.asLong ?: return refuse(500, "No offer", 500)
        products(ex).getAsJsonArray("partnerOffers").map { it.asJsonObject }.firstOrNull { it["NotificationID"]?.asLong == id }
            ?.let { it.addProperty("ClickCounter", (it["ClickCounter"]?.asInt ?: 0) + 1) }
        return json(JsonArray().apply { products(ex).getAsJsonArray(kind).map { it.asJsonObject }.filter { it["NotificationID"]?.asLong == id }.forEach { add(it) } })
    }

    private fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val x = (lon2 - lon1) * cos(Math.toRadians((lat1 + lat2) / 2)); val y = lat2 - lat1
        return sqrt(x * x + y * y) * 111.32
    }

    /** Branches and ATMs, nearest to the point first (the whole list, as the map shows them all). */
    private fun closestBranches(ex: Exchange): MockResponse {
        val lat = ex.body["centerLatitude"]?.takeUnless { it.isJsonNull }?.asDouble
        val lon = ex.body["centerLongitude"]?.takeUnless { it.isJsonNull }?.asDouble
        val all = products(ex).getAsJsonArray("branches").map { it.asJsonObject }
        val sorted = if (lat == null || lon == null) all else all.sortedBy { km(lat, lon, it.dbl("Latitude") ?: 0.0, it.dbl("Longitude") ?: 0.0) }
        return json(JsonArray().apply { sorted.forEach { add(it) } })
    }

    /** A page of this server (the app opens it in its web view). */
    private fun page(ex: Exchange, path: String) = ex.request.requestUrl!!.newBuilder().encodedPath(path).query(null).build().toString()

    /** The eWallet page for the caller: send or receive (option), in the asked language. */
    private fun p2pWallet(ex: Exchange) = withEntity(ex) { entity ->
        val option = ex.string("option") ?: return@withEntity json(JsonObject().apply { addProperty("ErrorCode", "1"); addProperty("ErrorMessage", "No option") })
        val base = page(ex, products(ex)["p2pWalletPath"].asString)
        val token = UUID.nameUUIDFromBytes("$entity/$option/${ex.session()!!.id}".toByteArray())
        json(JsonObject().apply {
            addProperty("Response", "$base?option=$option&lang=${ex.string("language") ?: "sr"}&token=$token")
            addProperty("ErrorCode", "0"); add("ErrorMessage", null)
        })
    }

    /** The ZenreNex page for the session, valid for the configured minutes. */
    private fun zenreNex(ex: Exchange) = withEntity(ex) { entity ->
        val cfg = products(ex).getAsJsonObject("zenreNex")
        val until = Date(System.currentTimeMillis() + cfg["validMinutes"].asLong * 60_000)
        json(JsonObject().apply {
            addProperty("Url", page(ex, cfg["path"].asString) + "?client=" + entity + "&session=" + ex.session()!!.id)
            addProperty("ValidanDO", SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(until))
        })
    }

    private fun forms(ex: Exchange) = products(ex).getAsJsonObject("forms")

    private fun formData(ex: Exchange, name: String, instance: JsonObject?, message: String? = null): MockResponse {
        val form = forms(ex).getAsJsonObject("definitions")[name]?.asJsonObject ?: return refuse(500, "Unknown form: $name", 500)
        return json(form.deepCopy().apply {
            // The form's renderer, when its definition names one, else the form's own name.
            addProperty("Name", form.str("Name") ?: name)
            addProperty("InstanceId", instance?.str("InstanceId"))
            addProperty("IsEditableState", instance?.get("IsCompleted")?.asBoolean != true)
            addProperty("IsWorkflowComplete", instance?.get("IsCompleted")?.asBoolean ?: false)
            if (instance != null) add("OutputParameters", instance["Values"])
            // The form shows what the workflow already holds: the instance's values fill the content's data.
            if (instance != null) form.str("Content")?.let { c -> runCatching { JsonParser.parseString(c).asJsonObject }.getOrNull() }?.let { content ->
                val data = content.getAsJsonObject("data") ?: JsonObject().also { content.add("data", it) }
                instance.getAsJsonObject("Values").entrySet().forEach { (k, v) -> data.add(k, v) }
                addProperty("Content", content.toString())
            }
            if (message != null) addProperty("StateMessage", message)
        })
    }

    private fun formByName(ex: Exchange): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        return formData(ex, ex.string("name") ?: "", null)
    }

    private fun instances(ex: Exchange) = forms(ex).getAsJsonArray("instances")

    /** The forms system's interfaces; GetCategoryGraphByName gives a catalogue's category tree with its forms and workflows. */
    private fun externalInterface(ex: Exchange): MockResponse {
        ex.session() ?: return refuse(401, "No session", 401)
        if (ex.string("interfaceName") != "GetCategoryGraphByName") return refuse(500, "Unknown interface: ${ex.string("interfaceName")}", 500)
        val name = ex.body["data"]?.takeIf { it.isJsonObject }?.asJsonObject?.str("topCategoryName")
        // A saving goal's deletion asks for its account's closing ("delete"), where the catalogue has one.
        val delete = ex.body["data"]?.takeIf { it.isJsonObject }?.asJsonObject?.str("delete")
        val catalogue = forms(ex).getAsJsonObject("catalogues").let { it["$name/$delete"] ?: it[name ?: ""] } ?: return refuse(500, "Unknown category: $name", 500)
        return json(catalogue)
    }

    private fun createWorkflow(ex: Exchange) = withEntity(ex) { entity ->
        val type = ex.string("workflowType") ?: ""
        val flow = forms(ex).getAsJsonObject("workflows")[type]?.asJsonObject ?: return@withEntity refuse(500, "Unknown workflow: $type", 500)
        val instance = JsonObject().apply {
            addProperty("InstanceId", UUID.randomUUID().toString()); addProperty("Entity", entity); addProperty("WorkflowType", type)
            addProperty("Step", 0); addProperty("IsCompleted", false); add("Values", JsonObject())
            obj(ex, "inputData")?.let { add("Values", it) }
        }
        // A savings account's workflow (it records a saving goal) is given the new account's number.
        if (flow.str("Records") == "savingGoal")
            instance.getAsJsonObject("Values").addProperty("Request-AccountNumber", String.format(Locale.US, "325-%013d-%02d", 9_300_000_000L + instances(ex).size(), 11 + instances(ex).size() % 80))
        instances(ex).add(instance)
        formData(ex, flow.getAsJsonArray("Steps")[0].asString, instance)
    }

    /** A request member that holds a JSON object, sent as an object or as its text. */
    private fun obj(ex: Exchange, name: String): JsonObject? = ex.body[name]?.let { v ->
        if (v.isJsonObject) v.asJsonObject else if (v.isJsonPrimitive) runCatching { JsonParser.parseString(v.asString).asJsonObject }.getOrNull() else null
    }

    /** The request's own keys of a sent form, not field values. */
    private val formKeys = setOf("action", "formId", "formName", "postbackId", "instanceId", "InstanceId")

    private fun instance(ex: Exchange, entity: String, id: String?) =
        instances(ex).map { it.asJsonObject }.firstOrNull { it.str("InstanceId") == id && it.str("Entity") == entity }

    /** A step sent: its values are checked against the form's required fields and kept; the next step follows. */
    private fun continueWorkflow(ex: Exchange) = withEntity(ex) { entity ->
        val data = obj(ex, "data") ?: return@withEntity refuse(500, "Invalid form data", 500)
        val instance = instance(ex, entity, data.str("InstanceId") ?: data.str("instanceId")) ?: return@withEntity refuse(500, "Unknown workflow instance", 500)
        val flow = forms(ex).getAsJsonObject("workflows").getAsJsonObject(instance.str("WorkflowType"))
        val steps = flow.getAsJsonArray("Steps").map { it.asString }
        val step = instance["Step"].asInt
        val values = data["Values"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().apply { data.entrySet().filter { it.key !in formKeys }.forEach { (k, v) -> add(k, v) } }
        val required = forms(ex).getAsJsonObject("definitions").getAsJsonObject(steps[step]).getAsJsonArray("Required")?.map { it.asString } ?: emptyList()
        val missing = required.filter { values.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return@withEntity json(JsonObject().apply {
            addProperty("InstanceId", instance.str("InstanceId")); addProperty("Id", 0); addProperty("IsEditableState", true)
            addProperty("IsWorkflowComplete", false); add("Content", null)
            add("Messages", JsonArray().apply { missing.forEach { f -> add(JsonObject().apply { addProperty("ResourceKey", "Required"); addProperty("Text", f); addProperty("Type", 1); add("Params", JsonArray()) }) } })
        })
        values.entrySet().forEach { (k, v) -> instance.getAsJsonObject("Values").add(k, v) }
        if (step + 1 < steps.size) {
            instance.addProperty("Step", step + 1)
            formData(ex, steps[step + 1], instance)
        } else {
            instance.addProperty("IsCompleted", true)
            // The savings account's workflow done: the bank records the goal it carries on the new account;
            // its closing's: the goal it carries goes; a standing order's: the bank records the order to its product's account.
            val v = instance.getAsJsonObject("Values")
            if (flow.str("Records") == "savingGoal") v.getAsJsonObject("SavingGoalData")?.let { goal ->
                PfmOperations.recordSavingGoal(ex.state, goal, v.str("Request-AccountNumber"))
            }
            if (flow.str("Records") == "savingGoalClosed") PfmOperations.closeSavingGoal(ex.state, v.getAsJsonObject("Items")?.str("SavingGoalID"))
            if (flow.str("Records") == "standingOrder") ex.state.array("pfmStandingOrders").add(JsonObject().apply {
                addProperty("AccountFrom", v.str("Request-AccountFrom")); addProperty("AccountTo", v.getAsJsonObject("Product").str("ProductNumber"))
                addProperty("Amount", v.str("Request-Amount")); addProperty("FirstDate", v.str("Request-FirstDate")); addProperty("Entity", entity)
            })
            formData(ex, steps[step], instance, forms(ex)["completedMessage"].asString)
        }
    }

    private fun continueFromList(ex: Exchange) = withEntity(ex) { entity ->
        val instance = instance(ex, entity, ex.string("instanceId")) ?: return@withEntity refuse(500, "Unknown workflow instance", 500)
        val steps = forms(ex).getAsJsonObject("workflows").getAsJsonObject(instance.str("WorkflowType")).getAsJsonArray("Steps")
        formData(ex, steps[instance["Step"].asInt].asString, instance)
    }

    /** A single form sent outside a workflow: kept as a completed submission. */
    private fun uploadForm(ex: Exchange) = withEntity(ex) { entity ->
        val data = obj(ex, "data") ?: return@withEntity refuse(500, "Invalid form data", 500)
        val name = data.str("FormName") ?: data.str("formName") ?: data.str("Name") ?: return@withEntity refuse(500, "No form name", 500)
        val instance = JsonObject().apply {
            addProperty("InstanceId", UUID.randomUUID().toString()); addProperty("Entity", entity); addProperty("Form", name)
            addProperty("IsCompleted", true); add("Values", data)
        }
        instances(ex).add(instance)
        formData(ex, name, instance)
    }
}
