// Stand-in bank server: token enrollment and activation (LoginApi in enrollment3, TokenApi in
// app.vasco.network): the bank's ticket for an enrollment, the activation code it sends by SMS and
// checks, the activation data of the user's token (ActivateLicence: a user's token enrollment at the
// bank), binding the device (on the SMS activation code), and the enrolled devices.
// Data: "enrollment" in stubs/data/login.json. OTPs are HOTP (RFC 4226, HMAC-SHA1, 6 digits) from the
// token's secret, as the token stand-in (stubs/java) computes them.
package standin.bank

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object LoginXOperations {
    private const val SVC = "Protected/Services/CorporateMobileLoginService.svc/"

    val table: List<Pair<String, Handler>> = listOf(
        SVC + "GetServerTime" to ::serverTime,
        SVC + "GetTicketForCreating" to ::ticketForCreating,
        SVC + "CheckPhoneAndGetSessionNumberSOG" to ::checkPhone,
        SVC + "LoginTicketOnline" to ::loginTicketOnline,
        SVC + "GenerateSessionIDAndSmsCodeForSecurityUserIDEnrolmentSOG" to ::smsCode,
        SVC + "GetSecurityTicket" to ::securityTicket,
        SVC + "LoginTicket" to ::loginTicket,
        SVC + "ActivateLicenceWithDeviceIdOTP" to ::activateLicence,
        SVC + "BindToken" to ::bindToken,
        SVC + "GenerateSyroNiaData" to ::syroNiaData,
        SVC + "CoverageTraceSOG" to ::accepted,
        SVC + "SetAuthCytetoTraceSOG" to ::accepted,
        SVC + "SetCytetoUserDataSOG" to ::accepted,
    )

    /** Enrollments in progress: ticket or SMS session -> the token being enrolled. */
    private val pending = mutableMapOf<String, JsonObject>()

    /** The SMS messages the bank sent: the mobile number the bank holds and the activation code. */
    val sms: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    private fun tokens(ex: Exchange): List<JsonObject> =
        ex.state.data.getAsJsonObject("enrollment").getAsJsonArray("tokens").map { it.asJsonObject }

    private fun user(ex: Exchange, token: JsonObject): JsonObject =
        ex.state.users.first { it["username"].asString == token["username"].asString }

    private fun issue(token: JsonObject): String = UUID.randomUUID().toString().also { pending[it] = token }

    /** Seconds since the epoch, as the token's clock synchronization reads it. */
    private fun serverTime(ex: Exchange): MockResponse = json((System.currentTimeMillis() / 1000).toString())

    /** The enrollment starts from the token's serial, the username or the mobile number the bank knows. */
    private fun ticketForCreating(ex: Exchange): MockResponse {
        val serial = ex.string("serialTokenNo")
        val username = ex.string("username")
        val mobile = ex.string("mobileNo")
        val token = tokens(ex).firstOrNull {
            (serial == null || it["serialNumber"].asString == serial) &&
                (username == null || it["username"].asString == username) &&
                (mobile == null || localMobile(it["mobileNo"].asString) == localMobile(mobile)) &&
                (serial != null || username != null || mobile != null)
        } ?: return refuse(500, "Korisnik nije pronađen.", 500)
        return json(issue(token))
    }

    /** A mobile number in its local form: "+381641234567" and "381641234567" are "0641234567". */
    private fun localMobile(number: String): String =
        number.removePrefix("+").removePrefix("00").let { if (it.startsWith("381")) "0" + it.drop(3) else it }

    /** The user's phone must be the one the bank holds; answers the session number. */
    private fun checkPhone(ex: Exchange): MockResponse {
        val token = tokens(ex).firstOrNull {
            it["mobileNo"].asString == ex.string("phoneNumber") &&
                (ex.string("userName") == null || it["username"].asString == ex.string("userName"))
        } ?: return refuse(500, "Broj mobilnog telefona nije ispravan.", 500)
        return json(issue(token))
    }

    private fun loginTicketOnline(ex: Exchange): MockResponse {
        val token = pending[ex.string("ticket")] ?: return refuse(401, "Invalid ticket", 401)
        val user = user(ex, token)
        return json(JsonObject().apply {
            addProperty("Success", true)
            addProperty("Ticket", issue(token))
            addProperty("SecurityUserID", user["holosUserId"].asString)
            add("AutenticationType", JsonArray().apply { add(ex.string("loginType")) })
            addProperty("CoreMobilePhoneNumber", token["mobileNo"].asString)
            add("UserData", JsonArray().apply {
                user.getAsJsonArray("legalEntities").forEach { e ->
                    val entity = e.asJsonObject
                    add(JsonObject().apply {
                        listOf("CompanyIdentityNumber", "LegalEntityName", "Street", "SocialIdentityNumber", "PrincipalID")
                            .forEach { add(it, entity[it]) }
                        addProperty("LegalEntityID", entity["LegalEntityID"].asInt)
                        addProperty("IsActive", entity["IsActive"].asString.toBoolean())
                        addProperty("IsResident", entity["IsResident"].asString.toBoolean())
                        addProperty("UserTypeID", entity["UserTypeID"].asInt)
                        addProperty("MobileNumber", token["mobileNo"].asString)
                    })
                }
            })
        })
    }

    /** "Sends" the token's activation code by SMS: a new SMS session for the enrollment's ticket. */
    private fun smsCode(ex: Exchange): MockResponse {
        val token = pending[ex.string("ticket")] ?: return refuse(401, "Invalid ticket", 401)
        sms.add(token["mobileNo"].asString to token["activationCode"].asString)
        return json(JsonObject().apply { addProperty("SmsSessionID", issue(token)) })
    }

    /** The activation code the user typed must be the token's; a wrong one is refused. */
    private fun securityTicket(ex: Exchange): MockResponse {
        val token = pending[ex.string("session")] ?: pending[ex.string("secTicket")]
            ?: return refuse(401, "Invalid session", 401)
        if (ex.string("code") != token["activationCode"].asString) return refuse(500, "Aktivacioni kod nije ispravan.", 500)
        return json(issue(token))
    }

    private fun loginTicket(ex: Exchange): MockResponse {
        val token = pending[ex.string("ticket")] ?: return refuse(401, "Invalid ticket", 401)
        val user = user(ex, token)
        return json(JsonObject().apply {
            addProperty("SecurityUserID", user["holosUserId"].asString)
            add("PrincipalData", JsonArray().apply {
                user.getAsJsonArray("legalEntities").forEach { e ->
                    val entity = e.asJsonObject
                    add(JsonObject().apply {
                        addProperty("LegalEntityID", entity["LegalEntityID"].asInt)
                        addProperty("Name", entity["LegalEntityName"].asString)
                        listOf("CompanyIdentityNumber", "Street", "Locality", "SocialIdentityNumber", "PrincipalName")
                            .forEach { add(it, entity[it]) }
                        addProperty("PrincipalID", entity["PrincipalID"].asLong)
                        addProperty("IsActive", entity["IsActive"].asString.toBoolean())
                    })
                }
            })
            addProperty("Ticket", issue(token))
        })
    }

    /** The token's activation data for this device; the device is enrolled once it binds the token. */
    private fun activateLicence(ex: Exchange): MockResponse {
        val token = pending[ex.string("ticket")] ?: return refuse(401, "Invalid ticket", 401)
        if (ex.string("serialNumber") != null && ex.string("serialNumber") != token["serialNumber"].asString) {
            return refuse(500, "Serijski broj tokena nije ispravan.", 500)
        }
        return json(JsonObject().apply {
            // The answer carries the token's activation data.
            addProperty("SyroNiaData", true)
            add("Result", activation(ex, token).apply {
                addProperty("TokenSerialNumber", token["serialNumber"].asString)
                addProperty("TokenSmsCode", token["activationCode"].asString)
            })
        })
    }

    private fun activation(ex: Exchange, token: JsonObject) = JsonObject().apply {
        addProperty("fullActivationData", token["secret"].asString)
        addProperty("eventReactivationCounter", token["counter"].asInt.toString())
        addProperty("userId", user(ex, token)["username"].asString)
        addProperty("tokenPrefix", token["tokenPrefix"].asString)
    }

    /**
     * Binds the device: the code must be the activation code the bank sent by SMS (the enrollment's
     * PIN step and the token activation send it); the device then counts as enrolled.
     */
    private fun bindToken(ex: Exchange): MockResponse {
        val token = tokens(ex).firstOrNull { it["serialNumber"].asString == ex.string("tokenSerialNumber") }
            ?: return refuse(500, "Serijski broj tokena nije ispravan.", 500)
        if (ex.string("hotpCode") != token["activationCode"].asString) return refuse(500, "Aktivacioni kod nije ispravan.", 500)
        token.getAsJsonArray("devices").add(JsonObject().apply {
            addProperty("deviceInfo", ex.string("deviceInfo"))
            addProperty("derivationCode", ex.string("derivationCode"))
        })
        return json(true)
    }

    /** The token's activation data for this device, on the token's serial and the activation code sent by SMS. */
    private fun syroNiaData(ex: Exchange): MockResponse {
        val token = tokens(ex).firstOrNull { it["serialNumber"].asString == ex.string("tokenSerialNumber") }
            ?: return refuse(500, "Serijski broj tokena nije ispravan.", 500)
        if (ex.string("hotpCode") != token["activationCode"].asString) return refuse(500, "Aktivacioni kod nije ispravan.", 500)
        return json(activation(ex, token).apply { addProperty("qrCode", token["serialNumber"].asString) })
    }

    /** Mobile-identity traces: the bank only records them. */
    private fun accepted(ex: Exchange): MockResponse = json(JsonObject())

    /** HOTP within a look-ahead window of the token's counter; a match moves the counter past it. */
    fun acceptOtp(token: JsonObject, otp: String?): Boolean {
        val counter = token["counter"].asLong
        val hit = (counter until counter + 10).firstOrNull { hotp(token["secret"].asString, it) == otp } ?: return false
        token.addProperty("counter", hit + 1)
        return true
    }

    fun hotp(secretHex: String, counter: Long): String {
        val key = secretHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val h = mac.doFinal(ByteArray(8) { i -> (counter ushr (8 * (7 - i))).toByte() })
        val o = h[h.size - 1].toInt() and 0xf
        val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return (bin % 1_000_000).toString().padStart(6, '0')
    }
}
