/*
 * Implements the enrollment remote data source by handing each call to the LoginApi service, with
 * the same request object and continuation. Every method makes exactly one service call and
 * returns its result unchanged, with no mapping, retry or error handling. Each method follows the
 * Kotlin suspend calling convention: it returns either the finished value or the coroutine
 * suspension marker, and the continuation receives the typed result later. A change to a LoginApi
 * signature therefore surfaces here as a compile error.
 */
package enrollment2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldedex.vasco.data.remote.model.BindToken;

import app.enrollment.remote.EnrollmentRemoteDataSource;

import enrollment3.LoginApi;

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.ActivateLicence;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CheckPhoneAndGetSessionNumberSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CoverageTraceSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetSecurityTicket;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetTicketForCreating;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicket;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicketOnline;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetAuthCytetoTraceSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetCytetoUserDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketOnlineResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public final class EnrollmentServiceAdapter implements EnrollmentRemoteDataSource {

    /**
     * The single backend used for every call; set once in the constructor.
     */
    public final LoginApi service;

    public EnrollmentServiceAdapter(LoginApi service) {
        this.service = service;
    }

    /**
     * The session token comes from the service's server-time call; the continuation expects a
     * String.
     */
    @Nullable
    @Override
    public Object fetchSessionToken(@NonNull Continuation<? super String> continuation) {
        return this.service.getServerTime(continuation);
    }

    /**
     * Sends the bind token to the service's bind call and yields its Boolean result.
     */
    @Nullable
    @Override
    public Object verifyBindToken(@NonNull BindToken bindToken, @NonNull Continuation<? super Boolean> continuation) {
        return this.service.bindToken(bindToken, continuation);
    }

    @Nullable
    @Override
    public Object sendCoverageTrace(@NonNull CoverageTraceSOG coverageTraceSOG, @NonNull Continuation<? super ResponseBody> continuation) {
        // The ResponseBody result from coverageTrace is passed on without inspection.
        return this.service.coverageTrace(coverageTraceSOG, continuation);
    }

    /**
     * Yields the security ticket as a plain String from the service.
     */
    @Nullable
    @Override
    public Object fetchSecurityTicket(@NonNull GetSecurityTicket securityTicketBody, @NonNull Continuation<? super String> continuation) {
        return this.service.getSecurityTicket(securityTicketBody, continuation);
    }

    /**
     * Yields the ticket for creating as a plain String from the service.
     */
    @Nullable
    @Override
    public Object fetchTicketForCreating(@NonNull GetTicketForCreating ticketForCreatingBody, @NonNull Continuation<? super String> continuation) {
        return this.service.getTicketForCreating(ticketForCreatingBody, continuation);
    }

    /**
     * Sends the user data body; the raw ResponseBody comes back to the caller uninspected.
     */
    @Nullable
    @Override
    public Object setCytetoUserData(@NonNull SetCytetoUserDataSOG body, @NonNull Continuation<? super ResponseBody> continuation) {
        return this.service.setCytetoUserData(body, continuation);
    }

    /**
     * Yields the typed session-ID and SMS-code response from the service.
     */
    @Nullable
    @Override
    public Object generateSessionIdAndSmsCode(@NonNull GenerateSessionIDAndSmsCodeByContentForPrincipalID generateSessionBody, @NonNull Continuation<? super GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse> continuation) {
        return this.service.generateSessionIdAndSmsCode(generateSessionBody, continuation);
    }

    /**
     * Yields the typed licence activation response.
     */
    @Nullable
    @Override
    public Object activateLicence(@NonNull ActivateLicence activateLicence, @NonNull Continuation<? super ActivateLicenceResponse> continuation) {
        return this.service.activateLicence(activateLicence, continuation);
    }

    /**
     * The offline login ticket call; compare requestLoginTicketOnline, which uses a separate
     * request and response type.
     */
    @Nullable
    @Override
    public Object requestLoginTicket(@NonNull LoginTicket loginTicket, @NonNull Continuation<? super LoginTicketResponse> continuation) {
        return this.service.loginTicket(loginTicket, continuation);
    }

    /**
     * The online login ticket call, returning LoginTicketOnlineResponse.
     */
    @Nullable
    @Override
    public Object requestLoginTicketOnline(@NonNull LoginTicketOnline ticketOnline, @NonNull Continuation<? super LoginTicketOnlineResponse> continuation) {
        return this.service.loginTicketOnline(ticketOnline, continuation);
    }

    /**
     * Yields the session number as a String after the phone check.
     */
    @Nullable
    @Override
    public Object checkPhoneAndGetSessionNumber(@NonNull CheckPhoneAndGetSessionNumberSOG checkPhoneAndGetSessionNumberSOG, @NonNull Continuation<? super String> continuation) {
        return this.service.checkPhoneAndGetSessionNumber(checkPhoneAndGetSessionNumberSOG, continuation);
    }

    /**
     * Sends the auth trace body and hands back the raw ResponseBody.
     */
    @Nullable
    @Override
    public Object setAuthCytetoTrace(
            @NonNull SetAuthCytetoTraceSOG setAuthCytetoTraceSOG,
            @NonNull Continuation<? super ResponseBody> continuation
    ) {
        return this.service.setAuthCytetoTrace(setAuthCytetoTraceSOG, continuation);
    }
}
