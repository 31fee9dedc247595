/*
 * Copies five values from a PackagesFragmentBinding's untyped Object fields into typed final
 * fields when it is constructed.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.zzlb;

public final class DetectionSettings {
    public final zzlb eventType;
    public final Long timestamp;
    public final Boolean enabled;
    public final Boolean cached;
    public final Boolean verified;

    public DetectionSettings(PackagesFragmentBinding packagesFragmentBinding) {
        // Each binding field must be null or hold the cast type (Long, zzlb or Boolean), or the
        // constructor throws ClassCastException; rootView feeds timestamp and container feeds
        // eventType.
        this.timestamp = (Long) packagesFragmentBinding.rootView;
        this.eventType = (zzlb) packagesFragmentBinding.container;
        this.enabled = (Boolean) packagesFragmentBinding.lnceView;
        this.cached = (Boolean) packagesFragmentBinding.shimmerLayout;
        this.verified = (Boolean) packagesFragmentBinding.packagesList;
    }
}
