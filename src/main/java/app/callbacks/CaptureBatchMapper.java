/*
 * Turns a batch of capture configurations into submitted still-capture requests once a capture
 * result arrives. apply reads the stored pipeline, config list and flash mode, copies each config
 * into a builder, adjusts it, gives it a completion future through TaskCallback kind 0 and builds
 * it. The whole batch then goes out in one submit call, and apply returns one combined result over
 * the futures.
 */
package app.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CaptureBatchMapper implements z.a_2 {
    public final FragmentCategoriesFilterDialogBinding.Pipeline pipeline;
    public final List captureConfigs;
    public final int flashMode;

    public CaptureBatchMapper(FragmentCategoriesFilterDialogBinding.Pipeline cVar, List list, int i) {
        this.pipeline = cVar;
        this.captureConfigs = list;
        this.flashMode = i;
    }

    @Override
    public final c9.a_2 apply(Object obj) {
        androidx.camera.core.impl.a_2 option;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        FragmentCategoriesFilterDialogBinding.Pipeline cVar = this.pipeline;
        List<androidx.camera.core.impl.e_2> list = this.captureConfigs;
        int i = this.flashMode;
        cVar.getClass();
        ArrayList arrayList = new ArrayList();
        ArrayList<androidx.camera.core.impl.e_2> arrayList2 = new ArrayList<>();
        for (androidx.camera.core.impl.e_2 e_2Var : list) {
            androidx.camera.core.impl.e_2.a_2 a_2Var = new androidx.camera.core.impl.e_2.a_2(e_2Var);
            int i2 = -1;
            // With pipeline template 3 on a non-legacy device, every request gets template 4.
            // Otherwise only a config whose template is -1 gets 2, so a config already set to 5
            // keeps 5.
            if (cVar.template != 3 || cVar.legacyDevice) {
                int i3 = e_2Var.c;
                if (i3 == -1) {
                    i2 = 2;
                }
                if (i2 != -1) {
                    a_2Var.c = i2;
                }
            } else {
                a_2Var.c = 4;
            }
            t.g_2 g_2Var = cVar.aeModeQuirk;
            // The AE mode override needs flash mode 0 and both quirk flags set.
            if (g_2Var.b && i == 0 && g_2Var.a) {
                // 3 = CONTROL_AE_MODE_ON_ALWAYS_FLASH
                androidx.camera.core.impl.m_2 y = androidx.camera.core.impl.m_2.y();
                CaptureRequest.Key key = CaptureRequest.CONTROL_AE_MODE;
                option = o.a_2.w;
                y.B(new androidx.camera.core.impl.a_2(new StringBuilder("camera2.captureRequest.option.").append(key.getName()).toString(), Object.class, key), 3);
                a_2Var.c(new o.a_2(androidx.camera.core.impl.n_2.x(y)));
            }
            // The future must exist before d() builds the config, because the adapter runs
            // TaskCallback at once and that call attaches the completer callback to this builder.
            // Built first, the request would carry no completer.
            arrayList.add(CallbackToFutureAdapter.a(new TaskCallback(0, cVar, a_2Var)));
            arrayList2.add(a_2Var.d());
        }
        cVar.cameraControl.submitCaptureRequests(arrayList2);
        return new z.m_2(new ArrayList(arrayList), true, z6.o_2.Z());
    }
}
