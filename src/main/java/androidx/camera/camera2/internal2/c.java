/*
 * Runnable holding a target and two arguments, where an integer code picks the action to run
 * later. Code 0 registers a capture callback with its executor, code 1 resets a camera use case
 * with a new session config, code 2 replaces a LiveData observer, and any other code runs the
 * query-host branch.
 */
package androidx.camera.camera2.internal2;

import app.callbacks.TimedTask;

import capture.CaptureCallback;
import capture.ObservableData;

import room.QueryHost;
import room.QueryInterceptorProgram;

import sqlite.SupportQuery;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class c implements Runnable {
    public final Object c;
    public final Object d;
    public final Object b;
    public final int a;

    /**
     * The code must match the runtime types of target and arguments, because each branch casts
     * them without checking.
     */
    public c(Object target, Object firstArg, Object secondArg, int taskType) {
        this.a = taskType;
        this.b = target;
        this.c = firstArg;
        this.d = secondArg;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0: {
                TimedTask control = (TimedTask) b;
                Executor executor = (Executor) c;
                CaptureCallback callback = (CaptureCallback) d;
                final TimedTask.CallbackSet callbackSet = control.callbackSet;
                // Adds the callback and maps it to its executor. Case 0 of b_2 removes both
                // entries again.
                callbackSet.callbacks.add(callback);
                callbackSet.executors.put(callback, executor);
                break;
            }
            case 1: {
                final Camera2CameraImpl camera = (Camera2CameraImpl) b;
                final String useCaseId = (String) c;
                final androidx.camera.core.impl.q_2 sessionConfig = (androidx.camera.core.impl.q_2) d;
                camera.getClass();
                camera.q("Use case " + useCaseId + " RESET", (Throwable) null);
                // Replaces the stored session config for this use case id in camera.a before the
                // camera is updated through A() and H().
                camera.a.d(useCaseId, sessionConfig);
                camera.A();
                camera.H();
                // Reconfiguration through x() happens only when the camera is already OPENED. In
                // other states only the stored config changes.
                if (camera.e == Camera2CameraImpl.InternalState.OPENED) {
                    camera.x();
                }
                break;
            }
            case 2: {
                final ObservableData observable = (ObservableData) b;
                final ObservableData.ObserverAdapter previous = (ObservableData.ObserverAdapter) c;
                final ObservableData.ObserverAdapter next = (ObservableData.ObserverAdapter) d;
                // A null previous observer is allowed and simply skipped, so the first
                // registration and later replacements use the same path.
                if (previous != null) {
                    observable.liveData.removeObserver(previous);
                }

                observable.liveData.addObserver(next);
                break;
            }
            default: {
                final QueryHost host = (QueryHost) b;
                final SupportQuery query = (SupportQuery) c;
                final QueryInterceptorProgram program = (QueryInterceptorProgram) d;
                Intrinsics.d((Object) host, "this$0");
                Intrinsics.d((Object) query, "$query");
                Intrinsics.d((Object) program, "$queryInterceptorProgram");
                host.getClass();
                query.getSql();
                throw null;
            }
        }
    }
}
