/*
 * Checks the preconditions for fingerprint authentication and starts it through one shared
 * FingerprintAuthenticator. authenticate only validates: the activity, the runtime permission on
 * API 23+, the hardware, enrolled fingerprints, and that no request is still listening. Each
 * failure raises BiometricSensorSDKException with its own negative code. authenticateAsync runs
 * those checks, then creates or reuses FingerprintAuthenticator.instance, publishes it in the
 * static instance field so cancel can reset it, and delegates to it. initialize lazily creates the
 * global AccountSystemParams, and checked exceptions leave through sneakyThrow so no method
 * declares them.
 */
package app.biometry;

import app.barcode.ViewFinder;
import bundles.BundleUtils;
import androidx.core.content.ContextCompat;
import config.AccountSystemParams;
import app.fingerprint.FingerprintAuthenticator;
import app.fingerprint.FingerprintListener;
import app.core2.AmountFormatter;
import navigation.FragmentNavigation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager;

public final class BiometryHelper {
    /**
     * Last authenticator published by authenticateAsync, null until then; cancel and authenticate
     * cast it to FingerprintAuthenticator.
     */
    @Deprecated
    public static FingerprintListener instance;

    /** Stops the fingerprint request that is still listening, if any. */
    public static void cancel() {
        // Before the first authenticateAsync call instance is null, so cancel does nothing.
        if (instance != null) {
            ((FingerprintAuthenticator) instance).reset();
        }
    }

    @Deprecated
    public static void authenticate(final BiometryManager.AuthCallback callback, Activity activity) {
        try {
            boolean hasEnrolledFingerprints;
            // Starts false, so below API 23 no hardware query runs and the check below fails with
            // -5207.
            boolean hasHardware = false;
            if (activity == null) {
                throw new BiometricSensorSDKException(-5205, null);
            }
            // The runtime permission check applies only from Android M on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
                throw new BiometricSensorSDKException(-5208, null);
            }
            Context applicationContext = activity.getApplicationContext();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasHardware = FingerprintAuthenticator.isHardwareAvailable(applicationContext);
                }
                // Short-circuit: enrolled fingerprints are queried only when hardware is present.
                hasEnrolledFingerprints = hasHardware && FingerprintAuthenticator.hasEnrolledFingerprints(applicationContext);
                if (!hasEnrolledFingerprints) {
                    throw new BiometricSensorSDKException(-5207, null);
                } else if (instance != null && ((FingerprintAuthenticator) instance).listening) {
                    throw new BiometricSensorSDKException(-5209, null);
                }
            } catch (BiometricSensorSDKException e) {
                // SDK exceptions pass through unchanged so their specific codes survive; any other
                // exception is wrapped with the generic -5200.
                throw e;
            } catch (Exception e) {
                throw new BiometricSensorSDKException(-5200, e);
            }
        } catch (Throwable throwable) {
            // Any Throwable, including the checked SDK exception, leaves the method without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the shared params once with default collaborators and the argument 2; later calls
     * reuse the stored instance.
     */
    public static void initialize() {
        AccountSystemParams params = AccountSystemParams.instance;
        if (params == null) {
            params = new AccountSystemParams(new AmountFormatter(), BundleUtils.INSTANCE, new ViewFinder(""), new FragmentNavigation(), 2);
            AccountSystemParams.instance = params;
        }
        // Dereferencing amountFormatter throws NullPointerException if the stored params carry no
        // formatter.
        params.amountFormatter.getClass();
    }

    @Deprecated
    public static void authenticateAsync(final BiometryManager.AuthCallback callback, Activity activity, EncodedConfig encodedConfig) {
        try {
            try {
                // A failed precondition throws here, before any authenticator is created or
                // published.
                authenticate(callback, activity);
                if (FingerprintAuthenticator.instance == null) {
                    FingerprintAuthenticator.instance = new FingerprintAuthenticator();
                }
                FingerprintAuthenticator fingerprintAuthenticator = FingerprintAuthenticator.instance;
                // Publishing the object lets cancel and the listening check in authenticate reach
                // this same authenticator.
                instance = fingerprintAuthenticator;
                fingerprintAuthenticator.authenticate(callback, activity, encodedConfig);
            } catch (Exception e) {
                if (e instanceof BiometricSensorSDKException) {
                    throw e;
                }
                throw new BiometricSensorSDKException(-5200, e);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked SDK exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as is; the
        // RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
