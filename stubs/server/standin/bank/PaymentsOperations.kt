// Stand-in bank server: payments (DataServiceCorporateApi, PaymentsUnauthorizedApi). A payment
// order (the app's order envelope XML) is checked, its commission computed, then sent; a signed
// order is executed once it holds the signatures its debit account needs: the amount and the
// commission leave the debit account's balance (the accounts of AccountsOperations, in
// stubs/data/accounts.json), reach the credit account where it is one of the bank's, show in both
// accounts' transactions and count against the legal entity's daily limit. Orders, packages and
// signatures are listed from what was sent (and the account's orders for the payment orders list); an
// IPS payment may also be sent without login, signed by the token device's serial and its PIN's OTP.
// A signature is the signer's token OTP. Limits, commission tariffs, authentication types,
// payment codes, CAS aliases and the IPS QR content come from stubs/data/payments.json.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPInputStream

object PaymentsOperations {
    private const val DATA = "Protected/Services/DataServiceCorporate.svc/"
    private const val LOGIN = "Protected/Services/CorporateMobileLoginService.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        DATA + "CheckDomesticPaymentOrderSOG" to ::checkOrder,
        DATA + "GetCommissionForOrderSendingV4" to ::orderCommission,
        DATA + "SendClientOrderV4" to ::send,
        DATA + "GetServerOrdersV4" to ::serverOrders,
        DATA + "GetRemainingLimits" to ::remainingLimits,
        DATA + "UpdateLimitOTPV4" to ::updateLimit,
        DATA + "GetDomesticPaymentCodeCodebookSOG" to ::paymentCodes,
        DATA + "GetCasAlias" to ::casAliases,
        DATA + "DownloadOrdersForSigningV4" to ::ordersForSigning,
        DATA + "UploadPaymentSignedOrdersV4" to ::uploadSignedOrders,
        DATA + "GetOrderPackagesV4" to ::packages,
        DATA + "UploadSignedOrderPackagesV4" to ::uploadSignedPackages,
        DATA + "GetOrderSignaturePreviewV4" to ::orderSignatures,
        DATA + "GetOrderPackageSignatureList" to ::packageSignatures,
        LOGIN + "GetQRImageContent" to ::qrImageContent,
        LOGIN + "GetLegalEntitiesWithAuthorizedAccountUnauthorizedSOG" to ::unauthorizedLegalEntities,
        LOGIN + "GetCommissionForUnauthorizedOrderSendingV4" to ::unauthorizedCommission,
        LOGIN + "SendClientOrderUnauthorized" to ::unauthorizedSend,
        DATA + "SetDefaultAccountByLegalEntitySOG" to ::setDefaultAccount,
        DATA + "GetDomesticManagedOrders" to ::managedOrders,
        DATA + "GetOrderFromCOREByTransactionIDV4" to ::orderFromCore,
        DATA + "PersistOrderInOurSystemV4" to ::send,
        DATA + "PersistOrderInCoreSystemV4" to ::persistInCore,
        DATA + "PreposessEntityIdentifiersList" to ::entityIdentifiers,
        DATA + "DeleteOrdersV4" to ::deleteOrders,
        DATA + "TransferCancelSOG" to ::cancelTransfer,
        DATA + "GetOrderDetailV4" to ::orderDetail,
        DATA + "DownloadOrdersForCreatingV4" to ::ordersForCreating,
        DATA + "UploadOrdersV4" to ::uploadOrders,
        DATA + "ModifyOrderV4" to ::modifyOrder,
        DATA + "DeleteOrderPackagesV4" to ::deletePackages,
        DATA + "IsCreditorTemplateForPrincipalExist" to ::creditorTemplateExists,
        DATA + "UpdateFavoriteFlagSOG" to ::favoriteFlag,
        DATA + "DownloadOrderPackageV4" to ::downloadPackage,
        DATA + "GetPackageAuthorizationTypeV4" to ::packageAuthorizationTypes,
        DATA + "OrderPackageResetDatesV4" to ::resetPackageDates,
        DATA + "GetAccountTransactionPDFOSOG" to ::transactionConfirmationPdf,
        DATA + "GetAuthorizedAccountsForOrderManagedDomesticPreview" to ::managedAccounts,
        DATA + "GetPaymentPreviewDetailPDFOTPV4" to ::orderPreviewPdf,
        DATA + "GetUserContactData" to ::userContactData,
    )

    private val isoDate get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val today get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** An envelope's date (dd.MM.yyyy as the app writes it, or yyyy-MM-dd) in the form the bank keeps and serves, yyyy-MM-dd'T'HH:mm:ss. */
    private fun bankDate(text: String?): String? = listOf("dd.MM.yyyy", "yyyy-MM-dd")
        .firstNotNullOfOrNull { runCatching { SimpleDateFormat(it, Locale.US).apply { isLenient = false }.parse(text!!) }.getOrNull() }
        ?.let { isoDate.format(it) } ?: text

    private fun JsonObject.num(name: String): Double = get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    private fun payments(ex: Exchange): JsonObject = ex.state.data.getAsJsonObject("payments")

    private fun entityList(root: JsonObject, key: String, entity: String): JsonArray {
        val byEntity = root.getAsJsonObject(key) ?: JsonObject().also { root.add(key, it) }
        return byEntity[entity]?.asJsonArray ?: JsonArray().also { byEntity.add(entity, it) }
    }

    private fun orders(ex: Exchange, entity: String) = entityList(payments(ex), "orders", entity)

    /** Every account the bank keeps, of any legal entity (AccountsOperations' data). */
    private fun allAccounts(ex: Exchange): List<JsonObject> =
        ex.state.data.getAsJsonObject("accounts").entrySet().flatMap { (_, list) -> list.asJsonArray.map { it.asJsonObject } }

    private fun entityAccounts(ex: Exchange, entity: String): List<JsonObject> =
        ex.state.data.getAsJsonObject("accounts")[entity]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun withEntity(ex: Exchange, answer: (String) -> MockResponse): MockResponse {
        val entity = ex.session()?.legalEntity ?: return refuse(401, "No session", 401)
        return answer(entity["LegalEntityID"].asString)
    }

    /** The domestic account rule the app checks too: the last two digits are 98 - (the rest followed by 00) mod 97. */
    fun isValidAccount(number: String?): Boolean {
        if (number == null || number.length != 18 || !number.all { it.isDigit() }) return false
        val remainder = (number.dropLast(2) + "00").fold(0) { r, c -> (r * 10 + (c - '0')) % 97 }
        return 98 - remainder == number.takeLast(2).toInt()
    }

    // ---- the order envelope --------------------------------------------------------------------

    private fun tag(xml: String, name: String): String? =
        Regex("<$name(?:\\s[^>]*)?>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)
            ?.removePrefix("<![CDATA[")?.removeSuffix("]]>")?.trim()

    internal fun attribute(xml: String, element: String, name: String): String? =
        Regex("<$element\\s[^>]*$name=\"([^\"]*)\"").find(xml)?.groupValues?.get(1)

    /** "1234.5", "1234,50" and "1.234,50" are all 1234.5. */
    internal fun amount(text: String?): Double? {
        val t = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return (if (t.contains(',')) t.replace(".", "").replace(',', '.') else t).toDoubleOrNull()
    }

    /** A domestic order's envelope, or an internal transfer's (Amount, DebitAccountID, CreditAccount). */
    private class Order(val xml: String) {
        val amount = tag(xml, "Iznos") ?: tag(xml, "Amount")
        val debitAccountId = tag(xml, "DebitAccountID")
        var debitAccount = tag(xml, "RacunNalogodavca") ?: tag(xml, "DebitAccount")?.takeIf { it.isNotEmpty() }
        val creditAccount = tag(xml, "RacunKorisnika") ?: tag(xml, "CreditAccount")
        val signatureValue = tag(xml, "SignatureValue")
        val authenticationType = tag(xml, "AuthenticationType")
    }

    /** The order type (the key) or the authentication type (its value) of the request's orderType map, {"RSD": "NOAUTH"}. */
    private fun orderType(ex: Exchange, auth: Boolean): String? {
        val map = ex.body["orderType"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val entry = map.entrySet().firstOrNull() ?: return null
        return if (auth) entry.value?.takeUnless { it.isJsonNull }?.asString else entry.key.takeIf { it.isNotBlank() }
    }

    /** The refusal the bank gives for [order] of [entity], or null when it may be sent. */
    private fun problem(ex: Exchange, entity: String, order: Order, type: String?): Pair<Int, String>? {
        val amount = amount(order.amount)?.takeIf { it > 0 } ?: return 2 to "Iznos naloga nije ispravan."
        val debit = entityAccounts(ex, entity).firstOrNull { it.str("AccountNumber") == order.debitAccount }
            ?: return 3 to "Račun nalogodavca nije pronađen."
        if (debit.str("Status") != "A" || debit.str("Blocked") == "Y" || debit.str("Blocked") == "D") return 3 to "Račun nalogodavca nije aktivan."
        val own = entityAccounts(ex, entity).any { it.str("AccountNumber") == order.creditAccount }
        if (!own && !isValidAccount(order.creditAccount)) return 4 to "Račun primaoca nije ispravan."
        if (order.creditAccount == order.debitAccount) return 4 to "Račun primaoca je isti kao račun nalogodavca."
        if (amount + commission(ex, entity, debit, order.creditAccount, amount) > debit.num("AvailableBalance")) {
            return 5 to "Nema dovoljno raspoloživih sredstava na računu."
        }
        val limit = limits(ex, entity).firstOrNull { it.str("OrderType") == (type ?: "RSD") }
        if (limit != null && amount > limit.num("AmountLimitTo") - spentToday(ex, entity, limit.str("OrderType")!!)) {
            return 6 to "Iznos prelazi preostali limit za plaćanje."
        }
        return null
    }

    /** Tariff of the debit account's currency: a share of the amount within a minimum and a maximum; none between own accounts. */
    private fun commission(ex: Exchange, entity: String, debit: JsonObject, credit: String?, amount: Double): Double {
        if (entityAccounts(ex, entity).any { it.str("AccountNumber") == credit }) return 0.0
        val tariff = payments(ex).getAsJsonObject("commissionTariffs")[debit.str("CurrencyCode")]?.asJsonObject ?: return 0.0
        val value = amount * tariff.num("Percent") / 100
        return Math.round(value.coerceIn(tariff.num("Min"), tariff.num("Max")) * 100) / 100.0
    }

    private fun limits(ex: Exchange, entity: String) = entityList(payments(ex), "limits", entity).map { it.asJsonObject }

    private fun spentToday(ex: Exchange, entity: String, type: String): Double =
        orders(ex, entity).map { it.asJsonObject }
            .filter { it.str("State") == "E" && it.str("OrderType") == type && it.str("ExecutedDate")?.startsWith(today) == true }
            .sumOf { it.num("Amount") }

    // ---- operations ----------------------------------------------------------------------------

    /** True when the domestic order may go to this credit account with this amount. */
    private fun checkOrder(ex: Exchange) = withEntity(ex) {
        val amount = ex.body["amount"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        json(isValidAccount(ex.string("creditAccount")) && amount > 0)
    }

    private fun orderCommission(ex: Exchange) = withEntity(ex) { entity ->
        if (orderType(ex, false) == "INTTRCA") return@withEntity CardsOperations.repaymentCommission(ex)
        val order = Order(ex.string("orderXmlString") ?: return@withEntity refuse(500, "Nalog nije poslat.", 1))
        problem(ex, entity, order, orderType(ex, false))?.let { (code, message) -> return@withEntity refuse(500, message, code) }
        val debit = entityAccounts(ex, entity).first { it.str("AccountNumber") == order.debitAccount }
        val amount = amount(order.amount)!!
        val fee = commission(ex, entity, debit, order.creditAccount, amount)
        json(JsonObject().apply {
            add("AuthenticationTypes", payments(ex)["authenticationTypes"])
            addProperty("CommissionAmount", String.format(Locale.US, "%.2f", fee))
            addProperty("CommissionCurrencyCode", debit.str("CurrencyCode"))
            addProperty("OutputAmount", String.format(Locale.US, "%.2f", amount))
            addProperty("CreditAccount", order.creditAccount)
            addProperty("Name", tag(order.xml, "NazivKorisnika"))
            add("OrderObject", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("DebitAccount", order.debitAccount)
                    addProperty("CreditAccount", order.creditAccount)
                    addProperty("Amount", amount)
                    addProperty("DebitCurrencyCode", debit.str("CurrencyCode"))
                    addProperty("CreditorName", tag(order.xml, "NazivKorisnika"))
                    addProperty("DebtorName", tag(order.xml, "NazivNalogodavca"))
                    addProperty("CommissionAmount", String.format(Locale.US, "%.2f", fee))
                    addProperty("CommissionCurrencyCode", debit.str("CurrencyCode"))
                    addProperty("ValueDate", tag(order.xml, "DatumValute"))
                    addProperty("LegalEntityID", entity)
                })
            })
        })
    }

    /** The answer of the send and upload operations: Success, or the refusal in GridData's cell 9 and ErrorList. */
    private fun result(success: Boolean, message: String?, code: Int = 0, row: List<String?> = emptyList()) = json(JsonObject().apply {
        addProperty("Success", success)
        addProperty("ResponseString", if (success) message else null)
        add("GridData", JsonArray().apply {
            add(JsonArray().apply {
                val cells = if (success) row else List(9) { "" } + message
                cells.forEach { add(it) }
            })
        })
        add("ErrorList", JsonObject().apply { if (!success) addProperty(code.toString(), message) })
    })

    /** A sent order: refused, kept waiting for signatures, or executed when its signatures are complete. */
    private fun send(ex: Exchange) = withEntity(ex) { entity ->
        val xml = ex.string("orderXmlString") ?: return@withEntity result(false, "Nalog nije poslat.", 1)
        val order = Order(xml)
        val type = orderType(ex, false) ?: "RSD"
        if (type == "CASREG") return@withEntity registerCasAlias(ex, entity, order)
        problem(ex, entity, order, type)?.let { (code, message) -> return@withEntity result(false, message, code) }
        if (order.signatureValue != null && !validSignature(ex, order.signatureValue)) return@withEntity result(false, "Potpis nije ispravan.", 10)
        val stored = store(ex, entity, order, type)
        if (order.signatureValue != null) addSignature(ex, entity, stored, order.authenticationType ?: orderType(ex, true))
        result(true, stored.str("Reference"), row = listOf(stored.str("PaymentOrderID"), stored.str("Reference"), stored.str("Status")))
    }

    private fun store(ex: Exchange, entity: String, order: Order, type: String): JsonObject {
        val list = orders(ex, entity)
        val id = (orders(ex, entity).maxOfOrNull { it.asJsonObject["PaymentOrderID"].asInt } ?: 0) + 1
        val debit = entityAccounts(ex, entity).first { it.str("AccountNumber") == order.debitAccount }
        val amount = amount(order.amount)!!
        return JsonObject().apply {
            addProperty("PaymentOrderID", id)
            addProperty("Reference", "PO-$entity-$id")
            addProperty("OrderType", type)
            addProperty("OrderVersion", 1)
            addProperty("Amount", amount)
            addProperty("Commission", commission(ex, entity, debit, order.creditAccount, amount))
            addProperty("DebitAccount", order.debitAccount)
            addProperty("DebitCurrencyCode", debit.str("CurrencyCode"))
            addProperty("CreditAccount", order.creditAccount)
            addProperty("CreditorName", tag(order.xml, "NazivKorisnika") ?: tag(order.xml, "CreditorName"))
            addProperty("CreditorModel", tag(order.xml, "ModelKorisnika"))
            addProperty("PBO", tag(order.xml, "PozivNaBrojNalogodavca"))
            addProperty("PBZ", tag(order.xml, "PozivNaBrojKorisnika"))
            addProperty("DebtorModel", tag(order.xml, "ModelNalogodavca"))
            addProperty("PaymentCode", tag(order.xml, "SifraPlacanja") ?: tag(order.xml, "PaymentCode"))
            addProperty("PaymentPurpose", tag(order.xml, "SvrhaDoznake") ?: tag(order.xml, "PaymentPurpose"))
            addProperty("Priority", tag(order.xml, "Prioritet"))
            addProperty("ValueDate", bankDate(tag(order.xml, "DatumValute")))
            addProperty("OrderContent", order.xml)
            addProperty("ReceiveDate", isoDate.format(Date()))
            addProperty("RequiredSignatures", debit.str("SignatureCount")?.toIntOrNull() ?: 1)
            addProperty("SignatureCount", 0)
            addProperty("State", "W")
            addProperty("Status", "Čeka potpis")
            add("Signatures", JsonArray())
            list.add(this)
        }
    }

    /**
     * A signature value is the signer's token OTP (LoginXOperations.hotp of the token's secret, within a
     * look-ahead of its counter, in stubs/data/login.json); a match moves the counter past it.
     */
    fun validSignature(ex: Exchange, value: String?): Boolean {
        val user = ex.session()?.user ?: return false
        val token = ex.state.data.getAsJsonObject("enrollment")?.getAsJsonArray("tokens")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("username") == user.str("username") } ?: return false
        val counter = token["counter"].asLong
        val hit = (counter until counter + 10).firstOrNull { LoginXOperations.hotp(token.str("secret")!!, it) == value } ?: return false
        token.addProperty("counter", hit + 1)
        return true
    }

    /** The session user's signature on [order]; the order is executed once it has as many as its account needs. */
    private fun addSignature(ex: Exchange, entity: String, order: JsonObject, authenticationType: String?): String? {
        if (order.str("State") != "W") return "Nalog ${order.str("PaymentOrderID")} nije na potpisu."
        val user = ex.session()!!.user!!
        val signatures = order.getAsJsonArray("Signatures")
        if (signatures.any { it.asJsonObject.num("UserId") == user.num("holosUserId") }) return "Nalog je već potpisan."
        signatures.add(JsonObject().apply {
            addProperty("UserId", user.str("holosUserId")!!.toDouble())
            addProperty("CommonName", user.str("fullName"))
            addProperty("SignatureDate", isoDate.format(Date()))
            addProperty("Status", "Validan")
            addProperty("AuthenticationType", authenticationType)
        })
        order.addProperty("SignatureCount", signatures.size())
        if (signatures.size() >= order["RequiredSignatures"].asInt) execute(ex, entity, order)
        return null
    }

    /** Moves the money: the debit account pays amount and commission, a bank's credit account receives the amount. */
    private fun execute(ex: Exchange, entity: String, order: JsonObject) {
        val amount = order.num("Amount")
        val fee = order.num("Commission")
        val debit = entityAccounts(ex, entity).first { it.str("AccountNumber") == order.str("DebitAccount") }
        if (amount + fee > debit.num("AvailableBalance")) {
            order.addProperty("State", "R")
            order.addProperty("Status", "Odbijen")
            order.addProperty("ErrorCode", "5")
            return
        }
        val credit = allAccounts(ex).firstOrNull { it.str("AccountNumber") == order.str("CreditAccount") }
        listOf("Balance", "AvailableBalance").forEach { debit.addProperty(it, debit.num(it) - amount - fee) }
        credit?.let { c -> listOf("Balance", "AvailableBalance").forEach { c.addProperty(it, c.num(it) + amount) } }
        val now = isoDate.format(Date())
        fun transaction(account: JsonObject, debitAmount: Double, creditAmount: Double) {
            val list = ex.state.data.getAsJsonObject("transactions").let { t ->
                t[account.str("AccountNumber")]?.asJsonArray ?: JsonArray().also { t.add(account.str("AccountNumber"), it) }
            }
            list.add(JsonObject().apply {
                addProperty("ID", 100000 + order["PaymentOrderID"].asInt * 2 + list.size())
                addProperty("Reference", order.str("Reference"))
                addProperty("ValueDate", now)
                addProperty("ProcessedDate", now)
                addProperty("DebitAmount", debitAmount)
                addProperty("CreditAmount", creditAmount)
                addProperty("Description", order.str("PaymentPurpose"))
                addProperty("DebtorCreditorName", if (debitAmount > 0) order.str("CreditorName") else debit.str("AccountOwner"))
                addProperty("Status", "Proknjiženo")
                addProperty("Channel", "Mobilno bankarstvo")
                addProperty("PaymentCode", order.str("PaymentCode"))
                addProperty("ModelNumber", order.str("CreditorModel"))
                addProperty("NumberCall", order.str("PBZ"))
                addProperty("PayerName", debit.str("AccountOwner"))
                addProperty("PayerAccount", order.str("DebitAccount"))
                addProperty("RecipientName", order.str("CreditorName"))
                addProperty("RecipientAccount", order.str("CreditAccount"))
                addProperty("Commission", if (debitAmount > 0) fee else 0.0)
            })
            PfmOperations.recordMovement(ex.state, account.str("AccountNumber"), debitAmount, creditAmount, order.str("PaymentPurpose"), now)
        }
        transaction(debit, amount + fee, 0.0)
        credit?.let { transaction(it, 0.0, amount) }
        order.addProperty("State", "E")
        order.addProperty("Status", "Izvršen")
        order.addProperty("ExecutedDate", now)
    }

    /** The orders kept on the bank's server, waiting for signatures (executed, cancelled and refused ones are in the core). */
    private fun serverOrders(ex: Exchange) = withEntity(ex) { entity ->
        val type = ex.string("orderTypeName")?.takeIf { it.isNotBlank() }
        json(JsonArray().apply {
            orders(ex, entity).map { it.asJsonObject }.filter { type == null || it.str("OrderType") == type }
                .filter { it.str("State") == "W" }
                .sortedByDescending { it["PaymentOrderID"].asInt }
                .forEach { add(it.deepCopy().apply { remove("Signatures") }) }
        })
    }

    private fun limitList(ex: Exchange, entity: String, type: String?) = JsonArray().apply {
        limits(ex, entity).filter { type.isNullOrBlank() || it.str("OrderType") == type }.forEach {
            add(JsonObject().apply {
                addProperty("AmountLimitTo", it.num("AmountLimitTo"))
                addProperty("SumAmount", spentToday(ex, entity, it.str("OrderType")!!))
                addProperty("AmountLimitCurrencyCode", it.str("AmountLimitCurrencyCode"))
            })
        }
    }

    private fun remainingLimits(ex: Exchange) = withEntity(ex) { entity -> json(limitList(ex, entity, ex.string("orderType"))) }

    /** A new daily limit for the order type, within the bank's maximum. */
    private fun updateLimit(ex: Exchange) = withEntity(ex) { entity ->
        val type = ex.string("orderType")
        val limit = limits(ex, entity).firstOrNull { it.str("OrderType") == type } ?: return@withEntity refuse(500, "Nepoznat tip naloga: $type", 7)
        val amount = amount(ex.string("amount"))?.takeIf { it >= 0 } ?: return@withEntity refuse(500, "Iznos limita nije ispravan.", 2)
        if (amount > limit.num("MaxLimit")) return@withEntity refuse(500, "Limit može biti najviše ${limit.num("MaxLimit")}.", 8)
        limit.addProperty("AmountLimitTo", amount)
        json(limitList(ex, entity, type))
    }

    /** The payment codes as grid rows, in the order of the grid's columns (PaymentCode, PaymentDescription). */
    private fun paymentCodes(ex: Exchange) = withEntity(ex) {
        val columns = ex.state.gridColumns(ex.string("gridName")) ?: listOf("PaymentCode", "PaymentDescription")
        json(gridRows(payments(ex).getAsJsonArray("paymentCodes").map { it.asJsonObject }, columns))
    }

    /** The CAS aliases registered to the asked social identity number. */
    private fun casAliases(ex: Exchange) = withEntity(ex) {
        json(payments(ex).getAsJsonObject("casAliases")[ex.string("socialIdentityNumber")] ?: JsonArray())
    }

    private fun envelopes(content: String): String {
        val bytes = runCatching { Base64.getDecoder().decode(content.filterNot { it.isWhitespace() }) }.getOrNull() ?: return content
        return runCatching { GZIPInputStream(ByteArrayInputStream(bytes)).readBytes().toString(Charsets.UTF_8) }
            .getOrElse { String(bytes, Charsets.UTF_8).takeIf { it.trimStart().startsWith("<") } ?: content }
    }

    /** The envelopes of the asked orders (Id and Version pairs) that still wait for signatures. */
    private fun ordersForSigning(ex: Exchange) = withEntity(ex) { entity ->
        val ids = ex.body["orderIdVersionPairs"]?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { p -> p.asJsonObject.entrySet().firstOrNull { it.key.contains("id", true) }?.value?.asString } ?: emptyList()
        val waiting = orders(ex, entity).map { it.asJsonObject }.filter { it.str("PaymentOrderID") in ids }
        waiting.firstOrNull { it.str("State") != "W" }?.let { return@withEntity result(false, "Nalog ${it.str("PaymentOrderID")} nije na potpisu.", 9) }
        json(JsonObject().apply {
            addProperty("Success", true)
            addProperty("ResponseString", "<Orders>" + waiting.joinToString("") { it.str("OrderContent")!!.withId(it.str("PaymentOrderID")!!) } + "</Orders>")
            add("GridData", JsonArray().apply { waiting.forEach { add(it.str("PaymentOrderID")) } })
            add("ErrorList", JsonObject())
        })
    }

    private fun String.withId(id: String) = replace(Regex("<Order Id=\"[^\"]*\""), "<Order Id=\"$id\"")

    /** Signatures on the uploaded order envelopes (each the session user's, as its User id says); each signed order is executed once complete. */
    private fun uploadSignedOrders(ex: Exchange) = withEntity(ex) { entity ->
        val content = envelopes(ex.string("zippedContent") ?: return@withEntity result(false, "Nalozi nisu poslati.", 1))
        val signed = Regex("<OrderEnvelope.*?</OrderEnvelope>", RegexOption.DOT_MATCHES_ALL).findAll(content).map { it.value }.toList()
        if (signed.isEmpty()) return@withEntity result(false, "Nalozi nisu poslati.", 1)
        signed.forEach { envelope ->
            val id = attribute(envelope, "Order", "Id")
            val order = orders(ex, entity).map { it.asJsonObject }.firstOrNull { it.str("PaymentOrderID") == id }
                ?: return@withEntity result(false, "Nalog $id nije pronađen.", 9)
            if (!validSignature(ex, tag(envelope, "SignatureValue"))) return@withEntity result(false, "Nalog $id nije ispravno potpisan.", 10)
            if (attribute(envelope, "User", "id") != ex.session()!!.user!!.str("holosUserId")) return@withEntity result(false, "Nalog $id nije potpisao korisnik sesije.", 10)
            addSignature(ex, entity, order, tag(envelope, "AuthenticationType"))?.let { return@withEntity result(false, it, 9) }
        }
        result(true, "${signed.size}")
    }

    /** Packages of the sent orders: each package's orders, amount, state and signatures. */
    private fun packages(ex: Exchange) = withEntity(ex) { entity ->
        val all = orders(ex, entity).map { it.asJsonObject }
        json(JsonArray().apply {
            entityList(payments(ex), "packages", entity).map { it.asJsonObject }.forEach { p ->
                val members = all.filter { it.str("PackageID") == p.str("OrderPackageID") }
                add(p.deepCopy().apply {
                    addProperty("OrderCount", members.size)
                    addProperty("Amount", members.sumOf { it.num("Amount") })
                    addProperty("SignatureCount", members.minOfOrNull { it["SignatureCount"].asInt } ?: 0)
                    addProperty("State", if (members.isNotEmpty() && members.all { it.str("State") == "E" }) "E" else "W")
                    addProperty("Status", if (members.isNotEmpty() && members.all { it.str("State") == "E" }) "Izvršen" else "Čeka potpis")
                })
            }
        })
    }

    /** A signed package: every order of each uploaded package gets the user's signature. */
    private fun uploadSignedPackages(ex: Exchange) = withEntity(ex) { entity ->
        val content = envelopes(ex.string("zippedContent") ?: return@withEntity result(false, "Paketi nisu poslati.", 1))
        val ids = Regex("<OrderPackage\\s[^>]*Id=\"([^\"]*)\"").findAll(content).map { it.groupValues[1] }.toList()
        if (ids.isEmpty() || !validSignature(ex, tag(content, "SignatureValue"))) return@withEntity result(false, "Paket nije ispravno potpisan.", 10)
        ids.forEach { id ->
            val members = orders(ex, entity).map { it.asJsonObject }.filter { it.str("PackageID") == id && it.str("State") == "W" }
            if (members.isEmpty()) return@withEntity result(false, "Paket $id nema naloga na potpisu.", 9)
            val refusals = members.mapNotNull { addSignature(ex, entity, it, tag(content, "AuthenticationType")) }
            if (refusals.size == members.size) return@withEntity result(false, refusals.first(), 9)
        }
        result(true, ids.joinToString(","))
    }

    /**
     * SignatureData of [orders] as the Data string: the entity's authorization profile has one workflow
     * per authentication type of `signatureWorkflows` (payments.json), each needing the order's required
     * signatures and listing who signed with that type; a workflow is validated once the order has all
     * its signatures (of any type).
     */
    fun signatureData(ex: Exchange, orders: List<JsonObject>) = JsonArray().apply {
        orders.forEach { o ->
            add(JsonObject().apply {
                addProperty("OrderID", o["PaymentOrderID"].asInt)
                add("NotValidSignatures", JsonArray())
                add("OrderSignatureTypes", JsonArray())
                add("AuthorizationProfileTierWorkflows", JsonArray().apply {
                    payments(ex).getAsJsonArray("signatureWorkflows").forEachIndexed { i, type ->
                        add(JsonObject().apply {
                            addProperty("AuthorizationProfileName", "Potpisnici")
                            addProperty("AuthorizationProfileTierAuthorizationEnabled", true)
                            addProperty("AuthorizationProfileTierName", "Nivo 1")
                            addProperty("AuthorizationProfileTierWorkflowId", i + 1)
                            addProperty("RequiredAuthorizations", o["RequiredSignatures"].asInt)
                            addProperty("ValidationResult", o["SignatureCount"].asInt >= o["RequiredSignatures"].asInt)
                            add("AuthorizationProfileTierWorkflowItems", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("AuthenticationType", type.asString)
                                    addProperty("ChannelID", 11)
                                    addProperty("UserGroupId", 1)
                                    addProperty("UserGroupName", "Ovlašćena lica")
                                    add("ValidatedUsers", JsonArray().apply {
                                        o.getAsJsonArray("Signatures").filter { it.asJsonObject.str("AuthenticationType") == type.asString }
                                            .forEach { add(it.deepCopy()) }
                                    })
                                })
                            })
                        })
                    }
                })
            })
        }
    }

    fun signaturesAnswer(data: JsonArray) = json(JsonObject().apply {
        addProperty("Data", data.toString())
        add("ErrorList", JsonObject())
    })

    private fun pairIds(element: JsonElement?): List<String> = element?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { p ->
        when {
            p.isJsonArray -> p.asJsonArray.firstOrNull()?.asString
            p.isJsonObject -> p.asJsonObject.entrySet().firstOrNull { it.key.contains("id", true) }?.value?.asString
            else -> null
        }
    } ?: emptyList()

    private fun orderSignatures(ex: Exchange) = withEntity(ex) { entity ->
        val ids = pairIds(ex.body["orderVersionPairs"])
        signaturesAnswer(signatureData(ex, orders(ex, entity).map { it.asJsonObject }.filter { it.str("PaymentOrderID") in ids }))
    }

    private fun packageSignatures(ex: Exchange) = withEntity(ex) { entity ->
        val ids = pairIds(ex.body["packageVersionPairs"])
        signaturesAnswer(signatureData(ex, orders(ex, entity).map { it.asJsonObject }.filter { it.str("PackageID") in ids }))
    }

    /**
     * The IPS QR content of an account: the token (its serial, as the app reads it) names the user, the
     * response-only code (the token's one-time password made with the PIN) must be its next HOTP, the
     * principal must be the token's user's and the account a dinar account of one of the user's legal
     * entities (without an account: the session entity's default); the answer names that entity.
     */
    private fun qrImageContent(ex: Exchange): MockResponse {
        val user = tokenUser(ex, ex.string("tokenNumber")) ?: return refuse(500, "Nepoznat token.", 12)
        if (ex.string("principalID") != user.str("principalId")) return refuse(500, "Nepoznat korisnik.", 12)
        val token = ex.state.data.getAsJsonObject("enrollment")?.getAsJsonArray("tokens")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("serialNumber") == user.str("sin") } ?: return refuse(500, "Nepoznat token.", 12)
        if (!LoginXOperations.acceptOtp(token, ex.string("responseOnly"))) return refuse(500, "WRONGPASSWORD", 1)
        val entities = user.getAsJsonArray("legalEntities").map { it.asJsonObject }
        val asked = ex.string("accountNumber")?.takeIf { it.isNotBlank() }
        val entityId = (if (asked != null) entityOf(ex, asked) else ex.session()?.legalEntity?.str("LegalEntityID"))
            ?.takeIf { id -> entities.any { it.str("LegalEntityID") == id } } ?: return refuse(500, "Račun nije pronađen.", 3)
        val accounts = entityAccounts(ex, entityId).filter { it.str("CurrencyCode") == "RSD" && it.str("Status") == "A" }
        val account = (if (asked != null) accounts.firstOrNull { it.str("AccountNumber") == asked }
            else accounts.firstOrNull { it["IsDefaultAccount"]?.asBoolean == true } ?: accounts.firstOrNull())
            ?: return refuse(500, "Nema dinarskog računa.", 11)
        val legalEntity = entities.first { it.str("LegalEntityID") == entityId }
        return json(JsonObject().apply {
            addProperty("LegalEntityName", legalEntity.str("LegalEntityName"))
            addProperty("Address", legalEntity.str("Street"))
            addProperty("Locality", legalEntity.str("Locality"))
            addProperty("AccountNumber", account.str("AccountNumber"))
            addProperty("SecureChannelImageValidityPeriodInSeconds", payments(ex)["qrValiditySeconds"].asInt)
        })
    }

    // ---- IPS without login (the token's device: its serial number and the user's PIN) ------------

    /**
     * The token's user by its serial number (alone, or as the token keeps it), or by the key the app sends for it: the Base64 of the
     * SHA-256 of the serial as the token keeps it (the bank's token prefix and the serial, upper-case,
     * zero-padded to 10 characters).
     */
    private fun tokenUser(ex: Exchange, serial: String?): JsonObject? = ex.state.users.firstOrNull { user ->
        val sin = user.str("sin")
        val prefix = ex.state.data.getAsJsonObject("enrollment")?.getAsJsonArray("tokens")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("serialNumber") == sin }?.str("tokenPrefix").orEmpty()
        sin == serial || sin != null && "$prefix$sin".uppercase().padStart(10, '0') == serial || sin != null && Base64.getEncoder().encodeToString(
            java.security.MessageDigest.getInstance("SHA-256").digest("$prefix$sin".uppercase().padStart(10, '0').toByteArray())
        ) == serial
    }

    private fun entityOf(ex: Exchange, account: String?): String? =
        ex.state.data.getAsJsonObject("accounts").entrySet().firstOrNull { (_, list) ->
            list.asJsonArray.any { it.asJsonObject.str("AccountNumber") == account }
        }?.key

    /** The token user's legal entities, each with its dinar accounts, the default one marked. */
    private fun unauthorizedLegalEntities(ex: Exchange): MockResponse {
        val user = tokenUser(ex, ex.string("tokenSerialNumber")) ?: return refuse(500, "Nepoznat token.", 12)
        val wanted = ex.string("companyIdentityNumber")?.takeIf { it.isNotBlank() }
        return json(JsonArray().apply {
            user.getAsJsonArray("legalEntities").map { it.asJsonObject }
                .filter { wanted == null || it.str("CompanyIdentityNumber") == wanted }
                .forEach { entity ->
                    val id = entity.str("LegalEntityID")!!
                    add(JsonObject().apply {
                        addProperty("Locality", entity.str("Locality"))
                        addProperty("PrincipalID", user.str("principalId")!!.toInt())
                        add("LegalEntity", JsonObject().apply {
                            addProperty("LegalEntityID", id.toInt())
                            addProperty("Name", entity.str("LegalEntityName"))
                            addProperty("CompanyIdentityNumber", entity.str("CompanyIdentityNumber"))
                            addProperty("Street", entity.str("Street"))
                            addProperty("Locality", entity.str("Locality"))
                            addProperty("IsActive", entity.str("IsActive").toBoolean())
                            addProperty("IsResident", entity.str("IsResident").toBoolean())
                            addProperty("PrincipalID", user.str("principalId")!!.toInt())
                            addProperty("PrincipalName", user.str("fullName"))
                        })
                        add("AuthorizedAccounts", JsonArray().apply {
                            entityAccounts(ex, id).filter { it.str("CurrencyCode") == "RSD" && it.str("Status") == "A" }.forEach { a ->
                                add(JsonObject().apply {
                                    addProperty("AccountID", a["AccountID"].asInt)
                                    addProperty("AccountNumber", a.str("AccountNumber"))
                                    addProperty("CurrencyCodeNumeric", a.str("CurrencyCodeNumeric"))
                                    addProperty("CustomName", a.str("AccountCustomName"))
                                    addProperty("IsAllowed", true)
                                    addProperty("IsDefaultAccount", a["IsDefaultAccount"]?.asBoolean == true)
                                    addProperty("LegalEntityID", id.toInt())
                                    addProperty("PrincipalID", user.str("principalId")!!.toInt())
                                    addProperty("ProductCodeCore", a.str("ProductCodeCore"))
                                })
                            }
                        })
                    })
                }
        })
    }

    private fun unauthorizedCommission(ex: Exchange): MockResponse {
        val user = tokenUser(ex, ex.string("tokenNumber")) ?: return refuse(500, "Nepoznat token.", 12)
        val order = Order(ex.string("orderXmlString") ?: return refuse(500, "Nalog nije poslat.", 1))
        val entity = entityOf(ex, order.debitAccount)?.takeIf { e -> user.getAsJsonArray("legalEntities").any { it.asJsonObject.str("LegalEntityID") == e } }
            ?: return refuse(500, "Račun nalogodavca nije pronađen.", 3)
        // Funds short of amount and commission are no refusal here: the answer says so.
        val problem = problem(ex, entity, order, orderType(ex, false) ?: "IPS")
        problem?.takeIf { it.first != 5 }?.let { (code, message) -> return refuse(500, message, code) }
        val debit = entityAccounts(ex, entity).first { it.str("AccountNumber") == order.debitAccount }
        val fee = commission(ex, entity, debit, order.creditAccount, amount(order.amount)!!)
        return json(JsonObject().apply {
            addProperty("IsPaymentOrderInsufficientFunds", if (problem != null) "YES" else "NO")
            add("AuthenticationTypes", payments(ex)["authenticationTypes"])
            addProperty("CommissionAmount", String.format(Locale.US, "%.2f", fee))
            addProperty("CommissionCurrencyCode", debit.str("CurrencyCode"))
            addProperty("OutputAmount", String.format(Locale.US, "%.2f", amount(order.amount)!!))
            addProperty("CreditAccount", order.creditAccount)
            addProperty("Name", tag(order.xml, "NazivKorisnika"))
        })
    }

    /**
     * An IPS payment without login: the token's user (the user id the token keeps) signs it with the token's one-time
     * password made with the PIN (pin: the next HOTP of the user's token) for one of the user's
     * principals; it runs as a sent, signed order.
     */
    private fun unauthorizedSend(ex: Exchange): MockResponse {
        // sin: the user id the token keeps (as at the PIN login) or its serial.
        val user = ex.state.users.firstOrNull { it.str("username") == ex.string("sin") } ?: tokenUser(ex, ex.string("sin"))
            ?: return refuse(500, "Nepoznat token.", 12)
        val key = user.str("username")!!
        val failed = ex.state.failedAttempts[key] ?: 0
        if (user["blocked"].asBoolean || failed >= ex.state.data["maxFailedAttempts"].asInt) return refuse(500, "USERBLOCKED", 3)
        if (ex.string("principalID") != user.str("principalId")) return refuse(500, "Nepoznat korisnik.", 12)
        val token = ex.state.data.getAsJsonObject("enrollment")?.getAsJsonArray("tokens")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("serialNumber") == user.str("sin") } ?: return refuse(500, "Nepoznat token.", 12)
        if (!LoginXOperations.acceptOtp(token, ex.string("pin"))) {
            ex.state.failedAttempts[key] = failed + 1
            return refuse(500, "WRONGPASSWORD", 1)
        }
        ex.state.failedAttempts.remove(key)
        val order = Order(ex.string("orderXmlString") ?: return refuse(500, "Nalog nije poslat.", 1))
        val entity = entityOf(ex, order.debitAccount)?.takeIf { e -> user.getAsJsonArray("legalEntities").any { it.asJsonObject.str("LegalEntityID") == e } }
            ?: return unauthorizedResult(false, "Račun nalogodavca nije pronađen.", 3)
        val type = orderType(ex, false) ?: "IPS"
        problem(ex, entity, order, type)?.let { (code, message) -> return unauthorizedResult(false, message, code) }
        val stored = store(ex, entity, order, type)
        signAs(ex, user, entity, stored, orderType(ex, true))
        return unauthorizedResult(true, stored.str("Reference"))
    }

    private fun signAs(ex: Exchange, user: JsonObject, entity: String, order: JsonObject, authenticationType: String?) {
        order.getAsJsonArray("Signatures").add(JsonObject().apply {
            addProperty("UserId", user.str("holosUserId")!!.toDouble())
            addProperty("CommonName", user.str("fullName"))
            addProperty("SignatureDate", isoDate.format(Date()))
            addProperty("Status", "Validan")
            addProperty("AuthenticationType", authenticationType)
        })
        order.addProperty("SignatureCount", order.getAsJsonArray("Signatures").size())
        if (order["SignatureCount"].asInt >= order["RequiredSignatures"].asInt) execute(ex, entity, order)
    }

    private fun unauthorizedResult(success: Boolean, message: String?, code: Int = 0) = json(JsonObject().apply {
        addProperty("Success", success)
        addProperty("ResponseString", if (success) message else null)
        add("GridData", JsonArray())
        add("ErrorList", JsonArray().apply { if (!success) add(JsonObject().apply { addProperty(code.toString(), message) }) })
    })

    /** The principal's default account for IPS payments: the asked one, within its legal entity. */
    private fun setDefaultAccount(ex: Exchange) = withEntity(ex) { entity ->
        val accounts = entityAccounts(ex, entity)
        if (accounts.none { it.str("AccountNumber") == ex.string("productNumber") }) {
            return@withEntity refuse(500, "Račun ${ex.string("productNumber")} nije pronađen.", 3)
        }
        accounts.forEach { it.addProperty("IsDefaultAccount", it.str("AccountNumber") == ex.string("productNumber")) }
        json(JsonObject())
    }

    // ---- payment orders list and details ---------------------------------------------------------

    /** The account's sent orders (as DomesticOrder rows), within FromDate/ToDate (dd.MM.yyyy) when given. */
    private fun managedOrders(ex: Exchange) = withEntity(ex) { entity ->
        val account = ex.string("accountNumber")
        val filter = ex.body["filterParam"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val appDate = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        val from = filter.str("FromDate")?.let { runCatching { appDate.parse(it) }.getOrNull() }
        val to = filter.str("ToDate")?.let { runCatching { appDate.parse(it) }.getOrNull() }
        val owner = entityAccounts(ex, entity).firstOrNull { it.str("AccountNumber") == account }
        json(JsonObject().apply {
            add("DownloadData", JsonArray())
            add("ErrorList", JsonObject())
            add("GridData", JsonArray().apply {
                orders(ex, entity).map { it.asJsonObject }
                    .filter { account.isNullOrBlank() || it.str("DebitAccount") == account }
                    .filter { o ->
                        val received = runCatching { isoDate.parse(o.str("ReceiveDate")!!) }.getOrNull() ?: return@filter true
                        (from == null || !received.before(from)) && (to == null || !received.after(Date(to.time + 86_399_000)))
                    }
                    .sortedByDescending { it["PaymentOrderID"].asInt }
                    .forEach { o ->
                        add(JsonObject().apply {
                            addProperty("ID", o["PaymentOrderID"].asInt)
                            addProperty("TransactionID", o["PaymentOrderID"].asLong)
                            addProperty("Amount", o.num("Amount"))
                            addProperty("Channel", "Mobilno bankarstvo")
                            addProperty("CreditAccount", o.str("CreditAccount"))
                            addProperty("CreditorName", o.str("CreditorName"))
                            addProperty("CreditorModel", o.str("CreditorModel"))
                            addProperty("DebitAccount", o.str("DebitAccount"))
                            addProperty("DebitCurrencyCode", o.str("DebitCurrencyCode"))
                            addProperty("DebtorName", owner?.str("AccountOwner"))
                            addProperty("Description", o.str("PaymentPurpose"))
                            addProperty("ErrorCode", o.str("ErrorCode"))
                            addProperty("PBO", o.str("PBO"))
                            addProperty("name", o.str("PBZ"))
                            addProperty("PaymentCode", o.str("PaymentCode"))
                            addProperty("Priority", o.str("Priority"))
                            addProperty("ReceptionDate", o.str("ReceiveDate"))
                            addProperty("Reference", o.str("Reference"))
                            addProperty("ReferenceNumber", o.str("Reference"))
                            addProperty("Status", o.str("Status"))
                            addProperty("StatusPP", o.str("State"))
                            addProperty("ValueDate", o.str("ValueDate"))
                            addProperty("fwNamespace", "Corporate")
                            addProperty("fwStatus", 0)
                            addProperty("fwType", "DomesticOrder")
                        })
                    }
            })
        })
    }

    /** One sent order by its transaction id: its envelope and who signed it. */
    private fun orderFromCore(ex: Exchange) = withEntity(ex) { entity ->
        val order = orders(ex, entity).map { it.asJsonObject }.firstOrNull { it.str("PaymentOrderID") == ex.string("transactionID") }
            ?: return@withEntity refuse(500, "Nalog ${ex.string("transactionID")} nije pronađen.", 9)
        json(JsonObject().apply {
            addProperty("ResponseString", order.str("OrderContent"))
            add("Signatures", order.getAsJsonArray("Signatures").deepCopy())
            add("ErrorList", JsonObject())
        })
    }

    /** CAS registration (order type CASREG): the user's mobile number as the alias of one of the entity's dinar accounts. */
    private fun registerCasAlias(ex: Exchange, entity: String, order: Order): MockResponse {
        if (!validSignature(ex, order.signatureValue)) return result(false, "Registracija nije ispravno potpisana.", 10)
        val account = entityAccounts(ex, entity).firstOrNull { it.str("AccountNumber") == order.debitAccount && it.str("CurrencyCode") == "RSD" }
            ?: return result(false, "Račun za registraciju nije pronađen.", 3)
        val phone = Regex("<(MobilniTel\\w*|BrojTelefona)>(?:<!\\[CDATA\\[)?([^<\\]]*)").find(order.xml)?.groupValues?.get(2)?.trim()
            ?.takeIf { it.matches(Regex("\\+?\\d{9,15}")) } ?: return result(false, "Broj mobilnog telefona nije ispravan.", 13)
        val user = ex.session()!!.user!!
        val aliases = payments(ex).getAsJsonObject("casAliases")
        val mine = aliases[user.str("socialIdentityNumber")]?.asJsonArray ?: JsonArray().also { aliases.add(user.str("socialIdentityNumber"), it) }
        if (aliases.entrySet().any { (_, list) -> list.asJsonArray.any { it.asJsonObject.str("MobileNumber") == phone.removePrefix("+") } }) {
            return result(false, "Broj $phone je već registrovan.", 14)
        }
        val legalEntity = ex.session()!!.legalEntity!!
        mine.add(JsonObject().apply {
            addProperty("AccountServicer", "OTPVRS22")
            addProperty("AccountNumber", account.str("AccountNumber"))
            addProperty("Name", legalEntity.str("LegalEntityName"))
            addProperty("DefaultAccount", mine.size() == 0)
            addProperty("IdNumber", legalEntity.str("CompanyIdentityNumber"))
            addProperty("NickName", tag(order.xml, "Nadimak") ?: tag(order.xml, "NazivNalogodavca"))
            addProperty("MobileNumber", phone.removePrefix("+"))
            addProperty("AliasID", "CAS-${user.str("holosUserId")}-${mine.size() + 1}")
        })
        return result(true, "CAS-${user.str("holosUserId")}-${mine.size()}")
    }

    // ---- order handling: persist, ids, delete, cancel, detail, re-upload, modify; templates ------

    private fun order(ex: Exchange, entity: String, id: String?): JsonObject? =
        orders(ex, entity).map { it.asJsonObject }.firstOrNull { it.str("PaymentOrderID") == id }

    /**
     * The order sent to the core: the stored order of the envelope (its Order Id, else the last waiting order
     * with the same accounts and amount; else it is stored now) takes the envelope's signature; it is executed
     * once its signatures are complete.
     */
    private fun persistInCore(ex: Exchange) = withEntity(ex) { entity ->
        if (orderType(ex, false) == "INTTRCA") return@withEntity CardsOperations.repay(ex)
        val xml = ex.string("orderXmlString") ?: return@withEntity result(false, "Nalog nije poslat.", 1)
        val order = Order(xml)
        order.debitAccount = order.debitAccount
            ?: entityAccounts(ex, entity).firstOrNull { it.str("BankAccountID") == order.debitAccountId }?.str("AccountNumber")
        val type = orderType(ex, false) ?: "RSD"
        val stored = order(ex, entity, attribute(xml, "Order", "Id"))
            ?: orders(ex, entity).map { it.asJsonObject }.lastOrNull {
                it.str("State") == "W" && it.str("DebitAccount") == order.debitAccount &&
                    it.str("CreditAccount") == order.creditAccount && it.num("Amount") == amount(order.amount)
            }
            ?: run {
                problem(ex, entity, order, type)?.let { (code, message) -> return@withEntity result(false, message, code) }
                store(ex, entity, order, type)
            }
        if (order.signatureValue != null && stored.str("State") == "W") {
            if (!validSignature(ex, order.signatureValue)) return@withEntity result(false, "Potpis nije ispravan.", 10)
            addSignature(ex, entity, stored, order.authenticationType ?: orderType(ex, true))?.let { return@withEntity result(false, it, 9) }
        }
        // A transfer between the entity's own accounts that needs no authentication is executed at once.
        if (stored.str("State") == "W" && type.startsWith("INTTR") && orderType(ex, true) == "NOAUTH") execute(ex, entity, stored)
        if (stored.str("State") == "R") return@withEntity result(false, "Nema dovoljno raspoloživih sredstava na računu.", 5)
        result(true, stored.str("Reference"), row = listOf(stored.str("PaymentOrderID"), stored.str("Reference"), stored.str("Status")))
    }

    /** [quantity] new order ids, after the highest one in use. */
    private fun entityIdentifiers(ex: Exchange) = withEntity(ex) { entity ->
        val next = (orders(ex, entity).maxOfOrNull { it.asJsonObject["PaymentOrderID"].asInt } ?: 0) + 1
        val quantity = ex.body["quantity"]?.takeUnless { it.isJsonNull }?.asInt ?: 1
        json(JsonArray().apply { (0 until quantity).forEach { add(next + it) } })
    }

    private fun pairIdList(ex: Exchange, key: String): List<String> =
        ex.body[key]?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { p -> p.asJsonObject.entrySet().firstOrNull { it.key.contains("id", true) }?.value?.takeUnless { it.isJsonNull }?.asString }
            ?: emptyList()

    /** Deletes orders that still wait for signatures; a signed or executed order stays. */
    private fun deleteOrders(ex: Exchange) = withEntity(ex) { entity ->
        val ids = pairIdList(ex, "orderIdVersionPairs")
        val found = ids.map { order(ex, entity, it) ?: return@withEntity result(false, "Nalog $it nije pronađen.", 9) }
        found.firstOrNull { it.str("State") != "W" }?.let { return@withEntity result(false, "Nalog ${it.str("PaymentOrderID")} se ne može obrisati.", 9) }
        val list = orders(ex, entity)
        found.forEach { list.remove(it) }
        result(true, ids.joinToString(","))
    }

    /** Cancels (storno) the order with this reference while it is not executed yet. */
    private fun cancelTransfer(ex: Exchange) = withEntity(ex) { entity ->
        val stored = orders(ex, entity).map { it.asJsonObject }.firstOrNull { it.str("Reference") == ex.string("referenceNumber") }
            ?: return@withEntity refuse(500, "Nalog ${ex.string("referenceNumber")} nije pronađen.", 9)
        if (stored.str("State") != "W") return@withEntity refuse(500, "Nalog ${stored.str("Reference")} se ne može stornirati.", 9)
        stored.addProperty("State", "S")
        stored.addProperty("Status", "Storniran")
        MockResponse().setResponseCode(200)
    }

    /** The order's envelope, as the app sent it, under its id. */
    private fun orderDetail(ex: Exchange) = withEntity(ex) { entity ->
        val stored = order(ex, entity, ex.string("orderID")) ?: return@withEntity refuse(500, "Nalog ${ex.string("orderID")} nije pronađen.", 9)
        json(stored.str("OrderContent")!!.withId(stored.str("PaymentOrderID")!!))
    }

    /** Envelopes of the asked orders (a copy is made from each): <OrderEnvelope>...</OrderEnvelope>. */
    private fun ordersForCreating(ex: Exchange) = withEntity(ex) { entity ->
        val ids = pairIdList(ex, "transactionIds")
        val found = ids.map { order(ex, entity, it) ?: return@withEntity result(false, "Nalog $it nije pronađen.", 9) }
        json(JsonObject().apply {
            addProperty("Success", true)
            addProperty("ResponseString", found.joinToString("") { it.str("OrderContent")!!.withId(it.str("PaymentOrderID")!!) })
            add("GridData", JsonArray())
            add("ErrorList", JsonObject())
        })
    }

    /** The order envelopes of an UploadOrdersV4 (its zippedContent). */
    internal fun uploadedEnvelopes(ex: Exchange): List<String> =
        Regex("<OrderEnvelope.*?</OrderEnvelope>", RegexOption.DOT_MATCHES_ALL).findAll(envelopes(ex.string("zippedContent").orEmpty())).map { it.value }.toList()

    /**
     * New orders from the uploaded envelopes, each checked and stored waiting for signatures; uploaded as the
     * existing orders (UploadExistingServer, a CorrectDate), each waiting order keeps its id and takes its
     * envelope and the envelope's value date, and its version goes up.
     */
    private fun uploadOrders(ex: Exchange) = withEntity(ex) { entity ->
        val sent = uploadedEnvelopes(ex)
        if (sent.isEmpty()) return@withEntity result(false, "Nalozi nisu poslati.", 1)
        if (ex.string("flowOrderType") == "UploadExistingServer") {
            val found = sent.map { xml ->
                val id = attribute(xml, "Order", "Id")
                xml to (order(ex, entity, id)?.takeIf { it.str("State") == "W" } ?: return@withEntity result(false, "Nalog $id nije na potpisu.", 9))
            }
            found.forEach { (xml, stored) ->
                stored.addProperty("ValueDate", bankDate(tag(xml, "DatumValute")))
                stored.addProperty("OrderContent", xml)
                stored.addProperty("OrderVersion", stored["OrderVersion"].asInt + 1)
            }
            return@withEntity result(true, found.joinToString(",") { it.second.str("PaymentOrderID")!! })
        }
        val type = orderType(ex, false)?.takeIf { it.isNotBlank() } ?: "RSD"
        val stored = sent.map { xml ->
            val order = Order(xml)
            problem(ex, entity, order, type)?.let { (code, message) -> return@withEntity result(false, message, code) }
            store(ex, entity, order, type)
        }
        result(true, stored.joinToString(",") { it.str("PaymentOrderID")!! })
    }

    /** A waiting order changed to the sent envelope; its version goes up. */
    private fun modifyOrder(ex: Exchange) = withEntity(ex) { entity ->
        val xml = envelopes(ex.string("xmlContent") ?: return@withEntity result(false, "Nalog nije poslat.", 1))
        val stored = order(ex, entity, attribute(xml, "Order", "Id")) ?: return@withEntity result(false, "Nalog nije pronađen.", 9)
        if (stored.str("State") != "W") return@withEntity result(false, "Nalog ${stored.str("PaymentOrderID")} se ne može menjati.", 9)
        val order = Order(xml)
        problem(ex, entity, order, stored.str("OrderType"))?.let { (code, message) -> return@withEntity result(false, message, code) }
        stored.addProperty("Amount", amount(order.amount))
        stored.addProperty("CreditAccount", order.creditAccount)
        stored.addProperty("CreditorName", tag(xml, "NazivKorisnika"))
        stored.addProperty("PaymentPurpose", tag(xml, "SvrhaDoznake"))
        stored.addProperty("ValueDate", bankDate(tag(xml, "DatumValute")))
        stored.addProperty("OrderContent", xml)
        stored.addProperty("OrderVersion", stored["OrderVersion"].asInt + 1)
        result(true, stored.str("PaymentOrderID"))
    }

    /** Deletes packages (pairs of package id and version) whose orders are not executed. */
    private fun deletePackages(ex: Exchange) = withEntity(ex) { entity ->
        val ids = ex.body["packageIdVersionPairs"]?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asJsonArray.firstOrNull()?.asString } ?: emptyList()
        val list = entityList(payments(ex), "packages", entity)
        val found = ids.map { id -> list.map { it.asJsonObject }.firstOrNull { it.str("OrderPackageID") == id } ?: return@withEntity result(false, "Paket $id nije pronađen.", 9) }
        val members = orders(ex, entity).map { it.asJsonObject }.filter { it.str("PackageID") in ids }
        if (members.any { it.str("State") == "E" }) return@withEntity result(false, "Izvršen paket se ne može obrisati.", 9)
        found.forEach { list.remove(it) }
        members.forEach { orders(ex, entity).remove(it) }
        result(true, ids.joinToString(","))
    }

    private fun templates(ex: Exchange, entity: String) = entityList(ex.state.data, "fastPay", entity).map { it.asJsonObject }

    /** Whether the entity already keeps a template (beneficiary) of this name. */
    private fun creditorTemplateExists(ex: Exchange) = withEntity(ex) { entity ->
        val name = ex.body["filterParam"]?.takeIf { it.isJsonObject }?.asJsonObject?.str("TemplateName")
        val found = templates(ex, entity).firstOrNull { name != null && (it.str("TemplateName") == name || it.str("CustomName") == name) }
        json(JsonObject().apply {
            addProperty("CreditorTemplateName", found?.let { it.str("CustomName") ?: it.str("TemplateName") })
            addProperty("IsExist", found != null)
        })
    }

    /** Marks the template (beneficiary) a favourite or not. */
    private fun favoriteFlag(ex: Exchange) = withEntity(ex) { entity ->
        val id = ex.string("userOrderTemplateDetailID")
        val template = templates(ex, entity).firstOrNull { it.str("UserOrderTemplateDetailID") == id }
            ?: return@withEntity refuse(500, "Šablon $id nije pronađen.", 9)
        template.addProperty("IsFavorite", ex.body["isFavorite"]?.asInt == 1)
        MockResponse().setResponseCode(200)
    }

    // ---- packages: download, authorization types, new value dates -------------------------------

    private fun packageMembers(ex: Exchange, entity: String, id: String?) =
        orders(ex, entity).map { it.asJsonObject }.filter { it.str("PackageID") == id }

    /** The asked package as the Content of its PackageEnvelope, whose OrderPackage holds its orders' envelopes. */
    private fun downloadPackage(ex: Exchange) = withEntity(ex) { entity ->
        val id = pairIdList(ex, "packageIdVersionPairs").firstOrNull()
        val pkg = entityList(payments(ex), "packages", entity).map { it.asJsonObject }.firstOrNull { it.str("OrderPackageID") == id }
            ?: return@withEntity result(false, "Paket $id nije pronađen.", 9)
        val content = packageMembers(ex, entity, id).joinToString("") { it.str("OrderContent")!!.withId(it.str("PaymentOrderID")!!) }
        json(JsonObject().apply {
            addProperty("Success", true)
            val version = pkg.str("PackageVersion") ?: "1"
            addProperty("ResponseString", "<Content><PackageEnvelope PackageVersion=\"$version\"><OrderPackage Id=\"$id\" Version=\"$version\">$content</OrderPackage></PackageEnvelope></Content>")
            add("GridData", JsonArray())
            add("ErrorList", JsonObject())
        })
    }

    /** The ways a package may be signed: the bank's authentication types. */
    private fun packageAuthorizationTypes(ex: Exchange) = withEntity(ex) { json(payments(ex)["authenticationTypes"]) }

    /** Today as the value date of every waiting order of the uploaded packages. */
    private fun resetPackageDates(ex: Exchange) = withEntity(ex) { entity ->
        val content = envelopes(ex.string("zippedContent") ?: return@withEntity result(false, "Paket nije poslat.", 1))
        val ids = Regex("<OrderPackage\\s[^>]*Id=\"([^\"]*)\"").findAll(content).map { it.groupValues[1] }.toList()
        if (ids.isEmpty()) return@withEntity result(false, "Paket nije poslat.", 1)
        val date = "${today}T00:00:00"
        ids.forEach { id -> packageMembers(ex, entity, id).filter { it.str("State") == "W" }.forEach { it.addProperty("ValueDate", date) } }
        result(true, ids.joinToString(","))
    }

    // ---- confirmations, managed accounts, contact data -------------------------------------------

    /** The account's transaction with the asked reference as a payment confirmation PDF (one Base64 string in a list). */
    private fun transactionConfirmationPdf(ex: Exchange) = withEntity(ex) { entity ->
        val account = entityAccounts(ex, entity).firstOrNull { it.str("AccountNumber") == ex.string("accountNumber") }
            ?: return@withEntity refuse(500, "Račun ${ex.string("accountNumber")} nije pronađen.", 3)
        val t = ex.state.data.getAsJsonObject("transactions")[account.str("AccountNumber")]?.asJsonArray?.map { it.asJsonObject }
            ?.lastOrNull { it.str("Reference") == ex.string("reference") }
            ?: return@withEntity refuse(500, "Transakcija ${ex.string("reference")} nije pronađena.", 9)
        val lines = listOf(
            "Potvrda o izvrsenom placanju ${t.str("Reference")}", "",
            "Platilac: ${t.str("PayerName")}, ${t.str("PayerAccount")}",
            "Primalac: ${t.str("RecipientName")}, ${t.str("RecipientAccount")}",
            "Iznos: ${String.format(Locale.US, "%,.2f", t.num("DebitAmount") + t.num("CreditAmount"))} ${account.str("CurrencyCode")}",
            "Sifra placanja: ${t.str("PaymentCode").orEmpty()}  Svrha: ${t.str("Description").orEmpty()}",
            "Datum valute: ${t.str("ValueDate")}",
        )
        json(JsonArray().apply { add(Base64.getEncoder().encodeToString(AccountsOperations.pdf(lines))) })
    }

    /** The legal entity's accounts that domestic orders may be managed from ({"Managed": [...]}). */
    private fun managedAccounts(ex: Exchange) = withEntity(ex) { entity ->
        val principal = ex.session()?.user?.str("principalId")
        json(JsonObject().apply {
            add("Managed", JsonArray().apply {
                entityAccounts(ex, entity).filter { it.str("Status") == "A" }.forEach { a ->
                    add(JsonObject().apply {
                        addProperty("AccountID", a.str("AccountID"))
                        addProperty("ID", a.str("ID"))
                        addProperty("AccountNumber", a.str("AccountNumber"))
                        addProperty("CurrencyCodeNumeric", a.str("CurrencyCodeNumeric"))
                        addProperty("CustomName", a.str("AccountCustomName"))
                        addProperty("IsAllowed", "true")
                        addProperty("IsDefaultAccount", a.str("IsDefaultAccount"))
                        addProperty("LegalEntityID", entity)
                        addProperty("PrincipalID", principal)
                        addProperty("ProductCodeCore", a.str("ProductCodeCore"))
                        addProperty("ProductOrder", a.str("ProductOrder"))
                        addProperty("SubsystemProductID", a.str("SubsystemProductID"))
                        addProperty("fwNamespace", "Corporate")
                        addProperty("fwType", "ManagedDomesticAccounts")
                    })
                }
            })
        })
    }

    /** One sent order (by its transaction id, of the asked debit account) as a PDF preview, a Base64 string. */
    private fun orderPreviewPdf(ex: Exchange) = withEntity(ex) { entity ->
        val o = order(ex, entity, ex.string("transactionID"))?.takeIf { ex.string("accountNumber").isNullOrBlank() || it.str("DebitAccount") == ex.string("accountNumber") }
            ?: return@withEntity refuse(500, "Nalog ${ex.string("transactionID")} nije pronađen.", 9)
        val lines = listOf(
            "Nalog za prenos ${o.str("Reference")}", "",
            "Racun platioca: ${o.str("DebitAccount")}",
            "Primalac: ${o.str("CreditorName")}, ${o.str("CreditAccount")}",
            "Iznos: ${String.format(Locale.US, "%,.2f", o.num("Amount"))} ${o.str("DebitCurrencyCode")}  Provizija: ${String.format(Locale.US, "%,.2f", o.num("Commission"))}",
            "Sifra placanja: ${o.str("PaymentCode").orEmpty()}  Svrha: ${o.str("PaymentPurpose").orEmpty()}",
            "Poziv na broj: ${o.str("CreditorModel").orEmpty()} ${o.str("PBZ").orEmpty()}",
            "Datum valute: ${o.str("ValueDate").orEmpty()}  Status: ${o.str("Status")}",
        )
        json(Base64.getEncoder().encodeToString(AccountsOperations.pdf(lines)))
    }

    /** The session user's contact data (payments.contactDetails by user id), a list. */
    private fun userContactData(ex: Exchange) = withEntity(ex) {
        val user = ex.session()?.user?.str("holosUserId")
        json(payments(ex).getAsJsonObject("contactDetails")?.get(user) ?: JsonArray())
    }
}
