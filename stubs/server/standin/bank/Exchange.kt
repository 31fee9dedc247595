// Stand-in bank server: one request as the handlers see it, and the replies they give
// (JSON, or a refusal shaped as the app's DataResolver reads it: {"Message", "ErrorCode"}).
package standin.bank

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

typealias Handler = (Exchange) -> MockResponse

class Exchange(val request: RecordedRequest, val state: BankState) {
    /** The JSON body (an empty object when there is none). */
    val body: JsonObject = request.body.readUtf8().let {
        if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject
    }

    fun string(name: String): String? = body[name]?.takeUnless { it.isJsonNull }?.asString

    /** The caller's session: its cookie, with the request token the app sends once it has one. */
    fun session(): BankState.Session? {
        val cookie = request.getHeader("Cookie") ?: return null
        val id = cookie.split(';').map { it.trim().split('=', limit = 2) }
            .firstOrNull { it[0] == state.data["sessionCookie"].asString }?.getOrNull(1)
        val session = state.sessions[id] ?: return null
        val token = request.getHeader("X-Holos-RequestToken")
        return session.takeIf { token == null || token == it.requestToken }
    }
}

private val gson: Gson = GsonBuilder().serializeNulls().create()

fun json(value: Any?): MockResponse = MockResponse()
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(if (value is JsonElement) gson.toJson(value) else gson.toJson(value ?: JsonNull.INSTANCE))

/** A refusal as the bank gives it: an HTTP error status with Message and ErrorCode. */
fun refuse(status: Int, message: String, errorCode: Int = status): MockResponse =
    json(JsonObject().apply { addProperty("Message", message); addProperty("ErrorCode", errorCode) })
        .setResponseCode(status)

/** Starts a session for [session] in the caller's cookie jar. */
fun MockResponse.withSession(state: BankState, session: BankState.Session): MockResponse =
    addHeader("Set-Cookie", "${state.data["sessionCookie"].asString}=${session.id}; Path=/; HttpOnly")

/** The member's value as text; null where it is missing or JSON null. */
fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

/** The column names of the named grid in the data's system parameters; null where it has none. */
fun BankState.gridColumns(name: String?): List<String>? =
    data.getAsJsonObject("systemParameters")?.getAsJsonObject("GridDefinitions")?.get(name ?: "")?.asJsonObject
        ?.getAsJsonArray("Columns")?.map { it.asJsonObject["Name"].asString }

/** The items as grid rows: each item's values in the columns' order, "" where it has none. */
fun gridRows(items: Iterable<JsonObject>, columns: List<String>): JsonArray =
    JsonArray().apply { items.forEach { item -> add(JsonArray().apply { columns.forEach { add(item.str(it) ?: "") } }) } }

/** A seeded ISO date-time (yyyy-MM-ddTHH:mm:ss) as the app reads a turnover's value date: dd.MM.yyyy HH:mm:ss. */
fun turnoverDate(iso: String): String =
    java.time.LocalDateTime.parse(iso).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
