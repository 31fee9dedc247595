/*
 * Routes many callbacks through one class: each instance pairs an integer code with a target
 * object, and each switching method casts the target to the type its code expects, with unmatched
 * codes taking that method's default branch. The work that passes through covers CameraX capture
 * steps, crash-report and data-transport plumbing, and LiveData observers that turn Loading,
 * Success and Error results into screen changes or navigation. The two final fields are the only
 * state the class holds. A code means different things in different methods, so the code, the
 * target type and the interface the instance is registered under must agree.
 */
package app.callbacks;

import analytics.BundleReceiver;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activationnav.ActivationCodeDirections;
import appcontext.ContextRegistry;
import auth.AuthResponse;
import app.barcode.ViewFinder;
import app.barcode.ViewInflater;
import branchnav.BranchEnrollmentDirections;
import cameraconfig.RequestOptionsConfig;
import capture.CaptureTask;
import capture.PreCaptureTask;
import capture.ResultListener;
import catalog.ProviderCatalog;
import cct.TransportBackend;
import checks.NullChecks;
import lifecycle.LifecycleScopes;
import androidx.core.util.Preconditions;
import androidx.navigation.fragment.NavHostFragment;
import common.ReservedFundsBinding;
import concurrent.FutureResult;
import databinding.EarlyRepaymentConfirmationBinding;
import databinding.EnrollmentBranchBinding;
import databinding.ExchangeOfficeConfirmationBinding;
import databinding.ExchangeRateListBinding;
import app.binding.LimitsAndChannelsBinding;
import delivery.DeliveryContext;
import dialogs.DialogUtils;
import errors.ApiError;
import eventproxy.ReceiverProxy;
import failures.Failure;
import futures.AsyncTransform;
import futures.FutureUtils;
import app.image.ImageSource;
import inject.ComponentProvider;
import deferred.DeferredValue;
import interop.CaptureOptionsControl;
import listeners.CompletedClickListener;
import listeners.SwitchingClickListener;
import locking.LockGuard;
import logresponse.LogResponse;
import mapping.Mapper;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentProxy;
import navargs.AccountHistoryDetailsArgs;
import packages.PackageUtils;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import encoding.Encoding;
import pipeline.CameraLog;
import pipeline.PostProcessingPipeline;
import pipeline.TaggedImageReader;
import reports.ReportExecutors;
import reports.ReportResult;
import reports.ReportSender;
import app.core2.OperationResult;
import resource.ViewUtils;
import scheduling.StartupScheduler;
import selection.ProviderSelection;
import session.ProviderEntry;
import session2.SessionResult;
import settings.AppSettingsHolder;
import tasks.TaskContinuation;
import tasks.TaskResult;
import texts.Texts;

import com.google.firebase.encoders.EncodingException;
import com.cyteto.mobile.sdk.android.IPConfiguration;
import com.cyteto.mobile.sdk.android.utils.IPConstant;
import com.cyteto.mobile.sdk.android.utils.IPLogs;
import com.cyteto.mobile.sdk.im.di.RepositoryModule;
import com.cyteto.mobile.sdk.im.ui.IMVerificationActivity;
import com.seldedex.vasco.data.remote.model.SyroNiaData;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.AccountsListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.confirmation.PeldeRixOnCreditCardConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.PayCardInstallmentFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia.CardBrisaViaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList.ExchangeRateListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep.EnrollmentIndependentlyActivationCodeStep;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep.EnrollmentIndependentlyPinStep;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.viaBranchOfficeOrContactCentre.EnrollmentViaBranchOfficeOrContactCentre;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.adapter.ExchangeRateAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInCoreSystemV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One callback class serving many call sites; {@link #switching_field} selects the behaviour and
 * {@link #target} holds the object the behaviour works on.
 */
public final class SwitchingCallback implements CallbackToFutureAdapter.Resolver, ResultListener.Checker, Mapper,
        LockGuard.Section, EventStore.Operation, BundleReceiver, DeferredValue.Handler, TaskContinuation, Observer,
        ActivityResultCallback, AsyncTransform, ImageSource.OnImageAvailableListener {
    /**
     * Set once in the constructor and compared by each switching method against its own case
     * labels, so one number maps to different targets in different methods. For example, 0 means a
     * CaptureTask in apply, a PreCaptureTask in attachCompleter and a PostProcessingPipeline in
     * onImageAvailable. onRestoreState, flushPending and handle ignore it.
     */
    public final int switching_field;
    /**
     * Cast without a type check to whatever the selected case expects. Pairing a code with an
     * object of another type fails with ClassCastException when that case runs, not at
     * construction.
     */
    public final Object target;

    /**
     * Accepts any code and any target without checking them. A code that no method lists silently
     * selects each method's default branch.
     */
    public SwitchingCallback(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    /**
     * Continuation for a report task's outcome. Code 13 reports whether a crash report reached the
     * transport queue and returns that as a Boolean. Every other code treats the target as a latch
     * and returns null.
     */
    @Override
    public Object onReportResult(TaskResult task) {
        switch (this.switching_field) {
            case 13: {
                ((ReportSender) this.target).getClass();
                boolean enqueued;
                // On success the local report file is deleted. A failed delete only logs a
                // warning, and the result still counts as enqueued. Example: a successful task
                // whose file delete returns false yields true plus one warning.
                if (task.isSuccessful()) {
                    ReportResult report = (ReportResult) task.getResult();
                    ViewFinder logger = ViewFinder.DEFAULT;
                    logger.debug(ViewInflater.newStringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.getSessionId()).toString());
                    File reportFile = report.getReportFile();
                    if (reportFile.delete()) {
                        logger.debug(ViewInflater.newStringBuilder("Deleted report file: ").append(reportFile.getPath()).toString());
                    } else {
                        logger.warn(ViewInflater.newStringBuilder("Crashlytics could not delete report file: ")
                                .append(reportFile.getPath()).toString(), null);
                    }
                    enqueued = true;
                } else {
                    // A failed task is logged with its exception and yields false. The report file
                    // is not touched in this branch.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                // Counting down releases any thread waiting on the latch. The task itself is not
                // examined, so success and failure both release it.
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = ReportExecutors.EXECUTOR;
                countDownLatch.countDown();
                return null;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Code 17 hands the document result to the accounts list. Any other code, listed or not,
        // sends it to the dashboard accounts tab.
        switch (this.switching_field) {
            case 17:
                AccountsListFragment.onDocumentResult((AccountsListFragment) this.target, (ActivityResult) obj);
                return;
            default:
                DashboardAccountsTabFragment.onDocumentResult((DashboardAccountsTabFragment) this.target, (ActivityResult) obj);
                return;
        }
    }

    /**
     * Async transform. Code 0 turns a Boolean into a future: true waits through a ResultListener,
     * and false completes at once with null. Every other code ignores its Void input and returns a
     * FutureResult taken from the CameraX target.
     */
    @Override
    public FutureResult apply(Object obj) {
        switch (this.switching_field) {
            case 0: {
                CaptureTask captureTask = (CaptureTask) this.target;
                Boolean bool = (Boolean) obj;
                captureTask.getClass();
                FutureResult future;
                // The Boolean is auto-unboxed, so a null input throws NullPointerException rather
                // than taking the false branch.
                if (bool) {
                    long timeout = captureTask.timeout;
                    // A new instance with code 1 over the same task is given to the listener
                    // together with the task's timeout. The listener is added to the task's
                    // control, and the listener's own future becomes the result of this step.
                    SwitchingCallback switchingCallback = new SwitchingCallback(1, captureTask);
                    ResultListener resultListener = new ResultListener(timeout, switchingCallback);
                    captureTask.control.addResultListener(resultListener);
                    future = resultListener.future;
                } else {
                    // A false input skips the listener entirely, and the returned future carries
                    // null.
                    future = FutureUtils.immediate(null);
                }
                return future;
            }
            default: {
                CameraX cameraX = (CameraX) this.target;
                Void unused = (Void) obj;
                androidx.camera.lifecycle.c provider = androidx.camera.lifecycle.c.f;
                return cameraX.j;
            }
        }
    }

    /**
     * Ignores the code and forwards the restored Bundle unchanged to the proxy's delegate. The
     * target must be a ReceiverProxy.
     */
    @Override
    public void onRestoreState(Bundle bundle) {
        ((ReceiverProxy) this.target).delegate.onRestoreState(bundle);
    }

    /**
     * Ignores the code. Reads the active delivery contexts from the event store and passes each
     * one to the work scheduler with the same second argument, 1. An empty store schedules
     * nothing, and the null return is the operation's result.
     */
    @Override
    public Object flushPending() {
        StartupScheduler scheduler = (StartupScheduler) this.target;
        for (DeliveryContext deliveryContext : scheduler.eventStore.loadActiveContexts()) {
            scheduler.workScheduler.schedule(deliveryContext, 1);
        }
        return null;
    }

    /**
     * Ignores the code. Runs when the native component is provided. After the optional debug log,
     * the provider's instance is stored into the proxy's availableComponent.
     */
    @Override
    public void handle(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        proxy.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // provider.get() is cast to NativeComponent, so a provider of another type fails here with
        // ClassCastException before anything is stored.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    /**
     * LiveData observer. Most codes receive an OperationResult and branch on Success, Error or
     * Loading. Code 15 receives a session result and code 20 an Integer. The locals declared
     * before the switch are used only by some cases: trueFlag by code 22, and the two provider
     * locals by code 15.
     */
    @Override
    public void onChanged(Object obj) {
        int trueFlag = 1;
        ArrayList providers = null;
        Object providersOrNull = null;
        switch (this.switching_field) {
            // Session completion for the verification activity. A non-null result with its success
            // flag set logs the response and passes it on. Anything else, including a null result,
            // is handled as an error whose code selects a dialog, an automatic provider selection,
            // or nothing extra.
            case 15: {
                IMVerificationActivity activity = (IMVerificationActivity) this.target;
                SessionResult sessionResult = (SessionResult) obj;
                int activityState = IMVerificationActivity.s0;
                NullChecks.checkNotNullParameter(activity, "this$0");
                activity.r0 = false;
                // The ternary yields 1 only for a non-null result whose success flag is true. A
                // null sessionResult therefore goes to the error branch, where every code read
                // below comes out null.
                if ((sessionResult == null || !sessionResult.success ? 0 : 1) != 0) {
                    IPLogs logs = IPLogs.b.getInstance();
                    StringBuilder builder = new StringBuilder().append(logs.a).append("completeSession - success: ");
                    AuthResponse response = sessionResult.response;
                    // When the response is null, the fallback appended is providersOrNull, which
                    // is still null at this point, so the log line reads null.
                    logs.b(builder.append(response != null ? response.describe() : providersOrNull).append(" \n").toString());
                    AuthResponse completedResponse = sessionResult.response;
                    // Only a non-null response is handed to the activity. A successful result
                    // without a response only logs.
                    if (completedResponse != null) {
                        activity.y(completedResponse);
                    }
                } else {
                    IPLogs logs = IPLogs.b.getInstance();
                    StringBuilder builder = new StringBuilder().append(logs.a).append("completeSession - error: ");
                    Failure failure;
                    String code;
                    // The error code is re-read from the result before each of the three checks
                    // below. They are independent ifs, but each compares against a different
                    // string, so one code matches at most one of them.
                    if (sessionResult != null && (failure = sessionResult.error) != null) {
                        code = (String) failure.code;
                    } else {
                        code = null;
                    }
                    // A missing error or a null code logs as null, because appending a null Object
                    // to a StringBuilder writes that word.
                    logs.b(builder.append((Object) code).append('\n').toString());
                    Failure notFoundFailure;
                    String notFoundCode;
                    if (sessionResult != null && (notFoundFailure = sessionResult.error) != null) {
                        notFoundCode = (String) notFoundFailure.code;
                    } else {
                        notFoundCode = null;
                    }
                    // The code not_found shows a dialog whose OK button is a
                    // SwitchingClickListener with code 0 on the activity. If building or showing
                    // the dialog throws, the stack trace is printed and the activity is given the
                    // string session_not_found instead.
                    if (NullChecks.areEqual(notFoundCode, "not_found")) {
                        try {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(Texts.current.dialogTitle);
                            dialogBuilder.setMessage(Texts.current.sessionNotFoundMessage);
                            dialogBuilder.setPositiveButton(Texts.current.okLabel, new SwitchingClickListener(0, activity));
                            dialogBuilder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            IPConstant.a.getInstance().getClass();
                            activity.x("session_not_found");
                        }
                    }
                    Failure finishedFailure;
                    String finishedCode;
                    if (sessionResult != null && (finishedFailure = sessionResult.error) != null) {
                        finishedCode = (String) finishedFailure.code;
                    } else {
                        finishedCode = null;
                    }
                    // The code finished works the same way, using a CompletedClickListener and, if
                    // the dialog fails, the string session_already_completed.
                    if (NullChecks.areEqual(finishedCode, "finished")) {
                        try {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(Texts.current.dialogTitle);
                            dialogBuilder.setMessage(Texts.current.sessionFinishedMessage);
                            dialogBuilder.setPositiveButton(Texts.current.okLabel, new CompletedClickListener(activity));
                            dialogBuilder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            IPConstant.a.getInstance().getClass();
                            activity.x("session_already_completed");
                        }
                    }
                    Failure pendingFailure;
                    String pendingCode;
                    if (sessionResult != null && (pendingFailure = sessionResult.error) != null) {
                        pendingCode = (String) pendingFailure.code;
                    } else {
                        pendingCode = null;
                    }
                    // The code pending sets r0 to true, shows the activity's frame layout
                    // (visibility 0 is View.VISIBLE) and looks up the provider catalog.
                    if (NullChecks.areEqual(pendingCode, "pending")) {
                        activity.r0 = true;
                        ProviderCatalog providerCatalog = RepositoryModule.b.getInstance().a().g(activity.getApplicationContext());
                        ((FrameLayout) activity.v().d).setVisibility(0);
                        // A null catalog leaves providersOrNull null, so the filtering below is
                        // skipped.
                        if (providerCatalog != null) {
                            providers = providerCatalog.getProviders();
                            providersOrNull = providers;
                        }
                        if (providersOrNull != null) {
                            // The provider list is first narrowed to entries installed on the
                            // device, then to those marked available.
                            ArrayList installed = PackageUtils.filterInstalled(providers, activity.getPackageManager());
                            ArrayList available = new ArrayList<>();
                            for (Object candidate : installed) {
                                if (((ProviderEntry) candidate).available) {
                                    available.add(candidate);
                                }
                            }
                            // An automatic selection is made only when exactly one provider is
                            // available, and it holds that single entry. Example: three installed
                            // providers with one available yield a selection of one. Zero or two
                            // available yield no selection, and the frame made visible above stays
                            // visible.
                            if (available.size() == 1) {
                                IPConfiguration.i.getInstance().getClass();
                                ProviderSelection selection = new ProviderSelection();
                                selection.providers = available;
                                activity.t(selection);
                            }
                        }
                    }
                    // Runs after the checks for every error outcome, including unlisted codes and
                    // a null result.
                    activity.r();
                }
                return;
            }
            // Currency codes for a history item's details. Success stores the list on the
            // fragment. It asks the view model for turnover details only when both the transaction
            // id and the account id from the navigation args are non-null. A null list changes
            // nothing.
            case 16: {
                AccountHistoryDetailsFragment accountHistoryDetailsFragment = (AccountHistoryDetailsFragment) this.target;
                OperationResult resource = (OperationResult) obj;
                int defaultIndex = AccountHistoryDetailsFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(accountHistoryDetailsFragment, "this$0");
                if (resource instanceof OperationResult.Success) {
                    List currencyCodes = (List) ((OperationResult.Success) resource).value;
                    if (currencyCodes != null) {
                        accountHistoryDetailsFragment.currencyCodes = currencyCodes;
                        AccountHistoryItem accountHistoryItem = ((AccountHistoryDetailsArgs) accountHistoryDetailsFragment.args.getValue()).historyItem;
                        String transactionId = accountHistoryItem.transactionId;
                        if (transactionId != null) {
                            String accountId = accountHistoryItem.accountId;
                            if (accountId != null) {
                                ((AccountHistoryDetailsViewModel) accountHistoryDetailsFragment.accountHistoryViewModel.getValue())
                                        .getAccountTurnoverDetails(transactionId, accountId);
                            }
                        }
                    }
                } else if (resource instanceof OperationResult.Error) {
                    // Error and Loading are delegated to the fragment. Any other result type
                    // changes nothing.
                    accountHistoryDetailsFragment.showError(((OperationResult.Error) resource).error);
                } else if (resource instanceof OperationResult.Loading) {
                    accountHistoryDetailsFragment.showLoading();
                }
                return;
            }
            // Codes 18, 20, 23 and 27 pass straight to static handlers on their fragments, with
            // the target and the value cast to the types those handlers take.
            case 18:
                AccountStatementsFragment.onStatementPdfResult((AccountStatementsFragment) this.target, (OperationResult) obj);
                return;
            // Submit result on the PeldeRix confirmation screen. Success and Error both restore
            // the submit button and hide its progress bar before any navigation, so the button is
            // usable again when no navigation follows.
            case 19: {
                PeldeRixOnCreditCardConfirmationFragment peldeRixOnCreditCardConfirmationFragment = (PeldeRixOnCreditCardConfirmationFragment) this.target;
                OperationResult resource = (OperationResult) obj;
                int defaultIndex = PeldeRixOnCreditCardConfirmationFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(peldeRixOnCreditCardConfirmationFragment, "this$0");
                if (resource instanceof OperationResult.Success) {
                    PersistOrderInCoreSystemV4Response persistOrderInCoreSystemV4Response = (PersistOrderInCoreSystemV4Response) ((OperationResult.Success) resource).value;
                    EarlyRepaymentConfirmationBinding binding = peldeRixOnCreditCardConfirmationFragment.binding;
                    // Each read of binding is checked. A null binding always ends in an exception,
                    // because throw null raises NullPointerException even if throwUninitialized
                    // returns.
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeVisible((StyleableMaterialButton) binding.btnSubmit);
                    EarlyRepaymentConfirmationBinding binding2 = peldeRixOnCreditCardConfirmationFragment.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeInvisible((ProgressBar) binding2.progressBarSubmitButton);
                    // Success navigates to the success destination with an empty Bundle and no
                    // navigation options.
                    NavHostFragment.findNavController(peldeRixOnCreditCardConfirmationFragment)
                            .k(R.id.action_peldeRixOnCreditCardConfirmationFragment_to_peldeRixOnCreditCardSuccessFragment,
                                    new Bundle(), null, null);
                } else if (resource instanceof OperationResult.Error) {
                    ApiError error = ((OperationResult.Error) resource).error;
                    EarlyRepaymentConfirmationBinding binding = peldeRixOnCreditCardConfirmationFragment.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeVisible((StyleableMaterialButton) binding.btnSubmit);
                    EarlyRepaymentConfirmationBinding binding2 = peldeRixOnCreditCardConfirmationFragment.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeInvisible((ProgressBar) binding2.progressBarSubmitButton);
                    String message = error.message;
                    // An error with a null message only restores the button, and the screen stays
                    // put. A non-null message is passed under the errorMessage key to the failed
                    // destination.
                    if (message != null) {
                        NavController navController = NavHostFragment.findNavController(peldeRixOnCreditCardConfirmationFragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("errorMessage", message);
                        navController.k(R.id.action_peldeRixOnCreditCardConfirmationFragment_to_peldeRixOnCreditCardFailedFragment,
                                bundle, null, null);
                    }
                } else if (resource instanceof OperationResult.Loading) {
                    peldeRixOnCreditCardConfirmationFragment.showButtonProgress();
                }
                return;
            }
            case 20:
                PayCardInstallmentFragment.onInstallmentSelected((PayCardInstallmentFragment) this.target, (Integer) obj);
                return;
            // Result of toggling a card channel. customName selects the channel by case-sensitive
            // substring: atm first, then shops, otherwise POS, so a name containing both atm and
            // shops counts as ATM. Each channel keeps its own flag on the fragment:
            // isCardImageLoaded for ATM, isNavigating for shops, and isInitialized for POS.
            case 21: {
                LimitsAndChannelsFragment limitsAndChannelsFragment = (LimitsAndChannelsFragment) this.target;
                OperationResult resource = (OperationResult) obj;
                int initialPosition = LimitsAndChannelsFragment.INITIAL_POSITION;
                NullChecks.checkNotNullParameter(limitsAndChannelsFragment, "this$0");
                if (resource instanceof OperationResult.Success) {
                    Object value = ((OperationResult.Success) resource).value;
                    // Success hides loading and shows a translated success sheet before the
                    // channel state is flipped.
                    limitsAndChannelsFragment.hideLoading();
                    BottomSheetUtilsKt.successSheet(limitsAndChannelsFragment.getLanguageApi().translate("Insurances", "successTitle"),
                            limitsAndChannelsFragment.getLanguageApi().translate("CardLimitsAndChannels", limitsAndChannelsFragment.customName),
                            limitsAndChannelsFragment.getLanguageApi().translate("General", "ok"), "img_izvrseno.png")
                            .show(limitsAndChannelsFragment.getParentFragmentManager(), "");
                    SwitchCompat channelSwitch;
                    // On success the channel's flag is flipped. If the flag was true, it becomes
                    // false, the switch is unchecked, that channel's status labels and images are
                    // hidden, and the method returns early. If it was false, it becomes true and
                    // the switch is checked at the end. Example: with the ATM flag true, a success
                    // sets the flag to false and turns the ATM switch off.
                    if (kotlin.text.StringsKt.contains(limitsAndChannelsFragment.customName, "atm", false)) {
                        if (limitsAndChannelsFragment.isCardImageLoaded) {
                            limitsAndChannelsFragment.isCardImageLoaded = false;
                            LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                            if (binding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            binding.scProgressATM.setChecked(false);
                            LimitsAndChannelsBinding binding2 = limitsAndChannelsFragment.binding;
                            if (binding2 == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ViewExtensionsKt.makeGone(binding2.tvActiveATM);
                            ViewExtensionsKt.makeGone(binding2.tvInactiveATM);
                            ViewExtensionsKt.makeGone(binding2.imgCardLimitATMActive);
                            ViewExtensionsKt.makeGone(binding2.imgCardLimitATMInactive);
                            return;
                        }
                        limitsAndChannelsFragment.isCardImageLoaded = true;
                        LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        channelSwitch = binding.scProgressATM;
                    } else if (kotlin.text.StringsKt.contains(limitsAndChannelsFragment.customName, "shops", false)) {
                        if (limitsAndChannelsFragment.isNavigating) {
                            limitsAndChannelsFragment.isNavigating = false;
                            LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                            if (binding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            binding.scProgressShoppingAtECommerce.setChecked(false);
                            LimitsAndChannelsBinding binding2 = limitsAndChannelsFragment.binding;
                            if (binding2 == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ViewExtensionsKt.makeGone(binding2.tvActiveShoppingAtECommerce);
                            ViewExtensionsKt.makeGone(binding2.tvInactiveShoppingAtECommerce);
                            ViewExtensionsKt.makeGone(binding2.imgCardLimitShoppingAtECommerceActive);
                            ViewExtensionsKt.makeGone(binding2.tvIcImgCardLimitShoppingAtECommerceInactive);
                            return;
                        }
                        limitsAndChannelsFragment.isNavigating = true;
                        LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        channelSwitch = binding.scProgressShoppingAtECommerce;
                    } else {
                        // The POS branch hides three views rather than four; it has no inactive
                        // image to hide.
                        if (limitsAndChannelsFragment.isInitialized) {
                            limitsAndChannelsFragment.isInitialized = false;
                            LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                            if (binding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            binding.scProgressShoppingAtPOS.setChecked(false);
                            LimitsAndChannelsBinding binding2 = limitsAndChannelsFragment.binding;
                            if (binding2 == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ViewExtensionsKt.makeGone(binding2.tvActiveShoppingAtPOS);
                            ViewExtensionsKt.makeGone(binding2.tvInactiveShoppingAtPOS);
                            ViewExtensionsKt.makeGone(binding2.imgCardLimitShoppingAtPOSActive);
                            return;
                        }
                        limitsAndChannelsFragment.isInitialized = true;
                        LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        channelSwitch = binding.scProgressShoppingAtPOS;
                    }
                    // Reached only when the flag was false and has just been set to true, so the
                    // chosen channel's switch is turned on.
                    channelSwitch.setChecked(true);
                } else if (resource instanceof OperationResult.Error) {
                    ApiError error = ((OperationResult.Error) resource).error;
                    NullChecks.checkNotNullParameter(error, "error");
                    limitsAndChannelsFragment.hideLoading();
                    BottomSheetUtilsKt.errorSheet(IPSDataMapper.Companion.getLanguageApi().translate("General", "error"),
                            String.valueOf(error.message), limitsAndChannelsFragment.getLanguageApi().translate("General", "ok"),
                            "img_odbijen.png").show(limitsAndChannelsFragment.getParentFragmentManager(), "");
                    SwitchCompat channelSwitch;
                    boolean checked;
                    if (kotlin.text.StringsKt.contains(limitsAndChannelsFragment.customName, "atm", false)) {
                        LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        channelSwitch = binding.scProgressATM;
                        checked = limitsAndChannelsFragment.isCardImageLoaded;
                    } else if (kotlin.text.StringsKt.contains(limitsAndChannelsFragment.customName, "shops", false)) {
                        LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        channelSwitch = binding.scProgressShoppingAtECommerce;
                        checked = limitsAndChannelsFragment.isNavigating;
                    } else {
                        LimitsAndChannelsBinding binding = limitsAndChannelsFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        channelSwitch = binding.scProgressShoppingAtPOS;
                        checked = limitsAndChannelsFragment.isInitialized;
                    }
                    // Loading only shows the loading indicator; switches and flags are left as
                    // they are.
                    channelSwitch.setChecked(checked);
                } else if (resource instanceof OperationResult.Loading) {
                    limitsAndChannelsFragment.showLoading();
                }
                return;
            }
            // BrisaVia entries for a card. A null or empty list shows the base empty state.
            // Otherwise the list is shown and a total line is revealed.
            case 22: {
                CardBrisaViaFragment cardBrisaViaFragment = (CardBrisaViaFragment) this.target;
                OperationResult resource = (OperationResult) obj;
                int defaultIndex = CardBrisaViaFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(cardBrisaViaFragment, "this$0");
                if (resource instanceof OperationResult.Success) {
                    List brisaVia = (List) ((OperationResult.Success) resource).value;
                    // trueFlag is 1, so the ternary is non-zero exactly when the list is null or
                    // empty.
                    if ((brisaVia != null && !brisaVia.isEmpty() ? 0 : trueFlag) != 0) {
                        BaseFragment.showEmptyState(cardBrisaViaFragment);
                    } else {
                        // get(0) below cannot fail, because emptiness was ruled out above.
                        cardBrisaViaFragment.showBrisaVia(brisaVia);
                        ReservedFundsBinding binding = cardBrisaViaFragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        StyleableTextView styleableTextView = (StyleableTextView) binding.tvResultBrisaVia;
                        ViewExtensionsKt.reveal(styleableTextView);
                        // Amounts are summed as doubles, and null amounts are skipped. Example:
                        // 10.5, null and 4.5 give 15.0. That total is formatted by
                        // ViewUtils.formatAmount and followed by a space and the first entry's
                        // currency description; the other entries' currencies are not read.
                        double total = 0.0;
                        for (CardBrisaVia funds : (List<CardBrisaVia>) brisaVia) {
                            Number amount = funds.getAmount();
                            if (amount != null) {
                                total += amount.doubleValue();
                            }
                        }
                        ViewInflater.setFormattedText(ViewUtils.formatAmount(total), " ",
                                ((CardBrisaVia) brisaVia.get(0)).getCurrencyDescription(), styleableTextView);
                    }
                } else if (resource instanceof OperationResult.Error) {
                    ApiError error = ((OperationResult.Error) resource).error;
                    NullChecks.checkNotNullParameter(error, "error");
                    cardBrisaViaFragment.showError(error);
                } else if (resource instanceof OperationResult.Loading) {
                    cardBrisaViaFragment.showLoadingState();
                }
                return;
            }
            case 23:
                CardTurnoverFragment.onCurrenciesResult((CardTurnoverFragment) this.target, (OperationResult) obj);
                return;
            // Exchange-rate preview. A null or empty list hides the list and the full-list button
            // and renders the NO_CONTENT state. Otherwise up to three rates are shown, and the
            // complete list is kept on the fragment.
            case 24: {
                ExchangeRateListFragment exchangeRateListFragment = (ExchangeRateListFragment) this.target;
                OperationResult resource = (OperationResult) obj;
                int defaultIndex = ExchangeRateListFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(exchangeRateListFragment, "this$0");
                if (resource instanceof OperationResult.Success) {
                    List exchangeRates = (List) ((OperationResult.Success) resource).value;
                    if ((exchangeRates != null && !exchangeRates.isEmpty() ? 0 : 1) != 0) {
                        ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                        if (contentView == null) {
                            NullChecks.throwUninitialized("contentView");
                            throw null;
                        }
                        ViewExtensionsKt.makeGone((RecyclerView) contentView.recyclerView);
                        ExchangeRateListBinding contentView2 = exchangeRateListFragment.contentView;
                        if (contentView2 == null) {
                            NullChecks.throwUninitialized("contentView");
                            throw null;
                        }
                        ViewExtensionsKt.makeGone((StyleableMaterialButton) contentView2.openFullExchangeList);
                        ExchangeRateListBinding contentView3 = exchangeRateListFragment.contentView;
                        if (contentView3 == null) {
                            NullChecks.throwUninitialized("contentView");
                            throw null;
                        }
                        LnceView.render((LnceView) contentView3.lnceView, LnceView.State.NO_CONTENT, null, null, 6);
                    } else {
                        // This repeats the outer emptiness test and is always true inside this
                        // else, so the adapter is rebuilt on every non-empty success.
                        if ((exchangeRates != null && !exchangeRates.isEmpty() ? 0 : 1) == 0) {
                            ArrayList shownRates = new ArrayList<>();
                            // More than three rates shows the first three and reveals the button
                            // for the full list; three or fewer shows all of them and hides the
                            // button. Example: five rates show three with the button, and three
                            // rates show three without it.
                            if (exchangeRates.size() > 3) {
                                shownRates.addAll(exchangeRates.subList(0, 3));
                                ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                                if (contentView == null) {
                                    NullChecks.throwUninitialized("contentView");
                                    throw null;
                                }
                                ViewExtensionsKt.makeVisible((StyleableMaterialButton) contentView.openFullExchangeList);
                            } else {
                                shownRates.addAll(exchangeRates);
                                ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                                if (contentView == null) {
                                    NullChecks.throwUninitialized("contentView");
                                    throw null;
                                }
                                ViewExtensionsKt.makeGone((StyleableMaterialButton) contentView.openFullExchangeList);
                            }
                            ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                            if (contentView == null) {
                                NullChecks.throwUninitialized("contentView");
                                throw null;
                            }
                            RecyclerView recyclerView = (RecyclerView) contentView.recyclerView;
                            recyclerView.getContext();
                            recyclerView.setLayoutManager(new LinearLayoutManager(1));
                            Context context = recyclerView.getContext();
                            // The adapter gets the shown list in collapsed mode and the enabled
                            // setting, which is read once from the settings view model when the
                            // adapter is built.
                            boolean enabled = ((AppSettingsHolder) exchangeRateListFragment.settingsViewModel.getValue()).getSettings().isEnabled();
                            recyclerView.setAdapter(new ExchangeRateAdapter(shownRates, "collapsed", context, enabled));
                            // With nested scrolling off, the list does not scroll on its own
                            // inside its scrolling parent.
                            recyclerView.setNestedScrollingEnabled(false);
                        }
                        // The full list, not the truncated copy, is stored on the fragment.
                        // Example: with five rates the adapter holds three, while exchangeRates
                        // holds five.
                        exchangeRateListFragment.exchangeRates = exchangeRates;
                        ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                        if (contentView == null) {
                            NullChecks.throwUninitialized("contentView");
                            throw null;
                        }
                        ViewUtils.arrangeContent((ConstraintLayout) contentView.rootLayout, (RecyclerView) contentView.recyclerView,
                                contentView.currentDate);
                        ExchangeRateListBinding contentView2 = exchangeRateListFragment.contentView;
                        if (contentView2 == null) {
                            NullChecks.throwUninitialized("contentView");
                            throw null;
                        }
                        // After the list is stored and the layout arranged, the state view
                        // switches to SHOW_CONTENT.
                        LnceView.render((LnceView) contentView2.lnceView, LnceView.State.SHOW_CONTENT, null, null, 6);
                    }
                } else if (resource instanceof OperationResult.Error) {
                    // Error hides the list and the full-list button. It disables the branch
                    // selector, currency spinner, amount input and branch edit button, and shows
                    // the network-error state with the server message.
                    ApiError error = ((OperationResult.Error) resource).error;
                    NullChecks.checkNotNullParameter(error, "error");
                    ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                    if (contentView == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.makeGone((RecyclerView) contentView.recyclerView);
                    ExchangeRateListBinding contentView2 = exchangeRateListFragment.contentView;
                    if (contentView2 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.makeGone((StyleableMaterialButton) contentView2.openFullExchangeList);
                    ExchangeRateListBinding contentView3 = exchangeRateListFragment.contentView;
                    if (contentView3 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.disable(contentView3.branchSelector);
                    ExchangeRateListBinding contentView4 = exchangeRateListFragment.contentView;
                    if (contentView4 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.disable((OutlineRoundedDropDownSpinner) contentView4.currencySpinner);
                    ExchangeRateListBinding contentView5 = exchangeRateListFragment.contentView;
                    if (contentView5 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.disable((OutlineRoundedStyleableEditText) contentView5.amountInput);
                    ExchangeRateListBinding contentView6 = exchangeRateListFragment.contentView;
                    if (contentView6 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    LnceView.render((LnceView) contentView6.lnceView, LnceView.State.NETWORK_ERROR, error.message, null, 4);
                    ExchangeRateListBinding contentView7 = exchangeRateListFragment.contentView;
                    if (contentView7 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.disable((StyleableImageButton) contentView7.mbtnEditBranch);
                } else if (resource instanceof OperationResult.Loading) {
                    // Loading hides the list, the date and the full-list button while the loading
                    // state is shown. Controls disabled by an earlier error are not re-enabled
                    // here.
                    ExchangeRateListBinding contentView = exchangeRateListFragment.contentView;
                    if (contentView == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.makeGone((RecyclerView) contentView.recyclerView);
                    ExchangeRateListBinding contentView2 = exchangeRateListFragment.contentView;
                    if (contentView2 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.makeGone(contentView2.currentDate);
                    ExchangeRateListBinding contentView3 = exchangeRateListFragment.contentView;
                    if (contentView3 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    ViewExtensionsKt.makeGone((StyleableMaterialButton) contentView3.openFullExchangeList);
                    ExchangeRateListBinding contentView4 = exchangeRateListFragment.contentView;
                    if (contentView4 == null) {
                        NullChecks.throwUninitialized("contentView");
                        throw null;
                    }
                    LnceView.render((LnceView) contentView4.lnceView, LnceView.State.LOADING, null, null, 6);
                }
                return;
            }
            // Licence activation from the activation-code step. A null response in Success does
            // nothing. Loading results change nothing on screen, so this observer never shows a
            // loading indicator.
            case 26: {
                EnrollmentIndependentlyActivationCodeStep enrollmentIndependentlyActivationCodeStep = (EnrollmentIndependentlyActivationCodeStep) this.target;
                OperationResult resource = (OperationResult) obj;
                int stepIndex = EnrollmentIndependentlyActivationCodeStep.defaultStepIndex;
                NullChecks.checkNotNullParameter(enrollmentIndependentlyActivationCodeStep, "this$0");
                if (resource instanceof OperationResult.Success) {
                    ActivateLicenceResponse activateLicenceResponse = (ActivateLicenceResponse) ((OperationResult.Success) resource).value;
                    if (activateLicenceResponse != null) {
                        // getSyroNiaData acts as a flag here. True navigates on with
                        // title, hotpCode and the whole response; false shows a generic error
                        // dialog with an empty message.
                        if (activateLicenceResponse.getSyroNiaData()) {
                            // Loading is hidden only on the navigating path; the false branch
                            // shows its dialog without hiding loading.
                            enrollmentIndependentlyActivationCodeStep.hideLoading();
                            NavController navController = NavHostFragment.findNavController(enrollmentIndependentlyActivationCodeStep);
                            String title = enrollmentIndependentlyActivationCodeStep.getArgumentString("title");
                            String hotpCode = enrollmentIndependentlyActivationCodeStep.getHotpCode();
                            NullChecks.checkNotNullParameter(title, "title");
                            NullChecks.checkNotNullParameter(hotpCode, "hotpCode");
                            navController.m(new ActivationCodeDirections(title, hotpCode, activateLicenceResponse));
                        } else {
                            DialogUtils.showDialog(enrollmentIndependentlyActivationCodeStep,
                                    enrollmentIndependentlyActivationCodeStep.getLanguageApi().translate("General", "error"), "",
                                    enrollmentIndependentlyActivationCodeStep.getLanguageApi().translate("General", "ok"));
                        }
                    }
                } else if (resource instanceof OperationResult.Error) {
                    ApiError error = ((OperationResult.Error) resource).error;
                    enrollmentIndependentlyActivationCodeStep.hideLoading();
                    // A dialog appears only for a non-null error message, and it uses the
                    // localized invalid-SMS text, not the server message. A null message only
                    // hides loading.
                    if (error.message != null) {
                        DialogUtils.showDialog(enrollmentIndependentlyActivationCodeStep,
                                enrollmentIndependentlyActivationCodeStep.localized("General", "error"),
                                enrollmentIndependentlyActivationCodeStep.localized("Enrollment", "invalidSmsError"),
                                enrollmentIndependentlyActivationCodeStep.localized("General", "ok"));
                    }
                } else {
                    boolean loading = resource instanceof OperationResult.Loading;
                }
                return;
            }
            case 27:
                EnrollmentIndependentlyPinStep.onBindTokenResult((EnrollmentIndependentlyPinStep) this.target, (OperationResult) obj);
                return;
            // Enrollment through a branch office or contact centre. Success always hides loading.
            // Non-null data is combined with the token serial number typed by the user into an
            // activation response built here.
            case 28: {
                EnrollmentViaBranchOfficeOrContactCentre enrollmentViaBranchOfficeOrContactCentre = (EnrollmentViaBranchOfficeOrContactCentre) this.target;
                OperationResult resource = (OperationResult) obj;
                int defaultIndex = EnrollmentViaBranchOfficeOrContactCentre.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(enrollmentViaBranchOfficeOrContactCentre, "this$0");
                if (resource instanceof OperationResult.Success) {
                    SyroNiaData syroNiaData = (SyroNiaData) ((OperationResult.Success) resource).value;
                    enrollmentViaBranchOfficeOrContactCentre.hideLoading();
                    if (syroNiaData != null) {
                        EnrollmentBranchBinding binding = enrollmentViaBranchOfficeOrContactCentre.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        // The serial number and hotp code are read from the inputs when the result
                        // arrives, not when the request was sent.
                        String text = ((OutlineRoundedStyleableEditText) binding.tokenSerialNumberInput).getText();
                        NullChecks.checkNotNullParameter(text, "tokenSerialNumber");
                        String activationPartA = syroNiaData.a;
                        String activationPartB = syroNiaData.b;
                        String activationPartC = syroNiaData.c;
                        String activationPartD = syroNiaData.d;
                        // The Result takes the serial number, the four values from the data in
                        // field order, and an empty string. The wrapping response's flag is false.
                        ActivateLicenceResponse.Result result = new ActivateLicenceResponse.Result(text, activationPartA,
                                activationPartB, activationPartC, activationPartD, "");
                        ActivateLicenceResponse activateLicenceResponse = new ActivateLicenceResponse(false, result);
                        NavController navController = NavHostFragment.findNavController(enrollmentViaBranchOfficeOrContactCentre);
                        String title = enrollmentViaBranchOfficeOrContactCentre.getArgumentString("title");
                        EnrollmentBranchBinding binding2 = enrollmentViaBranchOfficeOrContactCentre.binding;
                        if (binding2 == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        String hotpCode = ((OutlineRoundedStyleableEditText) binding2.hotpCodeInput).getText();
                        NullChecks.checkNotNullParameter(title, "title");
                        NullChecks.checkNotNullParameter(hotpCode, "hotpCode");
                        // The title comes from the fragment arguments and hotpCode from the input
                        // field, and both pass null checks before navigation.
                        navController.m(new BranchEnrollmentDirections(title, hotpCode, activateLicenceResponse));
                    }
                } else if (resource instanceof OperationResult.Error) {
                    ApiError error = ((OperationResult.Error) resource).error;
                    enrollmentViaBranchOfficeOrContactCentre.hideLoading();
                    String message = error.message;
                    // Unlike the activation-code step, this error dialog shows the server message
                    // itself. A null message only hides loading.
                    if (message != null) {
                        DialogUtils.showDialog(enrollmentViaBranchOfficeOrContactCentre,
                                enrollmentViaBranchOfficeOrContactCentre.localized("General", "error"), message,
                                enrollmentViaBranchOfficeOrContactCentre.localized("General", "ok"));
                    }
                } else if (resource instanceof OperationResult.Loading) {
                    enrollmentViaBranchOfficeOrContactCentre.showLoading();
                }
                return;
            }
            // Every other code, including unlisted ones, lands here with a SoldaZo confirmation
            // fragment. Success restores the submit button and hides progress without navigating.
            // Error does the same and navigates to the failed screen only when the message is
            // non-null. Loading shows button progress.
            default: {
                SoldaZoConfirmationFragment soldaZoConfirmationFragment = (SoldaZoConfirmationFragment) this.target;
                OperationResult resource = (OperationResult) obj;
                int defaultIndex = SoldaZoConfirmationFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(soldaZoConfirmationFragment, "this$0");
                if (resource instanceof OperationResult.Success) {
                    PersistOrderInCoreSystemV4Response persistOrderInCoreSystemV4Response = (PersistOrderInCoreSystemV4Response) ((OperationResult.Success) resource).value;
                    ExchangeOfficeConfirmationBinding binding = soldaZoConfirmationFragment.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeVisible(binding.btnSubmit);
                    ExchangeOfficeConfirmationBinding binding2 = soldaZoConfirmationFragment.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeInvisible(binding2.progressBarSubmitButton);
                } else if (resource instanceof OperationResult.Error) {
                    ApiError error = ((OperationResult.Error) resource).error;
                    ExchangeOfficeConfirmationBinding binding = soldaZoConfirmationFragment.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeVisible(binding.btnSubmit);
                    ExchangeOfficeConfirmationBinding binding2 = soldaZoConfirmationFragment.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewExtensionsKt.makeInvisible(binding2.progressBarSubmitButton);
                    String message = error.message;
                    if (message != null) {
                        NavController navController = NavHostFragment.findNavController(soldaZoConfirmationFragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("errorMessage", message);
                        navController.k(R.id.action_soldaZoConfirmationFragment_to_soldaZoFailedFragment,
                                bundle, null, null);
                    }
                } else if (resource instanceof OperationResult.Loading) {
                    soldaZoConfirmationFragment.showButtonProgress();
                }
                return;
            }
        }
    }

    /**
     * Resolver for CallbackToFutureAdapter. Each case stores or uses the completer and returns a
     * tag string, which the adapter keeps to describe the resulting future.
     */
    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.switching_field) {
            // Auto-exposure precapture. An inactive capture control fails the completer with
            // OperationCanceledException. Otherwise one request carrying the precapture trigger is
            // submitted, with a CompleterCaptureCallback holding the completer.
            case 0: {
                PreCaptureTask preCaptureTask = (PreCaptureTask) this.target;
                CaptureControl captureControl = preCaptureTask.camera.captureControl;
                if (!captureControl.active) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    androidx.camera.core.impl.e_2.a_2 configBuilder = new androidx.camera.core.impl.e_2.a_2();
                    configBuilder.c = captureControl.template;
                    configBuilder.e = true;
                    androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.y();
                    // 1 is the Camera2 start value for CONTROL_AE_PRECAPTURE_TRIGGER. The option
                    // id is the fixed prefix plus the key's name, and the option is registered
                    // with Object as its value type.
                    CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer num = 1;
                    androidx.camera.core.impl.a_2 defaultOption = RequestOptionsConfig.DEFAULT_OPTION;
                    String optionId = ViewInflater.newStringBuilder("camera2.captureRequest.option.").append(key.getName()).toString();
                    options.B(new androidx.camera.core.impl.a_2<>(optionId, Object.class, key), num);
                    // The options are wrapped in a RequestOptionsConfig before being added to the
                    // builder, which already carries the control's template.
                    configBuilder.c(new RequestOptionsConfig(androidx.camera.core.impl.n_2.x(options)));
                    configBuilder.b(new CompleterCaptureCallback(completer));
                    // The single built config is submitted as a one-element list through the
                    // control's update callback.
                    captureControl.updateCallback.submitRequests(Collections.singletonList(configBuilder.d()));
                }
                // The started flag is set in both branches, so it is true even when the camera was
                // inactive and the completer has already failed.
                preCaptureTask.flags.preCaptureStarted = true;
                return "AePreCapture";
            }
            // Only stores the completer on the listener; nothing in this method completes it.
            case 2:
                ((ResultListener) this.target).completer = completer;
                return "waitFor3AResult";
            // Under the session's lock the stored completer must still be null. A second call
            // before it is cleared fails checkState with IllegalStateException, leaving the first
            // completer in place. The tag includes the session's string form.
            case 3: {
                CaptureSession captureSession = (CaptureSession) this.target;
                synchronized (captureSession.a) {
                    boolean completerUnset = false;
                    if (captureSession.n == null) {
                        completerUnset = true;
                    }
                    Preconditions.checkState(completerUnset, "Release completer expected to be null");
                    captureSession.n = completer;
                    return "Release[session=" + captureSession + "]";
                }
            }
            // The completer is passed with the control into a SwitchingRunnable with code 4, which
            // runs on the control's executor. This method itself never completes it.
            case 4: {
                CaptureOptionsControl captureOptionsControl = (CaptureOptionsControl) this.target;
                captureOptionsControl.executor.execute(new SwitchingRunnable(4, captureOptionsControl, completer));
                return "clearCaptureRequestOptions";
            }
            // Hands the wrapped future, the new completer and a direct executor to
            // FutureUtils.propagate, with false as the first argument. The tag embeds the wrapped
            // future's string form.
            case 5: {
                FutureResult future = (FutureResult) this.target;
                FutureUtils.propagate(false, future, completer, PackageUtils.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            }
            default:
                ((androidx.camera.view.e_2) this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    /**
     * Synchronous transform. Every throwable, checked ones included, is caught once and rethrown
     * unchanged through sneakyThrow, so I/O failures from the HTTP case leave this method as their
     * original types.
     */
    @Override
    public Object transform(Object obj) {
        try {
            switch (this.switching_field) {
                // Stores the CameraX input on the static instance, registers the context with
                // ContextRegistry, and returns that same instance.
                case 6: {
                    Context context = (Context) this.target;
                    CameraX cameraX = (CameraX) obj;
                    androidx.camera.lifecycle.c provider = androidx.camera.lifecycle.c.f;
                    provider.e = cameraX;
                    ContextRegistry.register(context);
                    provider.getClass();
                    return provider;
                }
                // Sends one gzipped JSON POST and maps the outcome to an HttpResponse holding the
                // status, a redirect URL and a wait time.
                case 8: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) obj;
                    backend.getClass();
                    LifecycleScopes.logDebug("CctTransportBackend", request.url, "Making request to: %s");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, which is 30 seconds; the read
                    // timeout comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed. Codes 301, 302 and 307 come back below as
                    // responses carrying the Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    // The headers declare a gzip-compressed JSON body and accept a gzip response,
                    // matching the streams used below.
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a key.
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Both streams close at the end of this try, which writes the gzip trailer
                    // before the response code is requested.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Log.e(LifecycleScopes.tag("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.e(LifecycleScopes.tag("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.HttpResponse(400, null, 0L);
                    }
                    // getResponseCode can still throw IOException here. That failure is not mapped
                    // to a status and leaves through sneakyThrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    // The status and both content headers are logged at info level before any
                    // branching, so redirects and errors are logged too.
                    Log.i(LifecycleScopes.tag("CctTransportBackend"), ViewInflater.formatWithInt("Status Code: ", responseCode));
                    Log.i(LifecycleScopes.tag("CctTransportBackend"), "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    Log.i(LifecycleScopes.tag("CctTransportBackend"), "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: 200 parses the body, 404 or 503 return that code with zero wait,
                    // and 302 returns the Location URL.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new TransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        TransportBackend.HttpResponse response;
                        // The body is gunzipped only when the response's Content-Encoding header
                        // says gzip.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // nextRequestWaitMillis is the only value kept from the parsed
                            // LogResponse, and the redirect URL is null for a 200.
                            long nextRequestWaitMillis = LogResponse.fromJson(
                                    new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                            response = new TransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                        }
                        return response;
                    }
                    // Location is parsed as a URL. A missing or malformed header makes new URL
                    // throw, and that exception propagates.
                    return new TransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                }
                // Groups cursor rows into the target map, keyed by the long in column 0. Each
                // value is a set of Metadata built from columns 1 and 2, and rows for a key
                // already present add to its set. Example: rows (5,a,b), (5,c,d) and (7,e,f) give
                // key 5 two entries and key 7 one. The method returns null because the filled map
                // is the result.
                default: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = EventStore.ENCODING;
                    while (cursor.moveToNext()) {
                        long contextId = cursor.getLong(0);
                        // contextId is boxed to Long for both get and put, so the map's keys are
                        // Long values.
                        Set metadata = (Set) map.get(contextId);
                        if (metadata == null) {
                            metadata = new HashSet<>();
                            map.put(contextId, metadata);
                        }
                        metadata.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this method end
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Image reader listener. Code 0 hands the next image to post-processing, code 1 completes a
     * future with the latest image, and every other code passes the source to a tagged reader
     * under its lock.
     */
    @Override
    public void onImageAvailable(ImageSource imageSource) {
        switch (this.switching_field) {
            case 0: {
                PostProcessingPipeline pipeline = (PostProcessingPipeline) this.target;
                pipeline.getClass();
                // acquireNextImage takes the next queued image, not the latest. Ownership passes
                // to the runnable once execute accepts it.
                ImageProxy image = imageSource.acquireNextImage();
                try {
                    pipeline.postProcessExecutor.execute(new SwitchingRunnable(5, pipeline, image));
                } catch (RejectedExecutionException e) {
                    CameraLog.error("CaptureProcessorPipeline",
                            "The executor for post-processing might have been shutting down or terminated!");
                    image.close();
                }
                return;
            }
            case 1: {
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                androidx.camera.core.k_2.e_2 defaults = androidx.camera.core.k_2.C;
                try {
                    // acquireLatestImage takes the newest image. If the completer was already
                    // completed or cancelled, set returns false and the image is closed, because
                    // nothing else holds it.
                    ImageProxy image = imageSource.acquireLatestImage();
                    if (image != null) {
                        if (!completer.set(image)) {
                            image.close();
                        }
                    } else {
                        // When no image is available, the future fails with IllegalStateException.
                        // An IllegalStateException thrown by the reader itself fails it the same
                        // way.
                        completer.setException(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException e) {
                    completer.setException(e);
                }
                return;
            }
            default: {
                TaggedImageReader reader = (TaggedImageReader) this.target;
                // imageIncoming runs while holding the reader's lock, so it does not overlap with
                // other code that synchronizes on that object.
                synchronized (reader.lock) {
                    reader.imageIncoming(imageSource);
                    return;
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // exception propagates as is. The declared RuntimeException return only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
