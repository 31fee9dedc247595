package standin.bank

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Plain OkHttp: CorporateLoginApi is in the build, but the generated Moshi adapters of its
 * system-parameter models are not yet.
 */
class StandInBankServerTest {

    @After
    fun tearDown() = StandInBankServer.stop()

    @Test
    fun systemParametersComeFromTheDataFile() {
        // start returns the server's base URL; the API path from the server's state and the
        // service path are appended to it.
        val url = StandInBankServer.start()
        val request = Request.Builder()
            .url(url + StandInBankServer.state.apiPath + "Protected/Services/CorporateMobileLoginService.svc/GetSystemParametersCached")
            .post("""{"contentHash":null}""".toRequestBody("application/json".toMediaType()))
            .build()

        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }

        // Only CorporateParameters is compared, as JSON trees, under the answer's "Result" object.
        val expected = StandInBankServer.state.data.getAsJsonObject("systemParameters")["CorporateParameters"]
        assertEquals(expected, JsonParser.parseString(body).asJsonObject.getAsJsonObject("Result")["CorporateParameters"])
    }
}
