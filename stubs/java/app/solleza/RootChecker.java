package app.solleza;

import android.content.Context;

import app.crypto.model.CryptoResult;

/**
 * Stand-in for the token vendor's root-detection SDK (src/main/java/app/solleza/RootChecker.java
 * stays out of the build: the names of its rules are hidden strings that nothing here decodes).
 * The rules come in a signed, encrypted payload that only the vendor can make, so no payload can
 * be read here: every call answers -4605 (rules unreadable), which RootedDeviceDetector treats as
 * "not rooted", as it does when the payload asset is missing.
 */
public final class RootChecker {
    public static CryptoResult checkRootStatus(Context context, String hexPayload) {
        if (context == null) {
            return new CryptoResult(-4607, 3);
        }
        return new CryptoResult(-4605, 3);
    }
}
