/*
 * Routes values delivered to observers and activity-result callbacks to the handling code of many
 * screens, choosing the handler by an integer kind fixed when the instance is built. Most observed
 * values are OperationResult objects in Success, Error or Loading form; one branch receives a
 * UiState instead. Some branches forward the value to a static handler on the screen class, while
 * others do the work here: they show dialogs, toggle progress views, build view rows, or assemble
 * a JSON request and navigate. The target object is cast to the screen type that matches the kind,
 * so kind and target must be paired correctly when an instance is created. A JSONException raised
 * while building a request is rethrown unchecked, because the callback signature cannot declare
 * it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import com.seldedex.vasco.data.remote.model.SyroNiaData;

import app.binding.MultiLayoutBinding;
import app.binding.ProblemsBinding;
import app.binding.CalmeVelBinding;
import app.binding.ScreenBinding;

import dialogs.DialogHelper;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadSignedOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.BudgetDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.dialog.BudgetTransactionsDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.widgets.CustomSubcategoriesView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems.ShakeProblemsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions.ShakeSuggestionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend.RecommendFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormType;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormCatalogue;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.SplashFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaPinInputFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;


import navigation2.NavigationOptions;

import app.network.NetworkError;

import org.json.JSONException;
import org.json.JSONObject;

import app.recommend.UiState;

import resourcesprovider.ResourcesProvider;

import navigation.NavigationActions;

import app.core2.OperationResult;

import tokennav.SyroNiaDirections;

import utils.DimensionUtils;
import com.google.android.gms.maps.GoogleMap;

/**
 * Shared observer and activity result callback; {@code kind} selects the screen
 * whose handler receives the value.
 */
public final class FragmentResultDispatcher implements Observer, ActivityResultCallback, GoogleMap.OnMapLoadedCallback {

    /**
     * Selects the branch in both onChanged and onActivityResult and never changes after
     * construction. onChanged handles 0, 2 to 16, 18 and 20 to 22 explicitly. onActivityResult
     * handles only 1 explicitly. Any other value reaches the default branch of whichever callback
     * is invoked.
     */
    private final int kind;
    /**
     * The screen instance that receives the value. Each branch casts it to the type tied to its
     * kind. A mismatched pairing is not detected at construction; it fails with a
     * ClassCastException when the first value arrives.
     */
    private final Object target;

    /**
     * Stores both arguments without checking them. The same class serves as an Observer, an
     * ActivityResultCallback and a map-loaded callback, so the caller decides which role an
     * instance plays by where it registers it.
     */
    public FragmentResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch casts the target and the value, then reacts to the result subtype. In the
     * branches handled here, a result that matches none of the tested subtypes falls through to
     * return with no effect. The try block covers the whole switch, so the JSONException that case
     * 10 can raise is converted at a single point.
     */
    @Override
    public final void onChanged(final Object value) {
        try {
            switch (this.kind) {
                // Handles the result of uploading signed order packages. Success and Error each
                // open a bottom sheet whose callback object keeps a reference to the fragment.
                // Loading only toggles the fragment's views.
                case 0: {
                    DorneVelConfirmationFragment fragment = (DorneVelConfirmationFragment) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        UploadSignedOrderPackagesV4Response response =
                            (UploadSignedOrderPackagesV4Response) ((OperationResult.Success) result).value;
                        // The title, message and button text come from getLanguageApi().translate,
                        // looked up by section and key. The sheet is shown through the fragment's
                        // child fragment manager with an empty tag.
                        BottomSheetUtilsKt.createSuccessAlertBottomSheetDialogWithCallback(
                                fragment.getLanguageApi().translate("General", "bottomSheetSuccess"),
                                    fragment.getLanguageApi().translate("StandardPayment.Confirmation", "packageSignSuccessMessage"),
                                    fragment.getLanguageApi().translate("General", "ok"),
                                new DorneVelConfirmationFragment$onUploadSignedOrderPackagesSuccess$1(fragment))
                            .show(fragment.getChildFragmentManager(), "");
                    } else if (result instanceof OperationResult.Error) {
                        NetworkError networkError =
                            ((OperationResult.Error) result).error;
                        // String.valueOf turns a null message into the text "null", so this sheet
                        // is always shown. Cases 7, 10 and 22 behave differently: they skip their
                        // dialog when the message is null.
                        BottomSheetUtilsKt.createErrorAlertBottomSheetDialogWithCallbackDefaults(
                                fragment.getLanguageApi().translate("General", "error"),
                                String.valueOf(networkError.message),
                                fragment.getLanguageApi().translate("General", "ok"),
                                "img_odbijen.png",
                                new DorneVelConfirmationFragment$onUploadSignedOrderPackagesError$1(fragment),
                                16
                        ).show(fragment.getChildFragmentManager(), "");
                    } else if (result instanceof OperationResult.Loading) {
                        // Runs on every Loading emission. What it switches between is decided
                        // inside the fragment.
                        fragment.toggleViews();
                    }
                    return;
                }

                // Cases 2 to 6 pass the target and the raw result to a static handler on the
                // screen class, so those screens decide how to treat each subtype.
                case 2:
                    PaymentOrdersFragment.handlePaymentOrdersState((PaymentOrdersFragment) this.target, (OperationResult) value);
                    return;

                case 3:
                    BudgetListFragment.handleState((BudgetListFragment) this.target, (OperationResult) value);
                    return;

                case 4:
                    BudgetDetailsFragment.handleState((BudgetDetailsFragment) this.target, (OperationResult) value);
                    return;

                case 5:
                    BudgetTransactionsDialog.handleTransactionsState((BudgetTransactionsDialog) this.target, (OperationResult) value);
                    return;

                case 6:
                    ManageBudgetDialog.onInsertBudgetState((ManageBudgetDialog) this.target, (OperationResult) value);
                    return;

                // Handles the result of inserting a reminder from a dialog.
                case 7: {
                    ManageReminderDialog fragment = (ManageReminderDialog) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        // The order matters. The progress view is hidden and the onInsertSuccess
                        // callback runs before dismiss(), so the callback still runs while the
                        // dialog is attached.
                        fragment.hideProgress();
                        fragment.onInsertSuccess.invoke();
                        fragment.dismiss();
                    } else if (result instanceof OperationResult.Error) {
                        NetworkError networkError =
                                ((OperationResult.Error) result).error;
                        fragment.hideProgress();
                        String message = networkError.message;
                        // When the message is null no dialog appears. Progress is already hidden
                        // at that point, so the dialog simply returns to its idle state.
                        if (message != null) {
                            DialogHelper.showErrorDialog(
                                    fragment,
                                    fragment.getLocalizer().translate("General", "error"),
                                    message,
                                    fragment.getLocalizer().translate("General", "ok")
                            );
                        }
                    } else if (result instanceof OperationResult.Loading) {
                        fragment.showProgress();
                    }
                    return;
                }

                case 8:
                    CategoriesChartFragment.handleResult((CategoriesChartFragment) this.target, (OperationResult) value);
                    return;

                // On a successful list load, requests a form catalogue, choosing one data value
                // according to whether the loaded list is empty.
                case 9: {
                    SolteTecListFragment fragment = (SolteTecListFragment) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        List<Object> solteTec = (List<Object>) ((OperationResult.Success) result).value;
                        fragment.hideLoading();
                        // Only a non-null, empty list counts as empty. For example, [] gives
                        // "avistaOrder", [x] gives "standingOrder", and null also gives
                        // "standingOrder".
                        boolean isEmpty = solteTec != null && solteTec.size() == 0;
                        // The view model is read through getValue() on the fragment's holder and
                        // cast before use.
                        FormsViewModel formsViewModel = (FormsViewModel) fragment.formsViewModel.getValue();
                        // The request is a map with two entries: interfaceName, and a nested data
                        // map that holds topCategoryName and the chosen delete value.
                        Map<String, Object> formRequest = MapsKt.mapOf(
                                new Pair<>("interfaceName", "GetCategoryGraphByName"),
                                new Pair<>(
                                    "data",
                                    MapsKt.mapOf(
                                        new Pair<>("topCategoryName", "SOG Product Catalogue"),
                                        new Pair<>(
                                            "delete",
                                            isEmpty ? "avistaOrder"
                                                    : "standingOrder"
                                        )
                                    )
                                )
                        );

                        // Only starts the request. Nothing is awaited here, and no result is read
                        // in this branch.
                        formsViewModel.getFormsCatalogue(formRequest);
                    } else if (result instanceof OperationResult.Error) {
                        NetworkError networkError =
                                ((OperationResult.Error) result).error;
                        fragment.hideLoading();
                        // On Error the loading view is hidden and the error is printed to standard
                        // output. No dialog is shown.
                        System.out.println(networkError);
                    } else if (result instanceof OperationResult.Loading) {
                        // Loading calls showProgress, while Success and Error call hideLoading.
                        fragment.showProgress();
                    }
                    return;
                }

                // On Success, finds the standing-order workflow in the form catalogue, fills its
                // data with the current saving goal, and navigates to the forms landing
                // destination.
                case 10: {
                    SolteTecDetailsFragment fragment = (SolteTecDetailsFragment) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        FormCatalogue formCatalogue =
                                (FormCatalogue) ((OperationResult.Success) result).value;

                        // Child with code 400 -> its groups -> first child offering the standing order workflow
                        List<FormCatalogue.Children> topLevelChildren = formCatalogue != null ? formCatalogue.children : null;
                        // Stays null unless the full search succeeds. Only the first top-level
                        // child with code 400 is searched. Inside it, the first group that holds a
                        // candidate with the named workflow wins, and null entries are skipped at
                        // every level. Example: if children are [code 100, code 400], and the code
                        // 400 child has groups [A with no match, B with candidate C], then C is
                        // chosen.
                        FormCatalogue.Children matchedChild = null;
                        if (topLevelChildren != null) {
                            FormCatalogue.Children topChild = null;
                            for (FormCatalogue.Children child : topLevelChildren) {
                                Integer code = child != null ? child.code : null;
                                // The null check comes first, so comparing the Integer with 400
                                // unboxes only a non-null value.
                                if (code != null && code == 400) {
                                    topChild = child;
                                    break;
                                }
                            }

                            // If there is no code 400 child, groups is null, matchedChild stays
                            // null, and the branch ends with no navigation and no message.
                            List<FormCatalogue.Children> groups = topChild != null ? topChild.children : null;
                            if (groups != null) {
                                for (FormCatalogue.Children group : groups) {
                                    List<FormCatalogue.Children> candidates = group != null ? group.children : null;
                                    FormCatalogue.Children found = null;
                                    if (candidates != null) {
                                        for (FormCatalogue.Children candidate : candidates) {
                                            List<FormCatalogue.Children.Workflow> workflows =
                                                    candidate != null ? candidate.workflows : null;
                                            FormCatalogue.Children.Workflow standingOrderWorkflow = null;
                                            if (workflows != null) {
                                                for (FormCatalogue.Children.Workflow item : workflows) {
                                                    if (Objects.equals(
                                                            item != null ? item.name : null,
                                                            "SOGStandingOrderInternal"
                                                    )) {
                                                        standingOrderWorkflow = item;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (standingOrderWorkflow != null) {
                                                found = candidate;
                                                break;
                                            }
                                        }
                                    }
                                    if (found != null) {
                                        matchedChild = found;
                                        break;
                                    }
                                }
                            }
                        }

                        FormCatalogue.Children.Workflow workflow = null;
                        if (matchedChild != null) {
                            List<FormCatalogue.Children.Workflow> workflows = matchedChild.workflows;
                            if (workflows != null) {
                                // matchedChild is only set when its workflows list held an entry
                                // named SOGStandingOrderInternal, so the list is non-empty here.
                                // The entry with that name is taken.
                                for (FormCatalogue.Children.Workflow item : workflows) {
                                    if (Objects.equals(item != null ? item.name : null, "SOGStandingOrderInternal")) {
                                        workflow = item;
                                        break;
                                    }
                                }
                            }
                        }

                        // When no matching workflow is found, Success ends without navigating and
                        // without showing anything.
                        if (workflow != null) {
                            // The goal date is converted from day/month/year to ISO order, for
                            // example "25/12/2030" becomes "2030-12-25". Locale.US keeps the
                            // digits and separators fixed regardless of device locale.
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // The workflow data is turned into text and parsed. If data is null,
                            // the text "null" does not parse as an object, so a JSONException is
                            // thrown and then rethrown unchecked.
                            JSONObject requestData = new JSONObject(String.valueOf(workflow.data));

                            // getJSONObject throws a JSONException if "Product" is missing or is
                            // not an object. That exception escapes through sneakyThrow.
                            requestData.getJSONObject("Product").put(
                                "ProductNumber",
                                    fragment.getGoalsViewModel().getSavingGoal().productNumber
                            );

                            requestData.getJSONObject("Product").put(
                                "CurrencyCodeNumeric",
                                    fragment.getGoalsViewModel().getSavingGoal().currencyCodeNumeric
                            );

                            // Built fresh and stored under SavingGoalData at the end, replacing
                            // any value the workflow data already held under that key.
                            JSONObject savingGoalData = new JSONObject();
                            savingGoalData.put("ProductNumber", fragment.getGoalsViewModel().getSavingGoal().productNumber);
                            savingGoalData.put("GoalCurrencyCode", fragment.getGoalsViewModel().getSavingGoal().currencyCode);
                            savingGoalData.put(
                                    "GoalCurrencyCodeNumeric",
                                    fragment.getGoalsViewModel().getSavingGoal().currencyCodeNumeric
                            );

                            String currencyCode = fragment.getGoalsViewModel().getSavingGoal().currencyCode;
                            // Objects.equals handles a null currency code. "RSD" gives "2", and
                            // any other value, including null, gives "5". The number is stored as
                            // text.
                            savingGoalData.put(
                                    "ProductCodeCore",
                                String.valueOf(
                                    Objects.equals(currencyCode, "RSD") ? 2 : 5
                                )
                            );

                            // A null description is stored as an empty string, so the key is
                            // always present.
                            String description = fragment.getGoalsViewModel().getSavingGoal().description;
                            savingGoalData.put(
                                    "Description",
                                    description != null ? description : ""
                            );

                            // The amount is stored as text, not as a JSON number.
                            savingGoalData.put(
                                    "GoalAmount",
                                    String.valueOf(fragment.getGoalsViewModel().getSavingGoal().amount)
                            );

                            // A null goal date becomes an empty string. Otherwise it is
                            // reformatted with the two formats defined above.
                            String goalDate = fragment.getGoalsViewModel().getSavingGoal().goalDate;
                            savingGoalData.put(
                                    "GoalDate",
                                goalDate != null
                                        ? StringExtKt.reformatDate(goalDate, inputDateFormat, outputDateFormat)
                                        : ""
                            );

                            savingGoalData.put("CustomImage", fragment.getGoalsViewModel().getSavingGoal().customImage);
                            savingGoalData.put(
                                    "SavingGoalCategoryID",
                                    fragment.getGoalsViewModel().getSavingGoal().categoryId
                            );
                            savingGoalData.put(
                                    "SavingGoalCategoryCode",
                                    fragment.getGoalsViewModel().getSavingGoal().categoryCode
                            );
                            // Added only after all fields are set, so the serialized request below
                            // includes the complete object.
                            requestData.put("SavingGoalData", savingGoalData);

                            NavigationViewModel navigationViewModel =
                                    (NavigationViewModel) fragment.navigationViewModel.getValue();

                            // The navigation options are built from the details destination id,
                            // and the arguments are attached before navigating.
                            NavigationOptions navOpts = DimensionUtils.popUpTo(
                                    R.id.solteTecDetailsFragment,
                                    2
                            );
                            // The workflow was selected by its name matching the literal, so
                            // workflow.name is non-null here and FormsInputArgs always receives
                            // that name. The saving goal itself is also passed under
                            // standingOrderProcessStart.
                            navOpts.arguments = BundleKt.bundleOf(
                                new Pair<>(
                                    "formsInputArgs",
                                    workflow.name != null
                                            ? new FormsInputArgs(
                                                workflow.name,
                                                FormType.CREATE_WORKFLOW,
                                                null,
                                                requestData.toString()
                                            )
                                            : null
                                ),
                                new Pair<>(
                                    "standingOrderProcessStart",
                                    fragment.getGoalsViewModel().getSavingGoal()
                                )
                            );
                            // Navigation goes through the shared navigation view model, not the
                            // fragment's own controller.
                            NavigationActions.navigate(R.id.formsLandingFragment, navOpts, navigationViewModel);
                        }
                    } else if (result instanceof OperationResult.Error) {
                        // As in case 7, a null message means no error dialog.
                        String message = ((OperationResult.Error) result).error.message;
                        if (message != null) {
                            DialogHelper.showErrorDialog(
                                    fragment,
                                fragment.translate("General", "error"),
                                message,
                                fragment.translate("General", "ok")
                            );
                        }
                    } else if (result instanceof OperationResult.Loading) {
                        // nothing is shown while loading
                    }
                    return;
                }

                // Splits the loaded subcategories into two displays based on their type value.
                case 11: {
                    ManageCategoriesFragment fragment = (ManageCategoriesFragment) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        List<BudgetCategory.Subcategory> subcategories =
                            (List<BudgetCategory.Subcategory>) ((OperationResult.Success) result).value;
                        ((LinearLayout) fragment.binding.actionButton).removeAllViews();
                        if (subcategories != null) {
                            List<BudgetCategory.Subcategory> filtered = new ArrayList<BudgetCategory.Subcategory>();
                            for (BudgetCategory.Subcategory subcategory : subcategories) {
                                Integer num = subcategory.type;
                                // Each subcategory lands in exactly one place. Type 0 becomes a
                                // text row here, while any other type, including null, goes to the
                                // custom view below. For example, types [0, 1, null] give one text
                                // row and two items in the view.
                                boolean valueZero = num != null && num.intValue() == 0;

                                if (valueZero) {
                                    filtered.add(subcategory);
                                }
                            }
                            for (BudgetCategory.Subcategory subcategory : filtered) {
                                StyleableTextView textView = new StyleableTextView(
                                    fragment.requireContext()
                                );
                                // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT
                                // values, so each row fills the width and wraps its height.
                                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
                                // Each row gets a top margin equal to what dpToPx returns for 24.
                                params.topMargin = DimensionUtils.dpToPx(24);
                                textView.setLayoutParams(params);
                                textView.setText(subcategory.name);
                                ((LinearLayout) fragment.binding.actionButton).addView(textView);
                            }
                        }
                        MultiLayoutBinding binding = fragment.binding;
                        CustomSubcategoriesView customSubcategoriesView = (CustomSubcategoriesView) binding.primaryButton;
                        List<BudgetCategory.Subcategory> result2;
                        if (subcategories != null) {
                            result2 = new ArrayList<BudgetCategory.Subcategory>();
                            for (BudgetCategory.Subcategory item : subcategories) {
                                Integer num = item.type;
                                boolean valueNotZero = num == null || num.intValue() != 0;

                                if (valueNotZero) {
                                    result2.add(item);
                                }
                            }
                        } else {
                            // When the list is null, the text container stays empty and the custom
                            // view receives null.
                            result2 = null;
                        }
                        customSubcategoriesView.setSubcategories(result2);
                    } else if (result instanceof OperationResult.Error) {
                        // errors are not shown here
                    }
                    return;
                }

                case 12:
                    CalraLixFragment.handleState((CalraLixFragment) this.target, (OperationResult) value);
                    return;

                case 13:
                    ManageRulesDialog.handleUpdateRuleResult((ManageRulesDialog) this.target, (OperationResult) value);
                    return;

                case 14:
                    ManageTagsFragment.handleTagsState((ManageTagsFragment) this.target, (OperationResult) value);
                    return;

                // Shows or hides the progress bar while the account list loads, and reports errors
                // in a sheet.
                case 15: {
                    DefaultIPSAccountFragment fragment = (DefaultIPSAccountFragment) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        List<?> accounts =
                            (List<?>) ((OperationResult.Success) result).value;
                        // Reset on every Success, whether or not a list is present.
                        fragment.isInitialized = false;
                        if (accounts != null) {
                            // On success the progress bar is hidden only when the list is present.
                            // The Error branch hides it too.
                            CalmeVelBinding binding = fragment.binding;
                            ViewExtensionsKt.hide(binding.progressBar);
                        }
                    } else if (result instanceof OperationResult.Error) {
                        NetworkError networkError =
                            ((OperationResult.Error) result).error;
                        CalmeVelBinding binding = fragment.binding;
                        ViewExtensionsKt.hide(binding.progressBar);
                        // As in case 0, String.valueOf makes a null message show as "null".
                        BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(
                                fragment.getLanguageApi().translate("General", "error"),
                                String.valueOf(networkError.message),
                                fragment.getLanguageApi().translate("General", "ok"),
                            "img_odbijen.png"
                        ).show(fragment.getChildFragmentManager(), "");
                    } else if (result instanceof OperationResult.Loading) {
                        CalmeVelBinding binding = fragment.binding;
                        ViewExtensionsKt.show(binding.progressBar);
                    }
                    return;
                }

                case 16:
                    ShakeProblemsFragment.handleSubmitState((ShakeProblemsFragment) this.target, (OperationResult) value);
                    return;

                // Receives a UiState rather than an OperationResult.
                case 18: {
                    RecommendFragment fragment = (RecommendFragment) this.target;
                    UiState state = (UiState) value;

                    ScreenBinding binding = fragment.binding;
                    // The bar is hidden first and shown again only for Loading, so every other
                    // state leaves it hidden.
                    ViewExtensionsKt.hide((ProgressBar) binding.progressBar);
                    if (state instanceof UiState.Loading) {
                        ViewExtensionsKt.show((ProgressBar) binding.progressBar);
                    } else if (state instanceof UiState.Success) {
                        ViewExtensionsKt.show((StyleableTextView) binding.footerView);
                        ViewExtensionsKt.show((StyleableTextView) binding.subtitleView);
                        ((StyleableTextView) binding.subtitleView).setText(((UiState.Success) state).data);
                    } else if (state instanceof UiState.Share) {
                        String shareText = ((UiState.Share) state).text;
                        Intent sendIntent = new Intent();
                        sendIntent.setAction("android.intent.action.SEND");
                        sendIntent.putExtra("android.intent.extra.TEXT", shareText);
                        sendIntent.setType("text/plain");
                        fragment.startActivity(
                            Intent.createChooser(sendIntent, null)
                        );
                    } else {
                        String text;
                        if (state instanceof UiState.NotAllowed) {
                            text = ((ResourcesProvider) fragment.resourcesProvider.getValue())
                                .getLanguage()
                                .translate("RecommendToFriend", "not_allowed_for_employee");
                        } else {
                            // Any other state returns here, after the progress bar has been hidden
                            // and without showing a dialog.
                            if (!(state instanceof UiState.Error)) {
                                return;
                            }
                            // getMessage() can return null, and that value is passed to
                            // showErrorDialog unchanged.
                            text = ((UiState.Error) state).cause.getMessage();
                        }
                        fragment.showErrorDialog(text);
                    }
                    return;
                }

                case 20:
                    UsernameLoginFragment.handleLoginResult((UsernameLoginFragment) this.target, (OperationResult) value);
                    return;

                case 21:
                    SplashFragment.handleSplashState((SplashFragment) this.target, (OperationResult) value);
                    return;

                // Switches the token-entry form between busy and idle states, and navigates on
                // success.
                case 22: {
                    SyroNiaFragment fragment = (SyroNiaFragment) this.target;
                    OperationResult result = (OperationResult) value;

                    if (result instanceof OperationResult.Success) {
                        SyroNiaData tokenData =
                                (SyroNiaData) ((OperationResult.Success) result).value;
                        // Success and Error restore the same controls: the submit button visible,
                        // the progress bar gone, and both inputs enabled. This reverses what
                        // Loading sets.
                        ProblemsBinding binding = fragment.binding;
                        ViewExtensionsKt.makeVisible((StyleableMaterialButton) binding.submitButton);
                        // The binding is read from the fragment again before each access, rather
                        // than kept in a local variable.
                        binding = fragment.binding;
                        ViewExtensionsKt.makeGone((ProgressBar) binding.progressBar);
                        binding = fragment.binding;
                        ((OutlineRoundedStyleableEditText) binding.serialNumberInput).enable();
                        binding = fragment.binding;
                        ((OutlineRoundedStyleableEditText) binding.smsCodeInput).enable();
                        // A null payload still restores the controls, but no navigation happens.
                        if (tokenData != null) {
                            NavController navController =
                                    NavHostFragment.findNavController(fragment);
                            binding = fragment.binding;
                            // The inputs are read when the result arrives, so the values passed on
                            // are whatever the fields contain at that moment.
                            String smsCode = ((OutlineRoundedStyleableEditText) binding.smsCodeInput).getText();
                            binding = fragment.binding;
                            String serialNumber = ((OutlineRoundedStyleableEditText) binding.serialNumberInput).getText();
                            // The directions carry the token data together with the SMS code and
                            // serial number, in that order.
                            navController.navigate(new SyroNiaDirections(tokenData, smsCode, serialNumber));
                        }
                    } else if (result instanceof OperationResult.Error) {
                        NetworkError networkError =
                            ((OperationResult.Error) result).error;
                        ProblemsBinding binding = fragment.binding;
                        ViewExtensionsKt.makeVisible((StyleableMaterialButton) binding.submitButton);
                        binding = fragment.binding;
                        ViewExtensionsKt.makeGone((ProgressBar) binding.progressBar);
                        binding = fragment.binding;
                        ((OutlineRoundedStyleableEditText) binding.serialNumberInput).enable();
                        binding = fragment.binding;
                        ((OutlineRoundedStyleableEditText) binding.smsCodeInput).enable();
                        String message = networkError.message;
                        if (message != null) {
                            DialogHelper.showErrorDialog(
                                    fragment,
                                    fragment.translate("General", "error"),
                                    message,
                                    fragment.getLanguageApi().translate("General", "ok")
                            );
                        }
                    } else if (result instanceof OperationResult.Loading) {
                        // Loading disables both inputs, hides the submit button and shows the
                        // progress bar, which blocks a second submission while the request runs.
                        ProblemsBinding binding = fragment.binding;
                        ((OutlineRoundedStyleableEditText) binding.serialNumberInput).disable();
                        binding = fragment.binding;
                        ((OutlineRoundedStyleableEditText) binding.smsCodeInput).disable();
                        binding = fragment.binding;
                        ViewExtensionsKt.makeInvisible((StyleableMaterialButton) binding.submitButton);
                        binding = fragment.binding;
                        ViewExtensionsKt.makeVisible((ProgressBar) binding.progressBar);
                    }
                    return;
                }

                // Catches every kind not listed above, including 1, 17, 19 and anything above 22.
                // Those targets are all treated as SyroNiaPinInputFragment.
                default:
                    // Passes the target and the result to the static server-time handler.
                    SyroNiaPinInputFragment.onServerTimeResult((SyroNiaPinInputFragment) this.target, (OperationResult) value);
                    return;
            }
        } catch (JSONException e) {
            // rethrown unchecked, as the observer callback cannot declare it
            throw sneakyThrow(e);
        }
    }

    /**
     * Kind 1 goes to the document handler. Every other kind goes to the file picker handler, with
     * the value cast to ActivityResult.
     */
    @Override
    public final void onActivityResult(final Object value) {
        switch (this.kind) {
            case 1:
                PaymentOrderSuccessFragment.handleDocumentResult((PaymentOrderSuccessFragment) this.target, (ActivityResult) value);
                return;

            default:
                ShakeSuggestionsFragment.handleFilePickerResult((ShakeSuggestionsFragment) this.target, (ActivityResult) value);
                return;
        }
    }

    /**
     * Implementing this callback lets an instance be registered with a map. Neither kind nor
     * target is read here.
     */
    @Override
    public final void onMapLoaded() {
        // no screen handles this callback
    }

    /**
     * Throws any Throwable without declaring it. Its return type lets the caller write throw
     * sneakyThrow(e), which satisfies the compiler that onChanged ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure removes the cast to T at runtime, so the original JSONException is
        // thrown unchanged and the method never returns.
        throw (T) thrown;
    }
}
