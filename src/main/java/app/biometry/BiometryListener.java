package app.biometry;

/**
 * All four notifications take no arguments, so implementers receive no codes or messages.
 */
public interface BiometryListener {
    void onAuthenticated();

    void onDismiss();

    void onFailure();

    void onStart();
}
