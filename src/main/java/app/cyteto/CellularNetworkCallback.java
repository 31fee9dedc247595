/*
 * Reacts to the outcome of a request for a cellular network. NetworkManager.d is shared with
 * NetworkTimeoutTask. Whichever of onAvailable, onUnavailable or the timeout runs first sets it,
 * and the others return early. So only the first of them reaches the InternalService$a callback.
 */
package app.cyteto;

import android.net.ConnectivityManager;
import android.net.Network;

import com.cyteto.mobile.sdk.android.IPConfiguration;
import com.cyteto.mobile.sdk.android.InternalService;
import com.cyteto.mobile.sdk.android.InternalService$a;
import com.cyteto.mobile.sdk.android.NetworkManager;
import com.cyteto.mobile.sdk.android.utils.IPLogs;
import com.cyteto.mobile.sdk.android.utils.LogUtils;

import app.callbacks.NetworkRequestListener;
import auth.AuthError;

public final class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkManager manager;
    public final NetworkRequestListener callback;

    public CellularNetworkCallback(NetworkManager manager, InternalService$a callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onAvailable(Network network) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        IPLogs logs = IPLogs.b.getInstance();
        // Each event is appended to the IPLogs buffer with the current date before any check, so
        // events that are then ignored are still logged.
        logs.b(logs.a + LogUtils.a.getCurrentDate() + " - onAvailable \n");
        NetworkManager networkManager = this.manager;
        if (networkManager.d) {
            return;
        }
        networkManager.d = true;
        // The constructor types the callback as InternalService$a, so this cast holds. The network
        // is then handed to that callback's outer service.
        InternalService$a cb = (InternalService$a) this.callback;
        cb.getClass();
        InternalService service = cb.this$0;
        service.a(cb.val$b, network, service.i);
        if (this.manager.b != null) {
            IPConfiguration.i.getInstance().getClass();
        }
    }

    @Override
    public final void onLost(Network network) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        // Losing the network is only logged; the flag is not touched here.
        this.manager.getClass();
        IPLogs logs = IPLogs.b.getInstance();
        logs.b(logs.a + LogUtils.a.getCurrentDate() + " - lost network \n");
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        IPLogs logs = IPLogs.b.getInstance();
        logs.b(logs.a + LogUtils.a.getCurrentDate() + " - onUnAvailable \n");
        NetworkManager networkManager = this.manager;
        if (networkManager.d) {
            return;
        }
        networkManager.d = true;
        // Error code 1000 marks an unavailable cellular network; NetworkTimeoutTask uses 1001 for
        // the timeout case.
        AuthError authError = new AuthError(2);
        authError.message = "Your cellular network is not active or not available.";
        authError.code = 1000;
        ((InternalService$a) this.callback).a(authError);
        // Manager field a is cleared only after the error has been delivered.
        this.manager.a = null;
    }
}
