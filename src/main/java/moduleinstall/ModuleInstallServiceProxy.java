/*
 * Wraps a service binder by passing it to s6.a_2 with the same descriptor that
 * ModuleInstallServiceClient.w returns.
 */
package moduleinstall;

import android.os.IBinder;

public final class ModuleInstallServiceProxy extends s6.a_2 {
    public ModuleInstallServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0);
    }
}
