/*
 * Base for callbacks that handle one event. Both methods throw UnsupportedOperationException, so
 * each subclass overrides only the call it expects, and any other call fails instead of being
 * dropped.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public class DefaultModuleInstallCallbacks extends ModuleInstallCallbacksStub {
    @Override
    public void onModuleInstall(Status status, ModuleInstallResponse moduleInstallResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onModuleAvailability(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        throw new UnsupportedOperationException();
    }
}
