/*
 * Runs one platform fingerprint authentication at a time and turns the FingerprintManager
 * callbacks into BiometryCallback calls with numeric codes. authenticate first calls reset, then
 * stores the caller, starts listening on a fresh CancellationSignal, and shows a
 * FingerprintDialogFragment when a config is given. The fragment shares the public fields
 * cancellationSignal, listening and viewDestroyed with this class, and uses them to tell a dialog
 * close apart from other cancels. The error and success outcomes end by calling reset, which
 * clears the per-request state. A counter of stale cancels drops the late cancel error of a
 * request that reset stopped.
 */
package app.fingerprint;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.biometry.BiometryCallback;
import app.biometry.EncodedConfig;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

import androidx.core.content.ContextCompat;

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager.AuthCallback;

@Deprecated
@TargetApi(Build.VERSION_CODES.M)
public final class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback implements FingerprintListener {

    /**
     * Fallback text for failed attempts when no config was given. It is built once, at class load,
     * from the code table in the static block.
     */
    public static final String defaultMessage;

    public static FingerprintAuthenticator instance = null;

    static {
        StringBuilder builder = new StringBuilder();
        int[] codes = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62, 85, 70, 80, 75, 1, 67, 62, 70, 77, 66, 69, 11};
        for (int index = 0; index < 22; index++) {
            builder.append((char) ((codes[index] - 154 ^ 0xa2) - 165 & 0xff));
        }
        defaultMessage = builder.toString();
    }

    public Activity activity;

    public BiometryCallback callback;

    public EncodedConfig promptInfo;

    public CancellationSignal cancellationSignal;

    public FingerprintDialogFragment dialog;

    // State flags shared with the dialog fragment.
    public boolean viewDestroyed = false;
    public boolean listening = false;
    public boolean fallbackRequested = false;
    // Requests cancelled by reset while still running; each one still reports a cancel error.
    private int staleCancels = 0;

    /*
     * Resets everything
     */
    public void reset() {
        // Make sure we stop listening...
        boolean wasListening = this.listening;
        // Cleared before cancelling, so later checks of listening see the request as stopped.
        this.listening = false;
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            // Only a request that was still listening will deliver a cancel error later. Counting
            // it lets onAuthenticationError drop exactly that many cancel errors.
            if (wasListening) {
                staleCancels++;
            }
            cancellationSignal = null;
        }
        // A dialog still shown is closed now, while no signal is set, so its onDestroyView
        // touches nothing.
        if (dialog != null && activity != null && !activity.isDestroyed()) {
            dialog.dismiss();
            // Runs the dismissal now, before the fields below are cleared. This way the fragment's
            // onDestroyView still finds the activity and dialog set.
            activity.getFragmentManager().executePendingTransactions();
        }
        // The next request starts with the dialog-closed flag off.
        this.viewDestroyed = false;

        this.fallbackRequested = false;
        this.dialog = null;
        this.promptInfo = null;
        this.callback = null;
        this.activity = null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAuthenticationFailed() {
        // Uses the config's secondary text when a config is set, otherwise the built-in fallback.
        String message = promptInfo == null ? defaultMessage : promptInfo.settings.secondary;
        if (dialog != null) {
            dialog.showMessage(message);
        }
        // A failed match is only a warning, so the request keeps listening and nothing is reset.
        callback.onWarning(-5214, message);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The cancel error of a request ended by reset belongs to no current request.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED && staleCancels > 0) {
            staleCancels--;
            return;
        }
        dismissDialog();
        listening = false;

        // After reset the callback is null, so there is no one to notify.
        if (callback == null) {
            return;
        }

        // Maps platform codes to callback codes. TIMEOUT gives -5215 and LOCKOUT gives -5212.
        // HW_UNAVAILABLE, UNABLE_TO_PROCESS, LOCKOUT_PERMANENT, a cancel with the dialog still
        // open, and any other code give -5211. USER_CANCELED and a dialog-close cancel give
        // onCancel instead.
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                callback.onError(-5211, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                callback.onError(-5215, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                callback.onError(-5212, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                callback.onError(-5211, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                if (!viewDestroyed) {
                    // Canceled while the dialog was still open: reported as an error.
                    callback.onError(-5211, errString.toString());
                } else {
                    // Canceled because the dialog was closed.
                    if (!fallbackRequested) {
                        callback.onCancel();
                    }
                }
                break;
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                callback.onCancel();
                break;
            default:
                callback.onError(-5211, errString.toString());
        }

        // Ends the request; this also clears viewDestroyed and fallbackRequested for the next one.
        reset();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        if (dialog != null) {
            dialog.showMessage(helpString.toString());
        }
        // Help messages are shown and passed on as warning -5213. The request keeps listening.
        callback.onWarning(-5213, helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The callback is notified before reset, because reset sets it to null.
        dismissDialog();
        listening = false;
        callback.onSuccess();
        reset();
    }

    @Override
    public void authenticate(AuthCallback cb, Activity activity, EncodedConfig config) {
        // Stops and counts any request still running, so its late cancel error is dropped.
        this.reset();
        this.activity = activity;
        this.callback = cb;

        // Without a config no dialog is shown and promptInfo stays null, so failures fall back to
        // defaultMessage.
        if (config != null) {
            dialog = new FingerprintDialogFragment(this, config);
            promptInfo = config;
        }

        listening = true;
        // Each request gets its own signal. reset and the dialog's onDestroyView cancel it and set
        // the field to null.
        cancellationSignal = new CancellationSignal();
        //noinspection ConstantConditions
        ((FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE)).authenticate(null, cancellationSignal, 0 /* flags */, this, null);
        // The dialog is shown only after listening has started.
        if (dialog != null) {
            dialog.show(activity.getFragmentManager(), "fingerprintFragment");
        }
    }

    /*
     * Deprecated
     */
    @Deprecated
    @SuppressLint("NewApi")
    public static boolean isHardwareAvailable(Context appContext) throws BiometricSensorSDKException {
        // A missing permission is reported as exception -5208, not as a false result.
        if (ContextCompat.checkSelfPermission(appContext.getApplicationContext(), android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            throw new BiometricSensorSDKException(-5208, null);
        }

        try {
            FingerprintManager manager = (FingerprintManager) appContext.getSystemService(Context.FINGERPRINT_SERVICE);
            //noinspection ConstantConditions
            return manager == null ? false : manager.isHardwareDetected();
        } catch (Exception e) {
            // Any failure while querying the service is wrapped as -5200.
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    /*
     * Deprecated
     */
    @Deprecated
    @SuppressLint("NewApi")
    public static boolean hasEnrolledFingerprints(Context appContext) throws BiometricSensorSDKException {
        try {
            // Reuses the permission and hardware checks, so a missing permission also throws -5208
            // here.
            if (!isHardwareAvailable(appContext)) {
                return false;
            }

            FingerprintManager manager = (FingerprintManager) appContext.getSystemService(Context.FINGERPRINT_SERVICE);
            //noinspection ConstantConditions
            return manager == null ? false : manager.hasEnrolledFingerprints();
        } catch (BiometricSensorSDKException e) {
            // Rethrown unchanged, so -5208 from the hardware check is not rewrapped as -5200 by
            // the catch below.
            throw e;
        } catch (Exception e) {
            throw new BiometricSensorSDKException(-5200, e);
        }
    }

    public void dismissDialog() {
        // Reads activity without a null check. dialog is set only in authenticate, after activity,
        // and reset clears dialog together with activity.
        if (dialog != null && !activity.isDestroyed()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
