package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import app.core2.AmountFormatter;

import coroutines.CoroutineDispatchers;

import navigation.FragmentNavigation;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs when the review flow task completes. The result is ignored, so the onSuccess$2$1$1 block is
 * launched on the main dispatcher whether the request succeeded or failed.
 */
public final class NewPinLoginCompleteListener implements OnCompleteListener<Void> {
    public final NewPinLoginFragment fragment;

    public NewPinLoginCompleteListener(NewPinLoginFragment newPinLoginFragment) {
        this.fragment = newPinLoginFragment;
    }

    @Override
    public final void onComplete(Task resultArgs) {
        NewPinLoginFragment newPinLoginFragment = this.fragment;
        int i = NewPinLoginFragment.initialIndex;
        Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
        Intrinsics.checkNotNullParameter(resultArgs, "<anonymous parameter 0>");
        AmountFormatter.launch$default(FragmentNavigation.getLifecycleScope(newPinLoginFragment), CoroutineDispatchers.main, null, new NewPinLoginFragment$onSuccess$2$1$1(newPinLoginFragment, null), 2);
    }
}
