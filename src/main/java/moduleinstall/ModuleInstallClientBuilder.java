/*
 * Factory for the API's client object. b returns a new ModuleInstallServiceClient built from the
 * given context, looper, settings and listeners.
 */
package moduleinstall;

import android.content.Context;
import android.os.Looper;

public final class ModuleInstallClientBuilder extends f6.a_2.a_3 {
    @Override
    public final f6.a_2.e_2 b(Context context, Looper looper, h6.b_2 clientSettings, f6.a_2.c options, g6.c connectionCallbacks, g6.j_2 connectionFailedListener) {
        // This cast throws ClassCastException if options is not an f6.a_2.c.c_2.
        f6.a_2.c.c_2 noOptions = (f6.a_2.c.c_2)options;
        return new ModuleInstallServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
