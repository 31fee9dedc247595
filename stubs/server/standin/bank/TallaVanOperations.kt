// Stand-in bank server: QuariTia (foreign) payment orders and the user's order templates
// (QuariTiaApi, the template calls of DataServiceCorporateApi). Codebooks, banks by IBAN, the
// seeded foreign orders, their exchange details and uploaded documents come from
// stubs/data/tallavan.json. A foreign order (orderType FRN) gets an id, is checked, its commission
// computed and sent: one signed with the user's token OTP (as PaymentsOperations checks it) is
// executed at once (the amount, at the day's rates when in another currency, and the commission
// leave the debit account's balance in stubs/data/accounts.json), an unsigned one waits. Sent orders show in the foreign orders list,
// with their SWIFT confirmation once executed and the documents uploaded for them. SymeLia and
// LanviVik send the orders and packages that PaymentsOperations keeps (orders by PaymentOrderID,
// packages by OrderPackageID) on to the core once they hold their signatures. Templates are the
// ones GetUserOrderTemplateList lists (accounts' "fastPay"): added, changed and deleted in memory (the app names
// a foreign template by its PredefinedCreditorID, the same as its UserOrderTemplateID).
// SendClientOrderV4 and GetCommissionForOrderSendingV4 of other order types, and UploadDocumentsV4
// of other documents, go on to the other areas' handlers of the same path (so this table comes after theirs).
// GetServerOrdersV4 and DeleteOrdersV4 of foreign orders (orderTypeName / OrderType FRN) list and delete the
// foreign orders waiting for signatures at the bank (tallavan.json "serverOrders"); other types go on the same way.
// DownloadOrdersForCreatingV4 gives their envelopes, and UploadOrdersV4 of such an envelope as the existing order
// (flow UploadExistingServer, a CorrectDate) gives the order the envelope's value date.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

object TallaVanOperations {
    private const val DATA = "Protected/Services/DataServiceCorporate.svc/"

    private val send: Handler = { ex -> if (isForeign(ex)) sendOrder(ex) else other(ex, DATA + "SendClientOrderV4") }
    private val commission: Handler = { ex -> if (isForeign(ex)) orderCommission(ex) else other(ex, DATA + "GetCommissionForOrderSendingV4") }
    private val uploadDocuments: Handler = ::uploadDocument
    private val serverOrders: Handler = { ex -> if (ex.string("orderTypeName") == "FRN") foreignServerOrders(ex) else other(ex, DATA + "GetServerOrdersV4") }
    private val deleteOrders: Handler = { ex -> if (foreignPairs(ex).isNotEmpty()) deleteForeignOrders(ex) else other(ex, DATA + "DeleteOrdersV4") }
    private val forSigning: Handler = { ex -> if (foreignPairs(ex).isNotEmpty()) foreignOrdersForSigning(ex) else other(ex, DATA + "DownloadOrdersForSigningV4") }
    private val uploadSigned: Handler = { ex -> if (isForeign(ex)) uploadSignedForeignOrders(ex) else other(ex, DATA + "UploadPaymentSignedOrdersV4") }
    private val signatures: Handler = { ex -> if (foreignPairs(ex, "orderVersionPairs").isNotEmpty()) foreignSignatures(ex) else other(ex, DATA + "GetOrderSignaturePreviewV4") }
    private val forCreating: Handler = { ex -> if (foreignPairs(ex, "transactionIds").isNotEmpty()) foreignOrdersForSigning(ex, "transactionIds") else other(ex, DATA + "DownloadOrdersForCreatingV4") }
    private val upload: Handler = { ex ->
        val sent = PaymentsOperations.uploadedEnvelopes(ex)
        if (ex.string("flowOrderType") == "UploadExistingServer" && sent.isNotEmpty() && sent.all { PaymentsOperations.attribute(it, "Order", "Type") == "FRN" }) correctForeignOrders(ex, sent)
        else other(ex, DATA + "UploadOrdersV4")
    }
    private val shared by lazy { setOf(send, commission, uploadDocuments, serverOrders, deleteOrders, forSigning, uploadSigned, signatures, forCreating, upload) }

    val table: List<Pair<String, Handler>> = listOf(
        DATA + "GetAuthorizedAccountsForFRNPayments" to ::frnAccounts,
        DATA + "GetAuthorizedAccountsForQuariTiaCommisionSOG" to ::commissionAccounts,
        DATA + "GetAuthorizedAccountsForOrderForeignPreview" to ::previewAccounts,
        DATA + "GetCorporatePaymentInstrumentCodebook" to { ex -> json(tallavan(ex)["paymentInstruments"]) },
        DATA + "GetCountriesCodebookSOG" to { ex -> json(tallavan(ex)["countries"]) },
        DATA + "GetCurrencyCodeCodebook" to { ex -> json(tallavan(ex)["currencies"]) },
        DATA + "GetQuariTiaCodeCodebook" to { ex -> grid(ex, tallavan(ex).getAsJsonArray("quariTiaCodes").map { it.asJsonObject }) },
        DATA + "GetSpecialMarkCodebook" to { ex -> grid(ex, tallavan(ex).getAsJsonArray("specialMarks").map { it.asJsonObject }) },
        DATA + "GetBankDetailsByIBAN" to ::bankByIban,
        DATA + "CheckQuariTiaOrder" to ::checkOrder,
        DATA + "PreposessIdForOrderCreatingV4" to ::newOrderId,
        DATA + "GetCommissionForOrderSendingV4" to commission,
        DATA + "SendClientOrderV4" to send,
        DATA + "GenerateQRSignatureRequest" to ::qrSignatureRequest,
        DATA + "GetForeignManagedOrders" to ::foreignOrders,
        DATA + "GetSwiftConfirmationSOG" to ::swiftConfirmation,
        DATA + "GetExcellDetailsSOG" to ::exchangeDetails,
        DATA + "CheckTypeOfPaymentSOG" to ::isEurPayment,
        DATA + "GenerateXmlEntityDictionaryDocument" to ::newEntity,
        DATA + "UploadDocumentsV4" to uploadDocuments,
        DATA + "GetUploadedOrderDocumentsPreview" to ::uploadedDocuments,
        DATA + "AddUserOrderTemplateWithSingleDetail" to ::addTemplate,
        DATA + "UpdateUserOrderTemplateWithSingleDetail" to ::updateTemplate,
        DATA + "DeleteUserOrderTemplateWithSingleDetail" to ::deleteTemplate,
        DATA + "SendServerOrderV4" to ::sendServerOrder,
        DATA + "SendOrderPackageToCoreV4" to ::sendPackageToCore,
        DATA + "GetServerOrdersV4" to serverOrders,
        DATA + "DeleteOrdersV4" to deleteOrders,
        DATA + "DownloadOrdersForSigningV4" to forSigning,
        DATA + "UploadPaymentSignedOrdersV4" to uploadSigned,
        DATA + "GetOrderSignaturePreviewV4" to signatures,
        DATA + "DownloadOrdersForCreatingV4" to forCreating,
        DATA + "UploadOrdersV4" to upload,
    )

    private val isoDate get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    private fun tallavan(ex: Exchange): JsonObject = ex.state.data.getAsJsonObject("tallavan")
    private fun JsonObject.num(name: String): Double = get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    private fun tag(xml: String, name: String): String? =
        Regex("<$name(?:\\s[^>]*)?>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)

    /** The handler another area gives for [path]: the same path's other entry of the dispatch table. */
    private fun other(ex: Exchange, path: String): MockResponse =
        operations.flatten().lastOrNull { it.first == path && it.second !in shared }?.second?.invoke(ex)
            ?: refuse(404, "Not found: $path", 404)

    /** Whether the request's order type is FRN (the key of its orderType map, {"FRN": "MTKRO"}). */
    private fun isForeign(ex: Exchange): Boolean =
        ex.body["orderType"]?.takeIf { it.isJsonObject }?.asJsonObject?.has("FRN") == true

    private fun withEntity(ex: Exchange, answer: (String) -> MockResponse): MockResponse {
        val entity = ex.session()?.legalEntity ?: return refuse(401, "No session", 401)
        return answer(entity["LegalEntityID"].asString)
    }

    private fun byEntity(root: JsonObject, key: String, entity: String): JsonArray {
        val map = root.getAsJsonObject(key) ?: JsonObject().also { root.add(key, it) }
        return map[entity]?.asJsonArray ?: JsonArray().also { map.add(entity, it) }
    }

    /** The entity's active, unblocked accounts (AccountsOperations' data). */
    private fun accounts(ex: Exchange, entity: String) = byEntity(ex.state.data, "accounts", entity).map { it.asJsonObject }
        .filter { it.str("Status") == "A" && it.str("Blocked") != "Y" && it.str("Blocked") != "D" }

    private fun orders(ex: Exchange, entity: String) = byEntity(tallavan(ex), "orders", entity)

    private fun typed(o: JsonObject, type: String) = o.deepCopy().apply {
        addProperty("fwType", type); addProperty("fwNamespace", "Corporate"); addProperty("fwStatus", 0)
    }

    /** Debit accounts of a foreign order: foreign-currency ones, and dinar ones (bought currency). */
    private fun frnAccounts(ex: Exchange) = withEntity(ex) { entity ->
        val all = accounts(ex, entity).map { typed(it, "ForeignOrderAccount") }
        fun list(domestic: Boolean) = JsonArray().apply { all.filter { (it.str("CurrencyCode") == "RSD") == domestic }.forEach(::add) }
        json(JsonObject().apply {
            add("Foreign", list(false)); add("DomesticFunded", list(true)); add("DomesticPayment", list(true))
        })
    }

    private fun commissionAccounts(ex: Exchange) = withEntity(ex) { entity ->
        json(JsonArray().apply { accounts(ex, entity).forEach { add(typed(it, "ForeignOrderAccount")) } })
    }

    /** The accounts whose foreign orders the user may see. */
    private fun previewAccounts(ex: Exchange) = withEntity(ex) { entity ->
        json(JsonObject().apply {
            add("Managed", JsonArray().apply {
                accounts(ex, entity).forEach { a ->
                    add(JsonObject().apply {
                        listOf("ID", "AccountID", "AccountNumber", "CurrencyCodeNumeric", "IsOwner", "ProductCodeCore", "SubsystemProductID", "AccountCustomName")
                            .forEach { addProperty(it, a.str(it)) }
                        addProperty("LegalEntityID", entity)
                    })
                }
            })
        })
    }

    /** Rows of [items] in the order of the columns of the request's grid. */
    private fun grid(ex: Exchange, items: List<JsonObject>): MockResponse {
        val columns = ex.state.gridColumns(ex.string("gridName")) ?: return refuse(500, "Unknown grid: ${ex.string("gridName")}", 500)
        return json(gridRows(items, columns))
    }

    /** ISO 13616: the IBAN's check digits (mod 97 of the rearranged number is 1). */
    private fun validIban(iban: String): Boolean {
        val s = iban.replace(" ", "").uppercase()
        if (!s.matches(Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}"))) return false
        val digits = (s.substring(4) + s.substring(0, 4)).map { if (it.isLetter()) (it - 'A' + 10).toString() else it.toString() }.joinToString("")
        return BigInteger(digits).mod(BigInteger.valueOf(97)).toInt() == 1
    }

    private fun bankOf(ex: Exchange, iban: String): JsonObject? {
        val s = iban.replace(" ", "").uppercase()
        return tallavan(ex).getAsJsonArray("banks").map { it.asJsonObject }
            .firstOrNull { s.startsWith(it.str("Country")!!) && s.substring(4).startsWith(it.str("BankCode")!!) }
    }

    private fun bankByIban(ex: Exchange): MockResponse {
        val iban = ex.string("iban").orEmpty()
        if (!validIban(iban)) return refuse(500, "IBAN $iban nije ispravan.", 11)
        val bank = bankOf(ex, iban) ?: return refuse(500, "Banka za IBAN $iban nije pronađena.", 12)
        return json(JsonObject().apply {
            addProperty("BankName", bank.str("BankName")); addProperty("CountryCodeNumeric", bank.str("CountryCodeNumeric"))
            addProperty("Bic/Swift", bank.str("Bic/Swift"))
        })
    }

    /** The entity's currency of that alphabetic or numeric code. */
    private fun currency(ex: Exchange, code: String?): JsonObject? = tallavan(ex).getAsJsonArray("currencies").map { it.asJsonObject }
        .firstOrNull { it.str("CurrencyCode") == code || it.str("CurrencyCodeNumeric") == code }

    /** Whether the entity already gave an order of that amount and currency to that account. */
    private fun checkOrder(ex: Exchange) = withEntity(ex) { entity ->
        val amount = ex.string("amount")?.replace(",", ".")?.toDoubleOrNull() ?: 0.0
        val currency = currency(ex, ex.string("currencyCode"))?.str("CurrencyCode")
        val account = ex.string("creditAccount").orEmpty()
        json(orders(ex, entity).map { it.asJsonObject }.any {
            it.num("Amount") == amount && it.str("CurrencyCode") == currency && it.str("CreditorAccount") == account
        })
    }

    private fun nextId(ex: Exchange, key: String): Int {
        val id = tallavan(ex)[key].asInt
        tallavan(ex).addProperty(key, id + 1)
        return id
    }

    private fun newOrderId(ex: Exchange) = withEntity(ex) {
        json(JsonObject().apply { addProperty("OrderID", nextId(ex, "nextOrderId").toString()); addProperty("OrderType", ex.string("orderTypeName")) })
    }

    /** A foreign order's fields from its envelope, or the refusal the bank gives for it. */
    private fun parse(ex: Exchange, entity: String, xml: String): Pair<JsonObject?, MockResponse?> {
        val amount = tag(xml, "Iznos")?.replace(",", ".")?.toDoubleOrNull()?.takeIf { it > 0 }
            ?: return null to refuse(500, "Iznos naloga nije ispravan.", 2)
        val debit = accounts(ex, entity).firstOrNull { it.str("AccountNumber") == tag(xml, "Partija") }
            ?: return null to refuse(500, "Račun nalogodavca nije pronađen.", 3)
        val iban = tag(xml, "RacunKorisnika").orEmpty()
        if (iban.take(2).all { it.isLetter() } && !validIban(iban)) return null to refuse(500, "IBAN $iban nije ispravan.", 11)
        val currency = tag(xml, "SifraValute")
        val numeric = currency(ex, currency) ?: return null to refuse(500, "Valuta $currency nije podržana.", 4)
        val rate = tallavan(ex).getAsJsonObject("commission")
        return JsonObject().apply {
            addProperty("Amount", amount); addProperty("CurrencyCode", numeric.str("CurrencyCode")); addProperty("CurrencyCodeNumeric", numeric.str("CurrencyCodeNumeric")!!.toInt())
            addProperty("DebitAccount", debit.str("AccountNumber")); addProperty("DebitCurrencyCode", debit.str("CurrencyCode"))
            addProperty("CommissionAccount", tag(xml, "RacunProvizije")?.takeIf { it.isNotEmpty() } ?: debit.str("AccountNumber"))
            addProperty("Commission", maxOf(rate.num("minimum"), Math.round(amount * rate.num("rate") * 100) / 100.0))
            addProperty("CreditorName", tag(xml, "Korisnik")); addProperty("CreditorAccount", iban)
            addProperty("CreditorCountyCode", tag(xml, "ZemljaKorisnika")); addProperty("CreditorBankBic", tag(xml, "SWIFTAdresaBankeKorisnika"))
            addProperty("CreditorBankName", tag(xml, "BankaKorisnika")); addProperty("CreditorBankCountryCode", tag(xml, "ZemljaBankeKorisnika"))
            addProperty("IntermediateBankBic", tag(xml, "SWIFTAdresaPosrednickeBanke")); addProperty("IntermediateBankName", tag(xml, "PosrednickaBanka"))
            addProperty("ChargerBearer", tag(xml, "TudjiTroskovi")); addProperty("PaymentDetails", tag(xml, "DetaljiPlacanja"))
            addProperty("PaymentInstrumentCode", tag(xml, "InstrumentPlacanja")); addProperty("Indicator", tag(xml, "IndikatorPokrica"))
            addProperty("ValueDate", tag(xml, "TrazeniDatumValute")); addProperty("Locality", tag(xml, "Mesto"))
            addProperty("ItemCount", tag(xml, "BrojStavkiSpecifikacije")?.toIntOrNull() ?: 0)
            addProperty("OrderContent", xml)
        } to null
    }

    private fun orderCommission(ex: Exchange) = withEntity(ex) { entity ->
        val (order, refusal) = parse(ex, entity, ex.string("orderXmlString").orEmpty())
        if (order == null) return@withEntity refusal!!
        json(JsonObject().apply {
            addProperty("CommissionAmount", String.format(Locale.US, "%.2f", order.num("Commission")))
            addProperty("CommissionCurrencyCode", order.str("CurrencyCode"))
            add("OrderObject", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("DebitAccount", order.str("DebitAccount")); addProperty("CreditAccount", order.str("CreditorAccount"))
                    addProperty("Amount", order.num("Amount")); addProperty("DebitCurrencyCode", order.str("DebitCurrencyCode"))
                    addProperty("CreditorName", order.str("CreditorName")); addProperty("CreditorBankName", order.str("CreditorBankName"))
                    addProperty("CommissionAccount", order.str("CommissionAccount")); addProperty("PaymentDetails", order.str("PaymentDetails"))
                    addProperty("OrderType", "FRN"); addProperty("fwType", "PaymentOrderFRN"); addProperty("OrderContent", order.str("OrderContent"))
                })
            })
            addProperty("EncryptedOrderContent", Base64.getEncoder().encodeToString(order.str("OrderContent")!!.toByteArray()))
            add("AuthenticationTypes", tallavan(ex)["authenticationTypes"])
        })
    }

    /** Sends the order: signed, it is executed when the debit account covers amount and commission. */
    private fun sendOrder(ex: Exchange) = withEntity(ex) { entity ->
        val xml = ex.string("orderXmlString").orEmpty()
        val (order, refusal) = parse(ex, entity, xml)
        if (order == null) return@withEntity refusal!!
        val id = Regex("<Order\\s[^>]*Id=\"(\\d+)\"").find(xml)?.groupValues?.get(1)?.toIntOrNull() ?: nextId(ex, "nextOrderId")
        listed(order, entity, id)
        if (!tag(xml, "SignatureValue").isNullOrEmpty()) {
            if (!PaymentsOperations.validSignature(ex, tag(xml, "SignatureValue"))) return@withEntity refuse(500, "Nalog nije ispravno potpisan.", 10)
            pay(ex, entity, order)?.let { return@withEntity it }
        }
        orders(ex, entity).add(order)
        json(JsonObject().apply {
            addProperty("Success", true); addProperty("ResponseString", order.str("Reference"))
            add("GridData", JsonArray().apply { add(JsonArray().apply { add(id.toString()); add(order.str("Reference")); add(order.str("Status")) }) })
            add("ErrorList", JsonObject())
        })
    }

    /** [order] as the foreign orders list shows it, waiting for its signature. */
    private fun listed(order: JsonObject, entity: String, id: Int) = order.apply {
        addProperty("ID", id); addProperty("TransactionID", 770000 + id)
        addProperty("Reference", "FRN-$entity-$id"); addProperty("ReferenceNumber", id.toString())
        addProperty("ReceptionDate", isoDate.format(Date()))
        addProperty("Status", "Čeka potpis")
    }

    /** Executes a signed order: the debit account pays amount and commission; the bank's refusal, or null. */
    private fun pay(ex: Exchange, entity: String, order: JsonObject): MockResponse? {
        val debit = accounts(ex, entity).first { it.str("AccountNumber") == order.str("DebitAccount") }
        // In another currency than the account's, the amount and the commission (in the order's currency) are bought at the day's rates (ProductsOperations').
        val perUnit = if (order.str("CurrencyCode") == debit.str("CurrencyCode")) 1.0
            else ProductsOperations.convert(ProductsOperations.rates(ex, Date()), 1.0, debit.str("CurrencyCode")!!, order.str("CurrencyCode")!!)
                ?: return refuse(500, "Nema kursa za ${order.str("CurrencyCode")}.", 6)
        val total = Math.round((order.num("Amount") + order.num("Commission")) / perUnit * 100) / 100.0
        if (total > debit.num("AvailableBalance")) return refuse(500, "Nema dovoljno sredstava na računu.", 5)
        listOf("Balance", "AvailableBalance").forEach { debit.addProperty(it, debit.num(it) - total) }
        order.addProperty("Status", "Izvršen")
        return null
    }

    /** The fields the user confirms with the token, and the QR content the token signs. */
    private fun qrSignatureRequest(ex: Exchange) = withEntity(ex) {
        val xml = ex.string("orderXml").orEmpty()
        val fields = listOf("Iznos", "SifraValute", "RacunKorisnika", "Korisnik").mapNotNull { name -> tag(xml, name)?.let { name to it } }
        if (fields.size < 3) return@withEntity refuse(500, "Nalog nije potpun.", 2)
        json(JsonObject().apply {
            add("signFields", JsonArray().apply { fields.forEach { (k, v) -> add(JsonObject().apply { addProperty(k, v) }) } })
            // The QR content names the token application that signs and the fields it signs; the
            // tokens the stand-in issues (login.json's template) have one response-only
            // application, so the signature is its one-time password, over no fields.
            addProperty("hexCrontoData", "1".toByteArray().joinToString("") { "%02x".format(it) })
        })
    }

    /** The entity's foreign orders, by debit account, status and reception date (filterParam). */
    private fun foreignOrders(ex: Exchange) = withEntity(ex) { entity ->
        val filter = ex.body["filterParam"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val account = ex.string("accountNumber").orEmpty()
        val from = filter.str("DateFrom") ?: filter.str("ReceptionDateFrom")
        val to = filter.str("DateTo") ?: filter.str("ReceptionDateTo")
        // The list's filter names a status by its code: R executed, O rejected, N in progress.
        val status = filter.str("Status")?.let { mapOf("R" to "Izvršen", "O" to "Odbijen", "N" to "U obradi")[it] ?: it }
        val description = filter.str("Description")
        json(JsonObject().apply {
            add("GridData", JsonArray().apply {
                orders(ex, entity).map { it.asJsonObject }
                    .filter { account.isEmpty() || it.str("DebitAccount") == account }
                    .filter { status.isNullOrEmpty() || it.str("Status") == status }
                    .filter { description.isNullOrEmpty() || it.str("PaymentDetails").orEmpty().contains(description, ignoreCase = true) }
                    .filter { o -> from.isNullOrEmpty() || o.str("ReceptionDate").orEmpty().take(10) >= from.take(10) }
                    .filter { o -> to.isNullOrEmpty() || o.str("ReceptionDate").orEmpty().take(10) <= to.take(10) }
                    .sortedByDescending { it.str("ReceptionDate") }
                    .forEach { add(typed(it, "PaymentOrderFRN").apply { remove("OrderContent"); remove("Commission"); remove("DebitCurrencyCode") }) }
            })
        })
    }

    private fun order(ex: Exchange, entity: String, key: String, value: String?) =
        orders(ex, entity).map { it.asJsonObject }.firstOrNull { it.str(key) == value }

    /** The SWIFT (MT103) confirmation of an executed order, as a text document. */
    private fun swiftConfirmation(ex: Exchange) = withEntity(ex) { entity ->
        val o = order(ex, entity, "Reference", ex.string("referenceID")) ?: return@withEntity refuse(500, "Nalog ${ex.string("referenceID")} nije pronađen.", 9)
        json(JsonArray().apply {
            if (o.str("Status") == "Izvršen") add(JsonObject().apply {
                addProperty("ID", o["ID"].asInt); addProperty("fwNamespace", "Corporate"); addProperty("fwStatus", 0)
                addProperty("DocumentExtension", "txt")
                val text = listOf(":20:${o.str("Reference")}", ":32A:${o.str("ValueDate").orEmpty().take(10)}${o.str("CurrencyCode")}${String.format(Locale.US, "%.2f", o.num("Amount"))}",
                    ":50K:/${o.str("DebitAccount")}", ":57A:${o.str("CreditorBankBic").orEmpty()}", ":59:/${o.str("CreditorAccount")}\n${o.str("CreditorName").orEmpty()}",
                    ":70:${o.str("PaymentDetails").orEmpty()}", ":71A:${o.str("ChargerBearer").orEmpty()}").joinToString("\n")
                addProperty("DocumentContent", Base64.getEncoder().encodeToString(text.toByteArray()))
            })
        })
    }

    /** The conversion behind a foreign order paid from a dinar account. */
    private fun exchangeDetails(ex: Exchange) = withEntity(ex) { entity ->
        val id = ex.string("transactionID")
        val o = order(ex, entity, "TransactionID", id) ?: return@withEntity refuse(500, "Transakcija $id nije pronađena.", 9)
        val details = tallavan(ex).getAsJsonObject("exchange")[id]?.asJsonObject
        json(JsonObject().apply {
            addProperty("Content", details?.apply { addProperty("Reference", o.str("Reference")) }?.toString())
            addProperty("Status", o.str("Status")); addProperty("State", if (details == null) "N" else "E")
        })
    }

    /** "true" when the order's debit account is in euros (it can be sent directly). */
    private fun isEurPayment(ex: Exchange) = withEntity(ex) { entity ->
        val o = order(ex, entity, "TransactionID", ex.string("transactionID")) ?: return@withEntity refuse(500, "Transakcija nije pronađena.", 9)
        json(byEntity(ex.state.data, "accounts", entity).map { it.asJsonObject }
            .any { it.str("AccountNumber") == o.str("DebitAccount") && it.str("CurrencyCode") == "EUR" }.toString())
    }

    private fun newEntity(ex: Exchange) = withEntity(ex) {
        json(JsonObject().apply { addProperty("EntityID", nextId(ex, "nextEntityId")); addProperty("EntityType", "OrderDocument") })
    }

    /**
     * A document for a foreign order: XmlContent's Document holds the file name, the order's
     * reference and the Base64 content. Documents for anything else go on to the other areas' handler.
     */
    private fun uploadDocument(ex: Exchange): MockResponse {
        val entityXml = ex.body["xmlEntity"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val document = entityXml.str("XmlContent").orEmpty().substringAfter("<Document ", "")
        val reference = tag(document, "Reference")
        val entity = ex.session()?.legalEntity?.get("LegalEntityID")?.asString
        if (entity == null || order(ex, entity, "Reference", reference) == null) return other(ex, DATA + "UploadDocumentsV4")
        val file = tag(document, "Content").orEmpty()
        byEntity(tallavan(ex), "documents", reference!!).add(JsonObject().apply {
            addProperty("DocumentID", entityXml.str("EntityID")); addProperty("ClientFileName", tag(document, "FileName"))
            addProperty("ReceiveDate", isoDate.format(Date())); addProperty("OrderReference", reference)
            addProperty("FileSize", runCatching { Base64.getDecoder().decode(file).size }.getOrDefault(file.length).toString())
        })
        return json(JsonObject().apply { addProperty("Success", true); addProperty("ResponseString", entityXml.str("EntityID")); add("GridData", JsonArray()); add("ErrorList", JsonArray()) })
    }

    private fun uploadedDocuments(ex: Exchange) = withEntity(ex) {
        grid(ex, tallavan(ex).getAsJsonObject("documents")[ex.string("orderReference")]?.asJsonArray?.map { it.asJsonObject } ?: emptyList())
    }

    private fun templates(ex: Exchange, entity: String) = byEntity(ex.state.data, "fastPay", entity)

    private fun JsonObject.fill(data: JsonObject) = apply {
        data.entrySet().forEach { (k, v) -> if (k == "IsFavorite") addProperty(k, v.asString.toBoolean()) else add(k, v) }
    }

    private fun addTemplate(ex: Exchange) = withEntity(ex) { entity ->
        val data = ex.body["orderTemplateDetailData"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return@withEntity refuse(500, "Šablon nije poslat.", 1)
        val name = data.str("CustomName") ?: data.str("TemplateName")
        if (name.isNullOrBlank() || data.str("Content").isNullOrBlank()) return@withEntity refuse(500, "Šablon nije potpun.", 2)
        val list = templates(ex, entity)
        if (list.any { (it.asJsonObject.str("CustomName") ?: it.asJsonObject.str("TemplateName")) == name }) return@withEntity refuse(500, "Šablon $name već postoji.", 3)
        val id = (list.maxOfOrNull { it.asJsonObject["UserOrderTemplateID"].asInt } ?: 800) + 1
        val user = ex.session()!!.user
        list.add(JsonObject().apply {
            addProperty("ID", list.size() + 1); addProperty("UserOrderTemplateID", id); addProperty("UserOrderTemplateDetailID", id * 10 + 1)
            addProperty("PredefinedCreditorID", id)
            addProperty("TemplateName", name); addProperty("CustomName", name); addProperty("IsFavorite", false)
            addProperty("TemplateTypeCode", "ORDER"); addProperty("UserID", user?.str("holosUserId")?.toDoubleOrNull()?.toInt())
            fill(data)
        })
        json(id)
    }

    private fun template(ex: Exchange, entity: String) =
        templates(ex, entity).map { it.asJsonObject }.firstOrNull { it.str("UserOrderTemplateID") == ex.string("userOrderTemplateID") }

    private fun updateTemplate(ex: Exchange) = withEntity(ex) { entity ->
        val t = template(ex, entity) ?: return@withEntity refuse(500, "Šablon ${ex.string("userOrderTemplateID")} nije pronađen.", 9)
        val data = ex.body["newOrderTemplateDetailData"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return@withEntity refuse(500, "Šablon nije poslat.", 1)
        t.fill(data)
        json(t["UserOrderTemplateID"].asInt)
    }

    private fun deleteTemplate(ex: Exchange) = withEntity(ex) { entity ->
        val t = template(ex, entity) ?: return@withEntity refuse(500, "Šablon ${ex.string("userOrderTemplateID")} nije pronađen.", 9)
        templates(ex, entity).remove(t as JsonElement)
        json(true)
    }

    /** The orders and packages PaymentsOperations keeps for [entity] under [key]. */
    private fun paymentsList(ex: Exchange, key: String, entity: String): List<JsonObject>? =
        ex.state.data.getAsJsonObject("payments")?.let { byEntity(it, key, entity).map { o -> o.asJsonObject } }

    /** A result row as SymeLia reads it: order id, version, type, ..., the message in the tenth column. */
    private fun sendResult(id: String?, version: String?, type: String?, message: String?) = json(JsonObject().apply {
        addProperty("Success", message == null); addProperty("ResponseString", message ?: id)
        add("GridData", JsonArray().apply { add(JsonArray().apply { listOf(id, version, type, "", "", "", "", "", "", message ?: "").forEach { add(it ?: "") } }) })
        add("ErrorList", JsonObject().apply { message?.let { addProperty(id ?: "0", it) } })
    })

    /** A stored order sent on to the core: only a fully signed one goes; it is marked as sent. */
    private fun sendServerOrder(ex: Exchange) = withEntity(ex) { entity ->
        val envelope = ex.string("orderXmlString").orEmpty()
        fun attr(name: String) = Regex("<Order\\s[^>]*$name=\"([^\"]*)\"").find(envelope)?.groupValues?.get(1)
        val (id, version, type) = Triple(attr("Id"), attr("Version"), attr("OrderType"))
        val order = paymentsList(ex, "orders", entity)?.firstOrNull { it.str("PaymentOrderID") == id }
            ?: return@withEntity sendResult(id, version, type, "Nalog $id nije pronađen.")
        when (order.str("State")) {
            "W" -> sendResult(id, version, type, "Nalog $id nema sve potpise.")
            "R" -> sendResult(id, version, type, "Nalog $id je odbijen.")
            else -> if (order["SentToCore"]?.asBoolean == true) sendResult(id, version, type, "Nalog $id je već poslat.")
                else { order.addProperty("SentToCore", true); sendResult(id, version, type, null) }
        }
    }

    /** A signed package sent on to the core: every order of it must hold its signatures. */
    private fun sendPackageToCore(ex: Exchange) = withEntity(ex) { entity ->
        val id = Regex("<Package\\s[^>]*Id=\"([^\"]*)\"").find(ex.string("packageIdXmlString").orEmpty())?.groupValues?.get(1)
        val pack = paymentsList(ex, "packages", entity)?.firstOrNull { it.str("OrderPackageID") == id }
            ?: return@withEntity refuse(500, "Paket $id nije pronađen.", 9)
        val members = paymentsList(ex, "orders", entity)!!.filter { it.str("PackageID") == id }
        if (members.isEmpty() || members.any { it.str("State") == "W" }) return@withEntity refuse(500, "Paket $id nema sve potpise.", 10)
        if (pack["SentToCore"]?.asBoolean == true) return@withEntity refuse(500, "Paket $id je već poslat.", 11)
        pack.addProperty("SentToCore", true)
        members.forEach { it.addProperty("SentToCore", true) }
        json(JsonObject().apply { addProperty("Success", true); addProperty("ResponseString", id) })
    }

    /** The entity's foreign orders kept at the bank while they wait for signatures (tallavan.json "serverOrders"). */
    private fun foreignServerOrders(ex: Exchange) = withEntity(ex) { entity ->
        json(JsonArray().apply {
            byEntity(tallavan(ex), "serverOrders", entity).map { it.asJsonObject }.filter { it.str("State") == "W" }
                .sortedByDescending { it["PaymentOrderID"].asInt }.forEach { add(it.deepCopy()) }
        })
    }

    /** The ids of the asked orders (OrderID, Version and OrderType triples) when all are foreign ones. */
    private fun foreignPairs(ex: Exchange, key: String = "orderIdVersionPairs"): List<String> {
        val pairs = ex.body[key]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: return emptyList()
        return if (pairs.isNotEmpty() && pairs.all { it.str("OrderType") == "FRN" }) pairs.mapNotNull { it.str("OrderID") } else emptyList()
    }

    /** Deletes foreign orders that still wait for signatures; a signed one stays. */
    private fun deleteForeignOrders(ex: Exchange) = withEntity(ex) { entity ->
        val list = byEntity(tallavan(ex), "serverOrders", entity)
        val ids = foreignPairs(ex)
        val found = ids.map { id -> list.map { it.asJsonObject }.firstOrNull { it.str("PaymentOrderID") == id }
            ?: return@withEntity json(JsonObject().apply { addProperty("Success", false); add("ErrorList", JsonObject().apply { addProperty("9", "Nalog $id nije pronađen.") }) }) }
        found.firstOrNull { it.str("State") != "W" }?.let {
            return@withEntity json(JsonObject().apply { addProperty("Success", false); add("ErrorList", JsonObject().apply { addProperty("9", "Nalog ${it.str("PaymentOrderID")} se ne može obrisati.") }) })
        }
        found.forEach { list.remove(it) }
        json(JsonObject().apply { addProperty("Success", true); addProperty("ResponseString", ids.joinToString(",")); add("ErrorList", JsonObject()) })
    }

    private fun waiting(ex: Exchange, entity: String) = byEntity(tallavan(ex), "serverOrders", entity).map { it.asJsonObject }

    /** A waiting order's envelope as the foreign order form writes it (QuariTiaOrder.buildOrderXml), in its debit currency. */
    private fun envelope(o: JsonObject) = "<OrderEnvelope OrderVersion=\"${o.str("OrderVersion")}\"><Order Id=\"${o.str("PaymentOrderID")}\" Type=\"FRN\">" +
        "<Nalog ImeFajla=\"\"><Data><Korisnik><![CDATA[${o.str("CreditorName")}]]></Korisnik><RacunKorisnika>${o.str("CreditAccount")}</RacunKorisnika>" +
        "<DetaljiPlacanja><![CDATA[${o.str("PaymentPurpose")}]]></DetaljiPlacanja><SifraValute>${o.str("DebitCurrencyCode")}</SifraValute>" +
        "<Iznos>${String.format(Locale.US, "%.2f", o.num("Amount"))}</Iznos><TrazeniDatumValute>${o.str("ValueDate").orEmpty().take(10)}</TrazeniDatumValute>" +
        "<Partija>${o.str("DebitAccount")}</Partija></Data></Nalog></Order></OrderEnvelope>"

    /** The envelopes of the asked foreign orders ([key]'s pairs), each still waiting for signatures. */
    private fun foreignOrdersForSigning(ex: Exchange, key: String = "orderIdVersionPairs") = withEntity(ex) { entity ->
        val asked = foreignPairs(ex, key).map { id -> waiting(ex, entity).firstOrNull { it.str("PaymentOrderID") == id && it.str("State") == "W" }
            ?: return@withEntity sendResult(id, null, "FRN", "Nalog $id nije na potpisu.") }
        json(JsonObject().apply {
            addProperty("Success", true); addProperty("ResponseString", "<Orders>" + asked.joinToString("") { envelope(it) } + "</Orders>")
            add("GridData", JsonArray().apply { asked.forEach { add(it.str("PaymentOrderID")) } }); add("ErrorList", JsonObject())
        })
    }

    /** Waiting foreign orders uploaded again as themselves (CorrectDate): each takes its envelope's value date; its version goes up. */
    private fun correctForeignOrders(ex: Exchange, sent: List<String>) = withEntity(ex) { entity ->
        sent.forEach { xml ->
            val id = PaymentsOperations.attribute(xml, "Order", "Id")
            val stored = waiting(ex, entity).firstOrNull { it.str("PaymentOrderID") == id && it.str("State") == "W" }
                ?: return@withEntity sendResult(id, null, "FRN", "Nalog $id nije na potpisu.")
            val date = runCatching { SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(tag(xml, "TrazeniDatumValute")) }.getOrNull()
                ?: return@withEntity sendResult(id, null, "FRN", "Datum valute naloga $id nije ispravan.")
            stored.addProperty("ValueDate", isoDate.format(date)); stored.addProperty("OrderVersion", stored["OrderVersion"].asInt + 1)
        }
        json(JsonObject().apply { addProperty("Success", true); addProperty("ResponseString", sent.size.toString()); add("GridData", JsonArray()); add("ErrorList", JsonObject()) })
    }

    /**
     * The session user's signatures (the token code, as PaymentsOperations checks it) on foreign orders; the
     * one that completes an order's signatures executes it: paid, it joins the foreign orders list.
     */
    private fun uploadSignedForeignOrders(ex: Exchange) = withEntity(ex) { entity ->
        val signed = Regex("<OrderEnvelope.*?</OrderEnvelope>", RegexOption.DOT_MATCHES_ALL).findAll(ex.string("zippedContent").orEmpty()).map { it.value }.toList()
        if (signed.isEmpty()) return@withEntity sendResult(null, null, "FRN", "Nalozi nisu poslati.")
        val user = ex.session()!!.user!!
        signed.forEach { xml ->
            val id = Regex("<Order\\s[^>]*Id=\"(\\d+)\"").find(xml)?.groupValues?.get(1)
            fun refused(message: String) = sendResult(id, null, "FRN", message)
            val stored = waiting(ex, entity).firstOrNull { it.str("PaymentOrderID") == id && it.str("State") == "W" }
                ?: return@withEntity refused("Nalog $id nije na potpisu.")
            if (!PaymentsOperations.validSignature(ex, tag(xml, "SignatureValue"))) return@withEntity refused("Nalog $id nije ispravno potpisan.")
            if (Regex("<User\\s[^>]*id=\"([^\"]*)\"").find(xml)?.groupValues?.get(1) != user.str("holosUserId")) return@withEntity refused("Nalog $id nije potpisao korisnik sesije.")
            val signatures = stored.getAsJsonArray("Signatures")
            if (signatures.any { it.asJsonObject.num("UserId") == user.num("holosUserId") }) return@withEntity refused("Nalog je već potpisan.")
            if (signatures.size() + 1 >= stored["RequiredSignatures"].asInt) {
                val (order, refusal) = parse(ex, entity, xml)
                if (order == null) return@withEntity refusal!!
                pay(ex, entity, listed(order, entity, id!!.toInt()))?.let { return@withEntity it }
                orders(ex, entity).add(order)
                stored.addProperty("State", "E"); stored.addProperty("Status", "Izvršen")
            }
            signatures.add(JsonObject().apply {
                addProperty("UserId", user.num("holosUserId")); addProperty("CommonName", user.str("fullName"))
                addProperty("SignatureDate", isoDate.format(Date())); addProperty("Status", "Validan")
                addProperty("AuthenticationType", tag(xml, "AuthenticationType"))
            })
            stored.addProperty("SignatureCount", signatures.size())
        }
        json(JsonObject().apply { addProperty("Success", true); addProperty("ResponseString", signed.size.toString()); add("GridData", JsonArray()); add("ErrorList", JsonObject()) })
    }

    /** The signatures of the asked foreign orders, in the bank's authorization workflows (PaymentsOperations'). */
    private fun foreignSignatures(ex: Exchange) = withEntity(ex) { entity ->
        val ids = foreignPairs(ex, "orderVersionPairs")
        PaymentsOperations.signaturesAnswer(PaymentsOperations.signatureData(ex, waiting(ex, entity).filter { it.str("PaymentOrderID") in ids }))
    }
}
