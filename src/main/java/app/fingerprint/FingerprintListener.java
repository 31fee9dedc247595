package app.fingerprint;

import android.app.Activity;

import app.biometry.EncodedConfig;

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager.AuthCallback;

/**
 * What the fingerprint dialog and BiometryHelper hold of the authenticator: a request that reports
 * to the callback, with an optional prompt config.
 */
public interface FingerprintListener {
    void authenticate(AuthCallback cb, Activity activity, EncodedConfig config);
}
