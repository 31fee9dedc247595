/*
 * Adds client headers, and optionally SIM headers, to requests for one host, and turns certain
 * redirects into successful responses that carry the redirect target. The constructor stores two
 * host prefixes and a flag: one prefix for matching requests, one for matching redirect locations,
 * and the flag that turns on SIM details. Intercept times the call and forwards the request,
 * rebuilt or not, down the chain. It then records the response's location header in the shared
 * configuration, and for 3xx responses that point at the redirect host or carry a session header
 * it builds a synthetic 200 reply. The chain must be a RealInterceptorChain.
 */
package sdk.interceptors;

import android.content.Context;
import android.os.Build;

import com.cyteto.mobile.sdk.android.IPConfiguration;
import com.cyteto.mobile.sdk.android.utils.DeviceUtils;
import com.cyteto.mobile.sdk.android.utils.NetworkUtils;

import kotlin.text.StringsKt;

import java.util.Arrays;

import okhttp3.Protocol;

import net.jalvovia.ResponseBody;
import net.jalvovia.Interceptor;
import net.jalvovia.MediaType;
import net.jalvovia.Request;
import net.jalvovia.Response;

import chain.RealInterceptorChain;

import kotlin.jvm.internal.Intrinsics;

import app.network2.SimInfo;

public final class LoggingRedirectInterceptor<T> implements Interceptor {
    public DeviceUtils deviceUtils;
    public final Context context;
    /**
     * When true, matching requests also get SIM and network headers; when false they get only the
     * client and build headers.
     */
    public boolean loggingEnabled;
    /**
     * Case-sensitive prefix compared with the location header of 3xx responses.
     */
    public String redirectHost;
    /**
     * Case-sensitive prefix compared with the request URL's host; only hosts starting with it get
     * extra headers.
     */
    public String requestHost;
    public LoggingRedirectInterceptor(
            Context context,
            String requestHost,
            String redirectHost,
            Boolean loggingEnabled) {
        this.redirectHost = redirectHost;
        this.requestHost = requestHost;
        this.deviceUtils = (DeviceUtils) DeviceUtils.Companion.getInstance(context);
        // areEqual accepts a null Boolean, so null and false both leave the flag off.
        this.loggingEnabled =
                Intrinsics.areEqual(loggingEnabled, true);
        this.context = context;
    }


    @Override
    public final Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.request;
        ensureConfigured();
        Intrinsics.stringPlus(String.valueOf(request.url), "url: ");
        ensureConfigured();
        // Start time in nanoseconds, used to measure the time the rest of the chain takes.
        long t1 = System.nanoTime();
        String.format("--> Sending request %s on %s%n%s",
                request.url, realInterceptorChain.connection(), request.headers);
        ensureConfigured();
        Response response;
        // Because the test is case-sensitive, a prefix "api" matches hosts beginning with those
        // lowercase letters but not ones beginning "API". Other hosts pass through with the
        // request untouched.
        if (StringsKt.startsWith(request.url.host, requestHost, false)) {
            Intrinsics.stringPlus(String.valueOf(loggingEnabled), "request setHeader ");
            Request.Builder requestBuilder = new Request.Builder(request);
            // Unlike DeviceHeaderInterceptor, no client-id header is set here.
            requestBuilder.header("ip-sdk-version", "2.1.3");
            requestBuilder.header("device-type", "android");
            requestBuilder.header("device-name", Build.MANUFACTURER + " - " + Build.MODEL);
            requestBuilder.header("os-version", Build.VERSION.RELEASE);
            requestBuilder.header("os-sdk", String.valueOf(Build.VERSION.SDK_INT));
            // The SIM and network headers below follow the same rules as in
            // DeviceHeaderInterceptor.
            if (loggingEnabled) {
                SimInfo simInfo = deviceUtils.getFirstSimInfo();
                boolean isDualSimPhone = deviceUtils.isDualSim();
                requestBuilder.header("mcc-1", simInfo.getMcc());
                requestBuilder.header("mnc-1", simInfo.getMnc());
                requestBuilder.header("mnc-1-state", String.valueOf(simInfo.cellId));
                requestBuilder.header("mnc-1-signal-strength", String.valueOf(simInfo.getSignalStrength()));
                requestBuilder.header("mnc-1-error-msg", simInfo.getErrorMessage());
                requestBuilder.header("dual-sim-phone", isDualSimPhone ? "yes" : "no");
                requestBuilder.header("wifi", NetworkUtils.Companion.isWifiEnabled$cyteto_auth_release(context) ? "yes" : "no");
                if (isDualSimPhone) {
                    SimInfo secondarySim = deviceUtils.getSecondSimInfo();
                    // The second SIM's MCC and MNC are sent only when its MNC differs from the
                    // first SIM's or its cellId equals 5.
                    if (!Intrinsics.areEqual(secondarySim.getMnc(), simInfo.getMnc()) || secondarySim.cellId == 5) {
                        requestBuilder.header("mcc-2", secondarySim.getMcc());
                        requestBuilder.header("mnc-2", secondarySim.getMnc());
                    }
                    requestBuilder.header("mnc-2-state", String.valueOf(secondarySim.cellId));
                    requestBuilder.header("mnc-2-signal-strength", String.valueOf(secondarySim.getSignalStrength()));
                    requestBuilder.header("mnc-2-error-msg", secondarySim.getErrorMessage());
                    SimInfo simInfoMNC = deviceUtils.activeSimInfo;
                    Intrinsics.stringPlus(simInfoMNC == null ? null : simInfoMNC.getMcc(), "mActiveMCC ");
                    SimInfo simInfoMNC2 = deviceUtils.activeSimInfo;
                    Intrinsics.stringPlus(simInfoMNC2 == null ? null : simInfoMNC2.getMnc(), "mActiveMNC ");
                    SimInfo simInfoMNC1 = deviceUtils.activeSimInfo;
                    String iMCC1 = simInfoMNC1 == null ? null : simInfoMNC1.getMcc();
                    if (iMCC1 == null) {
                        iMCC1 = deviceUtils.getDefaultSimInfo().getMcc();
                    }
                    SimInfo simInfoMNC3 = deviceUtils.activeSimInfo;
                    String iMNC1 = simInfoMNC3 == null ? null : simInfoMNC3.getMnc();
                    if (iMNC1 == null) {
                        iMNC1 = deviceUtils.getDefaultSimInfo().getMnc();
                    }
                    // 1 or 2 for the slot of the active SIM, -1 if neither matches
                    int activeSim = deviceUtils.activeSimInfo == null || deviceUtils.activeSimInfo.simSlot != deviceUtils.getFirstSimInfo().simSlot ?
                            deviceUtils.activeSimInfo == null || deviceUtils.activeSimInfo.simSlot != deviceUtils.getSecondSimInfo().simSlot ? -1 : 2 : 1;
                    // With mobile data off, the MNC and MCC are joined with MNC first, so "01" and
                    // "310" give "01310".
                    if (NetworkUtils.Companion.isMobileDataEnabled$cyteto_auth_release(context)) {
                        requestBuilder.header("active-data-session-sim", String.valueOf(activeSim));
                        requestBuilder.header("active-mnc", iMNC1);
                    } else {
                        requestBuilder.header("last-active-data-session-sim", Intrinsics.stringPlus(iMNC1, iMCC1));
                    }
                } else {
                    // On a single-SIM phone, slot 1 and the first SIM's MNC are reported whatever
                    // the mobile-data state.
                    requestBuilder.header("active-data-session-sim", "1");
                    requestBuilder.header("active-mnc", simInfo.getMnc());
                }
            }
            response = realInterceptorChain.proceed(requestBuilder.build());
        } else {
            response = realInterceptorChain.proceed(request);
        }

        long t2 = System.nanoTime();
        long timeTaken = t2 - t1;
        Object[] requestArr = new Object[3];
        requestArr[0] = response.request.url;
        // Dividing elapsed nanoseconds by 1,000,000 gives milliseconds; 2,500,000 ns becomes 2.5.
        requestArr[1] = (double) timeTaken / 1000000.0;
        requestArr[2] = response.headers;
        String.format("<-- Received response for %s in %.1fms%n%s", Arrays.copyOf(requestArr, 3));
        ensureConfigured();
        Intrinsics.stringPlus(String.valueOf(response.code), "response - status code: ");
        ensureConfigured();
        ensureConfigured();
        Intrinsics.stringPlus(response.headers.get("location"), "location ");
        // Runs for every response, storing an empty string when the header is absent, so a
        // response without a location header overwrites any earlier value.
        IPConfiguration.Companion.getInstance().location = response.headers.get("location") == null ? "" : response.headers.get("location");
        // Only codes 300 to 399 inclusive are considered for rewriting; all other responses return
        // as received.
        if (((300 <= response.code && response.code <= 399))) {
            // A redirect to the redirect host becomes a 200 response whose body is the location
            if (response.headers.get("location") != null && StringsKt.startsWith(response.headers.get("location"), redirectHost, false)
                    || response.headers.get("Location") != null && StringsKt.startsWith(response.headers.get("Location"), redirectHost, false)
                    || response.headers.get("imbox_session_id") != null) {
                // The rewrite triggers when either spelling of the location header starts with
                // redirectHost, or when any imbox_session_id header is present.
                ensureConfigured();
                Response.Builder senResponse = new Response.Builder();
                // The new response is tied to the original request, not the copy with added
                // headers, and always reports HTTP/1.1.
                senResponse.request = request;
                senResponse.protocol = Protocol.HTTP_1_1;
                ResponseBody responseBody = response.body;
                // The original body's content type is reused, falling back to text/plain when
                // there is no body or no type.
                MediaType mediaType = responseBody == null ? null : responseBody.contentType();
                if (mediaType == null) {
                    mediaType = MediaType.Companion.get("text/plain");
                }
                // The lowercase header is preferred. The body is empty only when both spellings
                // are missing, which only the session-id condition allows.
                String location1 = response.headers.get("location");
                location1 = location1 == null ? response.headers.get("Location") : location1;
                ResponseBody responseBody2 = ResponseBody.Companion.create(
                        location1 == null ?
                                "" : location1, mediaType);
                // Headers sit in a flat name-value array, so half its length is the header count;
                // 6 entries mean 3 headers. Pairs with an empty name or an empty value are
                // dropped.
                int headerCount = response.headers.namesAndValues.length / 2;
                for (int i = 0; i < headerCount; i++) {
                    if (response.headers.name(i).length() > 0 && response.headers.value(i).length() > 0) {
                        senResponse.header(response.headers.name(i), response.headers.value(i));
                    }
                }
                senResponse.code = 200;
                senResponse.message = "success";
                senResponse.body = responseBody2;
                // The original body is closed once its content type has been read, since callers
                // only see the new body.
                if (response.body != null) {
                    response.body.close();
                }
                Response finalResponse = senResponse.build();
                return finalResponse;
            }
        }
        ensureConfigured();
        // Non-redirects, and redirects that match none of the conditions, come back exactly as the
        // chain returned them.
        return response;
    }


    public final void ensureConfigured() {
        IPConfiguration.Companion.getInstance();
    }
}
