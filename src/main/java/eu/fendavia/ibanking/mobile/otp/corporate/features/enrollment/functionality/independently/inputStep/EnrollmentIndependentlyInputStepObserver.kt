/*
 * Handles the results of two enrollment operations for EnrollmentIndependentlyInputStep, with the
 * mode picking which one. In mode 0, a successful phone check stores the number on the step,
 * builds an AuthRequest from the step's settings, and passes it to InternalService after a rate
 * limit, a busy flag and a chain of configuration checks. In any other mode, a successful result's
 * session number is used to request an online login ticket. In both modes, Loading shows the
 * step's spinner and Error hides it before reporting the message.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.cyteto.mobile.sdk.android.IPConfiguration
import com.cyteto.mobile.sdk.android.IPEnvironment
import com.cyteto.mobile.sdk.android.InternalService
import com.cyteto.mobile.sdk.android.request.API_TYPE
import com.cyteto.mobile.sdk.android.utils.IPLogs
import com.cyteto.mobile.sdk.android.utils.LogUtils

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicketOnline

import dialogs.DialogHelper

import app.cyteto.AuthListener
import app.cyteto.SdkState

import com.cyteto.mobile.sdk.android.request.AuthRequest

import app.core2.OperationResult

import app.enrollment.input.EnrollmentInputStepCallback

// mode 0 observes the phone number check and starts the CyteTo auth request,
// any other mode observes the session number and requests the online login ticket
class EnrollmentIndependentlyInputStepObserver(
    val step: EnrollmentIndependentlyInputStep,
    val mode: Int
) : Observer<Any> {
    /**
     * Every emitted value must be an OperationResult, because the cast on the next line throws for
     * any other type.
     */
    override fun onChanged(value: Any) {
        val it = value as OperationResult<*>
        when (mode) {
            0 -> {
                if (it is OperationResult.Success) {
                    // A null payload is stored on the step as null, but it becomes an empty string
                    // in bigPhone, which goes into the request and the callback.
                    val data = it.data as String?
                    step.phoneNumber = data
                    val bigPhone = data ?: ""
                    // The login_hint comes from the step's phone text, not from the result
                    // payload. Example: "+0612345" loses its plus sign to give "0612345", and the
                    // prefix rewrite below turns it into "381612345".
                    var bigPhoneNumberTextCleaned: String = step.phoneText().replace("+", "")
                    // Local mobile prefix is rewritten to the international form
                    if (bigPhoneNumberTextCleaned.startsWith("06")) {
                        bigPhoneNumberTextCleaned = bigPhoneNumberTextCleaned.replaceFirst("06", "3816")
                    }
                    val ipConfig = IPConfiguration.getInstance()
                    val apiType = API_TYPE.OTHER
                    val parameters = HashMap<String, String>()
                    parameters["login_hint"] = bigPhoneNumberTextCleaned
                    val scopeValue = step.settings().getValue("CytetoScope") ?: ""
                    // A missing or empty CytetoScope gives an empty scope. Otherwise the value
                    // goes through split and is rejoined by joinToString using its default
                    // separator.
                    val scope = if (TextUtils.isEmpty(scopeValue)) "" else scopeValue.split(" +").toTypedArray().joinToString()
                    val responseType = step.settings().getValue("CytetoResponseType") ?: ""
                    val clientId = step.settings().getValue("CytetoClientId") ?: ""
                    val redirectUri = step.settings().getValue("CytetoRedirectUri")
                    // A missing CytetoRedirectUri setting gives Uri.EMPTY rather than null.
                    val redirectUriString = if (redirectUri != null) Uri.parse(redirectUri) else Uri.EMPTY
                    val iPRequest = AuthRequest(apiType, null, parameters, null, 10000, 10000, clientId, redirectUriString, responseType, bigPhone, scope)
                    val iPListener = EnrollmentInputStepCallback(step, bigPhone)

                    val context = step.requireActivity()
                    // The limiter is checked before the busy flag, so a call the limiter rejects
                    // never touches authInFlight. Both rejected cases only write a log line and
                    // show no feedback on the step.
                    if (!SdkState.requestLimiter.isAllowed("auth")) {
                        val logs: IPLogs = IPLogs.getInstance()
                        logs.b(logs.a + "AuthRequest : limit request. ignored")
                    } else if (!SdkState.authInFlight) {
                        // The flag is set before any validation below, so it is already true when
                        // one of the checks fails.
                        SdkState.authInFlight = true
                        val service = InternalService<Any>(context)
                        val listener = AuthListener(context, iPListener, iPRequest)
                        service.a = null
                        service.d = context
                        service.h = listener
                        // Default auth endpoint for the configured environment
                        if (!ipConfig.h) {
                            // The endpoint is overwritten only when ipConfig.h is false, and the
                            // choice depends on whether ipConfig.a is the SANDBOX environment.
                            ipConfig.g = Uri.parse(
                                if (ipConfig.a == IPEnvironment.SANDBOX)
                                    "https://stage.cyteto.com/auth/realms/cyteto/protocol/openid-connect/auth"
                                else
                                    "https://api.cyteto.com/auth/realms/cyteto/protocol/openid-connect/auth"
                            )
                        }
                        // Each validation branch either assigns both e and i2 or returns, so
                        // service.b is reached only with the first failed check. The checks run in
                        // order: g null gives 1009, d empty gives 1003, e null or empty gives
                        // 1004, an empty scope gives 1005, and a missing hint gives 1008.
                        val e: NullPointerException
                        val i2: Int
                        if (ipConfig.g == null) {
                            e = NullPointerException("The Auth endpoint is null. Please review your initialization function.")
                            i2 = 1009
                        } else if (ipConfig.d.isEmpty()) {
                            e = NullPointerException(
                                "The client_id parameter is empty. Please review your initialization function to ensure that the client_id is properly set."
                            )
                            i2 = 1003
                        } else if (ipConfig.e != null && ipConfig.e.toString().isNotEmpty()) {
                            val authEndpoint = ipConfig.g
                            val endPoint = API_TYPE.AUTH
                            val callbackUri: Uri? = ipConfig.e
                            val clientId = ipConfig.d
                            var scope: String? = iPRequest.l
                            // A null scope falls back to "openid ip:phone_verify", so the
                            // login_hint check below applies to it.
                            if (scope == null) {
                                scope = "openid ip:phone_verify"
                            }
                            val bigPhone = if (TextUtils.isEmpty(
                                    iPRequest.m
                                )
                            ) null else iPRequest.m
                            // The header and parameter maps are copied into new HashMaps, and an
                            // empty map becomes null instead of an empty copy.
                            val htHeader = if (iPRequest.e == null || iPRequest.e!!.isEmpty()) null else HashMap(
                                iPRequest.e!!
                            )
                            val parameters = if (iPRequest.d == null || iPRequest.d!!.isEmpty()) null else HashMap(
                                iPRequest.d!!
                            )
                            // An empty scope is rejected only when ipConfig.h is false. When h is
                            // true, an empty scope goes on to the login_hint check.
                            if (scope.isEmpty() && !ipConfig.h) {
                                e = NullPointerException("The scope parameter cannot be empty.")
                                i2 = 1005
                            } else {
                                // A login_hint is only required for the phone verify and profile scopes
                                if (scope != "openid" && !scope.contains("ip:phone_verify") && !scope.contains("ip:profile")
                                    || parameters?.get("login_hint") != null && parameters?.get("login_hint") != ""
                                ) {
                                    // The response type is always "code" here, whatever
                                    // CytetoResponseType held in iPRequest.
                                    val iPRequest2 = AuthRequest(
                                        endPoint,
                                        authEndpoint,
                                        parameters,
                                        htHeader,
                                        10000,
                                        10000,
                                        clientId,
                                        callbackUri,
                                        "code",
                                        bigPhone,
                                        scope
                                    )
                                    // The rebuilt request uses the configured client id and
                                    // callback URI from ipConfig instead of the values read from
                                    // the step's settings.
                                    val requestParameter = iPRequest2.d
                                    val s52 = requestParameter?.get("channel")
                                    // service.e records whether a channel parameter was supplied
                                    // at all, whatever its value.
                                    service.e = s52 != null
                                    service.g = iPRequest2
                                    // Only a channel whose value does not contain "ip" takes the
                                    // logged service.c path. A missing channel, or one containing
                                    // "ip", goes to service.d.
                                    if (s52 != null && !s52.contains("ip")) {
                                        val logs: IPLogs = IPLogs.getInstance()
                                        logs.b(logs.a + LogUtils.getCurrentDate() + " - get channel " + s52 + " " + iPRequest2.d?.size + "\n")
                                        service.c(iPRequest2)
                                        // Returning here skips the service.b error report at the
                                        // end of the block.
                                        return
                                    }
                                    service.d(iPRequest2)
                                    return
                                }
                                e = NullPointerException("The login_hint parameter cannot be empty when the scope is set to 'ip:phone_verify'.")
                                i2 = 1008
                            }
                        } else {
                            e = NullPointerException("The redirect_uri parameter is empty. Please review your initialization function to ensure that the client_id is properly set.")
                            i2 = 1004
                        }
                        // Reports the first failed configuration check through the service with
                        // its numeric code.
                        service.b(e, i2)
                    } else {
                        val logs: IPLogs = IPLogs.getInstance()
                        logs.b(logs.a + "AuthRequest : already requesting. ignored")
                    }
                } else if (it is OperationResult.Error) {
                    val exception = it.error
                    // The spinner is hidden before the dialog opens, so it does not stay visible
                    // behind it.
                    step.hideLoading()

                    // hideLoading runs first; an error without a message shows the generic
                    // error text in the dialog.
                    (exception.message ?: step.getString("General", "error")).let {
                        // Confirming the dialog runs
                        // onCheckPhoneNumberAndGetSessionNumberErrorCallback with this step.
                        DialogHelper.showDialog(
                            fragment = step,
                            title = step.getString("General", "error"),
                            message = it,
                            positiveButtonText = step.getString("General", "ok"),
                            callback = onCheckPhoneNumberAndGetSessionNumberErrorCallback(step)
                        )
                    }
                } else if (it is OperationResult.Loading) {
                    // The step shows its loading state while the phone check is pending.
                    step.showLoading()
                }
            }
            else -> {
                if (it is OperationResult.Success) {
                    val sessionNumber = it.data as String?
                    if (sessionNumber != null) {
                        // The login ticket is requested with the session number and the fixed
                        // method "UsernamePassword".
                        step.loginTicketOnlineViewModel
                            .requestLoginTicketOnline(LoginTicketOnline(sessionNumber, "UsernamePassword"))
                    }
                } else if (it is OperationResult.Error) {
                    val exception = it.error
                    step.hideLoading()

                    // Unlike mode 0, an error with no message only hides the loading state and
                    // shows no dialog.
                    exception.message?.let {
                        step.showErrorDialog(it)
                    }
                } else if (it is OperationResult.Loading) {
                    // The step shows its loading state while the session number request is
                    // pending.
                    step.showLoading()
                }
            }
        }
    }
}
