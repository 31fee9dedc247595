/*
 * Runnable carrying a code, a target and a boolean. Code 0 stores the flag on a camera and can
 * trigger an open attempt, and any other code passes the flag to a Firebase installations object's
 * b method.
 */
package androidx.camera.camera2.internal2;

public final class d_2 implements Runnable {
    public final boolean b;
    public final Object c;
    public final int a;

    public d_2(final int taskType, Object target, boolean enabled) {
        this.a = taskType;
        this.c = target;
        this.b = enabled;
    }

    @Override
    public final void run() {
        final int taskType = this.a;
        final boolean enabled = this.b;
        final Object target = this.c;
        switch (taskType) {
            case 0: {
                final Camera2CameraImpl camera = (Camera2CameraImpl) target;
                // The flag is stored in every case. The open attempt below follows only when it is
                // true.
                camera.v0 = enabled;
                // F(false) runs only when the flag is true and the camera is waiting to open or to
                // reopen. The flag is still stored in other states but causes no immediate action.
                if (enabled && (camera.e == Camera2CameraImpl.InternalState.PENDING_OPEN || camera.e == Camera2CameraImpl.InternalState.REOPENING)) {
                    camera.F(false);
                }
                break;
            }
            default: {
                final com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) target;
                final boolean forceRefresh = enabled;
                Object lock = com.google.firebase.installations.a_2.m;
                // The boolean is passed unchanged. The read of the static field m has no effect on
                // the call.
                installations.b(forceRefresh);
                break;
            }
        }
    }
}
