/*
 * Routes LiveData emissions, plus one activity result, to the screen-specific handling that each
 * needs. Each instance holds an integer route and a host screen, and onChanged switches on the
 * route to cast both the host and the emitted value to the types that branch expects. Many
 * branches react to the Success, Error or Loading state of an OperationResult by toggling progress
 * views, showing errors or no-content messages, or navigating onward. Several branches only
 * forward the value to a static handler on the host's class, and route 18 receives a
 * ResourcesSdkException instead. The route and the host must match, because a mismatch throws
 * ClassCastException at the first cast.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DorneVelBinding;
import app.binding.PaymentOrdersItemBinding;
import app.binding.ScreenLayoutBinding;

import app.pfm.budget.BudgetCategoryAdapter;


import com.seldedex.mbanking.resources.exception.ResourcesSdkException;

import app.core2.LanguagePreferences;
import app.core2.OperationResult;

import app.db.config.DbCurrencyCodebook;

import dialogs.DialogHelper;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.PfmTagsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.SelfAdministrationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems.ShakeProblemsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions.ShakeSuggestionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormType;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormCatalogue;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.PinLoginFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.SplashFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaPinInputFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.barcode.BarcodeItemViewHolder;
import app.barcode.MultiViewBinding;

import app.ui.dialog.LoadingDialog;

import navigation2.NavigationOptions;

import navigation.NavigationActions;

import app.network.NetworkError;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SecureStorage;

import appstatus.AppStatus;

import utils.DimensionUtils;

/**
 * Shared observer and activity result callback; the route index selects which screen handles the value.
 */
public final class ResultRouter implements Observer, ActivityResultCallback {
    /**
     * Chooses the branch in onChanged. Values 0 to 18 each have a case, and any other value runs
     * the same code as 11. The field is final, so one instance always serves the same branch.
     */
    public final int route;
    /**
     * The screen that the chosen branch casts to its own type. Route 13 needs a SalesFragment and
     * route 14 a MainActivity, for example. The inline branches reject a null host through
     * checkNotNullParameter, while the forwarding branches pass it on without a check.
     */
    public final Object host;

    /**
     * Stores both values without validating them. Pairing each route with a host of the right type
     * is left to whoever creates the instance.
     */
    public ResultRouter(int route, Object host) {
        this.route = route;
        this.host = host;
    }

    /**
     * As an activity result callback it ignores route entirely. It always casts host to
     * ShakeProblemsFragment and the result to ActivityResult, so only a ShakeProblemsFragment host
     * can be registered this way.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ShakeProblemsFragment.handleFilePickerResult((ShakeProblemsFragment) this.host, (ActivityResult) obj);
    }

    /**
     * Every branch ends in a return or a throw, so no case falls through into the next. The
     * emitted value is cast per branch, mostly to OperationResult, and states that match no
     * instanceof test are ignored.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.route) {
            // Transactions list of the saving-goal dialog. Its binding's itemName is the progress
            // bar, itemNumber is the RecyclerView and isOwner is the ErrorView, judging by the
            // casts below.
            case 0:
                SavingGoalTransactionsDialog savingGoalTransactionsDialog = (SavingGoalTransactionsDialog) this.host;
                OperationResult operationResult = (OperationResult) obj;
                int i = SavingGoalTransactionsDialog.REQUEST_CODE;
                // Throws before any field is read if the host is null. The same guard opens each
                // inline branch below.
                Intrinsics.checkNotNullParameter(savingGoalTransactionsDialog, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    // A null list and an empty list are handled alike. The spinner is hidden and
                    // the error view shows the "noData" text from the "BudgetTransactions" group
                    // of the data service, together with a callback object that holds the dialog.
                    if (list == null || list.isEmpty()) {
                        BarcodeItemViewHolder barcodeItemViewHolder = savingGoalTransactionsDialog.binding;
                        if (barcodeItemViewHolder != null) {
                            ViewExtensionsKt.hide((ProgressBar) barcodeItemViewHolder.itemName);
                            BarcodeItemViewHolder barcodeItemViewHolder2 = savingGoalTransactionsDialog.binding;
                            if (barcodeItemViewHolder2 != null) {
                                ((ErrorView) barcodeItemViewHolder2.isOwner).showNoContent(((SecureStorage) savingGoalTransactionsDialog.dataService.getValue()).getText("BudgetTransactions", "noData"), new SavingGoalTransactionsDialog$showNoContentMessage$1(savingGoalTransactionsDialog));
                                return;
                            }
                            // A binding that is still null at any step throws
                            // UninitializedPropertyAccessException instead of skipping the update.
                            // Emissions must therefore arrive only while the dialog's binding is
                            // assigned.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((PfmCategoriesViewModel) savingGoalTransactionsDialog.categoriesViewModel.getValue()).getCategories(((LanguagePreferences) savingGoalTransactionsDialog.categoryService.getValue()).getLanguage());
                    savingGoalTransactionsDialog.transactions = list;
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    // On failure the spinner and the list are both hidden, and the error view
                    // shows the NetworkError with a callback object that holds the dialog.
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    BarcodeItemViewHolder barcodeItemViewHolder3 = savingGoalTransactionsDialog.binding;
                    if (barcodeItemViewHolder3 != null) {
                        ViewExtensionsKt.hide((ProgressBar) barcodeItemViewHolder3.itemName);
                        BarcodeItemViewHolder barcodeItemViewHolder4 = savingGoalTransactionsDialog.binding;
                        if (barcodeItemViewHolder4 != null) {
                            ViewExtensionsKt.hide((RecyclerView) barcodeItemViewHolder4.itemNumber);
                            BarcodeItemViewHolder barcodeItemViewHolder5 = savingGoalTransactionsDialog.binding;
                            if (barcodeItemViewHolder5 != null) {
                                ((ErrorView) barcodeItemViewHolder5.isOwner).showError(networkError, new SavingGoalTransactionsDialog$onTransactionsFailure$1(savingGoalTransactionsDialog));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Loading hides the list before showing the spinner, so a reload that starts
                    // from a populated state never shows both at once.
                    BarcodeItemViewHolder barcodeItemViewHolder6 = savingGoalTransactionsDialog.binding;
                    if (barcodeItemViewHolder6 != null) {
                        ViewExtensionsKt.hide((RecyclerView) barcodeItemViewHolder6.itemNumber);
                        BarcodeItemViewHolder barcodeItemViewHolder7 = savingGoalTransactionsDialog.binding;
                        if (barcodeItemViewHolder7 != null) {
                            ViewExtensionsKt.show((ProgressBar) barcodeItemViewHolder7.itemName);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    return;
                }
            case 1:
                // Saving-goal confirmation. On success it finds a workflow in the returned form
                // catalogue, builds that workflow's input JSON with the goal's data and navigates
                // to the forms landing screen.
                ManageSavingGoalConfirmFragment manageSavingGoalConfirmFragment = (ManageSavingGoalConfirmFragment) this.host;
                OperationResult operationResult2 = (OperationResult) obj;
                int i2 = ManageSavingGoalConfirmFragment.defaultValue;
                Intrinsics.checkNotNullParameter(manageSavingGoalConfirmFragment, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    FormCatalogue formCatalogue = (FormCatalogue) ((OperationResult.Success) operationResult2).value;
                    // Loading is switched off before any lookup. Every early return below, and a
                    // JSONException, therefore leave the screen out of its loading state.
                    manageSavingGoalConfirmFragment.setLoading(false);
                    // A null catalogue yields a null list, which skips all three searches and
                    // leaves children null.
                    List<FormCatalogue.Children> list2 = formCatalogue != null ? formCatalogue.children : null;
                    String str = manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.currency;
                    // Throws if the goal's currency is null, before the catalogue is searched.
                    Intrinsics.checkNotNullParameter(str, "currencyCode");
                    FormCatalogue.Children children = null;
                    if (list2 != null) {
                        Iterator<FormCatalogue.Children> it = list2.iterator();
                        FormCatalogue.Children children2;
                        while (true) {
                            if (!it.hasNext()) {
                                children2 = null;
                                break;
                            }
                            children2 = it.next();
                            // Walks a fixed path through the form catalogue: the top-level child
                            // with id 300, then its child with id 350, then the child whose name
                            // passes kotlin.text.StringsKt.contains against the goal currency code. Any
                            // missing level leaves children null, and the handler then returns
                            // without navigating.
                            if (children2 != null && children2.id != null && children2.id.intValue() == 300) {
                                break;
                            }
                        }
                        FormCatalogue.Children children3 = children2;
                        List<FormCatalogue.Children> list3 = children3 != null ? children3.children : null;
                        if (list3 != null) {
                            Iterator<FormCatalogue.Children> it2 = list3.iterator();
                            FormCatalogue.Children children4;
                            while (true) {
                                if (!it2.hasNext()) {
                                    children4 = null;
                                    break;
                                }
                                children4 = it2.next();
                                if (children4 != null && children4.id != null && children4.id.intValue() == 350) {
                                    break;
                                }
                            }
                            FormCatalogue.Children children5 = children4;
                            List<FormCatalogue.Children> list4 = children5 != null ? children5.children : null;
                            if (list4 != null) {
                                Iterator<FormCatalogue.Children> it3 = list4.iterator();
                                FormCatalogue.Children children6;
                                while (true) {
                                    if (!it3.hasNext()) {
                                        children6 = null;
                                        break;
                                    }
                                    children6 = it3.next();
                                    // The match is a case-sensitive substring test. A name of
                                    // "Savings EUR" matches the code "EUR", but a name of "savings
                                    // eur" does not.
                                    if (children6 != null && children6.name != null && kotlin.text.StringsKt.contains(children6.name, str, false)) {
                                        break;
                                    }
                                }
                                children = children6;
                            }
                        }
                    }
                    // A null at any of these steps ends the handler silently with nothing sent: no
                    // matching child, a null workflows list, a null first workflow or a null
                    // workflow type.
                    if (children != null) {
                        List<FormCatalogue.Children.Workflow> list5 = children.workflows;
                        if (list5 != null) {
                            // Only the first workflow is consulted. Its type later becomes the
                            // first argument of FormsInputArgs.
                            FormCatalogue.Children.Workflow workflow = list5.get(0);
                            if (workflow != null) {
                                String type = workflow.type;
                                if (type != null) {
                                    try {
                                        FormCatalogue.Children.Workflow firstWorkflow = children.workflows.get(0);
                                        // The workflow's inputData is turned into text and parsed.
                                        // A missing "Product" object makes getJSONObject throw
                                        // JSONException, which the catch below rethrows unwrapped.
                                        JSONObject jSONObject = new JSONObject(String.valueOf(firstWorkflow != null ? firstWorkflow.inputData : null));
                                        // "ProductID" inside "Product" is overwritten with the
                                        // fixed string "50" on this parsed copy. The rest of the
                                        // workflow input is kept as parsed.
                                        jSONObject.getJSONObject("Product").put("ProductID", "50");
                                        // A linear search takes the first codebook entry whose
                                        // currencyCode equals the goal currency.
                                        // Intrinsics.areEqual treats two nulls as equal, and when
                                        // no entry matches, the numeric code stays null.
                                        Iterator<DbCurrencyCodebook> it4 = manageSavingGoalConfirmFragment.currencies.iterator();
                                        DbCurrencyCodebook dbCurrencyCodebook;
                                        while (true) {
                                            if (!it4.hasNext()) {
                                                dbCurrencyCodebook = null;
                                                break;
                                            }
                                            dbCurrencyCodebook = it4.next();
                                            String str2 = dbCurrencyCodebook.currencyCode;
                                            SavingsConfirmArgs savingsConfirmArgs = manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs;
                                            if (Intrinsics.areEqual(str2, savingsConfirmArgs != null ? savingsConfirmArgs.currency : null)) {
                                                break;
                                            }
                                        }
                                        DbCurrencyCodebook dbCurrencyCodebook2 = dbCurrencyCodebook;
                                        String str3 = dbCurrencyCodebook2 != null ? dbCurrencyCodebook2.currencyCodeNumeric : null;
                                        // The first format parses the goal date as day/month/year
                                        // and the second writes it back as year-month-day. Both
                                        // are fixed to Locale.US rather than the device default.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        // SavingGoalData collects the goal's fields. Later it is
                                        // nested into the workflow input beside "Product".
                                        JSONObject jSONObject2 = new JSONObject();
                                        jSONObject2.put("ProductNumber", manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.productNumber);
                                        jSONObject2.put("GoalCurrencyCode", manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.currency);
                                        // With org.json, putting a null value removes the key.
                                        // When the currency was not found in the codebook,
                                        // GoalCurrencyCodeNumeric is therefore absent rather than
                                        // null.
                                        jSONObject2.put("GoalCurrencyCodeNumeric", str3);
                                        // Written as a string: "2" when the currency is exactly
                                        // "RSD", otherwise "5". A currency of "EUR", or of "rsd"
                                        // in lowercase, gives "5".
                                        jSONObject2.put("ProductCodeCore", String.valueOf(Intrinsics.areEqual(manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.currency, "RSD") ? 2 : 5));
                                        String str4 = manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.title;
                                        // A null title becomes an empty Description, so the key is
                                        // always present.
                                        if (str4 == null) {
                                            str4 = "";
                                        }
                                        jSONObject2.put("Description", str4);
                                        // The amount text goes through parseAmount and is written
                                        // back with toString, so the sent value is that result's
                                        // string form rather than the user's original text.
                                        jSONObject2.put("GoalAmount", StringExtKt.parseAmount(manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.amount).toString());
                                        jSONObject2.put("GoalDate", StringExtKt.reformatDate(manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.untilDate, simpleDateFormat, simpleDateFormat2));
                                        String customImage = "";
                                        // The custom image parameter is sent only when no image is
                                        // set. If image is set, CustomImage is "" even when
                                        // customImageParam has a value, and it is also "" when
                                        // both are null.
                                        if (manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.image == null) {
                                            String customImageParam = manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.customImageParam;
                                            if (customImageParam != null) {
                                                customImage = customImageParam;
                                            }
                                        }
                                        jSONObject2.put("CustomImage", customImage);
                                        // The category ID sent is the imagePosition value from the
                                        // confirm arguments.
                                        jSONObject2.put("SavingGoalCategoryID", manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.imagePosition);
                                        jSONObject2.put("SavingGoalCategoryCode", manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs.categoryCode);
                                        jSONObject.put("SavingGoalData", jSONObject2);
                                        NavigationViewModel navigationViewModel = (NavigationViewModel) manageSavingGoalConfirmFragment.navigationViewModel.getValue();
                                        // The options' args are replaced below with a two-entry
                                        // bundle before navigation.
                                        NavigationOptions createNavigationOptions = DimensionUtils.createNavigationOptions(0, 3);
                                        Pair[] pairArr = new Pair[2];
                                        // The form is opened in CREATE_WORKFLOW mode with the
                                        // first workflow's type and the whole modified input JSON
                                        // as text. The third argument is null.
                                        FormsInputArgs formsInputArgs = new FormsInputArgs(type, FormType.CREATE_WORKFLOW, null, jSONObject.toString());
                                        pairArr[0] = new Pair("formsInputArgs", formsInputArgs);
                                        SavingsConfirmArgs savingsConfirmArgs = manageSavingGoalConfirmFragment.getSavingGoalArgs().confirmArgs;
                                        // The original confirm arguments travel alongside, under
                                        // the key "savingGoalProcessStart", next to
                                        // "formsInputArgs".
                                        pairArr[1] = new Pair("savingGoalProcessStart", savingsConfirmArgs);
                                        createNavigationOptions.args = BundleKt.bundleOf(pairArr);
                                        Unit unit = Unit.INSTANCE;
                                        NavigationActions.navigate(R.id.formsLandingFragment, createNavigationOptions, navigationViewModel);
                                    } catch (JSONException e) {
                                        throw rethrow(e);
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    // Loading is cleared first. The error dialog appears only when the
                    // NetworkError carries a message, and a null message ends the handler with
                    // nothing shown.
                    NetworkError networkError2 = ((OperationResult.Error) operationResult2).error;
                    manageSavingGoalConfirmFragment.setLoading(false);
                    String str5 = networkError2.message;
                    if (str5 != null) {
                        DialogHelper.showDialog(manageSavingGoalConfirmFragment, manageSavingGoalConfirmFragment.translate("General", "error"), str5, manageSavingGoalConfirmFragment.translate("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    // Only this state turns loading on. Success and Error both turn it off.
                    manageSavingGoalConfirmFragment.setLoading(true);
                    return;
                } else {
                    return;
                }
            case 2:
                // Category management. Only Success is acted on, and Error and Loading are
                // ignored.
                ManageCategoriesFragment manageCategoriesFragment = (ManageCategoriesFragment) this.host;
                OperationResult operationResult3 = (OperationResult) obj;
                int i8 = ManageCategoriesFragment.CATEGORY_FLAG;
                Intrinsics.checkNotNullParameter(manageCategoriesFragment, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    // On success the adapter's current selection is applied again by its
                    // categoryID, or null when nothing is selected. A null adapter throws
                    // UninitializedPropertyAccessException.
                    BudgetCategoryAdapter budgetCategoryAdapter = manageCategoriesFragment.categoriesAdapter;
                    if (budgetCategoryAdapter != null) {
                        BudgetCategory selectedCategory = budgetCategoryAdapter.getSelectedCategory();
                        manageCategoriesFragment.selectCategory(selectedCategory != null ? selectedCategory.categoryID : null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("categoriesAdapter");
                    throw null;
                }
                return;
            case 3:
                // Subcategory dialog. The outcome of the request decides between confirm and
                // showError.
                ManageSubcategoryDialog manageSubcategoryDialog = (ManageSubcategoryDialog) this.host;
                OperationResult operationResult4 = (OperationResult) obj;
                int i9 = ManageSubcategoryDialog.DIALOG_FLAG;
                Intrinsics.checkNotNullParameter(manageSubcategoryDialog, "this$0");
                if (operationResult4 instanceof OperationResult.Success) {
                    // The success value is cast to Integer and passed on, and it may be null.
                    manageSubcategoryDialog.confirm((Integer) ((OperationResult.Success) operationResult4).value);
                    return;
                } else if (operationResult4 instanceof OperationResult.Error) {
                    manageSubcategoryDialog.showError(((OperationResult.Error) operationResult4).error);
                    return;
                } else if (operationResult4 instanceof OperationResult.Loading) {
                    // Loading shows the progress bar held in statusText. This branch never hides
                    // it, so hiding is left to confirm or showError.
                    PaymentOrdersItemBinding paymentOrdersItemBinding = manageSubcategoryDialog.binding;
                    if (paymentOrdersItemBinding != null) {
                        ViewExtensionsKt.show((ProgressBar) paymentOrdersItemBinding.statusText);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            case 4:
                // Route 4 passes the host and the value unchanged to a static handler on the
                // host's class, with no state check here.
                CalraLixFragment.handleDeleteResult((CalraLixFragment) this.host, (OperationResult) obj);
                return;
            case 5:
                // Route 5 forwards to the rule dialog's static create-rule handler in the same
                // way.
                ManageRulesDialog.handleCreateRuleResult((ManageRulesDialog) this.host, (OperationResult) obj);
                return;
            case 6:
                // Tag management. The state-specific work runs first, and then the progress bar's
                // visibility is set for every state.
                ManageTagsFragment manageTagsFragment = (ManageTagsFragment) this.host;
                OperationResult operationResult5 = (OperationResult) obj;
                int i3 = ManageTagsFragment.DEFAULT_TAG_INDEX;
                Intrinsics.checkNotNullParameter(manageTagsFragment, "this$0");
                if (operationResult5 instanceof OperationResult.Success) {
                    // Success empties the selected tags before fetching the tag list again through
                    // the view model.
                    manageTagsFragment.selectedTags.clear();
                    ((PfmTagsViewModel) manageTagsFragment.viewModel.getValue()).getTags();
                } else if (operationResult5 instanceof OperationResult.Error) {
                    manageTagsFragment.showError(((OperationResult.Error) operationResult5).error);
                } else if (operationResult5 instanceof OperationResult.Loading) {
                    manageTagsFragment.showLoading();
                }
                // This runs after every state, including ones that match no branch above.
                DorneVelBinding dorneVelBinding = manageTagsFragment.binding;
                if (dorneVelBinding != null) {
                    ((ProgressBar) dorneVelBinding.progressBar).setVisibility(operationResult5 instanceof OperationResult.Loading ? 0 : 8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 7:
                // Split transaction. Success closes the screen with a result, while the other
                // states only update its UI.
                SplitTransactionFragment splitTransactionFragment = (SplitTransactionFragment) this.host;
                OperationResult operationResult6 = (OperationResult) obj;
                int i4 = SplitTransactionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(splitTransactionFragment, "this$0");
                if (operationResult6 instanceof OperationResult.Success) {
                    splitTransactionFragment.hideLoading();
                    // The value -1 is the value of Activity.RESULT_OK.
                    DimensionUtils.finishWithResult(-1, splitTransactionFragment, false);
                    return;
                } else if (operationResult6 instanceof OperationResult.Error) {
                    splitTransactionFragment.showError(((OperationResult.Error) operationResult6).error);
                    return;
                } else if (operationResult6 instanceof OperationResult.Loading) {
                    splitTransactionFragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 8:
                // Routes 8, 9, 10, 12, 15 and 16 hand the host and the value unchanged to a static
                // handler on the host's class.
                TagTransactionFragment.onTagsState((TagTransactionFragment) this.host, (OperationResult) obj);
                return;
            case 9:
                ProfileContactFragment.onGetUserDataResult((ProfileContactFragment) this.host, (OperationResult) obj);
                return;
            case 10:
                SelfAdministrationFragment.handleState((SelfAdministrationFragment) this.host, (OperationResult) obj);
                return;
            case 11:
            default:
                // Any route value without its own case lands here. Such a route needs a
                // SyroNiaPinInputFragment host, or the cast throws.
                SyroNiaPinInputFragment.onBindTokenResult((SyroNiaPinInputFragment) this.host, (OperationResult) obj);
                return;
            case 12:
                ShakeSuggestionsFragment.handleSendState((ShakeSuggestionsFragment) this.host, (OperationResult) obj);
                return;
            case 13:
                // Sales offers. The progress bar is hidden before the state is inspected.
                SalesFragment salesFragment = (SalesFragment) this.host;
                OperationResult operationResult7 = (OperationResult) obj;
                int i5 = SalesFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(salesFragment, "this$0");
                ScreenLayoutBinding screenLayoutBinding = salesFragment.binding;
                if (screenLayoutBinding != null) {
                    // This runs for every state, Loading included, just before showLoading is
                    // called.
                    ViewExtensionsKt.setGone((ProgressBar) screenLayoutBinding.contentLayout);
                    if (operationResult7 instanceof OperationResult.Success) {
                        Collection list6 = (List) ((OperationResult.Success) operationResult7).value;
                        // A null or empty list shows the no-content message and leaves recentItems
                        // as they were.
                        if (list6 == null || list6.isEmpty()) {
                            salesFragment.showNoContentMessage();
                            return;
                        }
                        // The list is cleared and refilled, so recentItems holds only the latest
                        // result and not an accumulation of earlier ones.
                        salesFragment.recentItems.clear();
                        salesFragment.recentItems.addAll(list6);
                        salesFragment.showOffers(salesFragment.recentItems);
                        return;
                    } else if (operationResult7 instanceof OperationResult.Error) {
                        salesFragment.showError(((OperationResult.Error) operationResult7).error);
                        return;
                    } else if (operationResult7 instanceof OperationResult.Loading) {
                        salesFragment.showLoading();
                        return;
                    } else {
                        return;
                    }
                } else {
                    // The exception names "ui", not "binding", although the field read is binding.
                    Intrinsics.throwUninitializedPropertyAccessException("ui");
                    throw null;
                }
            case 14:
                // Main activity restart. Success restarts the activity, Error only dismisses the
                // loading dialog, and Loading shows a new one.
                MainActivity mainActivity = (MainActivity) this.host;
                OperationResult operationResult8 = (OperationResult) obj;
                int i6 = MainActivity.initialLayoutIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (operationResult8 instanceof OperationResult.Success) {
                    LoadingDialog loadingDialog = mainActivity.loadingDialog;
                    if (loadingDialog != null) {
                        // The stored loading dialog may be null, and it is dismissed only when
                        // present.
                        loadingDialog.dismiss();
                    }
                    Intent intent = mainActivity.getIntent();
                    // The value 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION. The same intent
                    // reopens the activity without a transition animation.
                    intent.addFlags(65536);
                    // finish is called before startActivity on the same intent, so the current
                    // instance is replaced by a new one.
                    mainActivity.finish();
                    mainActivity.startActivity(intent);
                    NavigationViewModel navigationViewModel2 = mainActivity.getNavigationViewModel();
                    // getClass works as a null check: a null view model throws
                    // NullPointerException before attach is reached.
                    navigationViewModel2.getClass();
                    // The shortcuts repository is attached to this activity instance after finish
                    // has been requested on it.
                    navigationViewModel2.shortcutsRepository.attach(mainActivity);
                    return;
                } else if (operationResult8 instanceof OperationResult.Error) {
                    LoadingDialog loadingDialog2 = mainActivity.loadingDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    return;
                } else if (operationResult8 instanceof OperationResult.Loading) {
                    // Each Loading emission builds and shows a dialog through createLoadingDialog.
                    DimensionUtils.createLoadingDialog(mainActivity).show();
                    return;
                } else {
                    return;
                }
            case 15:
                ProductDetailsFragment.handleState((ProductDetailsFragment) this.host, (OperationResult) obj);
                return;
            case 16:
                PinLoginFragment.handleLoginState((PinLoginFragment) this.host, (OperationResult) obj);
                return;
            case 17:
                // Username login. Success restores the input form and marks the app status Ready.
                UsernameLoginFragment usernameLoginFragment = (UsernameLoginFragment) this.host;
                OperationResult operationResult9 = (OperationResult) obj;
                int i7 = UsernameLoginFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(usernameLoginFragment, "this$0");
                if (operationResult9 instanceof OperationResult.Success) {
                    // The success value is read but not used by this branch.
                    Void result = (Void) ((OperationResult.Success) operationResult9).value;
                    MultiViewBinding multiViewBinding = usernameLoginFragment.binding;
                    if (multiViewBinding != null) {
                        ((OutlineRoundedStyleableEditText) multiViewBinding.progress).enable();
                        MultiViewBinding multiViewBinding2 = usernameLoginFragment.binding;
                        if (multiViewBinding2 != null) {
                            ((OutlineRoundedStyleableEditText) multiViewBinding2.content).enable();
                            MultiViewBinding multiViewBinding3 = usernameLoginFragment.binding;
                            if (multiViewBinding3 != null) {
                                ((StyleableMaterialButton) multiViewBinding3.title).setEnabled(true);
                                MultiViewBinding multiViewBinding4 = usernameLoginFragment.binding;
                                if (multiViewBinding4 != null) {
                                    ViewExtensionsKt.hide((ProgressBar) multiViewBinding4.actions);
                                    ((OTPViewModel) usernameLoginFragment.otpViewModel.getValue()).updateAppStatus(AppStatus.Ready.INSTANCE);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (operationResult9 instanceof OperationResult.Error) {
                    usernameLoginFragment.showError(((OperationResult.Error) operationResult9).error);
                    return;
                } else if (operationResult9 instanceof OperationResult.Loading) {
                    usernameLoginFragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 18:
                // Splash error. The emitted value is a ResourcesSdkException, not an
                // OperationResult.
                SplashFragment splashFragment = (SplashFragment) this.host;
                ResourcesSdkException resourcesSdkException = (ResourcesSdkException) obj;
                int i10 = SplashFragment.SPLASH_FLAG;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // The error code becomes the translation key in the "ResourcesSdkException" group.
                // A code of 42 looks up "42", and a null exception looks up the text "null".
                String translate = splashFragment.getLanguageApi().translate("ResourcesSdkException", String.valueOf(resourcesSdkException != null ? Integer.valueOf(resourcesSdkException.getCode()) : null));
                if (translate == null) {
                    // Without a translation, the fixed literal is followed by the code and a
                    // period, giving "42." for code 42, or "null." when the exception is null.
                    StringBuilder sb = new StringBuilder("Gre\u0161ka: ");
                    sb.append(resourcesSdkException != null ? Integer.valueOf(resourcesSdkException.getCode()) : null);
                    sb.append('.');
                    translate = sb.toString();
                }
                String translate2 = splashFragment.getLanguageApi().translate("General", "ok");
                if (translate2 == null) {
                    // A missing translation for the OK button falls back to a fixed literal.
                    translate2 = "U redu";
                }
                // The dialog has an empty title, and the message alone carries the error.
                DialogHelper.showDialog(splashFragment, "", translate, translate2);
                return;
        }
    }

    // Rethrows a checked exception unchanged, since the observer callback cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is never checked at runtime, so the same exception object leaves
        // unwrapped. The RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
