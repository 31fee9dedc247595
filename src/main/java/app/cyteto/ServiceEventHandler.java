/*
 * Routes the outcomes of InternalService connections back to the service's callback h and handles
 * two cases itself. Errors arrive in onSuccess and may trigger a single resend of the stored
 * request. Results arrive in onError. A RedirectResponse starts a new connection, and an IM
 * RedirectResult stores a session and either opens IMVerificationActivity or fails. All other
 * results are forwarded to h, or dropped when h is null.
 */
package app.cyteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyteto.mobile.sdk.android.IPConfiguration;
import com.cyteto.mobile.sdk.android.InternalService;
import com.cyteto.mobile.sdk.android.connection.DefaultConnection;
import com.cyteto.mobile.sdk.android.request.API_TYPE;
import com.cyteto.mobile.sdk.im.di.RepositoryModule;
import com.cyteto.mobile.sdk.im.ui.IMVerificationActivity;

import java.util.ArrayList;

import callbacks.ResultCallback;
import app.livedata.PackageChecker;
import crypto.CryptoUtils;
import auth.AuthError;
import messaging.MessagingApp;
import moduleinstall.OrdersFragmentBinding;
import repository.ImRepository;
import com.cyteto.mobile.sdk.android.request.AuthRequest;
import response.ApiResponse;
import response.AuthResult;
import response.RedirectResponse;
import redirect.RedirectResult;
import session.CompleteListener;
import session.ImCallback;

public final class ServiceEventHandler implements ResultCallback<Object> {
    public final InternalService<Object> service;

    public ServiceEventHandler(InternalService<Object> service) {
        this.service = service;
    }


    @Override
    public final void onSuccess(AuthError authError) {
        this.service.getClass();
        // The resend happens once: f is set before c is called, so a second error for the same
        // service goes to h instead.
        if (this.service.e && !this.service.f) {
            AuthRequest request = this.service.g;
            if (request != null) {
                this.service.f = true;
                this.service.c(request);
                return;
            }
        }
        // When h is null the error is dropped without notice.
        ResultCallback<Object> callback = this.service.h;
        if (callback != null) {
            callback.onSuccess(authError);
        }
    }

    @Override
    public final void onError(AuthResult result) {
        // A redirect is followed with a new authorization request on the same callback
        if (result instanceof RedirectResponse) {
            RedirectResponse redirect = (RedirectResponse) result;
            String url = redirect.url;
            kotlin.jvm.internal.Intrinsics.stringPlus("onRedirect ", url);
            Uri parse = Uri.parse(url);
            IPConfiguration.Companion companion = IPConfiguration.i;
            companion.getInstance().getClass();
            companion.getInstance().getClass();
            companion.getInstance().getClass();
            API_TYPE api_type = redirect.apiType;
            Uri redirectUri;
            if (companion.getInstance().e != null) {
                redirectUri = companion.getInstance().e;
                kotlin.jvm.internal.Intrinsics.checkNotNull(redirectUri);
            } else {
                redirectUri = null;
            }
            // The follow-up request takes its URI from the redirect URL and sets both timeouts to
            // 10000 ms, response type "code" and scope "openid ip:phone_verify". Its redirect URI
            // is the configured one, or null when the configuration has none.
            AuthRequest request = new AuthRequest(api_type, parse, (String) null, (String) null, 10000L, 10000L, "", redirectUri, "code", (String) null, "openid ip:phone_verify");
            Context context = this.service.c_3;
            // An unset service context throws UninitializedPropertyAccessException through the
            // Kotlin intrinsic instead of starting the connection.
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            new DefaultConnection<>(context, request, this).execute(new kotlin.Unit[0]);
            return;
        }
        ResultCallback<Object> callback;
        if (result instanceof ApiResponse) {
            // An unavailable ApiResponse is forwarded like any other result; it is not turned into
            // an error.
            if (!((ApiResponse) result).isAvailable()) {
                this.service.getClass();
            }
            callback = this.service.h;
            if (callback == null) {
                return;
            }
        } else if (result instanceof RedirectResult) {
            RedirectResult redirectResult = (RedirectResult) result;

            if (redirectResult.isIm() && redirectResult.getImHeader() != null) {
                InternalService<Object> internalService = this.service;
                ResultCallback<Object> listener = internalService.h;
                // Unlike the other branches, a null h throws here rather than dropping the result,
                // since CompleteCallback later reports through this listener.
                kotlin.jvm.internal.Intrinsics.checkNotNull(listener);
                Activity activity = internalService.d;
                if (activity == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                ImCallback imCallback = internalService.a;
                OrdersFragmentBinding header = redirectResult.getImHeader();
                kotlin.jvm.internal.Intrinsics.checkNotNull(header);
                // The completion listener is set first so the empty-app branch below can read it
                // back. imCallback is replaced only when non-null, otherwise an earlier one stays.
                CryptoUtils.completeListener = new CompleteCallback(internalService, listener);
                if (imCallback != null) {
                    CryptoUtils.imCallback = imCallback;
                }

                // Store the IM session so the verification screen can pick it up
                Context applicationContext = activity.getApplicationContext();
                ImRepository repository = RepositoryModule.b.getInstance().a();
                repository.getClass();
                IPConfiguration.Companion companion = IPConfiguration.i;
                companion.getInstance().getClass();
                // Each header field goes under a fixed key in the repository's preferences file:
                // fourth to session_id, fifth to complete_session_url, and third, second and first
                // to the three link keys. The clearing branch below removes the same five keys, so
                // a new key must be added in both places.
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences((String) repository.prefsName, 0).edit();
                editor.putString("session_id", (String) header.fourth);
                editor.putString("complete_session_url", (String) header.fifth);
                editor.putString("wa_link", (String) header.third);
                editor.putString("telegram_link", (String) header.second);
                editor.putString("viber_link", (String) header.first);
                editor.apply();
                // The header is also kept in memory on the repository and is reset to null
                // together with the stored keys.
                repository.session = header;
                companion.getInstance().getClass();

                // Keep only the messaging apps that are installed
                ArrayList<MessagingApp> apps = header.getApps();
                PackageManager packageManager = activity.getPackageManager();
                ArrayList<MessagingApp> installedApps = new ArrayList<>();
                // An app is kept if its package is installed, or else if it has a fallback package
                // that is installed; an app with neither is skipped.
                for (MessagingApp app : apps) {
                    if (!PackageChecker.isPackageInstalled(packageManager, app.packageName)) {
                        String fallbackPackageName = app.fallbackPackageName;
                        if (fallbackPackageName == null || !PackageChecker.isPackageInstalled(packageManager, fallbackPackageName)) {
                            continue;
                        }
                    }
                    installedApps.add(app);
                }

                // With no installed app, the stored session is undone and error 2002 goes to the
                // listener saved in CompleteCallback, which is h at this point.
                if (installedApps.isEmpty()) {
                    CompleteListener completeListener = CryptoUtils.completeListener;
                    if (completeListener == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCompleteListener");
                        throw null;
                    }
                    CompleteCallback completeCallback = (CompleteCallback) completeListener;
                    Context sessionActivity = completeCallback.service.d;
                    if (sessionActivity == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Context sessionContext = sessionActivity.getApplicationContext();
                    ImRepository sessionRepository = RepositoryModule.b.getInstance().a();
                    sessionRepository.getClass();
                    companion.getInstance().getClass();
                    SharedPreferences.Editor sessionEditor = sessionContext.getSharedPreferences((String) sessionRepository.prefsName, 0)
                            .edit();
                    sessionEditor.remove("session_id");
                    sessionEditor.remove("complete_session_url");
                    sessionEditor.remove("wa_link");
                    sessionEditor.remove("telegram_link");
                    sessionEditor.remove("viber_link");
                    sessionEditor.apply();
                    sessionRepository.session = null;
                    AuthError authError = new AuthError(2);
                    authError.message = "Error: No supported messaging apps are available on your phone.";
                    authError.code = 2002;
                    authError.exception = new NullPointerException();
                    completeCallback.listener.onSuccess(authError);
                    return;
                }
                // Otherwise the verification screen starts with init set, and its outcome returns
                // to the activity's onActivityResult under request code 2101.
                Intent intent = new Intent(activity, IMVerificationActivity.class);
                intent.putExtra("init", true);
                companion.getInstance().getClass();
                activity.startActivityForResult(intent, 2101);
                return;
            }
            // An IM result without a header fails with code 2001 and carries the redirect's
            // payload; a null h drops that error.
            if (redirectResult.isIm() && redirectResult.getImHeader() == null) {
                AuthError authError = new AuthError(2);
                authError.message = "The IM header is null. Please ensure that the necessary information is properly set before proceeding.";
                authError.payload = redirectResult.payload;
                authError.code = 2001;
                authError.exception = new NullPointerException();
                ResultCallback<Object> errorCallback = this.service.h;
                if (errorCallback == null) {
                    return;
                }
                errorCallback.onSuccess(authError);
                return;
            }
            // Non-IM redirect results are forwarded through h's onError, like any other result
            // type.
            callback = this.service.h;
            if (callback == null) {
                return;
            }
        } else {
            callback = this.service.h;
            if (callback == null) {
                return;
            }
        }
        callback.onError(result);
    }
}
