package utils;

import android.Manifest;

/**
 * The permissions the QR code reader needs before it opens the camera.
 */
public final class CryptoUtils {

    public static final String[] permissions = {Manifest.permission.CAMERA};

    private CryptoUtils() {
    }
}
