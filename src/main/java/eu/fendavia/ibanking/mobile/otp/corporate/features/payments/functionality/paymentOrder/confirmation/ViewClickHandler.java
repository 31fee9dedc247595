/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores an
 * integer action and a target object, and onClick switches on the action, casts the target to the
 * type that case expects and runs that case's handling. Most cases only delegate to a method of
 * the target, dismiss a dialog or navigate. A few do real work: one sums and checks budget amount
 * inputs before sending an update or insert request, one validates a saving-goal form and collects
 * its values into confirmation arguments before navigating, and one validates a rule form before
 * creating or updating a rule. The listener holds no state besides its two final fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;

import budget.rules.KeywordConditionView;
import budget.rules.SubcategoryView;

import java.util.Collections;

import storage.SecureStorage;

import telvidex.PaymentOrderSuccessFragmentArgs;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success.PaymentOrderSuccessFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.dialog.BudgetTransactionsDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage.ManageCategoryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.UpdateSavingGoalViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.widget.RulesConditionsView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog.SplitCategoriesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget.SplitTransactionsView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSavingGoalV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.ShakeAndReportFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions.ShakeSuggestionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend.RecommendFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.controls.ThreeTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.DetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import utils.DimensionUtils;

import dialogs.DialogHelper;

import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.db.config.DbCurrencyCodebook;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.nav.NavDirection;

import app.util.collect.CollectionExtensions;

import app.binding.ManageRuleBinding;
import app.binding.ManageSavingGoalBinding;
import app.binding.PaymentOrderDetailsBinding;
import app.binding.ShakeSuggestionsBinding;

import app.savings.ui.SavingGoalAdapter;

import app.pfm.navigation2.ActionManageSavingGoalToConfirm;

import solteTec.adapter.AddPictureAdapter;

import app.core2.CoroutineLauncher;

import ui.validation.ValidatableTextInput;

import budget.adapters.BudgetDetailsAdapter;

import app.pfm.budget.BudgetCategoryAdapter;

/**
 * Shared click listener for several screens; {@code action} selects which handler runs on {@code target}.
 */
public final class ViewClickHandler implements View.OnClickListener {

    /**
     * The action code fixed at construction; values 0 to 28 each select one case in onClick, and
     * any other value falls to the default case.
     */
    public final int action;
    /**
     * The object the chosen case works on; it must be of the type that case casts it to, or
     * onClick throws ClassCastException at the cast. A null target passes the cast and fails only
     * when the case dereferences it.
     */
    public final Object target;


    /**
     * Stores both values unchanged; nothing checks that action and target belong together, so a
     * mismatched pair shows up only when the view is clicked.
     */
    public ViewClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Every case ends in return, so exactly one handler runs per click and there is no
     * fall-through. Cases 0, 2, 6, 15, 16 and 18 hold branching logic; the rest make one call on
     * the target.
     */
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Case 0 picks the verification path from the authentication type code held by the
                // payments view model.
                PaymentOrderConfirmationFragment fragment = (PaymentOrderConfirmationFragment) target;
                String authenticationTypeCode = fragment.getPaymentsViewModel().getAuthenticationInfo().getAuthenticationTypeCode();
                // Objects.equals is null-safe, so a null type code goes to the else branch and
                // verifies without QR; only the exact text "QRSR" starts QR verification.
                if (Objects.equals(authenticationTypeCode, "QRSR")) {
                    PaymentsViewModel viewModel = fragment.getPaymentsViewModel();
                    // A payment order carrying an e-invoice is reported as "EINVOICE" and any
                    // other as "RSD"; for example, a null eInvoice gives "RSD".
                    String paymentType = fragment.getArgs().paymentOrder.eInvoice != null ? "EINVOICE" : "RSD";
                    String reference = fragment.getArgs().paymentOrder.reference;
                    // The type code is read from the view model again; the fallback to "QRSR"
                    // keeps the third argument non-null.
                    String typeCode = fragment.getPaymentsViewModel().getAuthenticationInfo().getAuthenticationTypeCode();
                    viewModel.startQrVerification(paymentType, reference, typeCode != null ? typeCode : "QRSR");
                } else {
                    // The verification runs as a coroutine in the fragment's lifecycle scope, so
                    // it is cancelled when that lifecycle is destroyed, not when this listener
                    // goes away.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                            new PaymentOrderConfirmationFragment$verifyWithoutQR$1(fragment, null), 3);
                }
                return;
            }
            case 1: {
                PaymentOrderSuccessFragment fragment = (PaymentOrderSuccessFragment) target;
                // Case 1 leaves the success screen: a true fromInvoices navigates to the invoices
                // graph, and false to the dashboard graph.
                boolean fromInvoices = ((PaymentOrderSuccessFragmentArgs) fragment.args.getValue()).fromInvoices;
                ((NavigationViewModel) fragment.navigationViewModel.getValue())
                        .navigate(fromInvoices ? new NavDirection.Graph(R.id.invoices_nav_graph)
                        : new NavDirection.Graph(R.id.dashboard_nav_graph));
                return;
            }
            case 2: {
                // Case 2 toggles the details container and keeps the toggle text and icon in step
                // with it.
                PaymentOrderDetailsFragment fragment = (PaymentOrderDetailsFragment) target;
                PaymentOrderDetailsBinding binding = fragment.binding;
                View details = binding.detailsContainer;
                StyleableImageView icon;
                String iconName;
                // Only VISIBLE counts as open; a container that is INVISIBLE or GONE is treated as
                // closed and gets shown.
                if (details.getVisibility() == View.VISIBLE) {
                    ViewExtensionsKt.gone(details);
                    // Collapsing sets the localized "moreDetails" text and the "ic_vise.png" icon.
                    fragment.binding.detailsToggleText.setText(fragment.getLanguageApi().getText("PaymentOrder.Details", "moreDetails"));
                    icon = fragment.binding.detailsToggleIcon;
                    iconName = "ic_vise.png";
                } else {
                    ViewExtensionsKt.visible(details);
                    // Expanding sets "lessDetails" and "ic_manje.png"; both branches only choose
                    // the icon name, and the single loadImage call below applies it.
                    fragment.binding.detailsToggleText.setText(fragment.getLanguageApi().getText("PaymentOrder.Details", "lessDetails"));
                    icon = fragment.binding.detailsToggleIcon;
                    iconName = "ic_manje.png";
                }
                icon.loadImage(iconName);
                return;
            }
            case 3:
                // Cases 3, 7, 10, 20, 26 and 27 pass the target to a static onButtonClick on the
                // target's class.
                PaymentOrdersFragment.onButtonClick((PaymentOrdersFragment) target);
                return;
            case 4: {
                BudgetDetailsAdapter adapter = (BudgetDetailsAdapter) target;
                // Cases 4 and 14 forward the click to the listener stored on the adapter, calling
                // it with no arguments.
                adapter.listener.invoke();
                return;
            }
            case 5: {
                DialogFragment dialog = (BudgetTransactionsDialog) target;
                // Cases 5 and 21 only close their dialog.
                dialog.dismiss();
                return;
            }
            case 6: {
                // Case 6 saves the budget amounts typed into the dialog's amount inputs, or shows
                // an error dialog when they cannot be saved.
                ManageBudgetDialog dialog = (ManageBudgetDialog) target;
                // The sum starts at zero and adds each input's amount value, so an empty input
                // list also gives a zero sum and the error branch.
                BigDecimal total = BigDecimal.valueOf(0L);
                for (OutlineRoundedStyleableEditText input : (ArrayList<OutlineRoundedStyleableEditText>) dialog.amountInputs) {
                    total = total.add(input.getAmountValue());
                }
                // These four values are set only by the two error branches and read only by the
                // info dialog at the end of this case; both save paths return before reaching it.
                String title;
                SecureStorage language;
                String section;
                String key;
                // signum() checks the exact sum, so inputs of 0.40 and 0.30 (sum 0.70) are not
                // treated as zero. Only a sum of exactly 0 shows the "noNewDataMessage" dialog
                // instead of saving. Amounts that cancel out, such as 5 and -5, also give 0.
                if (total.signum() == 0) {
                    title = dialog.getLanguage().getText("General", "error");
                    language = dialog.getLanguage();
                    section = "BudgetList";
                    key = "noNewDataMessage";
                } else {
                    // Only inputs with some text are checked for zero; an empty input is skipped
                    // here, yet it still counts in the sum and is still sent in the request below.
                    ArrayList<OutlineRoundedStyleableEditText> filledInputs = new ArrayList<>();
                    for (OutlineRoundedStyleableEditText input : (ArrayList<OutlineRoundedStyleableEditText>) dialog.amountInputs) {
                        if (input.getText().length() > 0) {
                            filledInputs.add(input);
                        }
                    }
                    // A filled-in field with a zero amount blocks saving
                    boolean hasZeroAmount = false;
                    for (OutlineRoundedStyleableEditText input : filledInputs) {
                        // compareTo ignores scale, so both 0.00 and 0 count as zero. For example,
                        // inputs of 100 and 0 give a non-zero sum of 100 but still stop here with
                        // the "subcategoryAmountFieldZero" message.
                        if (BigDecimal.ZERO.compareTo(input.getAmountValue()) == 0) {
                            hasZeroAmount = true;
                            break;
                        }
                    }
                    if (!hasZeroAmount) {
                        // A budgetId other than -1 means an existing budget is edited and an
                        // update request is built; -1 means a new budget is inserted further down.
                        if (dialog.budgetId != -1) {
                            BudgetItem item = dialog.getBudgetItem();
                            // Without a budget item the click ends silently: nothing is sent and
                            // no dialog is shown.
                            if (item == null) {
                                return;
                            }
                            BudgetsViewModel viewModel = (BudgetsViewModel) dialog.budgetsViewModel.getValue();
                            ArrayList inputs = dialog.amountInputs;
                            ArrayList<UpdateBudgets.Budget> budgets =
                                    new ArrayList<>(CollectionExtensions.collectionSizeOrDefault(inputs, 10));
                            for (OutlineRoundedStyleableEditText input : (ArrayList<OutlineRoundedStyleableEditText>) inputs) {
                                // Each input's tag holds its category id as text. A missing tag
                                // gives a null category id, and tag text that is not an integer
                                // makes Integer.parseInt throw NumberFormatException, so no
                                // request is sent.
                                Object tag = input.getTag();
                                String tagText;
                                Integer categoryId;
                                if (tag != null && (tagText = tag.toString()) != null) {
                                    categoryId = Integer.parseInt(tagText);
                                } else {
                                    categoryId = null;
                                }
                                String amount = input.getAmountValue().toString();
                                int budgetId = dialog.budgetId;
                                // The split budget whose category id equals this input's category
                                // id supplies the split budget id. For example, tag "7" matching a
                                // split budget with categoryId 7 and id 31 gives 31. With no split
                                // budgets, no match, or a match whose id is null, 0 is sent.
                                Iterable splitBudgets = item.splitBudgets;
                                int splitBudgetId = 0;
                                if (splitBudgets != null) {
                                    BudgetItem.SplitBudget match = null;
                                    for (Object element : splitBudgets) {
                                        BudgetItem.SplitBudget splitBudget = (BudgetItem.SplitBudget) element;
                                        // The first match wins. A null element is compared as a
                                        // null category id, so it can only match an input without
                                        // a tag, and it then leaves the id at 0.
                                        if (Objects.equals(splitBudget != null ? splitBudget.categoryId : null, categoryId)) {
                                            match = splitBudget;
                                            break;
                                        }
                                    }
                                    if (match != null && match.id != null) {
                                        splitBudgetId = match.id;
                                    }
                                }
                                // Each entry carries the dialog's budget id, the split id, the
                                // category id and the amount as BigDecimal text; for example, a
                                // value of 12.50 is sent as "12.50".
                                budgets.add(new UpdateBudgets.Budget(budgetId, splitBudgetId, categoryId, amount));
                            }
                            // One update request carries an entry for every amount input.
                            viewModel.updateBudgets(new UpdateBudgets(budgets));
                            return;
                        }
                        // Insert path for a new budget: the budget data takes the category
                        // selected in the categories adapter, which may be null.
                        BudgetsViewModel viewModel = (BudgetsViewModel) dialog.budgetsViewModel.getValue();
                        BudgetCategoryAdapter categoriesAdapter = dialog.categoriesAdapter;
                        Integer selectedCategoryId = categoriesAdapter.selectedCategoryId;
                        InsertBudget.BudgetData data = new InsertBudget.BudgetData(selectedCategoryId, 1, 2);
                        ArrayList inputs = dialog.amountInputs;
                        ArrayList<InsertBudget.Budget> budgets =
                                new ArrayList<>(CollectionExtensions.collectionSizeOrDefault(inputs, 10));
                        for (OutlineRoundedStyleableEditText input : (ArrayList<OutlineRoundedStyleableEditText>) inputs) {
                            Object tag = input.getTag();
                            String tagText;
                            Integer categoryId;
                            if (tag != null && (tagText = tag.toString()) != null) {
                                categoryId = Integer.parseInt(tagText);
                            } else {
                                categoryId = null;
                            }
                            String amount = input.getAmountValue().toString();
                            // Insert entries carry only the category id and amount text, with no
                            // budget or split ids.
                            budgets.add(new InsertBudget.Budget(categoryId, amount));
                        }
                        viewModel.insertBudget(new InsertBudget(data, budgets));
                        return;
                    }
                    title = dialog.getLanguage().getText("General", "error");
                    language = dialog.getLanguage();
                    section = "BudgetManage";
                    key = "subcategoryAmountFieldZero";
                }
                // Both error branches end here and show the chosen message with a localized
                // "error" title and "ok" button; no request is sent.
                DialogHelper.showInfoDialog(dialog, title, language.getText(section, key), dialog.getLanguage().getText("General", "ok"));
                return;
            }
            case 7:
                PfmCalendarFragment.onButtonClick((PfmCalendarFragment) target);
                return;
            case 8: {
                CategoriesChartFragment fragment = (CategoriesChartFragment) target;
                // Cases 8, 11, 12, 17, 28 and the default case navigate through
                // DimensionUtils.navigate and pass the same destination id in both id positions;
                // only that destination differs between them.
                DimensionUtils.navigate(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
                return;
            }
            case 9: {
                CategoriesFilterDialog dialog = (CategoriesFilterDialog) target;
                // Case 9 hands the click to the dialog's own button handler; cases 23 and 24 do
                // the same for their fragments.
                dialog.onButtonClick();
                return;
            }
            case 10:
                ManageCategoryFragment.onButtonClick((ManageCategoryFragment) target);
                return;
            case 11: {
                MyFinancesMenuFragment fragment = (MyFinancesMenuFragment) target;
                DimensionUtils.navigate(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
                return;
            }
            case 12: {
                SolteTecListFragment fragment = (SolteTecListFragment) target;
                DimensionUtils.navigate(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
                return;
            }
            case 13: {
                SolteTecDetailsFragment fragment = (SolteTecDetailsFragment) target;
                NavHostFragment.findNavController(fragment).n();
                return;
            }
            case 14: {
                SavingGoalAdapter adapter = (SavingGoalAdapter) target;
                adapter.listener.invoke();
                return;
            }
            case 15: {
                // Case 15 confirms a saving-goal step in one of two ways, chosen by the navigation
                // arguments.
                ManageSavingGoalConfirmFragment fragment = (ManageSavingGoalConfirmFragment) target;
                // Comparing with Boolean.TRUE treats a null openAccount as false.
                if (Objects.equals(fragment.getArgs().confirmArgs.openAccount, Boolean.TRUE)) {
                    // To open an account, the forms view model is asked to load data with a
                    // two-entry map: interfaceName "GetCategoryGraphByName", and data holding a
                    // single topCategoryName entry.
                    FormsViewModel viewModel = (FormsViewModel) fragment.formsViewModel.getValue();
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair<>("interfaceName", "GetCategoryGraphByName");
                    Map data = Collections.singletonMap("topCategoryName", "SOG Product Catalogue");
                    pairs[1] = new Pair<>("data", data);
                    viewModel.loadData(MapsKt.mapOf(pairs));
                } else if (fragment.getArgs().savingGoal != null) {
                    UpdateSavingGoalViewModel viewModel = (UpdateSavingGoalViewModel) fragment.updateSavingGoalViewModel.getValue();
                    SavingGoal savingGoal = fragment.getArgs().savingGoal;
                    viewModel.updateSavingGoal(new UpdateSavingGoalV2(savingGoal, "", "", 0));
                }
                return;
            }
            case 16: {
                // Case 16 validates the saving-goal form. When it passes, the case collects the
                // form's values into confirmation arguments and navigates to the confirmation
                // screen.
                ManageSavingGoalFragment fragment = (ManageSavingGoalFragment) target;
                int invalidCount = 0;
                // Every input is validated, not just those up to the first failure, and a single
                // invalid input ends the case without navigating.
                for (ValidatableTextInput input : (ArrayList<ValidatableTextInput>) fragment.validatableInputs) {
                    input.validate();
                    if (!input.isValid()) {
                        invalidCount++;
                    }
                }
                if (invalidCount == 0) {
                    ManageSavingGoalBinding ui = fragment.ui;
                    // The name and the amount, parsed to a double, are used only when an existing
                    // goal is edited.
                    String name = ((OutlineRoundedStyleableEditText) ui.nameInput).getText();
                    double targetAmount = ((OutlineRoundedStyleableEditText) fragment.ui.amountInput).getAmountValue().doubleValue();
                    boolean isCustomImage = fragment.isCustomImage;
                    // imageName starts as the text "null" and keeps that value for an existing
                    // goal whose image comes from the selected bitmap.
                    String imageName = "null";
                    Integer categoryId;
                    String categoryImage;
                    String categoryImageText;
                    String image;
                    // A category image clears customImage and sends no inline image. A custom
                    // image leaves the category id and image null and sets categoryImageText to
                    // the text "null".
                    if (!isCustomImage) {
                        SavingGoalCategory category = fragment.selectedCategory;
                        categoryId = category != null ? category.id : null;
                        categoryImage = category != null ? category.imageUrl : null;
                        // String.valueOf turns a missing category or a null imageUrl into the text
                        // "null", which is what the later "null" checks compare against.
                        categoryImageText = String.valueOf(category != null ? category.imageUrl : null);
                        fragment.customImage = "";
                        image = "";
                    } else {
                        // String.valueOf turns a null customImage into the text "null" rather than
                        // null.
                        image = String.valueOf(fragment.customImage);
                        categoryId = null;
                        categoryImage = null;
                        categoryImageText = "null";
                    }
                    Boolean isNewGoal = fragment.isNewGoal;
                    // Only an explicit false marks an existing goal; a null isNewGoal takes the
                    // new-goal branch.
                    if (isNewGoal != null && !isNewGoal) {
                        // The edited values are written directly into the fragment's SavingGoal
                        // object, which is later passed to the confirmation action; with no saving
                        // goal, these writes are skipped.
                        SavingGoal savingGoal = fragment.savingGoal;
                        if (savingGoal != null) {
                            savingGoal.name = name;
                        }
                        if (savingGoal != null) {
                            savingGoal.targetAmount = targetAmount;
                        }
                        SavingGoal currentGoal = fragment.savingGoal;
                        if (currentGoal != null) {
                            currentGoal.categoryId = categoryId;
                        }
                        if (currentGoal != null) {
                            currentGoal.categoryImage = categoryImage;
                        }
                        // For an existing goal, image is reassigned in every branch below, so a
                        // custom image string set above is replaced by the encoded bitmap or by
                        // the empty string.
                        if (Objects.equals(categoryImageText, "null")) {
                            AddPictureAdapter adapter = fragment.browseCategoryAdapter;
                            Bitmap bitmap = adapter.selectedBitmap;
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            }
                            // The adapter's selected bitmap is compressed to PNG at quality 100
                            // and Base64-encoded with flags 0 (Base64.DEFAULT). Only an encoding
                            // longer than 20 characters counts as a picture. With no bitmap the
                            // stream stays empty and encodes to "" of length 0, so the category
                            // image name is used instead.
                            if (Base64.encodeToString(stream.toByteArray(), 0).length() > 20) {
                                AddPictureAdapter pictureAdapter = fragment.browseCategoryAdapter;
                                Bitmap selectedBitmap = pictureAdapter.selectedBitmap;
                                ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
                                if (selectedBitmap != null) {
                                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageStream);
                                }
                                // The image sent is the Base64 text of the selected bitmap.
                                image = Base64.encodeToString(imageStream.toByteArray(), 0);
                            } else {
                                SavingGoalCategory category = fragment.selectedCategory;
                                // The category image name is used instead of inline data; it
                                // becomes the text "null" when no category is selected.
                                imageName = String.valueOf(category != null ? category.imageUrl : null);
                                image = "";
                            }
                        } else {
                            SavingGoalCategory category = fragment.selectedCategory;
                            imageName = String.valueOf(category != null ? category.imageUrl : null);
                            image = "";
                        }
                        SavingGoal editedGoal = fragment.savingGoal;
                        if (editedGoal != null) {
                            // The chosen image is stored on the goal object as well as passed in
                            // the arguments below.
                            editedGoal.image = image;
                        }
                    } else {
                        // For a new goal the image name is the category image text, which is
                        // "null" when a custom image is used.
                        imageName = categoryImageText;
                    }
                    // The currency id follows the spinner text: exactly "RSD" gives 2, and any
                    // other text, empty included, gives 5. It is stored on the fragment and then
                    // read back into the arguments.
                    fragment.currencyId = Objects.equals(((OutlineRoundedDropDownSpinner) fragment.ui.currencySpinner).getText(), "RSD") ? 2 : 5;
                    NavController navController = NavHostFragment.findNavController(fragment);
                    SavingGoalCategory category = fragment.selectedCategory;
                    Integer selectedCategoryId = category != null ? category.id : null;
                    // The arguments take the raw text of the name and amount inputs, not the
                    // parsed amount used above.
                    String nameText = ((OutlineRoundedStyleableEditText) fragment.ui.nameInput).getText();
                    String amountText = ((OutlineRoundedStyleableEditText) fragment.ui.amountInput).getText();
                    String selectedCurrency = fragment.selectedCurrency;
                    DbCurrencyCodebook currency = null;
                    // The first currency whose code equals the selected currency supplies the
                    // description; with no match, the description is null.
                    for (DbCurrencyCodebook currencyItem : fragment.currencies) {
                        if (Objects.equals(currencyItem.code, fragment.selectedCurrency)) {
                            currency = currencyItem;
                            break;
                        }
                    }
                    String currencyDescription = currency != null ? currency.description : null;
                    String dateText = ((OutlineRoundedStyleableEditText) fragment.ui.dateInput).getText();
                    // Every occurrence of the localized "endText" is removed from the period text,
                    // case-sensitively because ignoreCase is false.
                    String period = StringsKt.replace(fragment.ui.periodText.getText().toString(), fragment.getLanguageApi().getText("SolteTec", "endText"),
                            "", false);
                    int currencyId = fragment.currencyId;
                    SavingGoal savingGoal = fragment.savingGoal;
                    // goalId is null when the fragment holds no SavingGoal, and isNew passes the
                    // flag as it is, null included.
                    String goalId = savingGoal != null ? savingGoal.goalId : null;
                    Boolean isNew = fragment.isNewGoal;
                    SavingsConfirmArgs args = new SavingsConfirmArgs(imageName, selectedCategoryId, image, nameText, amountText,
                            selectedCurrency, currencyDescription, dateText, period, currencyId, goalId, isNew, categoryImage);
                    SavingGoal goal = fragment.savingGoal;
                    // The action carries both the collected arguments and the SavingGoal object,
                    // which may have been modified above.
                    navController.navigate(new ActionManageSavingGoalToConfirm(args, goal));
                    return;
                }
                // Reached only when at least one input is invalid.
                return;
            }
            case 17: {
                ManageCategoriesFragment fragment = (ManageCategoriesFragment) target;
                DimensionUtils.navigate(fragment, R.id.pfm_settings_nav_graph, null, null, R.id.pfm_settings_nav_graph, true, 6);
                return;
            }
            case 18: {
                // Case 18 validates the rule form and then either creates a new rule or updates
                // the one the dialog holds.
                ManageRulesDialog dialog = (ManageRulesDialog) target;
                int invalidCount = 0;
                for (ValidatableTextInput input : (ArrayList<ValidatableTextInput>) dialog.validatableInputs) {
                    input.validate();
                    if (!input.isValid()) {
                        invalidCount++;
                    }
                }
                ManageRuleBinding binding = dialog.binding;
                int invalidConditions = 0;
                // Each condition's keyword input is validated in the same way as the other inputs.
                for (KeywordConditionView condition : (ArrayList<KeywordConditionView>) ((RulesConditionsView) binding.conditionsView).conditionViews) {
                    ((OutlineRoundedStyleableEditText) condition.binding.keywordInput).validate();
                    if (!((OutlineRoundedStyleableEditText) condition.binding.keywordInput).isValid()) {
                        invalidConditions++;
                    }
                }
                // Invalid conditions add at most 1 to the count. For example, 0 invalid inputs and
                // 3 invalid keywords give 1, so any failure on either side blocks saving and
                // nothing is sent.
                if ((invalidConditions == 0 ? invalidCount : invalidCount + 1) == 0) {
                    // A null rule means a new rule is created; otherwise the held rule is updated.
                    if (dialog.rule == null) {
                        ArrayList<String> productIds = new ArrayList<>();
                        // If the selected product's id is null, the request covers the id of every
                        // listed product, skipping null ids. Otherwise only the selected product's
                        // id is sent, or "" if it reads as null.
                        if (dialog.getSelectedProduct().productId == null) {
                            ArrayList products = dialog.products;
                            ArrayList results = new ArrayList<>(CollectionExtensions.collectionSizeOrDefault(products, 10));
                            for (Product product : (ArrayList<Product>) products) {
                                String productId = product.productId;
                                if (productId != null) {
                                    productIds.add(productId);
                                }
                                results.add(kotlin.Unit.a);
                            }
                        } else {
                            String productId = dialog.getSelectedProduct().productId;
                            productIds.add(productId != null ? productId : "");
                        }
                        CalraLixViewModel viewModel = dialog.getRulesViewModel();
                        String ruleName = ((OutlineRoundedStyleableEditText) dialog.binding.ruleNameInput).getText();
                        Integer selectedCategoryId = dialog.getSelectedCategoryId();
                        // A missing category is sent as -1.
                        int categoryId = selectedCategoryId != null ? selectedCategoryId.intValue() : -1;
                        String option = (String) dialog.getSelectedOption().getKey();
                        Iterable conditions = ((RulesConditionsView) dialog.binding.conditionsView).getConditions();
                        ArrayList filledConditions = new ArrayList<>();
                        // Create keeps only conditions with non-empty text; for example, "rent",
                        // "" and "fee" give the keywords rent and fee.
                        for (Object condition : conditions) {
                            if (((KeywordConditionView) condition).getText().length() > 0) {
                                filledConditions.add(condition);
                            }
                        }
                        ArrayList<String> keywords =
                                new ArrayList<>(CollectionExtensions.collectionSizeOrDefault(filledConditions, 10));
                        for (KeywordConditionView condition : (ArrayList<KeywordConditionView>) filledConditions) {
                            keywords.add(condition.getText());
                        }
                        viewModel.createRule(new CreateRule(ruleName, categoryId, option, productIds, keywords));
                    } else {
                        // Update sends product ids as integers; any id that is not an integer
                        // makes Integer.parseInt throw NumberFormatException, and no request is
                        // sent.
                        ArrayList<Integer> productIds = new ArrayList<>();
                        if (dialog.getSelectedProduct().productId == null) {
                            ArrayList products = dialog.products;
                            ArrayList results = new ArrayList<>(CollectionExtensions.collectionSizeOrDefault(products, 10));
                            for (Product product : (ArrayList<Product>) products) {
                                String productId = product.productId;
                                if (productId != null) {
                                    productIds.add(Integer.valueOf(Integer.parseInt(productId)));
                                }
                                results.add(kotlin.Unit.a);
                            }
                        } else {
                            String productId = dialog.getSelectedProduct().productId;
                            productIds.add(Integer.valueOf(productId != null ? Integer.parseInt(productId) : -1));
                        }
                        CalraLixViewModel viewModel = dialog.getRulesViewModel();
                        Rule rule = dialog.rule;
                        Integer existingRuleId;
                        int ruleId;
                        // A rule without an id is updated with the id -1.
                        if (rule != null && (existingRuleId = rule.id) != null) {
                            ruleId = existingRuleId;
                        } else {
                            ruleId = -1;
                        }
                        String ruleName = ((OutlineRoundedStyleableEditText) dialog.binding.ruleNameInput).getText();
                        Integer selectedCategoryId = dialog.getSelectedCategoryId();
                        int categoryId = selectedCategoryId != null ? selectedCategoryId.intValue() : -1;
                        String option = (String) dialog.getSelectedOption().getKey();
                        Iterable conditions = ((RulesConditionsView) dialog.binding.conditionsView).getConditions();
                        // Unlike the create path, every condition's text is sent here, empty ones
                        // included; for example, "rent", "" and "fee" give three keywords.
                        ArrayList<String> keywords =
                                new ArrayList<>(CollectionExtensions.collectionSizeOrDefault(conditions, 10));
                        for (KeywordConditionView condition : (Iterable<KeywordConditionView>) conditions) {
                            keywords.add(condition.getText());
                        }
                        viewModel.updateRule(new UpdateRule(ruleId, ruleName, categoryId, option, productIds, keywords));
                    }
                }
                return;
            }
            case 19: {
                SubcategoryView subcategoryView = (SubcategoryView) target;
                ((StyleableRadioButton) subcategoryView.binding.radioButton).setChecked(true);
                return;
            }
            case 20:
                SplitTransactionFragment.onButtonClick((SplitTransactionFragment) target);
                return;
            case 21: {
                DialogFragment dialog = (SplitCategoriesDialog) target;
                dialog.dismiss();
                return;
            }
            case 22: {
                SplitTransactionsView transactionsView = (SplitTransactionsView) target;
                // Case 22 calls addTransaction with all three arguments null.
                transactionsView.addTransaction(null, null, null);
                return;
            }
            case 23: {
                ProfileFragment fragment = (ProfileFragment) target;
                fragment.onButtonClick();
                return;
            }
            case 24: {
                ShakeAndReportFragment fragment = (ShakeAndReportFragment) target;
                fragment.onButtonClick();
                return;
            }
            case 25: {
                ShakeSuggestionsFragment fragment = (ShakeSuggestionsFragment) target;
                ShakeSuggestionsBinding binding = fragment.binding;
                // Case 25 hides the suggestions layout through the invisible view extension and
                // leaves the fragment in place.
                ViewExtensionsKt.invisible((StyleableConstraintLayout) binding.suggestionsLayout);
                return;
            }
            case 26:
                RecommendFragment.onButtonClick((RecommendFragment) target);
                return;
            case 27:
                ThreeTabLayout.onButtonClick((ThreeTabLayout) target);
                return;
            case 28: {
                DetailsFragment fragment = (DetailsFragment) target;
                DimensionUtils.navigate(fragment, R.id.salesFragment, null, null, R.id.salesFragment, true, 6);
                return;
            }
            default: {
                // Any action outside 0 to 28 lands here and casts the target to SalesFragment, so
                // an unknown code paired with another target type throws ClassCastException.
                SalesFragment fragment = (SalesFragment) target;
                DimensionUtils.navigate(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
                return;
            }
        }
    }
}
