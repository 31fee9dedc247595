/*
 * Install callback with shared state. It stores a non-null response in the AtomicReference it was
 * given and completes the task source with the status and a null result. In some outcomes it then
 * calls client.b with the listener wrapped under its class name and 27306.
 */
package moduleinstall;

import app.core2.AmountFormatter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

import java.util.concurrent.atomic.AtomicReference;

public final class ModuleInstallRegisterCallback extends DefaultModuleInstallCallbacks {
    public final ModuleInstallClient client;
    public final j6.a_2 listener;
    public final AtomicReference responseRef;
    public final p7.h_2 taskSource;

    @Override
    public final void onModuleInstall(Status status, ModuleInstallResponse moduleInstallResponse) {
        AtomicReference atomicReference = this.responseRef;
        if (moduleInstallResponse != null) {
            atomicReference.set(moduleInstallResponse);
        }
        AmountFormatter.setResultOrApiException(status, null, this.taskSource);
        // Returns early when status.b is zero or below and the response is null or its b flag is
        // false. For example, status.b 0 with no response stops here, while status.b 0 with
        // response.b true goes on.
        if ((status.b <= 0 ? 1 : 0) != 0 && (moduleInstallResponse == null || !moduleInstallResponse.b)) {
            return;
        }
        f6.b_2 googleApi = this.client;
        j6.a_2 installListener = this.listener;
        String simpleName = j6.a_2.class.getSimpleName();
        if (installListener != null) {
            h6.i_2.f("Listener type must not be empty", simpleName);
            googleApi.b(new g6.h_2.a_2<>(installListener, simpleName), 27306);
            return;
        }
        // The listener null check runs only on this branch, so the early-return path never throws
        // for a null listener.
        throw new NullPointerException("Listener must not be null");
    }

    public ModuleInstallRegisterCallback(ModuleInstallClient client, AtomicReference atomicReference, p7.h_2 taskSource, j6.a_2 listener) {
        this.client = client;
        this.responseRef = atomicReference;
        this.taskSource = taskSource;
        this.listener = listener;
    }
}
