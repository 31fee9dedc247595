/*
 * Declares the enrollment network calls as Kotlin suspend functions seen from Java. Each takes a
 * request model where one is needed, plus a Continuation, and returns Object, which is either the
 * finished result or the coroutine suspension marker. Every result is wrapped in DataResource. Its
 * type parameter shows what a successful call carries: a parsed response model, a plain String, a
 * Boolean or a raw OkHttp ResponseBody.
 */
package enrollment4;

import com.seldedex.holos.data.common.DataResource;
import com.seldedex.vasco.data.remote.model.BindToken;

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

public interface EnrollmentApi {
    Object activateLicence(ActivateLicence activateLicence, Continuation<? super DataResource<ActivateLicenceResponse>> continuation);

    /**
     * The result is only a Boolean flag inside DataResource rather than a response model.
     */
    Object bindToken(BindToken bindToken, Continuation<? super DataResource<Boolean>> continuation);

    Object checkPhoneAndGetSessionNumber(CheckPhoneAndGetSessionNumberSOG checkPhoneAndGetSessionNumberSOG, Continuation<? super DataResource<String>> continuation);

    /**
     * Needs no request model; the continuation is its only argument and the result is a String.
     */
    Object fetchKeyCode(Continuation<? super DataResource<String>> continuation);

    Object generateSessionIdAndSmsCode(GenerateSessionIDAndSmsCodeByContentForPrincipalID generateSessionIDAndSmsCodeByContentForPrincipalID, Continuation<? super DataResource<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse>> continuation);

    /**
     * Returns a bare String rather than a model, as getTicketForCreating and
     * checkPhoneAndGetSessionNumber also do.
     */
    Object getSecurityTicket(GetSecurityTicket getSecurityTicket, Continuation<? super DataResource<String>> continuation);

    Object getTicketForCreating(GetTicketForCreating getTicketForCreating, Continuation<? super DataResource<String>> continuation);

    /**
     * loginTicket and loginTicketOnline take separate request types and return separate response
     * models, so one cannot stand in for the other.
     */
    Object loginTicket(LoginTicket loginTicket, Continuation<? super DataResource<LoginTicketResponse>> continuation);

    Object loginTicketOnline(LoginTicketOnline loginTicketOnline, Continuation<? super DataResource<LoginTicketOnlineResponse>> continuation);

    /**
     * This call and the two below return the unparsed ResponseBody, so any reading of the body is
     * left to the caller.
     */
    Object sendCoverageTrace(CoverageTraceSOG coverageTraceSOG, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object setAuthCytetoTrace(SetAuthCytetoTraceSOG setAuthCytetoTraceSOG, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object setCytetoUserData(SetCytetoUserDataSOG setCytetoUserDataSOG, Continuation<? super DataResource<? extends ResponseBody>> continuation);
}
