/*
 * One Runnable class whose integer code picks an action to run later, typically when posted to an
 * executor or handler. Codes 0 to 11 have their own branches, and any other code runs the default
 * branch. Actions include unregistering or notifying camera capture callbacks, detaching use cases
 * from a camera and closing it when nothing stays attached, relaying camera device and
 * availability events, removing a LiveData observer, finishing a scheduled job, and scrolling
 * fragment forms to an input. Field a selects the branch, and b and c carry the objects that
 * branch casts and uses.
 */
package androidx.camera.camera2.internal2;

import app.binding.FormScreenBinding;
import app.binding.QuariTiaStatisticsBinding;
import databinding.PaymentOrderLandingFragmentBinding;
import app.callbacks.Marker;
import app.callbacks.TimedTask;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.r_2;
import androidx.camera.view.PreviewView$a;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import capture.CaptureCallback;
import capture.ObservableData;

import navigation.FragmentNavigation;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import compat.DeviceCallbacks;
import compat.ManagerCallbacks;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ui.validation.ValidatableTextInput;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements Runnable {
    /**
     * Usually the argument of the action. The two-argument constructor stores the listener here
     * instead.
     */
    public final Object b;
    /**
     * Usually the object the action works on. The two-argument constructor stores the failure here
     * instead.
     */
    public final Object c;
    public final int a;

    /**
     * The code must match the runtime types of target and argument, because each branch casts them
     * without checking. A mismatch fails with ClassCastException when run.
     */
    public b_2(final int taskType, Object target, Object argument) {
        this.a = taskType;
        this.c = target;
        this.b = argument;
    }

    /**
     * Fixes code 1 and stores the listener in b and the failure in c, which matches the casts in
     * case 1.
     */
    public b_2(CaptureCallback listener, CameraCaptureFailure failure) {
        this.a = 1;
        this.b = listener;
        this.c = failure;
    }

    @Override
    public final void run() {
        // Used in case 3 as the value passed to FragmentNavigation.check when camera.Y is not
        // null.
        final boolean fallback = false;
        switch (a) {
            case 0: {
                // Undoes a registration by removing the callback from both the callback collection
                // and the executor map, mirroring case 0 of class c, which adds to both.
                TimedTask control = (TimedTask) c;
                final CaptureCallback callback = (CaptureCallback) b;
                final TimedTask.CallbackSet callbackSet = control.callbackSet;
                callbackSet.callbacks.remove(callback);
                callbackSet.executors.remove(callback);
                break;
            }
            case 1: {
                ((CaptureCallback) b).onCaptureFailed((CameraCaptureFailure) c);
                break;
            }
            case 2: {
                final TimedTask.ResultListenerSet listenerSet = (TimedTask.ResultListenerSet) c;
                final TotalCaptureResult result = (TotalCaptureResult) b;
                int constant = TimedTask.ResultListenerSet.CONSTANT;
                listenerSet.getClass();
                // Listeners that return true are collected first and removed only after the loop,
                // because removing from a HashSet while iterating it with for-each throws
                // ConcurrentModificationException.
                HashSet<TimedTask.ResultListener> finished = new HashSet<>();

                for (TimedTask.ResultListener listener : (HashSet<TimedTask.ResultListener>) listenerSet.listeners) {
                    if (listener.onCaptureResult(result)) {
                        finished.add(listener);
                    }
                }

                // Listeners returning false stay registered and receive later results.
                if (!finished.isEmpty()) {
                    listenerSet.listeners.removeAll(finished);
                }
                break;
            }
            case 3: {
                // Detaches the listed use cases from the camera. The camera then closes if nothing
                // remains in the collection returned by camera.a.b(new Marker(1)); otherwise it is
                // reconfigured.
                Camera2CameraImpl camera = (Camera2CameraImpl) c;
                List useCases = (List) b;
                camera.getClass();

                ArrayList<String> detachedIds = new ArrayList<>();
                boolean hasPreview = false;

                for (Camera2CameraImpl.e_2 useCase : (Collection<Camera2CameraImpl.e_2>) useCases) {
                    r_2 attachState = camera.a;
                    String useCaseId = useCase.c();
                    // A use case is removed only when camera.a.b holds its id and that entry's b
                    // flag is true. Other ids are skipped, so duplicates or already-removed ids
                    // cause no second removal.
                    if (!attachState.b.containsKey(useCaseId) ? false : ((r_2.b_2) attachState.b.get(useCaseId)).b) {
                        r_2 state = camera.a;
                        String idToRemove = useCase.c();
                        state.b.remove(idToRemove);
                        detachedIds.add(useCase.c());
                        // Tracks whether any removed use case has class androidx.camera.core.q_2,
                        // which triggers the extra step below.
                        if (useCase.d() == androidx.camera.core.q_2.class) {
                            hasPreview = true;
                        }
                    }
                }

                // When no use case was actually removed, the branch ends without logging or
                // reconfiguring.
                if (!detachedIds.isEmpty()) {
                    camera.q("Use cases [" + TextUtils.join(", ", detachedIds) + "] now DETACHED for camera", (Throwable) null);
                    if (hasPreview) {
                        camera.h.h.getClass();
                    }

                    camera.n();
                    r_2 attachState = camera.a;
                    attachState.getClass();
                    // An empty collection leads to the closing path. A non-empty one leads to the
                    // reconfiguration in the else branch.
                    if (Collections.unmodifiableCollection(attachState.b(new Marker(1))).isEmpty()) {
                        camera.h.g();
                        camera.A();
                        camera.h.p(false);
                        camera.k0 = camera.v();
                        final Camera2CameraImpl.InternalState closing = Camera2CameraImpl.InternalState.CLOSING;
                        camera.q("Closing camera.", (Throwable) null);
                        // The close step depends on the current state's ordinal. Ordinal 1 moves
                        // to INITIALIZED, ordinal 3 moves to CLOSING and calls o(), ordinals 2 and
                        // 5 move to CLOSING and may call r(), and every other ordinal only logs
                        // that the close was ignored.
                        int ord = camera.e.ordinal();
                        if (ord != 1) {
                            if (ord != 2) {
                                if (ord == 3) {
                                    camera.B(closing);
                                    camera.o();
                                    return;
                                }
                                if (ord != 5) {
                                    camera.q("close() ignored due to being in state: " + camera.e, (Throwable) null);
                                    return;
                                }
                            }

                            // R.a() is read before the state changes to CLOSING, and its result
                            // alone decides whether the check and r() run afterward.
                            boolean shouldRelease = camera.R.a();
                            camera.B(closing);
                            if (shouldRelease) {
                                FragmentNavigation.check(null, camera.u());
                                camera.r();
                            }
                        } else {
                            FragmentNavigation.check(null, camera.Y == null ? true : fallback);
                            camera.B(Camera2CameraImpl.InternalState.INITIALIZED);
                        }
                    } else {
                        // Use cases remain in the collection, so the camera is updated through H()
                        // and A(). x() runs only when the state is OPENED.
                        camera.H();
                        camera.A();
                        if (camera.e == Camera2CameraImpl.InternalState.OPENED) {
                            camera.x();
                        }
                    }
                }
                break;
            }
            case 4: {
                DeviceCallbacks.StateCallbackRelay relay = (DeviceCallbacks.StateCallbackRelay) c;
                CameraDevice device = (CameraDevice) b;
                // Forwards the closed event for this device to the wrapped state callback.
                relay.stateCallback.onClosed(device);
                break;
            }
            case 5: {
                ManagerCallbacks.AvailabilityRelay relay = (ManagerCallbacks.AvailabilityRelay) c;
                String cameraId = (String) b;
                // Forwards the unavailable event with this camera id to the wrapped availability
                // callback.
                relay.availabilityCallback.onCameraUnavailable(cameraId);
                break;
            }
            case 6: {
                ObservableData observable = (ObservableData) c;
                ObservableData.ObserverAdapter adapter = (ObservableData.ObserverAdapter) b;
                // Undoes the observer registration made by case 2 of class c.
                observable.liveData.removeObserver(adapter);
                break;
            }
            case 7: {
                PreviewView$a provider = (PreviewView$a) c;
                SurfaceRequest request = (SurfaceRequest) b;
                // Hands the surface request to the h object of the provider's enclosing instance.
                provider.this$0.h.c(request);
                break;
            }
            case 8: {
                String fragmentName = (String) c;
                Violation violation = (Violation) b;
                FragmentStrictMode.b_2 policy = FragmentStrictMode.a;
                Intrinsics.d((Object) violation, "$violation");
                // Logs the violation with the fragment name and then rethrows it, so this branch
                // always ends by throwing the violation out of run().
                Log.e("FragmentStrictMode", Intrinsics.h(fragmentName, "Policy violation with PENALTY_DEATH in "), (Throwable) violation);
                throw violation;
            }
            case 9: {
                JobService service = (JobInfoSchedulerService) c;
                JobParameters params = (JobParameters) b;
                int serviceField = JobInfoSchedulerService.a;
                // Passing false tells the JobScheduler not to reschedule the finished job.
                service.jobFinished(params, false);
                break;
            }
            case 10: {
                QuariTiaOrderStatisticsFragment fragment = (QuariTiaOrderStatisticsFragment) c;
                ValidatableTextInput input = (ValidatableTextInput) b;
                int defaultIndex = QuariTiaOrderStatisticsFragment.defaultIndex;
                Intrinsics.d((Object) fragment, "this$0");
                Intrinsics.d((Object) input, "$it");
                QuariTiaStatisticsBinding binding = fragment.binding;
                if (binding != null) {
                    // Scrolls the form so the input's bottom edge comes into view, then moves text
                    // focus to it.
                    binding.scrollView.smoothScrollTo(0, input.getScrollToBottom());
                    input.requestTextFocus();
                } else {
                    // A null binding reaches the `throw null` below, which raises a
                    // NullPointerException.
                    Intrinsics.i("binding");
                    throw null;
                }
                break;
            }
            case 11: {
                UnprocessedInflowsStatisticsFragment fragment = (UnprocessedInflowsStatisticsFragment) c;
                ValidatableTextInput input = (ValidatableTextInput) b;
                SimpleDateFormat format = UnprocessedInflowsStatisticsFragment.DATE_FORMAT;
                Intrinsics.d((Object) fragment, "this$0");
                Intrinsics.d((Object) input, "$it");
                FormScreenBinding binding = fragment.binding;
                if (binding != null) {
                    NestedScrollView scrollView = (NestedScrollView) binding.scrollView;
                    int scrollToBottom = input.getScrollToBottom();
                    // NestedScrollView.t takes offsets rather than an absolute position, so the
                    // target is turned into a delta from the current scroll. For example, scrollY
                    // 200 and a target of 500 give dy 300, and the horizontal delta returns x to
                    // 0. This branch does not request focus, unlike cases 10 and the default.
                    scrollView.t(0 - scrollView.getScrollX(), scrollToBottom - scrollView.getScrollY(), false);
                } else {
                    Intrinsics.i("binding");
                    throw null;
                }
                break;
            }
            default: {
                // Every code above 11, or below 0, lands here and is treated as a payment-order
                // form scroll plus focus request.
                PaymentOrderLandingFragment fragment = (PaymentOrderLandingFragment) c;
                ValidatableTextInput input = (ValidatableTextInput) b;
                int layoutFlag = PaymentOrderLandingFragment.DEFAULT_LAYOUT_FLAG;
                Intrinsics.d((Object) fragment, "this$0");
                Intrinsics.d((Object) input, "$it");
                PaymentOrderLandingFragmentBinding binding = fragment.binding;
                if (binding != null) {
                    binding.scrollView.smoothScrollTo(0, input.getScrollToBottom());
                    input.requestTextFocus();
                } else {
                    Intrinsics.i("binding");
                    throw null;
                }
                break;
            }
        }
    }
}
