/*
 * Holds a camera's metering state (active flag, template, AF/AE/AWB regions, completer) and sends
 * a one-off request that cancels pending autofocus and AE precapture triggers. Nothing is sent
 * unless active is true.
 */
package app.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Collections;

public final class MeteringController {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    /**
     * Volatile, so a change made on another thread is seen by sendTriggers without locking.
     */
    public volatile boolean active = false;
    public int template = 1;
    public SessionListener session = null;
    public MeteringRectangle[] afRegions;
    public MeteringRectangle[] aeRegions;
    public MeteringRectangle[] awbRegions;
    public CallbackToFutureAdapter.a_2<Void> completer;
    public final TimedTask cameraControl;

    public final void sendTriggers(boolean autoFocus, boolean flash) {
        if (this.active) {
            androidx.camera.core.impl.e_2.a_2 builder = new androidx.camera.core.impl.e_2.a_2();
            builder.e = true;
            builder.c = this.template;
            o.a_2.a_3 builder2 = new o.a_2.a_3();
            // 2 cancels the pending AF / AE precapture trigger
            if (autoFocus) {
                builder2.d(CaptureRequest.CONTROL_AF_TRIGGER, 2);
            }
            // The AE precapture cancel value exists only from API 23, so older devices get the AF
            // cancel alone. With both flags false, the request still goes out with no trigger
            // options.
            if (Build.VERSION.SDK_INT >= 23 && flash) {
                builder2.d(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 2);
            }
            builder.c(builder2.a());
            this.cameraControl.submitCaptureRequests(Collections.singletonList(builder.d()));
        }
    }

    public MeteringController(TimedTask cameraControlInternal) {
        // All three region arrays start as the one shared empty array rather than null.
        MeteringRectangle[] meteringRectangleArr = EMPTY_RECTANGLES;
        this.afRegions = meteringRectangleArr;
        this.aeRegions = meteringRectangleArr;
        this.awbRegions = meteringRectangleArr;
        this.completer = null;
        this.cameraControl = cameraControlInternal;
    }
}
