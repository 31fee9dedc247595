/*
 * Listener contract for one operation's outcome: a coded error or warning, a cancellation, or
 * success.
 */
package app.biometry;

@Deprecated
public interface BiometryCallback {
    void onError(int code, String message);

    void onCancel();

    void onWarning(int code, String message);

    void onSuccess();
}
