/*
 * Receives the outcome of an authorization redirect and passes it to the enrollment step's
 * listener. Delivery happens only while SdkState.authInFlight is set, and the flag is cleared on
 * delivery. onSuccess takes an AuthError: it forwards the error info and files an "AUTH" report
 * through ErrorReporter. onError takes a RedirectResult: a present code becomes a DataResponse,
 * and a missing code becomes an error binding.
 */
package app.cyteto;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import callbacks.ResultCallback;
import callbacks.ResultListener;
import app.enrollment.input.EnrollmentInputStepCallback;
import com.cyteto.mobile.sdk.android.IPConfiguration;
import auth.AuthError;
import moduleinstall.OrdersFragmentBinding;
import com.cyteto.mobile.sdk.android.request.AuthRequest;
import response.AuthResult;
import response.DataResponse;
import redirect.RedirectResult;

import java.util.HashMap;

public final class AuthListener implements ResultCallback<RedirectResult> {
    public final ResultListener listener;
    public final Activity activity;
    public final AuthRequest request;

    public AuthListener(FragmentActivity fragmentActivity, EnrollmentInputStepCallback enrollmentInputStepCallback, AuthRequest authRequest) {
        this.listener = enrollmentInputStepCallback;
        this.activity = fragmentActivity;
        this.request = authRequest;
    }

    @Override
    public final void onSuccess(AuthError authError) {
        if (!SdkState.authInFlight) {
            return;
        }

        // The flag is cleared before the listener runs, so any callback that arrives afterwards
        // returns at the check above.
        SdkState.authInFlight = false;
        this.listener.onError(authError.getErrorInfo());
        Activity activity = this.activity;
        IPConfiguration.i.getInstance().getClass();

        String str2 = authError.getErrorMessage();
        // Joins code and detail with a pipe; a null detail leaves an empty tail, so code 1000 with
        // no detail yields "1000|".
        String str1 = authError.code + "|" + (authError.detail == null ? "" : authError.detail);
        HashMap<String, String> hashMap = this.request.params;
        // The login_hint from the request params goes into the report, or null when the request
        // has no params or no login_hint.
        ErrorReporter.report(activity, "AUTH", str2, str1, hashMap == null ? null : hashMap.get("login_hint"));
    }

    @Override
    public final void onError(AuthResult result) {
        // The cast throws ClassCastException for any AuthResult that is not a RedirectResult.
        RedirectResult redirectResult = (RedirectResult) result;
        if (SdkState.authInFlight) {
            SdkState.authInFlight = false;
            if (redirectResult.getCode() != null) {

                String str = redirectResult.getCode();
                kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                String str2 = null;
                try {
                    // The state query parameter is read only from hierarchical URIs. A parse
                    // failure is printed and leaves state null, and the DataResponse is still
                    // built.
                    Uri parse = Uri.parse(redirectResult.url);
                    if (parse.isHierarchical() && parse.getQueryParameter("state") != null) {
                        str2 = parse.getQueryParameter("state");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataResponse dataResponse = new DataResponse(str, str2, redirectResult.url);
                this.listener.onResult(dataResponse);
                return;
            }
            // Without a code the redirect counts as an error: fourth holds the error and the URL
            // joined by " - ", and third holds the error description.
            OrdersFragmentBinding binding = new OrdersFragmentBinding(3);
            binding.fourth = redirectResult.getError() + " - " + redirectResult.url;
            binding.third = redirectResult.getErrorDescription();
            this.listener.onError(binding);
        }
    }
}
