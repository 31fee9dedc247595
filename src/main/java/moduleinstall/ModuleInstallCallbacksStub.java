/*
 * Turns incoming transactions into calls on the ModuleInstallCallbacks methods that subclasses
 * implement. u0 reads a Status and then the response type for the code from the request parcel. It
 * calls s6.c.b on that parcel and only then invokes the callback, and the reply parcel is never
 * written. Codes outside 1 to 4 return false.
 */
package moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public abstract class ModuleInstallCallbacksStub extends s6.b_2 implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
    }

    // Dispatches incoming binder transactions by code; codes 3 and 4 are not supported.
    @Override
    public final boolean u0(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        // Returning false leaves the code unhandled; only codes 1 and 2 reach the
                        // final return true.
                        return false;
                    }
                    Status status = (Status) s6.c.a(parcel, Status.CREATOR);
                    s6.c.b(parcel);
                    throw new UnsupportedOperationException();
                }
                Status status2 = (Status) s6.c.a(parcel, Status.CREATOR);
                ModuleInstallIntentResponse moduleInstallIntentResponse = (ModuleInstallIntentResponse) s6.c.a(parcel, ModuleInstallIntentResponse.CREATOR);
                s6.c.b(parcel);
                throw new UnsupportedOperationException();
            }
            // Values are read in the order they were written, Status first and then the response;
            // swapping the two reads would parse each with the wrong CREATOR.
            Status status3 = (Status) s6.c.a(parcel, Status.CREATOR);
            ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) s6.c.a(parcel, ModuleInstallResponse.CREATOR);
            s6.c.b(parcel);
            onModuleInstall(status3, moduleInstallResponse);
        } else {
            Status status4 = (Status) s6.c.a(parcel, Status.CREATOR);
            ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) s6.c.a(parcel, ModuleAvailabilityResponse.CREATOR);
            s6.c.b(parcel);
            onModuleAvailability(status4, moduleAvailabilityResponse);
        }
        // Codes 3 and 4 leave by exception, so only the two dispatched callbacks end here.
        return true;
    }
}
