package app.enrollment.remote;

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

/**
 * Remote data source contract for all enrollment-related APIs.
 */
public interface EnrollmentRemoteDataSource {

    /**
     * Fetches the session token.
     */
    Object fetchSessionToken(Continuation<? super String> continuation);

    /**
     * Verifies a bind token.
     */
    Object verifyBindToken(BindToken request, Continuation<? super Boolean> continuation);

    /**
     * Sends the coverage trace information.
     */
    Object sendCoverageTrace(CoverageTraceSOG request, Continuation<? super ResponseBody> continuation);

    /**
     * Fetches the security ticket.
     */
    Object fetchSecurityTicket(GetSecurityTicket request, Continuation<? super String> continuation);

    /**
     * Fetches the ticket for creating.
     */
    Object fetchTicketForCreating(GetTicketForCreating request, Continuation<? super String> continuation);

    /**
     * Sets the cyteto user data.
     */
    Object setCytetoUserData(SetCytetoUserDataSOG request,
                                  Continuation<? super ResponseBody> continuation);

    /**
     * Generates a session ID and SMS code.
     */
    Object generateSessionIdAndSmsCode(GenerateSessionIDAndSmsCodeByContentForPrincipalID request,
                                       Continuation<? super GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse> continuation);

    /**
     * Activates a licence.
     */
    Object activateLicence(ActivateLicence request,
                           Continuation<? super ActivateLicenceResponse> continuation);

    /**
     * Requests a login ticket.
     */
    Object requestLoginTicket(LoginTicket request,
                              Continuation<? super LoginTicketResponse> continuation);

    /**
     * Requests an online login ticket.
     */
    Object requestLoginTicketOnline(LoginTicketOnline request,
                                    Continuation<? super LoginTicketOnlineResponse> continuation);

    /**
     * Checks the phone and returns the session number.
     */
    Object checkPhoneAndGetSessionNumber(CheckPhoneAndGetSessionNumberSOG request,
                                         Continuation<? super String> continuation);

    /**
     * Sets the authentication cyteto trace.
     */
    Object setAuthCytetoTrace(SetAuthCytetoTraceSOG request,
                                   Continuation<? super ResponseBody> continuation);
}
