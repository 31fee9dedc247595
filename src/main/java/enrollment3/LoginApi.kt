/*
 * Declares the suspend Retrofit calls of the corporate mobile login service, each a POST to a path
 * resolved against the base URL of the Retrofit instance that builds it. Request models go out as
 * the body and replies are decoded by that instance's converter; a non-2xx status is thrown as
 * HttpException rather than returned. The interface holds no state, so the order of calls is left
 * to its callers.
 */
package enrollment3

import com.seldedex.vasco.data.remote.model.BindToken
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.ActivateLicence
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CheckPhoneAndGetSessionNumberSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CoverageTraceSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetSecurityTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetTicketForCreating
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicketOnline
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetAuthCytetoTraceSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetCytetoUserDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketOnlineResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketResponse
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface LoginApi {
    /**
     * Takes no body, so the POST goes out empty; the String is whatever the converter reads from
     * the reply.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetServerTime")
    suspend fun getServerTime(): String

    /**
     * The Boolean result means the converter must read the reply as a bare true or false value.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/BindToken")
    suspend fun bindToken(
        @Body body: BindToken
    ): Boolean

    /**
     * A nullable ResponseBody leaves the reply unparsed and lets an empty reply come back as null
     * instead of failing; a non-null body must be closed by the caller.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/CoverageTraceSOG")
    suspend fun coverageTrace(
        @Body body: CoverageTraceSOG
    ): ResponseBody?


    @POST("Protected/Services/CorporateMobileLoginService.svc/GetSecurityTicket")
    suspend fun getSecurityTicket(
        @Body request: GetSecurityTicket
    ): String

    @POST("Protected/Services/CorporateMobileLoginService.svc/GetTicketForCreating")
    suspend fun getTicketForCreating(
        @Body request: GetTicketForCreating
    ): String

    /**
     * Returns the raw, possibly null body as coverageTrace does, so no response model is parsed.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/SetCytetoUserDataSOG")
    suspend fun setCytetoUserData(
        @Body request: SetCytetoUserDataSOG
    ): ResponseBody?

    @POST("Protected/Services/CorporateMobileLoginService.svc/GenerateSessionIDAndSmsCodeForSecurityUserIDEnrolmentSOG")
    suspend fun generateSessionIdAndSmsCode(
        @Body request: GenerateSessionIDAndSmsCodeByContentForPrincipalID
    ): GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse

    /**
     * The path differs from the method name, so renaming the Kotlin method never changes the
     * endpoint; only the path string does.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/ActivateLicenceWithDeviceIdOTP")
    suspend fun activateLicence(
        @Body request: ActivateLicence
    ): ActivateLicenceResponse

    /**
     * Differs from loginTicketOnline below only in its path and in its request and response
     * models.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/LoginTicket")
    suspend fun loginTicket(
        @Body request: LoginTicket
    ): LoginTicketResponse

    @POST("Protected/Services/CorporateMobileLoginService.svc/LoginTicketOnline")
    suspend fun loginTicketOnline(
        @Body request: LoginTicketOnline
    ): LoginTicketOnlineResponse

    /**
     * The session number comes back as a plain String, so the converter must be able to read the
     * reply as one.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/CheckPhoneAndGetSessionNumberSOG")
    suspend fun checkPhoneAndGetSessionNumber(
        @Body request: CheckPhoneAndGetSessionNumberSOG
    ): String

    /**
     * A null result here is a success with no content, not an error.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/SetAuthCytetoTraceSOG")
    suspend fun setAuthCytetoTrace(
        @Body request: SetAuthCytetoTraceSOG
    ): ResponseBody?
}
