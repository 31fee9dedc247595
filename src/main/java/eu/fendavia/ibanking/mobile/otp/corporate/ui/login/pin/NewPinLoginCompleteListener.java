package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs when the review flow task completes. The result is ignored, so the rate-app counts are
 * reset whether the request succeeded or failed.
 */
public final class NewPinLoginCompleteListener implements OnCompleteListener<Void> {
    public final NewPinLoginFragment fragment;

    public NewPinLoginCompleteListener(NewPinLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        NewPinLoginFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        fragment.resetRateAppCounts();
    }
}
