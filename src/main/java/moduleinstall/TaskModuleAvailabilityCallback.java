/*
 * Completes a task with an availability result. onModuleAvailability forwards the status, the
 * response and the task source to AmountFormatter.setResultOrApiException, while onModuleInstall
 * keeps the inherited throwing behavior.
 */
package moduleinstall;

import app.core2.AmountFormatter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class TaskModuleAvailabilityCallback extends DefaultModuleInstallCallbacks {
    public final p7.h_2 taskSource;

    public TaskModuleAvailabilityCallback(p7.h_2 taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onModuleAvailability(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        AmountFormatter.setResultOrApiException(status, moduleAvailabilityResponse, this.taskSource);
    }
}
