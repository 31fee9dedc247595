/*
 * Holds the flags that AuthListener and CoverageListener use to accept one outcome per request,
 * and a shared rate limiter.
 */
package app.cyteto;

import com.cyteto.mobile.sdk.android.IPConfiguration;

public final class SdkState {
    public static boolean coverageInFlight;
    public static boolean authInFlight;

    // 1 request per 2 seconds
    public static RateLimiter rateLimiter;

    static {
        IPConfiguration.Companion companion = IPConfiguration.Companion;
        companion.getInstance().getClass();
        companion.getInstance().getClass();
        rateLimiter = new RateLimiter(2_000, 1);
    }
}
