/*
 * Sends a request over a chosen Android Network, follows redirects itself, and reports one success
 * or failure to the stored callback. sendRequest builds a fresh client from the AuthRequest
 * settings and, for hosts outside two fixed endpoints, adds the shared DnsResolver bound to the
 * network and this connection's cookie jar, then starts the call with a callback object. That
 * callback either calls sendRequest again for an off-host redirect or hands the response to
 * parseResponse, which picks a result type from the request's API_TYPE. notifySuccess and
 * notifyFailure clear the callback after use, so only the first outcome reaches the caller.
 */
package app.cellular;

import android.content.Context;
import android.net.Network;

import com.cyteto.mobile.sdk.android.request.AuthRequest;

import callbacks.ResultCallback;

import com.cyteto.mobile.sdk.android.IPConfiguration;
import com.cyteto.mobile.sdk.android.request.API_TYPE;

import auth.AuthError;

import kotlin.text.StringsKt;

import sdk.interceptors.LoggingRedirectInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import response.ApiResponse;
import response.AuthResult;
import redirect.RedirectResult;

import app.cyteto.DnsResolver;
import app.cyteto.ServiceEventHandler;

import okhttp3.ResponseBody;
import net.jalvovia.f_2;
import net.jalvovia.u_2;
import net.jalvovia.v_2;
import net.jalvovia.z_2;

import wz.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class CellularConnection<T> {
    public AuthRequest authRequest;
    /**
     * Set to null after the first notification; from then on, later notifications for this
     * connection are dropped.
     */
    public ResultCallback<T> callback;
    public Context context;
    /**
     * One jar per connection, so cookies saved on one hop of a redirect chain can be sent on later
     * hops of the same chain, but only for hosts that pass the endpoint check in sendRequest.
     */
    public final CellularCookieJar cookieJar;
    /**
     * May be null; then sendRequest leaves the builder's socket factory and resolver unchanged and
     * logs that the default lookup is used.
     */
    public Network network;

    /**
     * The two checks throw on a null request or handler before anything is stored; network and
     * context are not checked here, but sendRequest throws later if context is null.
     */
    public CellularConnection(AuthRequest authRequest, ServiceEventHandler serviceEventHandler, Network network, Context context) {
        Intrinsics.checkNotNullParameter(authRequest, "request");
        Intrinsics.checkNotNullParameter(serviceEventHandler, "callback");
        // The jar uses its owner only for logging, so creating it before the other fields are
        // assigned is harmless.
        this.cookieJar = new CellularCookieJar((CellularConnection<Object>) this);
        this.authRequest = authRequest;
        // The handler must also implement ResultCallback, otherwise this cast throws
        // ClassCastException.
        this.callback = (ResultCallback<T>) serviceEventHandler;
        this.network = network;
        this.context = context;
    }

    /**
     * Called from the response handler in sendRequest; each path ends in exactly one notification,
     * chosen first by whether a body exists, then by response.h(), then by whether response.e lies
     * in 300 to 310.
     */
    public static final void parseResponse(CellularConnection cellularConnection, z_2 response) {
        // getClass() here only makes a null connection throw NullPointerException.
        cellularConnection.getClass();
        ResponseBody responseBody = response.h;
        if (responseBody != null) {
            // The text from responseBody.h() is logged and then used as the payload or error
            // message in every branch below.
            String body = responseBody.h();
            log("parseResponse with response.code: " + response.e + " and responseBody: " + body);
            if (response.h()) {
                AuthRequest authRequest = cellularConnection.authRequest;
                if (authRequest == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authRequest");
                    throw null;
                }
                API_TYPE apiType = authRequest.apiType;
                // WhenMappings turns ordinal 1 into 1 and ordinal 0 into 2; any other ordinal
                // gives 0 and a null apiType gives -1, so for example a null type falls through to
                // the plain AuthResult branch.
                int i = apiType == null ? -1 : WhenMappings.$SwitchMap$com$cyteto$mobile$sdk$android$request$API_TYPE[apiType.ordinal()];
                if (i == 1) {
                    // ApiResponse and RedirectResult are passed to notifySuccess(AuthResult), so
                    // both must be AuthResult types.
                    cellularConnection.notifySuccess(new ApiResponse(response.e, body));
                    return;
                }
                if (i != 2) {
                    cellularConnection.notifySuccess(new AuthResult(response.e, body));
                    return;
                }
                // For ordinal 0 the body text itself is treated as the redirect location, with
                // response.g passed alongside.
                RedirectResult redirectResult = new RedirectResult(response.e, body, response.g);
                // A redirect that reports an error is still delivered as success, leaving the
                // caller to read the error from the result; only a result that is neither errored
                // nor valid fails with code 804.
                if (redirectResult.getError() != null || redirectResult.isValid()) {
                    cellularConnection.notifySuccess(redirectResult);
                    return;
                }
                AuthError authError = new AuthError(2);
                authError.statusCode = response.e;
                authError.errorCode = 804;
                authError.exception = new Exception(redirectResult.getMessage());
                cellularConnection.notifyFailure(authError);
            } else if (300 <= response.e && response.e <= 310) {
                // Reached only when response.h() is false and response.e is between 300 and 310
                // inclusive; both capitalisations of the header name are tried.
                String header = z_2.c(response, "Location");
                if (header == null) {
                    header = z_2.c(response, "location");
                }
                if (header == null) {
                    // Without any location header this fixed text is parsed instead, so the branch
                    // still yields a RedirectResult.
                    header = "error=empty_location";
                }
                RedirectResult redirectResult = new RedirectResult(response.e, header, response.g);
                // As in the branch above, a location that carries an error or is valid succeeds;
                // any other location fails, with the location and redirect URL attached for the
                // caller.
                if (redirectResult.getError() != null || redirectResult.isValid()) {
                    cellularConnection.notifySuccess(redirectResult);
                    return;
                }
                AuthError authError = new AuthError(2);
                authError.statusCode = response.e;
                authError.errorCode = 804;
                authError.location = redirectResult.getLocation();
                authError.url = redirectResult.getRedirectUrl();
                authError.exception = new Exception(redirectResult.getMessage());
                cellularConnection.notifyFailure(authError);
            } else {
                // Any other status that still has a body fails with code 804, using the body text
                // as the exception message.
                log("CellularConnection: server error");
                AuthError authError = new AuthError(2);
                authError.exception = new Exception(body);
                authError.errorCode = 804;
                authError.statusCode = response.e;
                cellularConnection.notifyFailure(authError);
            }
        } else {
            // A missing body fails with code 803 whatever the status, before response.h() is
            // consulted.
            log(Intrinsics.stringPlus("parseResponse with empty body response.code: ", response.e));
            AuthError authError = new AuthError(2);
            authError.statusCode = response.e;
            authError.errorCode = 803;
            authError.exception = new Exception("Something went wrong. Empty Response.");
            cellularConnection.notifyFailure(authError);
        }
    }

    /**
     * Builds a new client for every hop; isRedirect is false for the caller's first request and
     * true when the response handler follows a redirect, which only decides whether AuthRequest
     * headers are sent.
     */
    public final void sendRequest(final String url, boolean isRedirect) {
        log(Intrinsics.stringPlus("request Url: ", url));
        IPConfiguration.Companion companion = IPConfiguration.i;
        IPConfiguration instance = companion.getInstance();
        instance.getClass();
        // The failure handler reads this value back, so a transport failure after a redirect
        // reports the redirect URL rather than the first one.
        instance.c = url;
        u_2.a_2 builder = new u_2.a_2();
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        AuthRequest authRequest = this.authRequest;
        if (authRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
            throw null;
        }
        // String.valueOf turns a null redirectHost into the text null, which the interceptor and
        // the redirect check in the response handler then use as the prefix.
        String redirectHost = String.valueOf(authRequest.redirectHost);
        AuthRequest loggingRequest = this.authRequest;
        if (loggingRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
            throw null;
        }
        Boolean loggingEnabled = loggingRequest.loggingEnabled;
        builder.a(new LoggingRedirectInterceptor<>(context, url, redirectHost, loggingEnabled));
        if (this.network != null) {
            Network boundNetwork = this.network;
            Intrinsics.checkNotNull(boundNetwork);
            SocketFactory socketFactory = boundNetwork.getSocketFactory();
            // An SSL socket factory from the network is rejected with IllegalArgumentException
            // before any client is built.
            if (socketFactory instanceof SSLSocketFactory) {
                throw new IllegalArgumentException("socketFactory instanceof SSLSocketFactory");
            }
            Intrinsics.areEqual(socketFactory, builder.n);
            builder.n = socketFactory;
        }
        // Network-bound DNS and the cookie jar are only used for hosts other than the stage and api endpoints.
        if (!StringsKt.startsWith(url, "https://stage.cyteto.com", false) && !StringsKt.startsWith(url, "https://api.cyteto.com", false)) {
            // The resolver is one static instance created on first use, so each call rebinds it to
            // this connection's network.
            if (this.network != null) {
                log("enable network specific dns lookup");
                if (DnsResolver.instance == null) {
                    DnsResolver.instance = new DnsResolver();
                }
                DnsResolver dnsResolver = DnsResolver.instance;
                dnsResolver.network = this.network;
                Intrinsics.areEqual(dnsResolver, builder.l);
                builder.l = dnsResolver;
            } else {
                log("use default dns lookup");
            }
            CellularCookieJar cookieJar = this.cookieJar;
            Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
            builder.j = cookieJar;
        }
        AuthRequest connectRequest = this.authRequest;
        if (connectRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
            throw null;
        }
        log(Intrinsics.stringPlus("connectTimeout ", connectRequest.connectTimeout));
        AuthRequest readRequest = this.authRequest;
        if (readRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
            throw null;
        }
        log(Intrinsics.stringPlus("readTimeout ", readRequest.readTimeout));
        AuthRequest connectTimeoutRequest = this.authRequest;
        if (connectTimeoutRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
            throw null;
        }
        // Both timeouts are applied in milliseconds; for example a connectTimeout of 5000 gives a
        // five-second connect limit.
        long connectTimeout = connectTimeoutRequest.connectTimeout;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.b(connectTimeout, unit);
        AuthRequest readTimeoutRequest = this.authRequest;
        if (readTimeoutRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
            throw null;
        }
        builder.c(readTimeoutRequest.readTimeout, unit);
        companion.getInstance().getClass();
        builder.f = false;
        u_2 client = new u_2(builder);
        v_2.a_2 requestBuilder = new v_2.a_2();
        requestBuilder.g(url);
        // AuthRequest headers go only on the first hop; redirected hops carry none of them.
        if (!isRedirect) {
            AuthRequest headersRequest = this.authRequest;
            if (headersRequest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authRequest");
                throw null;
            }
            Map headers = headersRequest.headers;
            if (headers != null) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    requestBuilder.d((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        v_2 request = requestBuilder.b();
        new d_2(client, request, false).t(new f_2() {
            // A transport failure, with no response at all, fails with code 803 and keeps the
            // original IOException.
            @Override
            public final void a(d_2 call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                log(Intrinsics.stringPlus("onFailure: ", e.getMessage()));
                AuthError authError = new AuthError(2);
                authError.url = IPConfiguration.i.getInstance().c;
                authError.errorCode = 803;
                authError.exception = e;
                CellularConnection.this.notifyFailure(authError);
            }

            // Decides between following a redirect as a new hop and treating this response as
            // final.
            @Override
            public final void b(d_2 call, z_2 response) {
                Intrinsics.checkNotNullParameter(call, "call");
                if (response.e()) {
                    String location = z_2.c(response, "Location");
                    if (location == null) {
                        location = z_2.c(response, "location");
                    }
                    // Only an absolute location (starting with http) that does not start with
                    // redirectHost is followed; a relative location, or one pointing at
                    // redirectHost, goes to parseResponse as the final response.
                    if (location != null && StringsKt.startsWith(location, "http", false)) {
                        AuthRequest currentRequest = CellularConnection.this.authRequest;
                        if (currentRequest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("authRequest");
                            throw null;
                        }
                        if (!StringsKt.startsWith(location, String.valueOf(currentRequest.redirectHost), false)) {
                            log(Intrinsics.stringPlus("redirect ", location));
                            ResponseBody redirectBody = response.h;
                            if (redirectBody != null) {
                                // This response's body is never read, so it is closed before the
                                // next hop starts.
                                redirectBody.close();
                            }
                            CellularConnection.this.sendRequest(location, true);
                            return;
                        }
                    }
                }
                try {
                    parseResponse(CellularConnection.this, response);
                } catch (ClassCastException castException) {
                    AuthError authError = new AuthError(2);
                    authError.errorCode = 804;
                    authError.statusCode = response.e;
                    authError.url = url;
                    authError.exception = new Exception("invalid callback type. (" + castException.getLocalizedMessage() + ")");
                    CellularConnection.this.notifyFailure(authError);
                }
            }
        });
    }

    public static void log(String str) {
        // The message is built but not written anywhere.
        Intrinsics.stringPlus("[CellularConnection]: ", str);
        IPConfiguration.i.getInstance().getClass();
    }

    /**
     * After delivery the callback is cleared, so a second failure or success for this connection
     * is dropped.
     */
    public final void notifyFailure(AuthError authError) {
        log(Intrinsics.stringPlus("callbackFailed: ", authError.getDescription()));
        ResultCallback<T> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onError(authError);
        }
        this.callback = null;
    }

    /**
     * Same one-shot rule as notifyFailure; successes are not logged here.
     */
    public final void notifySuccess(AuthResult authResult) {
        ResultCallback<T> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(authResult);
        }
        this.callback = null;
    }

    // Maps API_TYPE ordinals to the branches taken in parseResponse.
    public static final class WhenMappings {
        /**
         * Indexed by API_TYPE ordinal; unset entries stay 0, which parseResponse treats like the
         * default AuthResult branch.
         */
        public static final int[] $SwitchMap$com$cyteto$mobile$sdk$android$request$API_TYPE;

        static {
            // Sized from API_TYPE.values(), so the two assignments below need at least two
            // constants.
            int[] mapping = new int[API_TYPE.values().length];
            mapping[1] = 1;
            mapping[0] = 2;
            $SwitchMap$com$cyteto$mobile$sdk$android$request$API_TYPE = mapping;
        }
    }
}
