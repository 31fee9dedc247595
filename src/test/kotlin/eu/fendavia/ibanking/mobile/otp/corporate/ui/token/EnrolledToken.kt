package eu.fendavia.ibanking.mobile.otp.corporate.ui.token

import com.google.gson.JsonObject
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoStandardLicence
import data.result.ApiResult
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import standin.bank.StandInBankServer
import java.security.SecureRandom

/**
 * For the token job tests: this device's token, enrolled for the stand-in's user (stubs/data
 * login.json) with [PIN].
 */
object EnrolledToken {
    const val PIN = "12345"

    /** This device's token binding salts (KeyMaterial's settings), new for each run; before the app starts. */
    fun deviceSalts() {
        for (name in listOf("vasco.primary.key", "vasco.secondary.key")) {
            System.setProperty(name, ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02X".format(it) })
        }
    }

    /** The bank's token record of the user. */
    fun token(): JsonObject =
        StandInBankServer.state.data.getAsJsonObject("enrollment").getAsJsonArray("tokens")[0].asJsonObject

    /**
     * Activates the token on this device as the enrollment's PIN step does, with the bank's
     * activation data, and sets its clock to the bank's. The app must have started (the splash
     * reads the token template).
     */
    fun activate(): ApiResult<*> {
        val app = RuntimeEnvironment.getApplication()
        val token = token()
        return runBlocking {
            VascoStandardLicence.activate(
                app, token["serialNumber"].asString, token["secret"].asString,
                token["counter"].asString, token["username"].asString, PIN, token["tokenPrefix"].asString
            ).let { if (it is ApiResult.Success) VascoDigipass.syncClientServerTime(System.currentTimeMillis() / 1000, app) else it }
        }
    }
}
