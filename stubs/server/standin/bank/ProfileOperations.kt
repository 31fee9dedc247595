// Stand-in bank server: the profile area. DataServiceCorporate.svc: the user's profile data, the
// client's contacts (branch, officer), notification settings (mobile configuration), the
// self-administration of visible accounts and cards, the default flag and default IPS account,
// profile documents (preview by document type, upload), push token registration. MailboxService.svc:
// the mailbox (threads by post type: inbox, archive, promo, SMS/push; previews, attachments, read
// status, delete), messages sent, and the shake report (suggestion, complaint). The support pages
// (FAQ, objections, what's new) and the app-update page. Data: stubs/data/profile.json, per user under "profiles"
// (by username); what is changed or sent is kept in the state.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ProfileOperations {
    private const val DATA = "Protected/Services/DataServiceCorporate.svc/"
    private const val MAIL = "Protected/Services/MailboxService.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        DATA + "GetUserDataProfileSOG" to profile { ex, p -> json(JsonArray().apply { add(userData(ex, p)) }) },
        DATA + "GetBizClientDataSOG" to profile { _, p -> json(p["bizClientData"]) },
        DATA + "GetUserConfigurationForMobilePhoneSOG" to profile { _, p -> json(p["configuration"]) },
        DATA + "GetVisibleAccountsSOG" to profile { ex, p -> json(visibleAccounts(ex, p)) },
        DATA + "GetVisibleCardsSOG" to profile { _, p -> json(p["visibleCards"]) },
        DATA + "SetActiveAccountsCardsSOG" to profile(::setActiveAccountsCards),
        DATA + "GetDefaultFlagSOG" to profile { _, p -> json(p["defaultFlag"]) },
        DATA + "SetDefaultFlagSOG" to profile { ex, p -> p.add("defaultFlag", ex.body["flag"]); updated() },
        DATA + "GetDefaultAccountByLegalEntitySOG" to profile(::defaultAccount),
        DATA + "GetDocumentTypeUploadPreviewSOGV4" to profile(::documentPreview),
        DATA + "UploadDocumentsV4" to profile(::uploadDocument),
        DATA + "CheckDeviceSyroNia" to profile { ex, p -> json(pushTokens(p).contains(JsonPrimitive(ex.string("deviceTokenID")))) },
        DATA + "ActivatePushNotificationService" to profile(::activatePush),
        DATA + "DeactivatePushNotificationDeviceToken" to profile { ex, p -> pushTokens(p).remove(JsonPrimitive(ex.string("deviceTokenID"))); updated() },
        MAIL + "RegisterUser" to profile { _, p -> p.addProperty("mailboxRegistered", true); updated() },
        MAIL + "UnreadPostCount" to profile { _, p -> json(JsonObject().apply { addProperty("UnreadCount", posts(p).count { unread(it) }) }) },
        MAIL + "ThreadListWithFilterList" to profile(::threadList),
        MAIL + "ThreadPreviewWithFilterForChannelWithAttachments" to profile(::threadPreview),
        MAIL + "UpdatePostStatusList" to profile(::markRead),
        MAIL + "DeleteThreadList" to profile(::deleteThreads),
        MAIL + "AttachmentDownload" to profile(::attachment),
        MAIL + "PostCommentJson" to profile(::post),
        MAIL + "PostSuggestion" to profile { ex, p -> report(ex, p, "SUGGESTION") },
        MAIL + "PostComplaint" to profile { ex, p -> report(ex, p, "COMPLAINT") },
        "Support/Faq" to ::supportPage,
        "Support/Objections" to ::supportPage,
        "Support/WhatsNew" to ::supportPage,
        "Support/UpdateApp" to ::supportPage,
    )

    /** A handler for the caller's session user, given that user's profile data. */
    private fun profile(handler: (Exchange, JsonObject) -> MockResponse): Handler = handler@{ ex ->
        val user = ex.session()?.user ?: return@handler refuse(401, "No session", 401)
        val profile = ex.state.data.getAsJsonObject("profiles")[user["username"].asString]?.asJsonObject
            ?: return@handler refuse(500, "No profile", 500)
        handler(ex, profile)
    }

    /** UpdateResult: the bank's answer to a change. */
    private fun updated(): MockResponse = json(JsonObject().apply { addProperty("Success", true) })

    private fun userData(ex: Exchange, p: JsonObject): JsonObject {
        val user = ex.session()!!.user!!
        return p.getAsJsonObject("userData").deepCopy().apply {
            addProperty("Fullname", user["fullName"].asString)
            addProperty("SocialIdentityNumber", user["socialIdentityNumber"].asString)
            addProperty("ID", user["principalId"].asInt)
            ex.session()!!.legalEntity?.let {
                addProperty("LegalEntityID", it["LegalEntityID"].asInt)
                addProperty("LegalEntityName", it.str("LegalEntityName"))
                addProperty("CompanyIdentityNumber", it.str("CompanyIdentityNumber"))
            }
        }
    }

    /**
     * The accounts of the session's legal entity (the accounts data, where there is one; else the
     * profile's own list), each with its visibility as the user set it (IDs under "hiddenAccounts").
     */
    private fun visibleAccounts(ex: Exchange, p: JsonObject): JsonArray {
        val entity = ex.session()?.legalEntity?.get("LegalEntityID")?.asString
        val accounts = ex.state.data.getAsJsonObject("accounts")?.get(entity)?.asJsonArray
            ?: return p.getAsJsonArray("visibleAccounts")
        val hidden = p.getAsJsonArray("hiddenAccounts").map { it.asString }.toSet()
        return JsonArray().apply {
            accounts.map { it.asJsonObject }.forEach { a ->
                add(JsonObject().apply {
                    add("ID", a["ID"]); add("AccountNumber", a["AccountNumber"])
                    add("CurrencyCodeNumeric", a["CurrencyCodeNumeric"]); add("ProductCodeCore", a["ProductCodeCore"])
                    add("CustomName", a["AccountCustomName"]); add("ProductName", a["AccountName"])
                    addProperty("Owner", 1); addProperty("fwType", "Account")
                    addProperty("isVisible", if (a["ID"].asString in hidden) 0 else 1)
                })
            }
        }
    }

    /**
     * Self-administration: the accounts (account numbers) and cards (card IDs) listed, comma
     * separated, are visible, the rest hidden.
     */
    private fun setActiveAccountsCards(ex: Exchange, p: JsonObject): MockResponse {
        fun ids(text: String?) = text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val accounts = ids(ex.string("activeAccounts"))
        p.add("hiddenAccounts", JsonArray().apply {
            visibleAccounts(ex, p).map { it.asJsonObject }.filter { it["AccountNumber"].asString !in accounts }.forEach { add(it["ID"].asString) }
        })
        p.getAsJsonArray("visibleAccounts").forEach { it.asJsonObject.addProperty("isVisible", if (it.asJsonObject["AccountNumber"].asString in accounts) 1 else 0) }
        val cards = ids(ex.string("activeCards"))
        p.getAsJsonArray("visibleCards").forEach { it.asJsonObject.addProperty("isVisible", if (it.asJsonObject["CardID"].asString in cards) 1 else 0) }
        return updated()
    }

    /**
     * The default IPS account: the legal entity's account marked IsDefaultAccount in the accounts data
     * (SetDefaultAccountByLegalEntitySOG, in PaymentsOperations, marks it), else the profile's own.
     */
    private fun defaultAccount(ex: Exchange, p: JsonObject): MockResponse {
        val entity = ex.session()?.legalEntity?.get("LegalEntityID")?.asString
        val marked = ex.state.data.getAsJsonObject("accounts")?.get(entity)?.asJsonArray
            ?.map { it.asJsonObject }?.firstOrNull { it["IsDefaultAccount"]?.asBoolean == true }
        return json(marked?.get("AccountNumber") ?: p["defaultIpsAccount"])
    }

    /** The documents of the types asked for (orderType keys), the user's uploads first. */
    private fun documentPreview(ex: Exchange, p: JsonObject): MockResponse {
        val types = ex.body.getAsJsonObject("orderType")?.keySet().orEmpty()
        val documents = p.getAsJsonObject("documents")
        return json(JsonArray().apply {
            types.forEach { type -> documents[type]?.asJsonArray?.let { addAll(it) } }
        })
    }

    /** Keeps the uploaded document (XML: Name, FileDefinitionID, Content) as the newest of its type. */
    private fun uploadDocument(ex: Exchange, p: JsonObject): MockResponse {
        val xml = ex.body.getAsJsonObject("xmlEntity")?.get("XmlContent")?.asString.orEmpty()
        fun tag(name: String) = Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(xml)?.groupValues?.get(1)
        val content = tag("Content") ?: return refuse(500, "No document content", 500)
        val type = ex.body.getAsJsonObject("orderType")?.keySet()?.firstOrNull() ?: "UPLOAD"
        val list = p.getAsJsonObject("documents").let { it[type]?.asJsonArray ?: JsonArray().also { a -> it.add(type, a) } }
        val document = JsonObject().apply {
            addProperty("ID", p["nextDocumentId"].asInt)
            addProperty("Name", tag("Name"))
            addProperty("FileDefinitionID", tag("FileDefinitionID")?.toIntOrNull())
            addProperty("DocumentContent", content)
            addProperty("FileSize", content.length)
            addProperty("ReceiveDate", now())
            addProperty("Status", "RECEIVED")
        }
        p.addProperty("nextDocumentId", p["nextDocumentId"].asInt + 1)
        val kept = JsonArray().apply { add(document); addAll(list) }
        p.getAsJsonObject("documents").add(type, kept)
        return json(JsonObject().apply {
            addProperty("Success", true)
            addProperty("ResponseString", document["ID"].asString)
        })
    }

    private fun pushTokens(p: JsonObject): JsonArray = p.getAsJsonArray("pushTokens")

    /** Registers the device's push token (once). */
    private fun activatePush(ex: Exchange, p: JsonObject): MockResponse {
        val token = ex.string("deviceTokenID")
        if (token.isNullOrBlank()) return refuse(500, "No device token", 500)
        if (!pushTokens(p).contains(JsonPrimitive(token))) pushTokens(p).add(token)
        return updated()
    }

    private fun posts(p: JsonObject): List<JsonObject> = p.getAsJsonArray("posts").map { it.asJsonObject }

    private fun unread(post: JsonObject) = post["PostStateCode"].asString == "UNREAD"

    private val day = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
    private val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
    private fun now(): String = stamp.format(Date())

    /**
     * The thread list: the latest post of each thread of the post type asked for (-1: the inbox, every
     * type listed under "inboxPostTypes"), filtered by unread, search text, dates and post type,
     * newest first, one page at a time.
     */
    private fun threadList(ex: Exchange, p: JsonObject): MockResponse {
        val filter = ex.body.getAsJsonObject("filterList") ?: JsonObject()
        fun value(name: String): JsonElement? = filter[name]?.takeUnless { it.isJsonNull }
        val type = value("postTypeID")?.asInt ?: -1
        val types = if (type == -1) p.getAsJsonArray("inboxPostTypes").map { it.asInt } else listOf(type)
        val from = value("dateFrom")?.asString?.let { day.parse(it) }
        val to = value("dateTo")?.asString?.let { Date(day.parse(it).time + 86_400_000L) }
        val search = value("searchString")?.asString?.lowercase()
        val postType = value("filterPostTypeID")?.asInt?.takeIf { it != -1 } // -1: the filter's "All"
        val matching = posts(p)
            .filter { it["PostTypeID"].asInt in types && (postType == null || it["PostTypeID"].asInt == postType) }
            .filter { value("unreadOnly")?.asBoolean != true || unread(it) }
            .filter { search == null || "${it["Subject"].asString} ${it["ContentData"].asString}".lowercase().contains(search) }
            .filter { post ->
                val created = stamp.parse(post["PostCreatedDateTime"].asString)
                (from == null || !created.before(from)) && (to == null || created.before(to))
            }
            .groupBy { it["ThreadID"].asInt }.values.map { thread -> thread.maxBy { it["PostCreatedDateTime"].asString } }
            .sortedByDescending { it["PostCreatedDateTime"].asString }
        val size = p["pageSize"].asInt
        val pages = maxOf(1, (matching.size + size - 1) / size)
        val page = value("pageNumber")?.asInt ?: 0
        return json(JsonArray().apply {
            matching.drop(page * size).take(size).forEach { post ->
                add(listItem(post).apply { addProperty("PageNumber", page); addProperty("MaxPageNumber", pages - 1) })
            }
        })
    }

    /** A post as the list shows it: without its attachments' contents. */
    private fun listItem(post: JsonObject): JsonObject = post.deepCopy().apply {
        val attachments = remove("AttachmentList")?.asJsonArray ?: JsonArray()
        addProperty("NumberOfAttachments", attachments.size())
        add("AttachmentList", JsonArray().apply {
            attachments.forEach { a -> add(a.asJsonObject.deepCopy().apply { remove("AttachmentContent") }) }
        })
    }

    /** Every post of the thread, oldest first. */
    private fun threadPreview(ex: Exchange, p: JsonObject): MockResponse {
        val thread = ex.body["threadID"]?.asInt
        return json(JsonArray().apply {
            posts(p).filter { it["ThreadID"].asInt == thread }.sortedBy { it["PostCreatedDateTime"].asString }
                .forEach { post -> add(listItem(post).apply { addProperty("PageNumber", 0); addProperty("MaxPageNumber", 0) }) }
        })
    }

    private fun ids(text: String?): Set<Int> = text.orEmpty().trim('[', ']').split(',', ';').mapNotNull { it.trim().trim('"').toIntOrNull() }.toSet()

    /** The posts listed (IDs, comma separated) are read. */
    private fun markRead(ex: Exchange, p: JsonObject): MockResponse {
        // A list of IDs, or (from an opened thread) an object of post ID -> "READ".
        val text = ex.string("postIDList")
        val ids = if (text?.trimStart()?.startsWith("{") == true) JsonParser.parseString(text).asJsonObject.keySet().mapNotNull { it.toIntOrNull() }.toSet() else ids(text)
        posts(p).filter { it["PostID"].asInt in ids }.forEach { it.addProperty("PostStateCode", "READ"); it.addProperty("PostStateID", 2) }
        return updated()
    }

    /** The threads listed go to the archive (deleted when already there). */
    private fun deleteThreads(ex: Exchange, p: JsonObject): MockResponse {
        val ids = ids(ex.string("threadIDList"))
        val archive = p["archivePostTypeID"].asInt
        val kept = JsonArray()
        posts(p).forEach { post ->
            when {
                post["ThreadID"].asInt !in ids -> kept.add(post)
                post["PostTypeID"].asInt != archive -> kept.add(post.apply { addProperty("PostTypeID", archive) })
            }
        }
        p.add("posts", kept)
        return updated()
    }

    private fun attachment(ex: Exchange, p: JsonObject): MockResponse {
        val post = posts(p).firstOrNull { it["PostID"].asInt == ex.body["postID"]?.asInt }
            ?: return refuse(500, "Unknown post", 500)
        val id = ex.body["attachmentID"]?.asInt
        return json(JsonArray().apply {
            post.getAsJsonArray("AttachmentList")?.filter { it.asJsonObject["AttachmentID"].asInt == id }?.forEach { add(it) }
        })
    }

    /** A message sent by the user: a new thread (threadID <= 0) or a reply, kept among the sent posts. */
    private fun post(ex: Exchange, p: JsonObject): MockResponse {
        val data = ex.body.getAsJsonObject("commentData") ?: return refuse(500, "No message", 500)
        val subject = data["subject"]?.asString.orEmpty()
        if (subject.isBlank() && data["post"]?.asString.isNullOrBlank()) return refuse(500, "Empty message", 500)
        val user = ex.session()!!.user!!
        val id = p["nextPostId"].asInt
        p.addProperty("nextPostId", id + 1)
        val thread = data["threadID"]?.asInt?.takeIf { it > 0 } ?: id
        val attachments = JsonArray()
        ex.body.getAsJsonArray("attachments")?.forEachIndexed { i, a ->
            val attachment = a.asJsonObject
            attachments.add(JsonObject().apply {
                addProperty("AttachmentID", i + 1)
                addProperty("AttachmentName", attachment["FileName"].asString)
                addProperty("AttachmentContent", attachment["Content"].asString)
                addProperty("AttachmentSize", attachment["Content"].asString.length.toString())
            })
        }
        p.getAsJsonArray("posts").add(JsonObject().apply {
            addProperty("PostID", id)
            addProperty("ThreadID", thread)
            addProperty("PostTypeID", p["sentPostTypeID"].asInt)
            addProperty("PostTypeName", p["sentPostTypeName"].asString)
            addProperty("PostStateCode", "READ")
            addProperty("PostStateID", 2)
            addProperty("Subject", subject)
            addProperty("ContentData", data["post"]?.asString)
            addProperty("TemplateID", data["templateID"]?.asInt)
            addProperty("CanReply", false)
            addProperty("FromUserName", user["fullName"].asString)
            addProperty("PostCreatedDateTime", now())
            addProperty("ThreadCreatedDateTime", now())
            add("AttachmentList", attachments)
        })
        return json(JsonObject().apply { addProperty("PostID", id) })
    }

    /** The shake report (suggestion or complaint): recorded, and kept among the sent posts. */
    private fun report(ex: Exchange, p: JsonObject, kind: String): MockResponse {
        val reports = ex.state.data.getAsJsonArray("shakeReports")
            ?: JsonArray().also { ex.state.data.add("shakeReports", it) }
        reports.add(JsonObject().apply {
            addProperty("kind", kind)
            addProperty("user", ex.session()!!.user!!["username"].asString)
            add("commentData", ex.body["commentData"])
            addProperty("attachments", ex.body.getAsJsonArray("attachments")?.size() ?: 0)
        })
        return post(ex, p)
    }

    /** The support pages (HTML) from the data, in the session's language where there is one. */
    private fun supportPage(ex: Exchange): MockResponse {
        val name = ex.request.requestUrl!!.encodedPath.substringAfterLast('/')
        val page = ex.state.data.getAsJsonObject("supportPages")[name]?.asJsonObject
            ?: return refuse(404, "Not found: $name", 404)
        val html = (page[ex.session()?.language ?: ""] ?: page["default"]).asString
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }
}
