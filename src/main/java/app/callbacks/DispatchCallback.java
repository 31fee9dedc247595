/*
 * Routes many unrelated framework callbacks through one class. Each instance holds an integer kind
 * and a target object, and every interface method casts the target to the type it needs before
 * calling into it. attachCompleter, onActivityResult and onChanged switch on kind to choose a
 * branch; the other methods ignore kind and use the target directly. Both fields are fixed in the
 * constructor, so the kind given at creation must match the target's runtime type, or the cast in
 * the chosen branch throws ClassCastException. Most onChanged branches turn an OperationResult or
 * CardEvent into view updates or navigation on a fragment, while the other methods handle menu
 * navigation, analytics listener registration, camera future completers and task results.
 */
package app.callbacks;

import analytics.AnalyticsBridge;
import analytics.ListenerHandle;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import app.accounts.state.AccountBalanceViewModel;
import app.barcode.ViewFinder;
import databinding.AccountHistoryDetailsBinding;
import databinding.DashboardBinding;
import app.cards.pelderix.PeldeRixConfirmationAction;
import app.core.ObjectHolder;
import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.navigation.DestinationOptions;
import app.network.NetworkError;
import app.profile.UserProfileWidgetState;
import builders.BarcodeBuilder;
import camera.TorchToggle;
import capture.CaptureOptionsController;
import cards.viewmodel2.CardEvent;
import crashanalytics.AnalyticsListener;
import crashanalytics.AnalyticsProxy;
import deferred.LazyValue;
import deferred.Subscribable;
import dialogs.DialogHelper;
import eventlogging.TimedEventLogger;
import events.EventSource;
import executors.SharedExecutors;
import kotlin.jvm.functions.Function2;
import guards.SyncGuard;
import handlers.EventHandler;
import hashing.HashUtils;
import home.AccountBalanceState;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import utils.DimensionUtils;
import logging.Logger;
import navigation.FragmentNavigation;
import stacktrace.ListItemBinding;
import appstatus.AppStatus;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.gms.tasks.Task;
import callbacks.ResultCallback;
import tasks.ResultSource;
import tasks.SuccessListener;
import parcel.ParcelWriter;
import transforms.Transform;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;
import com.fendavia.qr.fragments.ReadQrCodeFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.AccountsListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.valviTia.AccountValviTiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardSuccessBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.orderEnvelope.PeldeRixOnCreditCardOrderEnvelope;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.details.CardInstallmentDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.PayCardInstallmentFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers.CrmOffersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.DashboardCardsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmSaleModule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

// Shared listener object: kind selects which callback body runs for the wrapped target.
public final class DispatchCallback implements CallbackToFutureAdapter.Resolver, androidx.camera.camera2.internal.h_2.a_2, Transform, Subscribable.Subscriber, NavigationBarView.OnItemSelectedListener, EventSource.Listener, SyncGuard.GuardedAction , ResultCallback, SuccessListener, FragmentResultListener, ActivityResultCallback,
        Observer {
    /**
     * Chooses the branch in the switching methods. attachCompleter lists 0, 1, 3 and 4,
     * onActivityResult lists 14, and onChanged lists its own set from 15 upward. Any value a
     * switch does not list goes to that switch's default branch, which still casts the target.
     */
    public final int kind;
    /**
     * The object each callback works on. Its runtime type must be the one the branch for kind
     * casts to. It is final and set once, so an instance stays bound to one target.
     */
    public final Object target;

    /**
     * Navigates the NavController target to the destination whose id equals the selected item's
     * id. It returns true only when the destination read back after the k call matches that id, so
     * the selection is accepted only if navigation actually landed there.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        NavController this_setupWithNavController = (NavController) this.target;
        // Kotlin's parameter check throws at once if the target or the item is null, instead of
        // failing later inside navigation.
        Intrinsics.checkNotNullParameter(this_setupWithNavController, "$navController");
        Intrinsics.checkNotNullParameter(item, "item");
        NavDestination currentDestination = this_setupWithNavController.f();
        // The value from f() and its field b must both be non-null, or checkNotNull throws. This
        // path therefore needs the controller to already have a destination that belongs to a
        // graph.
        Intrinsics.checkNotNull(currentDestination);
        NavGraph navGraph = currentDestination.b;
        Intrinsics.checkNotNull(navGraph);
        int itemId = item.getItemId();
        // The result of the graph's r lookup for the item id picks the animation set. An
        // ActivityNavigator.a_2 result keeps the anim resources set just below, and any other
        // result switches to animator resources.
        boolean isActivityDestination = navGraph.r(itemId, true) instanceof ActivityNavigator.a_2;
        int enterAnim = R.anim.nav_default_enter_anim;
        int exitAnim = R.anim.nav_default_exit_anim;
        int popEnterAnim = R.anim.nav_default_pop_enter_anim;
        int popExitAnim = R.anim.nav_default_pop_exit_anim;
        // For non-activity destinations, all four transitions switch together to the animator
        // variants, so enter, exit, pop-enter and pop-exit always come from the same resource
        // type.
        if (!isActivityDestination) {
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
            popExitAnim = R.animator.nav_default_pop_exit_anim;
        }
        // By default the options pop to -1 and do not save state. Only the order check below
        // changes these two values.
        boolean saveState = false;
        int popUpToId = -1;
        // 196608 is 0x30000, so this tests two bits of the item's order. Only when both bits are
        // clear does the pop target become the id from NavGraph.Companion.a applied to g(), with
        // saveState set to true. For example, order 0 gives 0 & 196608 = 0, which replaces
        // popUpToId and sets saveState. Order 65536 (0x10000) gives a non-zero result, which
        // leaves popUpToId at -1 and saveState false.
        if ((item.getOrder() & 196608) == 0) {
            int graphMarker = NavGraph.m0;
            popUpToId = NavGraph.Companion.a(this_setupWithNavController.g()).h;
            saveState = true;
        }
        // The constructor arguments are positional: two leading trues, popUpToId, false,
        // saveState, then enter, exit, pop-enter and pop-exit animation ids. Most are int or
        // boolean, so reordering them compiles but silently changes the behaviour.
        DestinationOptions destinationOptions = new DestinationOptions(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        boolean navigated = false;
        // If k throws IllegalArgumentException, it is swallowed and navigated stays false. The
        // menu then reports the selection as not handled instead of crashing.
        try {
            this_setupWithNavController.k(item.getItemId(), null, destinationOptions, null);
            NavDestination newDestination = this_setupWithNavController.f();
            // Success is judged by the destination present after the call, not by k returning
            // normally. A call that leaves the controller on some other destination, or with none,
            // still gives false.
            if (newDestination != null && FragmentNavigation.matchesDestination(newDestination, item.getItemId())) {
                navigated = true;
            }
        } catch (IllegalArgumentException unused) {
        }
        return navigated;
    }

    /**
     * Runs once the analytics component inside lazyValue resolves. It registers a listener under
     * one of two origin names. If that works, it copies the proxy's queued handlers into a new
     * builder and installs that builder, together with a millisecond-based event logger, on both
     * the listener and the proxy.
     */
    @Override
    public final void onAnalyticsAvailable(LazyValue lazyValue) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        // Reading getClass dereferences the proxy, so a null target fails here with
        // NullPointerException before any registration is attempted.
        proxy.getClass();
        ViewFinder viewFinder = ViewFinder.instance;
        viewFinder.debug("AnalyticsConnector now available.");
        // The bridge is taken from lazyValue once and wrapped in an ObjectHolder. That same holder
        // later feeds the TimedEventLogger, so the logger and the registration share one bridge
        // instance.
        AnalyticsBridge bridge = (AnalyticsBridge) lazyValue.get();
        ObjectHolder objectHolder = new ObjectHolder(bridge);
        AnalyticsListener listener = new AnalyticsListener();
        // Registration is tried under origin "clx" first. Only if that returns null is "crash"
        // tried, and a non-null handle from this fallback logs a warning.
        ListenerHandle handle = bridge.register("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = bridge.register("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // If both attempts return null, the method stops before touching the proxy. Queued
        // handlers then stay in pendingHandlers, and the proxy's registry and logger keep whatever
        // values they had.
        if (handle == null) {
            viewFinder.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        viewFinder.debug("Registered Firebase Analytics listener.");
        BarcodeBuilder barcodeBuilder = new BarcodeBuilder((HashUtils) null);
        TimedEventLogger eventLogger = new TimedEventLogger(objectHolder, TimeUnit.MILLISECONDS);
        // Copying pendingHandlers and swapping registry and logger happen under the proxy's
        // monitor. Any code that also synchronizes on the proxy therefore sees either the old pair
        // or the new, fully filled pair, never a builder that is only partly populated.
        synchronized (proxy) {
            // pendingHandlers is cast to ArrayList, and each queued EventHandler is added to the
            // builder in list order. The list is only read here, not cleared.
            Iterator it = ((ArrayList) proxy.pendingHandlers).iterator();
            while (it.hasNext()) {
                barcodeBuilder.add((EventHandler) it.next());
            }
            // Listener and proxy receive the same builder and logger instances, so handlers added
            // through either one end up in one shared registry.
            listener.registry = barcodeBuilder;
            listener.logger = eventLogger;
            proxy.registry = barcodeBuilder;
            proxy.logger = eventLogger;
        }
    }

    /**
     * Passes the future's completer to the target chosen by kind and returns a label naming the
     * future. Kinds 0 and 4 post work to the target's executor, kind 1 enables the torch, and kind
     * 3 and the default store the completer for later completion. None of the branches completes
     * the future itself.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CollectionCasts collectionCasts = (CollectionCasts) this.target;
                // The completer is handed to a TaskRunnable created with 0, the target and the
                // completer, and run on collectionCasts' executor. Resolving the future is left to
                // that runnable.
                collectionCasts.executor.execute(new TaskRunnable(0, collectionCasts, completer));
                return "updateSessionConfigAsync";
            case 1:
                ((TorchToggle) this.target).control.torch.enableTorch(completer, true);
                return "TorchOn";
            case 3:
                androidx.camera.camera2.internal.o_2 session = (androidx.camera.camera2.internal.o_2) this.target;
                // The completer is only stored in the session's field r. The returned label embeds
                // the session's toString, which helps tell concurrent start futures apart.
                session.r = completer;
                return "StartStreamingFuture[session=" + session + "]";
            case 4:
                CaptureOptionsController controller = (CaptureOptionsController) this.target;
                // Same pattern as kind 0, but the work is a DispatchRunnable created with 5, the
                // controller and the completer, posted to the controller's executor.
                controller.executor.execute(new DispatchRunnable(5, controller, completer));
                return "addCaptureRequestOptions";
            default:
                // Any kind other than 0, 1, 3 and 4 ends up here. The completer is written to k
                // while holding lock reader.a, so any code that reads k under that same lock sees
                // the new value.
                androidx.camera.core.r_2 reader = (androidx.camera.core.r_2) this.target;
                synchronized (reader.a) {
                    reader.k = completer;
                }
                return "ProcessingImageReader-close";
        }
    }

    /**
     * Ignores kind and returns whatever cleanUp on the EventStore target returns.
     */
    @Override
    public final Object get() {
        return ((EventStore) this.target).cleanUp();
    }

    /**
     * Passes the received object, cast to List, to the analyzer's handleBarcodes. A non-List
     * argument throws ClassCastException before the analyzer is called.
     */
    @Override
    public final void accept(Object obj) {
        ReadQrCodeFragment.BarcodeAnalyzer analyzer = (ReadQrCodeFragment.BarcodeAnalyzer) this.target;
        Intrinsics.checkNotNullParameter(analyzer, "this$0");
        analyzer.handleBarcodes((List) obj);
    }

    /**
     * Kind 14 sends the result to AccountDetailsFragment's static handler, and every other kind
     * sends it to AccountStatementsFragment's. The target must be of the matching type for that
     * split.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 14:
                AccountDetailsFragment.onDocumentResult((AccountDetailsFragment) this.target, (ActivityResult) result);
                break;
            default:
                AccountStatementsFragment.onDocumentResult((AccountStatementsFragment) this.target, (ActivityResult) result);
                break;
        }
    }

    /**
     * Adapts a Kotlin two-argument function to the fragment-result interface. The function and the
     * request key are null-checked, while the result bundle is passed on unchecked.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        Function2 function2 = (Function2) this.target;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        Intrinsics.checkNotNullParameter(requestKey, "p0");
        function2.invoke(requestKey, result);
    }

    /**
     * Stores the pair without any validation. A mismatched kind and target only shows up as a
     * ClassCastException when a callback actually runs.
     */
    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies a finished task's outcome into the ResultSource: its result on success, otherwise its
     * exception. Returns null in both cases.
     */
    @Override
    public final Object onComplete(Task task) {
        ResultSource resultSource = (ResultSource) this.target;
        ExecutorService executorService = SharedExecutors.executor;
        if (task.isSuccessful()) {
            resultSource.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // requireNonNull throws NullPointerException if a failed task reports no exception, so
        // setException is only ever called with a non-null value.
        Objects.requireNonNull(exception);
        resultSource.setException(exception);
        return null;
    }

    /**
     * Ignores its argument and reports STREAMING through the target's a method, then returns null.
     * Every value that reaches this transform therefore signals streaming.
     */
    @Override
    public final Object apply(Object any) {
        androidx.camera.view.a_2 streamStateObserver = (androidx.camera.view.a_2) this.target;
        streamStateObserver.a(PreviewView.StreamState.STREAMING);
        return null;
    }

    /**
     * Lifecycle observer entry point. kind selects the screen being updated. Most branches split
     * the value into Success, Error and Loading cases of OperationResult, cases 25 and 26 route
     * CardEvent values to navigation, and several cases just delegate to a static handler on the
     * fragment.
     */
    @Override
    public final void onChanged(Object obj) {
        // str starts empty and is the fallback payer name in case 15. empty starts at 1, meaning
        // true, and is cleared only in cases 23 and 24 when the loaded list has items.
        String str = "";
        int empty = 1;
        switch (this.kind) {
            case 15:
                AccountHistoryDetailsFragment accountHistoryDetailsFragment = (AccountHistoryDetailsFragment) this.target;
                OperationResult operationResult = (OperationResult) obj;
                int defaultIndex = AccountHistoryDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountHistoryDetailsFragment, "this$0");
                // On Success, loading is hidden before the data is read. A null list or a null
                // first element then returns with loading hidden and no fields filled.
                if (operationResult instanceof OperationResult.Success) {
                    accountHistoryDetailsFragment.hideLoading();
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    if (list != null) {
                        // Only the first element of the list is displayed; any further elements
                        // are ignored.
                        GetAccountTurnoverDetailsRSDSOGResponse response = (GetAccountTurnoverDetailsRSDSOGResponse) list.get(0);
                        if (response != null) {
                            AccountHistoryDetailsBinding binding = accountHistoryDetailsFragment.binding;
                            // binding is a late-initialized property. Reading it before it is set
                            // throws through throwUninitializedProperty instead of returning null.
                            if (binding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // After each successful load, the first data layout is shown and the
                            // second is hidden, so the first tab's content is the one visible.
                            ViewExtensionsKt.show(binding.tabsFirstDataLayout);
                            ViewExtensionsKt.hide(binding.tabsSecondDataLayout);
                            // The same amount feeds three formatters: the integer and decimal
                            // parts for the large display, and the full formatted string for the
                            // summary row.
                            binding.amountIntegerText.setText(AmountFormatter.formatIntegerPart(response.amount));
                            binding.amountDecimalText.setText(AmountFormatter.formatDecimalPart(response.amount));
                            // The currency code is mapped to a display name through the fragment,
                            // and that name is written to both the header and the summary currency
                            // fields.
                            binding.currencyText.setText(accountHistoryDetailsFragment.findCurrencyName(response.currency));
                            binding.amountText.setText(AmountFormatter.formatAmount(response.amount));
                            binding.summaryCurrencyText.setText(accountHistoryDetailsFragment.findCurrencyName(response.currency));
                            binding.descriptionText.setText(response.description);
                            binding.statusText.setText(response.status);
                            binding.statusSummaryText.setText(response.status);
                            binding.transactionTypeText.setText(response.transactionType);
                            binding.purposeText.setText(response.purpose);
                            binding.payerAccountText.setText(StringExtKt.formatAccountNumber(response.payerAccount));
                            TextView textView = binding.payerNameText;
                            // A null payer name falls back to the empty string held in str.
                            // Recipient name and recipient address get the same fallback below,
                            // while description, status, purpose and address are passed to setText
                            // unchanged.
                            String payerName = response.payerName;
                            if (payerName != null) {
                                str = payerName;
                            }
                            textView.setText(str);
                            binding.payerAddressText.setText(response.payerAddress);
                            binding.recipientAccountText.setText(StringExtKt.formatAccountNumber(response.recipientAccount));
                            TextView tvRecipient = binding.recipientNameText;
                            String recipientName = response.recipientName;
                            if (recipientName == null) {
                                recipientName = "";
                            }
                            tvRecipient.setText(recipientName);
                            binding.referenceNumberText.setText(response.referenceNumber);
                            TextView textView2 = binding.recipientAddressText;
                            String recipientAddress = response.recipientAddress;
                            if (recipientAddress == null) {
                                recipientAddress = "";
                            }
                            textView2.setText(recipientAddress);
                            TextView textView3 = binding.dateText;
                            String date = response.date;
                            // The date is reformatted from the fragment's dateTimeFormat to its
                            // dateFormat. A null date sets the text to null.
                            textView3.setText(date != null ? StringExtKt.reformatDate(date, accountHistoryDetailsFragment.dateTimeFormat, accountHistoryDetailsFragment.dateFormat) : null);
                            String status = response.status;
                            // binding is read again before styling and goes through the same
                            // uninitialized check as above.
                            AccountHistoryDetailsBinding statusBinding = accountHistoryDetailsFragment.binding;
                            if (statusBinding == null) {
                                Intrinsics.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // The style key wraps the mapped status code with a fixed prefix and
                            // suffix. For example, a status that maps to "X" produces
                            // "StyleableTextView.PaymentOrdersStatusXStyle", which is then applied
                            // to the status text.
                            StringBuilder sb = new StringBuilder("StyleableTextView.PaymentOrdersStatus");
                            sb.append(status != null ? StringExtKt.mapStatusCode(status) : null);
                            sb.append("Style");
                            statusBinding.statusText.setStyle(sb.toString());
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Error passes the NetworkError to showError, Loading shows the loading state, and
                // any other OperationResult subtype is ignored.
                if (operationResult instanceof OperationResult.Error) {
                    accountHistoryDetailsFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    accountHistoryDetailsFragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 16:
                AccountsListFragment accountsListFragment = (AccountsListFragment) this.target;
                OperationResult operationResult2 = (OperationResult) obj;
                int noFlag = AccountsListFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(accountsListFragment, "this$0");
                // On Success with a non-empty list, the first string is kept in pdfDocument and a
                // create-document picker for a PDF is launched. A null or empty list only hides
                // loading.
                if (operationResult2 instanceof OperationResult.Success) {
                    accountsListFragment.hideLoading();
                    List list2 = (List) ((OperationResult.Success) operationResult2).value;
                    if (list2 != null && !list2.isEmpty()) {
                        // pdfDocument is set before the picker launches, so the value is already
                        // in place when the picker's result arrives.
                        accountsListFragment.pdfDocument = (String) list2.get(0);
                        try {
                            // Anything that throws while reading the view model, building the
                            // intent or launching the picker is caught and shown as the translated
                            // pdfSaveError message. This includes the uninitialized-account
                            // exception thrown just below.
                            AccountBalanceViewModel accountBalanceViewModel = (AccountBalanceViewModel) accountsListFragment.extraViewModel.getValue();
                            AccountBalanceItem accountBalanceItem = accountBalanceViewModel.accountBalance;
                            if (accountBalanceItem == null) {
                                Intrinsics.throwUninitializedProperty("account");
                                throw null;
                            }
                            // The account number becomes the suggested file title; for example,
                            // account 123 yields "SWIFT_INSTRUKCIJE: 123".
                            String documentTitle = "SWIFT_INSTRUKCIJE: " + accountBalanceItem.accountNumber;
                            // CREATE_DOCUMENT with the OPENABLE category and the application/pdf
                            // type asks the system picker for a location where a new PDF can be
                            // written.
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("application/pdf");
                            intent.putExtra("android.intent.extra.TITLE", documentTitle);
                            accountsListFragment.documentPicker.a(intent);
                            return;
                        } catch (Exception unused) {
                            accountsListFragment.showErrorMessage(accountsListFragment.translate("pdfSaveError"));
                            return;
                        }
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    // On Error, loading is hidden and the message is shown only when it is
                    // non-null. A null message just hides the loader with no other feedback.
                    NetworkError networkError = ((OperationResult.Error) operationResult2).error;
                    accountsListFragment.hideLoading();
                    String errorMessage = networkError.message;
                    if (errorMessage != null) {
                        accountsListFragment.showErrorMessage(errorMessage);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    accountsListFragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 18:
                // Delegates to the fragment's static handleState with the raw result, so the state
                // handling for this screen lives in that fragment.
                AccountValviTiaFragment.handleState((AccountValviTiaFragment) this.target, (OperationResult) obj);
                return;
            case 19:
                ActivateCardBottomSheet activateCardBottomSheet = (ActivateCardBottomSheet) this.target;
                OperationResult operationResult5 = (OperationResult) obj;
                int defaultCode = ActivateCardBottomSheet.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activateCardBottomSheet, "this$0");
                // Only Success is acted on: it reports CARD_ACTIVATED through the OTP view model.
                // Error and Loading values are ignored by this observer.
                if (!(operationResult5 instanceof OperationResult.Success)) {
                    return;
                }
                ((OTPViewModel) activateCardBottomSheet.otpViewModel.getValue()).updateAppStatus(AppStatus.Change.CARD_ACTIVATED);
                return;
            case 20:
                BlockCardBottomSheet blockCardBottomSheet = (BlockCardBottomSheet) this.target;
                OperationResult operationResult6 = (OperationResult) obj;
                int defaultValue = BlockCardBottomSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(blockCardBottomSheet, "this$0");
                // On Success, this sheet is dismissed first, then the success sheet is shown on
                // the parent fragment manager with protectedCardId as its argument. A null
                // protectedCardId throws after the dismissal, before the new sheet appears.
                if (operationResult6 instanceof OperationResult.Success) {
                    blockCardBottomSheet.dismiss();
                    BlockCardSuccessBottomSheet blockCardSuccessBottomSheet = new BlockCardSuccessBottomSheet();
                    Bundle bundle = new Bundle();
                    String protectedCardId = blockCardBottomSheet.protectedCardId;
                    if (protectedCardId != null) {
                        bundle.putString("protectedCardId", protectedCardId);
                        blockCardSuccessBottomSheet.setArguments(bundle);
                        // The parent fragment manager is used because this sheet has just been
                        // dismissed, so the new sheet must be shown from outside it.
                        blockCardSuccessBottomSheet.show(blockCardBottomSheet.getParentFragmentManager(), "");
                        return;
                    }
                    Intrinsics.throwUninitializedProperty("protectedCardId");
                    throw null;
                } else if (operationResult6 instanceof OperationResult.Error) {
                    // On Error, the sheet is also dismissed, and an error sheet is built from the
                    // General error and ok translations plus the image img_odbijen.png.
                    // String.valueOf turns a null message into the text "null".
                    NetworkError networkError2 = ((OperationResult.Error) operationResult6).error;
                    blockCardBottomSheet.dismiss();
                    IPSDataMapper iPSDataMapper = IPSDataMapper.INSTANCE;
                    BottomSheetUtilsKt.createErrorSheet(iPSDataMapper.getTranslations().lookup("General", "error"), String.valueOf(networkError2.message),
                            iPSDataMapper.getTranslations().lookup("General", "ok"), "img_odbijen.png").show(blockCardBottomSheet.getParentFragmentManager(), "");
                    return;
                } else {
                    return;
                }
            case 21:
                PeldeRixOnCreditCardLandingFragment peldeRixOnCreditCardLandingFragment = (PeldeRixOnCreditCardLandingFragment) this.target;
                OperationResult operationResult7 = (OperationResult) obj;
                int initialIndex = PeldeRixOnCreditCardLandingFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(peldeRixOnCreditCardLandingFragment, "this$0");
                // On Success, inputs are re-enabled. If the commission data is non-null, its first
                // authentication type is stored on the payments view model, and navigation goes to
                // the confirmation action carrying the order envelope and the commission data.
                if (operationResult7 instanceof OperationResult.Success) {
                    peldeRixOnCreditCardLandingFragment.enableInputs();
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) operationResult7).value;
                    if (commissionData != null) {
                        PaymentsViewModel paymentsViewModel = (PaymentsViewModel) peldeRixOnCreditCardLandingFragment.paymentsViewModel.getValue();
                        List<CommissionData.AuthenticationType> authenticationTypes = commissionData.getAuthenticationTypes();
                        CommissionData.AuthenticationType authenticationType;
                        // A null or empty authentication list falls back to a type built with
                        // "NOAUTH" as its third argument and the other arguments passed as shown.
                        // The view model therefore always receives a value on this path.
                        if (authenticationTypes != null && !authenticationTypes.isEmpty()) {
                            authenticationType = authenticationTypes.get(0);
                        } else {
                            authenticationType = new CommissionData.AuthenticationType(null, null, "NOAUTH", null, null, null, 59, null);
                        }
                        Intrinsics.checkNotNull(authenticationType);
                        paymentsViewModel.authenticationType = authenticationType;
                        NavController navController = NavHostFragment.findNavController(peldeRixOnCreditCardLandingFragment);
                        PeldeRixOnCreditCardOrderEnvelope peldeRixOnCreditCardOrderEnvelope = (PeldeRixOnCreditCardOrderEnvelope) peldeRixOnCreditCardLandingFragment.orderEnvelope.getValue();
                        Intrinsics.checkNotNullParameter(peldeRixOnCreditCardOrderEnvelope, "orderEnvelope");
                        navController.m(new PeldeRixConfirmationAction(peldeRixOnCreditCardOrderEnvelope, commissionData));
                        return;
                    }
                    return;
                } else if (operationResult7 instanceof OperationResult.Error) {
                    NetworkError networkError3 = ((OperationResult.Error) operationResult7).error;
                    // On Error, inputs are re-enabled, and if the message is non-null, an error
                    // dialog is shown using the General error and ok translations.
                    peldeRixOnCreditCardLandingFragment.enableInputs();
                    String repaymentError = networkError3.message;
                    if (repaymentError != null) {
                        DialogHelper.showErrorDialog(peldeRixOnCreditCardLandingFragment, peldeRixOnCreditCardLandingFragment.translateFrom("General", "error"), repaymentError, peldeRixOnCreditCardLandingFragment.translateFrom("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult7 instanceof OperationResult.Loading) {
                    // Loading disables inputs, and both Success and Error re-enable them, so the
                    // form stays locked only while a request is pending.
                    peldeRixOnCreditCardLandingFragment.disableInputs();
                    return;
                } else {
                    return;
                }
            case 22:
                // Delegates to the fragment's static handleInstallmentState with the raw result.
                CardInstallmentDetailsFragment.handleInstallmentState((CardInstallmentDetailsFragment) this.target, (OperationResult) obj);
                return;
            case 23:
                BaseFragment payCardInstallmentFragment = (PayCardInstallmentFragment) this.target;
                OperationResult operationResult8 = (OperationResult) obj;
                int defaultPosition = PayCardInstallmentFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(payCardInstallmentFragment, "this$0");
                // Cases 23 and 24 share one pattern on BaseFragment. A null or empty list calls
                // onNoItems, and a non-empty one calls onItemsLoaded. For example, 3 items set
                // empty to 0 and load them, while null leaves empty at 1 and shows the no-items
                // state.
                if (operationResult8 instanceof OperationResult.Success) {
                    List list3 = (List) ((OperationResult.Success) operationResult8).value;
                    if (list3 != null && !list3.isEmpty()) {
                        empty = 0;
                    }
                    if (empty != 0) {
                        BaseFragment.onNoItems(payCardInstallmentFragment);
                        return;
                    } else {
                        payCardInstallmentFragment.onItemsLoaded(list3);
                        return;
                    }
                } else if (operationResult8 instanceof OperationResult.Error) {
                    // On Error, the NetworkError is null-checked and passed to onLoadFailed.
                    // Loading calls onLoadingStarted, and any other subtype is ignored.
                    NetworkError error = ((OperationResult.Error) operationResult8).error;
                    Intrinsics.checkNotNullParameter(error, "error");
                    payCardInstallmentFragment.onLoadFailed(error);
                    return;
                } else if (operationResult8 instanceof OperationResult.Loading) {
                    payCardInstallmentFragment.onLoadingStarted();
                    return;
                } else {
                    return;
                }
            case 24:
                BaseFragment baseFragment = (CardTurnoverFragment) this.target;
                OperationResult operationResult9 = (OperationResult) obj;
                int turnoverIndex = CardTurnoverFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Same flow as case 23, here for the card turnover fragment, using the same shared
                // empty flag.
                if (operationResult9 instanceof OperationResult.Success) {
                    List list4 = (List) ((OperationResult.Success) operationResult9).value;
                    if (list4 != null && !list4.isEmpty()) {
                        empty = 0;
                    }
                    if (empty != 0) {
                        BaseFragment.onNoItems(baseFragment);
                        return;
                    } else {
                        baseFragment.onItemsLoaded(list4);
                        return;
                    }
                } else if (operationResult9 instanceof OperationResult.Error) {
                    NetworkError error2 = ((OperationResult.Error) operationResult9).error;
                    Intrinsics.checkNotNullParameter(error2, "error");
                    baseFragment.onLoadFailed(error2);
                    return;
                } else if (operationResult9 instanceof OperationResult.Loading) {
                    baseFragment.onLoadingStarted();
                    return;
                } else {
                    return;
                }
            case 25:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                CardEvent cardEvent = (CardEvent) obj;
                UserProfileWidgetState userProfileWidgetState2 = DashboardFragment.userProfileConfig;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // An IndexEvent with a value above 0 reveals the header view with an animation.
                // Any event that is not an IndexEvent hides loading first, then goes through the
                // routing chain below.
                if (cardEvent instanceof CardEvent.IndexEvent) {
                    if (((CardEvent.IndexEvent) cardEvent).value > 0) {
                        DashboardBinding dashboardBinding = dashboardFragment.binding;
                        if (dashboardBinding != null) {
                            ViewExtensionsKt.showAnimated(dashboardBinding.headerView);
                        } else {
                            Intrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                    }
                } else {
                    dashboardFragment.hideLoading();
                }
                boolean isDashboardEvent = cardEvent instanceof CardEvent.DashboardEvent;
                // These CrmSaleModule values are read up front and passed as the section argument
                // for the profile, ips and fenriVio routes. Routes that pass null open the page
                // without a section.
                CrmSaleModule crmSaleModule = CrmSaleModule.SUGGESTION;
                CrmSaleModule crmSaleModule2 = CrmSaleModule.IPS_SHOW;
                CrmSaleModule crmSaleModule3 = CrmSaleModule.IPS_SCAN;
                CrmSaleModule crmSaleModule4 = CrmSaleModule.PACKAGE_DETAILS;
                CrmSaleModule crmSaleModule5 = CrmSaleModule.OFFICER;
                CrmSaleModule crmSaleModule6 = CrmSaleModule.SETTINGS;
                // Each event type maps to a page key and an optional module. For example,
                // ToggleEvent opens profile with SETTINGS, and LoadEvent opens ips with IPS_SHOW.
                // EditEvent, SelectEvent and RetryEvent share ToggleEvent's route.
                if (isDashboardEvent) {
                    dashboardFragment.navigateToPage("dashboard", null);
                    return;
                } else if (cardEvent instanceof CardEvent.SubmitEvent) {
                    dashboardFragment.navigateToPage("profile", null);
                    return;
                } else if (cardEvent instanceof CardEvent.ToggleEvent) {
                    dashboardFragment.navigateToPage("profile", crmSaleModule6);
                    return;
                } else if (cardEvent instanceof CardEvent.CancelEvent) {
                    dashboardFragment.navigateToPage("profile", crmSaleModule5);
                    return;
                } else if (cardEvent instanceof CardEvent.PauseEvent) {
                    dashboardFragment.navigateToPage("profile", crmSaleModule4);
                    return;
                } else if ((cardEvent instanceof CardEvent.EditEvent) || (cardEvent instanceof CardEvent.SelectEvent) || (cardEvent instanceof CardEvent.RetryEvent)) {
                    dashboardFragment.navigateToPage("profile", crmSaleModule6);
                    return;
                } else if (cardEvent instanceof CardEvent.KillEvent) {
                    dashboardFragment.navigateToPage("ips", crmSaleModule3);
                    return;
                } else if (cardEvent instanceof CardEvent.LoadEvent) {
                    dashboardFragment.navigateToPage("ips", crmSaleModule2);
                    return;
                } else if (cardEvent instanceof CardEvent.UpdateEvent) {
                    dashboardFragment.navigateToPage("fenriVio", crmSaleModule);
                    return;
                } else if (cardEvent instanceof CardEvent.QueryEvent) {
                    dashboardFragment.navigateToPage("paymentOrder", null);
                    return;
                } else if (cardEvent instanceof CardEvent.ModifyEvent) {
                    dashboardFragment.navigateToPage("loans", null);
                    return;
                } else if (cardEvent instanceof CardEvent.AddEvent) {
                    dashboardFragment.navigateToPage("accounts", null);
                    return;
                } else if (cardEvent instanceof CardEvent.BackEvent) {
                    dashboardFragment.navigateToPage("cards", null);
                    return;
                } else if (cardEvent instanceof CardEvent.GoEvent) {
                    dashboardFragment.navigateToPage("exchange_office", null);
                    return;
                } else if (cardEvent instanceof CardEvent.DeleteEvent) {
                    // DeleteEvent skips navigateToPage and opens exchangeRateFragment directly,
                    // with initialState set to "expanded". The trailing null, 0, false and 28 are
                    // passed as they stand.
                    DimensionUtils.navigateTo(dashboardFragment, R.id.exchangeRateFragment,
                            BundleKt.bundleOf(new Pair<>("initialState", "expanded")), null, 0, false, 28);
                    return;
                } else if (cardEvent instanceof CardEvent.JumpEvent) {
                    dashboardFragment.navigateToPage("inflows", null);
                    return;
                } else if (cardEvent instanceof CardEvent.InitEvent) {
                    dashboardFragment.navigateToPage("e_invoices", null);
                    return;
                } else if (cardEvent instanceof CardEvent.MessageEvent) {
                    // A MessageEvent's message is opened as a URI through an ACTION_VIEW intent. A
                    // null message does nothing. Any exception from parsing or starting the
                    // activity, such as no app being able to handle the URI, is printed and
                    // swallowed.
                    String link = ((CardEvent.MessageEvent) cardEvent).message;
                    if (link == null) {
                        return;
                    }
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse(link));
                        dashboardFragment.startActivity(viewIntent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // Events that match no route are logged with their simple class name, or null
                    // when the event itself is null.
                    Logger.instance.error(ParcelWriter.concat("Unsupported event type: ",
                            cardEvent != null ? cardEvent.getClass().getSimpleName() : null));
                    return;
                }
            case 26:
                CrmOffersFragment crmOffersFragment = (CrmOffersFragment) this.target;
                CardEvent cardEvent2 = (CardEvent) obj;
                int offersIndex = CrmOffersFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(crmOffersFragment, "this$0");
                // Mirrors case 25's routing for the offers screen through navigateToOffer. The
                // differences are that KillEvent and LoadEvent go to ipsPayments instead of ips,
                // and there is no header reveal or loading handling before the chain.
                boolean isOfferDashboardEvent = cardEvent2 instanceof CardEvent.DashboardEvent;
                CrmSaleModule crmSaleModule7 = CrmSaleModule.SUGGESTION;
                CrmSaleModule crmSaleModule8 = CrmSaleModule.IPS_SHOW;
                CrmSaleModule crmSaleModule9 = CrmSaleModule.IPS_SCAN;
                CrmSaleModule crmSaleModule10 = CrmSaleModule.PACKAGE_DETAILS;
                CrmSaleModule crmSaleModule11 = CrmSaleModule.OFFICER;
                CrmSaleModule crmSaleModule12 = CrmSaleModule.SETTINGS;
                if (isOfferDashboardEvent) {
                    crmOffersFragment.navigateToOffer("dashboard", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.SubmitEvent) {
                    crmOffersFragment.navigateToOffer("profile", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.ToggleEvent) {
                    crmOffersFragment.navigateToOffer("profile", crmSaleModule12);
                    return;
                } else if (cardEvent2 instanceof CardEvent.CancelEvent) {
                    crmOffersFragment.navigateToOffer("profile", crmSaleModule11);
                    return;
                } else if (cardEvent2 instanceof CardEvent.PauseEvent) {
                    crmOffersFragment.navigateToOffer("profile", crmSaleModule10);
                    return;
                } else if ((cardEvent2 instanceof CardEvent.EditEvent) || (cardEvent2 instanceof CardEvent.SelectEvent) || (cardEvent2 instanceof CardEvent.RetryEvent)) {
                    crmOffersFragment.navigateToOffer("profile", crmSaleModule12);
                    return;
                } else if (cardEvent2 instanceof CardEvent.KillEvent) {
                    crmOffersFragment.navigateToOffer("ipsPayments", crmSaleModule9);
                    return;
                } else if (cardEvent2 instanceof CardEvent.LoadEvent) {
                    crmOffersFragment.navigateToOffer("ipsPayments", crmSaleModule8);
                    return;
                } else if (cardEvent2 instanceof CardEvent.UpdateEvent) {
                    crmOffersFragment.navigateToOffer("fenriVio", crmSaleModule7);
                    return;
                } else if (cardEvent2 instanceof CardEvent.QueryEvent) {
                    crmOffersFragment.navigateToOffer("paymentOrder", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.ModifyEvent) {
                    crmOffersFragment.navigateToOffer("loans", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.AddEvent) {
                    crmOffersFragment.navigateToOffer("accounts", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.BackEvent) {
                    crmOffersFragment.navigateToOffer("cards", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.GoEvent) {
                    crmOffersFragment.navigateToOffer("exchange_office", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.DeleteEvent) {
                    // Same direct exchange-rate navigation as case 25, opened with the expanded
                    // initial state.
                    DimensionUtils.navigateTo(crmOffersFragment, R.id.exchangeRateFragment,
                            BundleKt.bundleOf(new Pair<>("initialState", "expanded")), null, 0, false, 28);
                    return;
                } else if (cardEvent2 instanceof CardEvent.JumpEvent) {
                    crmOffersFragment.navigateToOffer("inflows", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.InitEvent) {
                    crmOffersFragment.navigateToOffer("e_invoices", null);
                    return;
                } else if (cardEvent2 instanceof CardEvent.MessageEvent) {
                    // Same link handling as case 25: a null link is ignored, and failures to start
                    // the viewer are printed and swallowed.
                    String offerLink = ((CardEvent.MessageEvent) cardEvent2).message;
                    if (offerLink == null) {
                        return;
                    }
                    try {
                        Intent offerIntent = new Intent("android.intent.action.VIEW");
                        offerIntent.setData(Uri.parse(offerLink));
                        crmOffersFragment.startActivity(offerIntent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // Events that match no route are logged the same way as in case 25.
                    Logger.instance.error(ParcelWriter.concat("Unsupported event type: ",
                            cardEvent2 != null ? cardEvent2.getClass().getSimpleName() : null));
                    return;
                }
            case 27:
                // Delegates to the fragment's static onResultChanged with the raw result.
                FastPayFragment.onResultChanged((FastPayFragment) this.target, (OperationResult) obj);
                return;
            case 28:
                DashboardAccountsTabFragment dashboardAccountsTabFragment = (DashboardAccountsTabFragment) this.target;
                OperationResult operationResult10 = (OperationResult) obj;
                int defaultFlags = DashboardAccountsTabFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(dashboardAccountsTabFragment, "this$0");
                // Success passes the value, which may be null, straight to showAccounts.
                if (operationResult10 instanceof OperationResult.Success) {
                    dashboardAccountsTabFragment.showAccounts((List) ((OperationResult.Success) operationResult10).value);
                    return;
                } else if (operationResult10 instanceof OperationResult.Error) {
                    NetworkError error3 = ((OperationResult.Error) operationResult10).error;
                    Intrinsics.checkNotNullParameter(error3, "error");
                    // On Error, a sticky Failure state is posted on the default EventBus, so
                    // subscribers that register later still receive the latest failure. The pager
                    // is then hidden and the error is shown in the loading/error view.
                    EventBus.getDefault().postSticky(AccountBalanceState.Failure.INSTANCE);
                    ListItemBinding listItemBinding = dashboardAccountsTabFragment.contentView;
                    if (listItemBinding != null) {
                        // In both the Error and Loading branches, the pager is made invisible
                        // before the loading/error view is updated. contentView is checked each
                        // time it is read, and either check throws if it was never set.
                        ViewExtensionsKt.makeInvisible((ViewPager2) listItemBinding.thirdChild);
                        ListItemBinding listItemBinding2 = dashboardAccountsTabFragment.contentView;
                        if (listItemBinding2 != null) {
                            // The NetworkError is passed with null and 14 as the remaining
                            // arguments, as they stand.
                            LoadingErrorView.showError((LoadingErrorView) listItemBinding2.secondChild, error3, null, 14);
                            return;
                        } else {
                            Intrinsics.throwUninitializedProperty("contentView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedProperty("contentView");
                        throw null;
                    }
                } else if (operationResult10 instanceof OperationResult.Loading) {
                    ListItemBinding listItemBinding3 = dashboardAccountsTabFragment.contentView;
                    if (listItemBinding3 != null) {
                        ViewExtensionsKt.makeInvisible((ViewPager2) listItemBinding3.thirdChild);
                        ListItemBinding listItemBinding4 = dashboardAccountsTabFragment.contentView;
                        if (listItemBinding4 != null) {
                            ((LoadingErrorView) listItemBinding4.secondChild).showLoading();
                            return;
                        } else {
                            Intrinsics.throwUninitializedProperty("contentView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedProperty("contentView");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                // Every kind not listed in this switch comes here and is handled as a cards-tab
                // result, so a target of any other type fails this cast.
                DashboardCardsTabFragment.handleResult((DashboardCardsTabFragment) this.target, (OperationResult) obj);
                return;
        }
    }
}
