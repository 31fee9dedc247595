// Stand-in bank server: what the start asks before anyone logs in (system parameters, supported
// languages, anonymous login) and the portal's language and layout (menu pages).
package standin.bank

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object StartOperations {
    val table: List<Pair<String, Handler>> = listOf(
        "Protected/Services/CorporateMobileLoginService.svc/GetSystemParametersCached" to ::systemParameters,
        "Protected/Services/CorporateMobileLoginService.svc/LoginAnonymous" to ::loginAnonymous,
        "Protected/Services/PortalService.asmx/GetSupportedLanguages" to ::supportedLanguages,
        "Protected/Services/PortalService.asmx/SetLanguage" to ::setLanguage,
        "Protected/Services/PortalService.asmx/GetCachedLayout" to ::cachedLayout,
    )

    /** SystemParameters: the Result only when the caller's contentHash is not the latest. */
    private fun systemParameters(ex: Exchange): MockResponse =
        json(cached(ex, ex.state.data["systemParameters"], "Result"))

    private fun loginAnonymous(ex: Exchange): MockResponse {
        val session = ex.state.newSession(null)
        return json(JsonObject().apply { addProperty("RequestToken", session.requestToken) })
            .withSession(ex.state, session)
    }

    private fun supportedLanguages(ex: Exchange): MockResponse =
        json(JsonObject().apply { add("d", ex.state.array("supportedLanguages")) })

    private fun setLanguage(ex: Exchange): MockResponse {
        val culture = ex.string("culture")
        if (ex.state.array("supportedLanguages").none { it.asJsonObject["Code"].asString == culture }) {
            return refuse(500, "Unsupported culture: $culture", 500)
        }
        ex.session()?.language = culture
        return json(JsonObject().apply { add("d", JsonNull.INSTANCE) })
    }

    /**
     * GetLayoutResponse: {"d": HolosLayout}, LayoutVersion holding the pages (the menu): the
     * anonymous layout before anyone logs in, the user's layout after.
     */
    private fun cachedLayout(ex: Exchange): MockResponse {
        val content = if (ex.session()?.user == null) anonymousLayout(ex) else ex.state.data["layout"]
        return json(JsonObject().apply {
            add("d", cached(ex, content, "LayoutVersion").apply { addProperty("__type", "HolosLayout") })
        })
    }

    /**
     * The anonymous layout's metadata carries the token template the app activates ("staticVector",
     * read as VascoSDK.config.token), from login.json's enrollment data.
     */
    private fun anonymousLayout(ex: Exchange): JsonElement = ex.state.data["anonymousLayout"].deepCopy().apply {
        asJsonObject.getAsJsonObject("Metadata").getAsJsonArray("MetaProperties").add(JsonObject().apply {
            addProperty("MetaPropertyID", 1)
            addProperty("Name", "staticVector")
            add("Value", ex.state.data.getAsJsonObject("enrollment")["staticVector"])
        })
    }

    /** {IsLatest, ContentHash, <name>}: content left out when the caller already holds it. */
    private fun cached(ex: Exchange, content: JsonElement, name: String): JsonObject {
        val hash = BankState.contentHash(content)
        val latest = ex.string("contentHash") == hash
        return JsonObject().apply {
            addProperty("IsLatest", latest)
            addProperty("ContentHash", hash)
            add(name, if (latest) JsonNull.INSTANCE else content)
        }
    }
}
