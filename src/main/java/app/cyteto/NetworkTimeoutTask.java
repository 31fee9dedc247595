/*
 * Runs as a Timer task that fails a cellular network request when no answer came in time. It
 * checks and sets NetworkManager.d, which it shares with CellularNetworkCallback, so it does
 * nothing if onAvailable or onUnavailable already ran. Otherwise it sends error code 1001 with a
 * NetworkErrorException to the InternalService$a callback.
 */
package app.cyteto;

import android.accounts.NetworkErrorException;

import com.cyteto.mobile.sdk.android.InternalService$a;
import com.cyteto.mobile.sdk.android.NetworkManager;
import com.cyteto.mobile.sdk.android.utils.LogUtils;

import java.util.TimerTask;

import app.callbacks.NetworkRequestListener;
import auth.AuthError;
import utils.DimensionUtils;

public final class NetworkTimeoutTask extends TimerTask {
    public final NetworkManager manager;
    public final NetworkRequestListener callback;

    public NetworkTimeoutTask(NetworkManager manager, InternalService$a callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LogUtils.Companion companion = LogUtils.a;
        // The flag is logged before the check, so a task that fires after a response still leaves
        // a trace.
        DimensionUtils.logDebug(companion, "timeout isReceiveResponse=" + this.manager.d + " ");
        NetworkManager networkManager = this.manager;
        if (networkManager.d) {
            return;
        }
        networkManager.d = true;
        NetworkRequestListener cb = this.callback;
        DimensionUtils.logError(companion, "onUnavailable: Failed to request network. Timeout error");
        AuthError authError = new AuthError(2);
        authError.code = 1001;
        authError.exception = new NetworkErrorException("Failed to force to cellular network. Timeout error.");
        ((InternalService$a) cb).a(authError);
    }
}
