/*
 * Adds device, operating-system and SIM details as headers to each outgoing request, then passes
 * the rebuilt request down the interceptor chain. The constructor fetches a shared device helper
 * once. Intercept copies the request into a builder and sets fixed client and build headers, then
 * first-SIM headers. On dual-SIM phones it also adds second-SIM headers and works out which SIM
 * carries mobile data. The chain passed in must be a RealInterceptorChain, because the request is
 * read from, and proceeded through, that type directly.
 */
package sdk.interceptors;

import android.content.Context;
import android.os.Build;

import com.cyteto.mobile.sdk.android.IPConfiguration;
import com.cyteto.mobile.sdk.android.utils.DeviceUtils;
import com.cyteto.mobile.sdk.android.utils.NetworkUtils;

import net.jalvovia.Interceptor;
import net.jalvovia.Request;
import net.jalvovia.Response;

import chain.RealInterceptorChain;

import kotlin.jvm.internal.Intrinsics;

import app.network2.SimInfo;

public final class DeviceHeaderInterceptor implements Interceptor {
    /**
     * Obtained once in the constructor; every intercept call reads first, second, default and
     * active SIM details from it.
     */
    public DeviceUtils deviceUtils;
    public final Context context;

    public DeviceHeaderInterceptor(Context ctx) {
        deviceUtils = (DeviceUtils) DeviceUtils.Companion.getInstance(ctx);
        context = ctx;
    }


    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // The cast assumes the chain is a RealInterceptorChain; any other Chain implementation
        // fails here with a ClassCastException.
        Request request = ((RealInterceptorChain) chain).request;
        // The builder starts from the original request, so URL, method, body and existing headers
        // carry over.
        Request.Builder requestBuilder = new Request.Builder(request);
        requestBuilder.header("IP-client-id", IPConfiguration.Companion.getInstance().clientId);
        requestBuilder.header("ip-sdk-version", "2.1.3");
        requestBuilder.header("device-type", "android");
        // For example, manufacturer Acme and model X1 give "Acme - X1".
        requestBuilder.header("device-name", Build.MANUFACTURER + " - " + Build.MODEL);
        requestBuilder.header("os-version", Build.VERSION.RELEASE);
        requestBuilder.header("os-sdk", String.valueOf(Build.VERSION.SDK_INT));
        IPConfiguration.Companion.getInstance();

        SimInfo simInfo = deviceUtils.getFirstSimInfo();
        boolean isDualSimPhone = deviceUtils.isDualSim();
        requestBuilder.header("mcc-1", simInfo.getMcc());
        requestBuilder.header("mnc-1",  simInfo.getMnc());
        requestBuilder.header("mnc-1-state", String.valueOf(simInfo.cellId));
        requestBuilder.header("mnc-1-signal-strength", String.valueOf(simInfo.getSignalStrength()));
        requestBuilder.header("mnc-1-error-msg", simInfo.getErrorMessage());
        requestBuilder.header("dual-sim-phone", isDualSimPhone ? "yes" : "no");
        requestBuilder.header("wifi", NetworkUtils.Companion.isWifiEnabled$cyteto_auth_release(context) ? "yes" : "no");
        if (isDualSimPhone) {
            SimInfo secondarySim = deviceUtils.getSecondSimInfo();
            // mcc-2 and mnc-2 are sent only when the second SIM's MNC differs from the first's or
            // its cellId equals 5; the slot-2 state, signal and error headers are sent either way.
            if (!Intrinsics.areEqual(secondarySim.getMnc(), simInfo.getMnc()) || secondarySim.cellId == 5) {
                requestBuilder.header("mcc-2", secondarySim.getMcc());
                requestBuilder.header("mnc-2", secondarySim.getMnc());
            }
            requestBuilder.header("mnc-2-state", String.valueOf(secondarySim.cellId));
            requestBuilder.header("mnc-2-signal-strength", String.valueOf(secondarySim.getSignalStrength()));
            requestBuilder.header("mnc-2-error-msg", secondarySim.getErrorMessage());
            SimInfo sim = deviceUtils.activeSimInfo;

            Intrinsics.stringPlus(sim == null ? null : sim.getMcc(), "mActiveMCC ");
            SimInfo sim2 = deviceUtils.activeSimInfo;
            Intrinsics.stringPlus(sim2 == null ? null : sim2.getMnc(), "mActiveMNC ");
            SimInfo sim3 = deviceUtils.activeSimInfo;
            String iMCC1 = sim3 == null ? null : sim3.getMcc();
            // MCC and MNC each fall back on their own to the default SIM's value when no active
            // SIM is known or its value is null.
            String str = iMCC1 == null ? deviceUtils.getDefaultSimInfo().getMcc() :  iMCC1;
            SimInfo sim4 = deviceUtils.activeSimInfo;
            String iMNC1 = sim4 == null ? null : sim4.getMnc();
            iMNC1 = iMNC1 == null ? deviceUtils.getDefaultSimInfo().getMnc() : iMNC1;
            // 1 or 2 for the slot of the active SIM, -1 if neither matches
            int activeSim = deviceUtils.activeSimInfo == null || deviceUtils.activeSimInfo.simSlot != deviceUtils.getFirstSimInfo().simSlot ? deviceUtils.activeSimInfo == null || deviceUtils.activeSimInfo.simSlot != deviceUtils.getSecondSimInfo().simSlot ? -1 : 2 : 1;
            // With mobile data on, the active slot and MNC are sent. With it off, the MNC is sent
            // followed directly by the MCC, so MNC "01" and MCC "310" give "01310".
            if (NetworkUtils.Companion.isMobileDataEnabled$cyteto_auth_release(context)) {
                requestBuilder.header("active-data-session-sim", String.valueOf(activeSim));
                requestBuilder.header("active-mnc", iMNC1);
            } else {
                requestBuilder.header("last-active-data-session-sim", Intrinsics.stringPlus(iMNC1, str));
            }
        } else {
            // Single-SIM phones always report slot 1 and the first SIM's MNC, whether or not
            // mobile data is on.
            requestBuilder.header("active-data-session-sim", "1");
            requestBuilder.header("active-mnc", simInfo.getMnc());
        }

        Request requestWithHeaders = requestBuilder.build();
        // The rebuilt request replaces the original for the rest of the chain, and the chain's
        // response is returned unchanged.
        return ((RealInterceptorChain) chain).proceed(requestWithHeaders);
    }
}
