/*
 * Connection client for the remote install service. It supplies the start action, the interface
 * descriptor and the feature list from s6.j_2.b. It turns the binder it receives into a
 * ModuleInstallServiceProxy. The value from j, the 308 given to the base constructor and the true
 * from y are handed to h6.c as they are.
 */
package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ModuleInstallServiceClient extends h6.c {
    @Override
    public final int j() {
        return 17895000;
    }

    @Override
    public final Feature[] r() {
        return s6.j_2.b;
    }

    @Override
    public final boolean y() {
        return true;
    }

    public ModuleInstallServiceClient(Context context, Looper looper, h6.b_2 clientSettings, g6.c connectionCallbacks, g6.j_2 connectionFailedListener) {
        super(context, looper, 308, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    // Uses the local service object if present, otherwise wraps the binder in a proxy.
    @Override
    public final IInterface o(IBinder iBinder) {
        ModuleInstallServiceProxy moduleInstallServiceProxy;
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            moduleInstallServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            // A local object of the proxy type is reused directly; any other result, including
            // null, gets a new proxy around the binder.
            if (queryLocalInterface instanceof ModuleInstallServiceProxy) {
                moduleInstallServiceProxy = (ModuleInstallServiceProxy) queryLocalInterface;
            } else {
                moduleInstallServiceProxy = new ModuleInstallServiceProxy(iBinder);
            }
        }
        return moduleInstallServiceProxy;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final String w() {
        // Matches the descriptor queried in o and the one given to ModuleInstallServiceProxy.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }
}
