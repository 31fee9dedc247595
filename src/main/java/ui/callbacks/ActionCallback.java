/*
 * Completion listener for a Void Task that acts in one of two ways, depending on kind.
 */
package ui.callbacks;

import androidx.camera.core.ImageProxy;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ActionCallback implements OnCompleteListener<Void> {
    // 0 closes the image proxy held in target; any other kind forwards the result to the statements fragment.
    public final int kind;
    /**
     * Must be an ImageProxy when kind is 0 and an AccountStatementsFragment otherwise, or the cast
     * in onComplete throws.
     */
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task resultArgs) {
        if (this.kind != 0) {
            // Passes the completed task unchanged to the fragment's static result handler.
            AccountStatementsFragment.handleStatementResult((AccountStatementsFragment) this.target, resultArgs);
            return;
        }
        ImageProxy imageProxy = (ImageProxy) this.target;
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        // Closing the proxy releases its image buffer, so the camera pipeline can deliver further
        // frames.
        imageProxy.close();
    }
}
