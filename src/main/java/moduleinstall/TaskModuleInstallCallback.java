/*
 * Completes a task with an install result. onModuleInstall forwards the status, the response and
 * the task source to AmountFormatter.setResultOrApiException, while an availability call still
 * throws from the base.
 */
package moduleinstall;

import app.core2.AmountFormatter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class TaskModuleInstallCallback extends DefaultModuleInstallCallbacks {
    public final p7.h_2 taskSource;

    public TaskModuleInstallCallback(p7.h_2 taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onModuleInstall(Status status, ModuleInstallResponse moduleInstallResponse) {
        AmountFormatter.setResultOrApiException(status, moduleInstallResponse, this.taskSource);
    }
}
