/*
 * Pairs a SecureStorage instance with a storage fingerprint string; only the fingerprint is
 * null-checked, so api may be null.
 */
package data.result;

import app.securestorage.SecureStorage;

import kotlin.jvm.internal.Intrinsics;

public final class StorageInfo {
    public final SecureStorage api;
    public final String storageFingerprint;

    public StorageInfo(SecureStorage api, String storageFingerprint) {
        Intrinsics.checkNotNullParameter(storageFingerprint, "storageFingerprint");
        this.api = api;
        this.storageFingerprint = storageFingerprint;
    }
}
