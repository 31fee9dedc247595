// Stand-in bank server: corporate login (CorporateLoginApi): a ticket for the enrolled user's
// PIN (GetTicketSP) or password (GetTicketUP), the user's legal entities, the chosen legal entity
// (starts the session), the login authorization type, and logout.
package standin.bank

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

object LoginOperations {
    val table: List<Pair<String, Handler>> = listOf(
        "Protected/Services/CorporateMobileLoginService.svc/GetTicketSP" to ::ticketSp,
        "Protected/Services/CorporateMobileLoginService.svc/GetTicketUP" to ::ticketUp,
        "Protected/Services/CorporateMobileLoginService.svc/GetLegalEntitiesMobile" to ::legalEntities,
        "Protected/Services/CorporateMobileLoginService.svc/SetLegalEntity" to ::setLegalEntity,
        "Protected/Services/CorporateMobileLoginService.svc/GetAuthorizationTypesForLogin" to ::authorizationTypes,
        "Protected/Services/DataServiceCorporate.svc/Logout" to ::logout,
    )

    /**
     * PIN login: the app sends the user id its token keeps (sin) and the one-time password the
     * token computed with the user's PIN (pin); it must be the next OTP of the user's token.
     */
    private fun ticketSp(ex: Exchange): MockResponse {
        val sin = ex.string("sin")
        val user = ex.state.users.firstOrNull { it["username"].asString == sin || it["sin"].asString == sin }
            ?: return refuse(500, "WRONGPASSWORD", 1)
        val token = ex.state.data.getAsJsonObject("enrollment").getAsJsonArray("tokens").map { it.asJsonObject }
            .firstOrNull { it["username"].asString == user["username"].asString }
        return ticket(ex, user, token != null && LoginXOperations.acceptOtp(token, ex.string("pin")))
    }

    /** Password login: the app sends Base64(SHA-256(password)). */
    private fun ticketUp(ex: Exchange): MockResponse {
        val user = ex.state.users.firstOrNull { it["username"].asString == ex.string("username") }
            ?: return refuse(500, "WRONGPASSWORD", 1)
        val digest = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-256").digest(user["password"].asString.toByteArray())
        )
        return ticket(ex, user, ex.string("password") == digest)
    }

    /** A new ticket (a JSON string: XML naming the user) when the secret matches; failed attempts block the user. */
    private fun ticket(ex: Exchange, user: JsonObject, matches: Boolean): MockResponse {
        val key = user["username"].asString
        val failed = ex.state.failedAttempts[key] ?: 0
        if (user["blocked"].asBoolean || failed >= ex.state.data["maxFailedAttempts"].asInt) {
            return refuse(500, "USERBLOCKED", 3)
        }
        if (!matches) {
            ex.state.failedAttempts[key] = failed + 1
            return refuse(500, "WRONGPASSWORD", 1)
        }
        ex.state.failedAttempts.remove(key)
        // The app reads the signer's id from the ticket's User element (the id attribute) when it signs orders.
        val ticket = "<Ticket Id=\"${UUID.randomUUID()}\"><User id=\"${user["holosUserId"].asString}\" /></Ticket>"
        ex.state.tickets[ticket] = user
        return json(ticket)
    }

    private fun legalEntities(ex: Exchange): MockResponse {
        val ticket = ex.string("ticket")
        val user = ex.state.tickets[ticket] ?: return refuse(401, "Invalid ticket", 401)
        return json(JsonObject().apply {
            add("PinMustBeChanged", user["pinMustBeChanged"])
            add("PrincipalData", user["legalEntities"])
            addProperty("Success", true)
            addProperty("Ticket", ticket)
            addProperty("ForceSecondLoginForMultipleUser", false)
            add("LastSuccessfulLogon", user["lastSuccessfulLogon"])
        })
    }

    /** Starts the user's session for one of the user's legal entities. */
    private fun setLegalEntity(ex: Exchange): MockResponse {
        val ticket = ex.string("ticket")
        val user = ex.state.tickets[ticket] ?: return refuse(401, "Invalid ticket", 401)
        val entity = user.getAsJsonArray("legalEntities").map { it.asJsonObject }
            .firstOrNull { it["LegalEntityID"].asString == ex.string("legalEntityId") }
            ?: return refuse(500, "Unknown legal entity", 500)
        val session = ex.state.newSession(user).also { it.legalEntity = entity }
        return json(JsonObject().apply {
            addProperty("AuthenticationType", ex.string("authenticationType"))
            addProperty("FullName", user["fullName"].asString)
            addProperty("Name", user["fullName"].asString)
            addProperty("HolosSessionID", session.id)
            addProperty("HolosUserID", user["holosUserId"].asString)
            addProperty("PrincipalID", user["principalId"].asInt)
            addProperty("RequestToken", session.requestToken)
            addProperty("SessionID", session.number)
            addProperty("SocialIdentityNumber", user["socialIdentityNumber"].asString)
            addProperty("Ticket", ticket)
            add("LegalEntity", JsonObject().apply {
                addProperty("LegalEntityID", entity["LegalEntityID"].asInt)
                addProperty("Name", entity["LegalEntityName"].asString)
                addProperty("CompanyIdentityNumber", entity["CompanyIdentityNumber"].asString)
                addProperty("Street", entity["Street"].asString)
                addProperty("Locality", entity["Locality"].asString)
                addProperty("IsActive", entity["IsActive"].asString.toBoolean())
                addProperty("IsResident", entity["IsResident"].asString.toBoolean())
                add("SecuritiesUserTypeCode", entity["SecuritiesUserTypeCode"])
            })
        }).withSession(ex.state, session)
    }

    private fun authorizationTypes(ex: Exchange): MockResponse =
        json(JsonObject().apply { add("MTKRO", ex.state.data["authorizationTypeForLogin"]) })

    /** Ends the caller's session. */
    private fun logout(ex: Exchange): MockResponse {
        val session = ex.session() ?: return refuse(401, "No session", 401)
        ex.state.sessions.remove(session.id)
        return json(JsonObject())
    }
}
