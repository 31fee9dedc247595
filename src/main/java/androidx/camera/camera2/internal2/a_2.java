/*
 * Immutable value object pairing a use case id and class with its session configuration and an
 * optional surface resolution. It implements the four accessors of Camera2CameraImpl.e_2 and gives
 * value-based equality and hashing across any implementation of that type.
 */
package androidx.camera.camera2.internal2;

import app.barcode.ViewInflater;

import android.util.Size;

public final class a_2 extends Camera2CameraImpl.e_2 {
    public final androidx.camera.core.impl.q_2 sessionConfig;
    public final Size surfaceResolution;
    public final String useCaseId;
    public final Class<?> useCaseType;

    /**
     * The id and session config are rejected with NullPointerException when null. The resolution
     * is stored as given and may be null, which equals() and hashCode() handle explicitly.
     */
    public a_2(String useCaseId, Class<?> useCaseType, androidx.camera.core.impl.q_2 sessionConfig, Size surfaceResolution) {
        if (useCaseId == null) {
            throw new NullPointerException("Null useCaseId");
        } else {
            this.useCaseId = useCaseId;
            this.useCaseType = useCaseType;
            if (sessionConfig == null) {
                throw new NullPointerException("Null sessionConfig");
            } else {
                this.sessionConfig = sessionConfig;
                this.surfaceResolution = surfaceResolution;
            }
        }
    }

    @Override
    public final androidx.camera.core.impl.q_2 a() {
        return this.sessionConfig;
    }

    @Override
    public final Size b() {
        return this.surfaceResolution;
    }

    @Override
    public final String c() {
        return this.useCaseId;
    }

    @Override
    public final Class<?> d() {
        return this.useCaseType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Fields of the other object are read through its accessors, so an instance can equal any
        // Camera2CameraImpl.e_2 implementation with the same four values, not only another a_2.
        if (o instanceof Camera2CameraImpl.e_2) {
            Camera2CameraImpl.e_2 other = (Camera2CameraImpl.e_2) o;
            if (this.useCaseId.equals(other.c()) && this.useCaseType.equals(other.d()) && this.sessionConfig.equals(other.a())) {
                Size resolution = this.surfaceResolution;
                Size otherResolution = other.b();
                // Two null resolutions count as equal, while null against a non-null Size does
                // not.
                if (resolution == null ? otherResolution == null : resolution.equals(otherResolution)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int idHash = this.useCaseId.hashCode();
        int typeHash = this.useCaseType.hashCode();
        int configHash = this.sessionConfig.hashCode();
        Size resolution = this.surfaceResolution;
        int resolutionHash;
        // A missing resolution contributes 0, in line with equals() treating two nulls as equal.
        if (resolution == null) {
            resolutionHash = 0;
        } else {
            resolutionHash = resolution.hashCode();
        }

        // Each step multiplies the running value by 1000003 and XORs in the next field's hash, in
        // the order id, type, config, resolution. Equal objects therefore produce equal hashes,
        // and field order affects the result.
        return (((idHash ^ 1000003) * 1000003 ^ typeHash) * 1000003 ^ configHash) * 1000003 ^ resolutionHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = ViewInflater.startBuilder("UseCaseInfo{useCaseId=");
        builder.append(this.useCaseId);
        builder.append(", useCaseType=");
        builder.append(this.useCaseType);
        builder.append(", sessionConfig=");
        builder.append(this.sessionConfig);
        builder.append(", surfaceResolution=");
        builder.append(this.surfaceResolution);
        builder.append("}");
        return builder.toString();
    }
}
