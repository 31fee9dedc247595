/*
 * Runnable that carries out one of two deferred reports, chosen by kind. Kind 0 adds a scan
 * request and its time to the ModelDelegate stored in logger.j under the aggregated barcode
 * detection event, and may then schedule a FlushTask. Kind 1 forwards its values to
 * EventRecorder.record.
 */
package app.barcode;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlc;

import app.core.ObjectHolder;
import service.EventRecorder;
import tasks.FlushTask;

public final class ReportTask implements Runnable {
    // Selects which constructor's work run() performs.
    public final int kind;
    /**
     * Both kinds share these fields: target holds the logger or a String, and callback holds the
     * ObjectHolder or the EventRecorder.
     */
    public final Object target;
    public final Object key;
    public final Object value;
    public final long timeMs;
    public final Object callback;

    public ReportTask(com.google.android.gms.internal.mlkit_vision_barcode.v_2 logger, ScanRequest scanRequest, long timeMs, ObjectHolder objectHolder) {
        zzlc event = zzlc.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        this.kind = 0;
        this.target = logger;
        this.key = event;
        this.value = scanRequest;
        this.timeMs = timeMs;
        this.callback = objectHolder;
    }

    public ReportTask(EventRecorder recorder, String target, String key, Object value, long timeMs) {
        this.kind = 1;
        this.callback = recorder;
        this.target = target;
        this.key = key;
        this.value = value;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.gms.internal.mlkit_vision_barcode.v_2 logger = (com.google.android.gms.internal.mlkit_vision_barcode.v_2) this.target;
                zzlc event = (zzlc) this.key;
                Object scanRequest = this.value;
                long timeMs = this.timeMs;
                ObjectHolder objectHolder = (ObjectHolder) this.callback;
                // An entry from zzbh.b() is put only when logger.j holds no key for the event; the
                // get that follows casts whatever is stored there to ModelDelegate.
                if (!logger.j.containsKey(event)) {
                    logger.j.put(event, zzbh.b());
                }
                ((ModelDelegate) logger.j.get(event)).add(scanRequest, timeMs);
                // The clock is read after the add, and this elapsed-realtime value, not the
                // supplied timeMs, is what logger.d checks and what logger.i stores before the
                // FlushTask goes to the executor.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (logger.d(event, elapsedRealtime)) {
                    logger.i.put(event, elapsedRealtime);
                    com.google.mlkit.common.sdkinternal.a_2.c().execute(new FlushTask(logger, event, objectHolder));
                    return;
                }
                return;
            default:
                EventRecorder recorder = (EventRecorder) this.callback;
                // record takes the time first and the value second, in a different order from this
                // constructor's parameters.
                recorder.record(this.timeMs, this.value, (String) this.target, (String) this.key);
                return;
        }
    }
}
