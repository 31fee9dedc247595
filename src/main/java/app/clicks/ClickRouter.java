/*
 * Routes one click to one of many screen-specific reactions, chosen by an integer action code
 * fixed when the listener is built. Each instance pairs that code with one target object. onClick
 * casts the target to the type the chosen branch expects and then calls into it: it closes
 * dialogs, pops or changes navigation, fires stored callbacks, or validates form inputs and hands
 * built request objects to a view model. The longer branches read widget values from the target's
 * binding, check them, and submit only when no input failed. Nothing is kept between clicks apart
 * from the two final fields.
 */
package app.clicks;

import actions.ActionItem;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.os.BundleKt;
import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import dialogs.DialogHelper;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.view.TwoTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.DorneVelConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.signatures.DorneVelSignaturesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.PaymentOrderConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.failure.PaymentOrderFailedFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage.ManageCategoryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog.SavingGoalTransactionsDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.widget.RulesConditionsView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.PfmTagsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget.SplitTransactionView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.EventRecurrence;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TagTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.SelfAdministrationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems.ShakeProblemsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend.RecommendFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.inputTagView.TagInputView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import app.payment2.PaymentOrderFailedFragmentArgs;

import fragments.FragmentExt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.nav.NavDirection;


import options.OptionItemView;

import solteTec.adapter.AddPictureAdapter;

import app.core2.LanguagePreferences;

import session.SessionHolder;

import textutil.StringBuilders;

import app.tag.TagTransactionFragmentArgs;

import hashing.HashUtils;

import ui.validation.ValidatableTextInput;

/**
 * One class serves many screens, so a code and a target object take the place of a separate
 * listener per screen. Adding a reaction means adding a case here and passing its number when the
 * listener is constructed.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Selects the switch branch. Codes 0 to 28 have their own case, and every other value falls to
     * the default, which pops the back stack of a RecommendFragment.
     */
    public final int action;
    /**
     * Held as Object and cast inside each branch. If its type does not match what the branch for
     * action expects, the cast throws ClassCastException on the click, not when the listener is
     * built.
     */
    public final Object target;

    /**
     * Stores both values as given, with no check that the action code and the target type agree.
     */
    public ClickRouter(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is never read, so all behaviour comes from action and target. Every branch
     * returns right after its work, so no case falls through into the next.
     */
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // Selects the tab at index 1 of the two-tab layout, which is its second tab.
            case 0:
                ((TwoTabLayout) this.target).setSelected(1);
                return;
            case 1:
                ((DorneVelConfirmationFragment) this.target).onButtonClick();
                return;
            case 2:
                ((DorneVelSignaturesFragment) this.target).onButtonClick();
                return;
            case 3:
                ((PaymentOrderConfirmationFragment) this.target).onButtonClick();
                return;
            case 4: {
                PaymentOrderFailedFragment failedFragment = (PaymentOrderFailedFragment) this.target;
                // The fromInvoices flag comes from the fragment's navigation arguments. True
                // navigates to the invoices graph and false to the dashboard graph.
                boolean fromInvoices = ((PaymentOrderFailedFragmentArgs) failedFragment.args.getValue()).fromInvoices;
                ((NavigationViewModel) failedFragment.navigationViewModel.getValue())
                        .navigate(fromInvoices ? new NavDirection.Graph(R.id.invoices_nav_graph)
                        : new NavDirection.Graph(R.id.dashboard_nav_graph));
                return;
            }
            case 5: {
                OutlineRoundedStyleableAccountNumberEditText accountInput = (OutlineRoundedStyleableAccountNumberEditText) this.target;
                ((MonitoringEditText) accountInput.binding.editText).requestFocus();
                ViewExtensionsKt.showKeyboard((MonitoringEditText) accountInput.binding.editText);
                return;
            }
            case 6:
                FragmentExt.navigate((PaymentOrdersFragment) this.target, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
                return;

            // Runs the action item's stored listener. The item's own state plays no part in this
            // branch.
            case 7:
                ((ActionItem) this.target).listener.onAction();
                return;

            case 8:
                ((ManageBudgetDialog) this.target).dismiss();
                return;


            case 9: {

                // Validates and saves a calendar reminder. The recurrence inputs take part only
                // when a recurrence other than EventRecurrence.NONE is selected.
                ManageReminderDialog mrdlg = (ManageReminderDialog) this.target;
                int error = 0;
                EventRecurrence er = EventRecurrence.NONE;

                // The selected recurrence is compared by key with the value of NONE. A recurring
                // choice puts the interval and last payment date inputs into validateViews. A NONE
                // choice takes them out again, so switching back to no recurrence stops those
                // fields from blocking the save.
                if (!Objects.equals(mrdlg.getSelectedRecurrence().getKey(), er.getValue())) {

                    mrdlg.validateViews.add((OutlineRoundedStyleableEditText) mrdlg.binding.intervalInput);
                    mrdlg.validateViews.add((OutlineRoundedStyleableEditText) mrdlg.binding.lastPaymentDateInput);

                } else {

                    mrdlg.validateViews.remove((OutlineRoundedStyleableEditText) mrdlg.binding.intervalInput);
                    mrdlg.validateViews.remove((OutlineRoundedStyleableEditText) mrdlg.binding.lastPaymentDateInput);

                }

                // Every input in validateViews is validated, not just until the first failure, so
                // all invalid fields show their errors together. error counts the failures, and
                // any count above 0 skips saving entirely.
                for (ValidatableTextInput v1 : mrdlg.validateViews) {
                    v1.validate();
                    if (!v1.isValid()) {
                        error++;
                    }
                }


                if (error == 0) {
                    String interval;
                    String recurrence;

                    // Same recurrence test as above. With NONE, both interval and recurrence
                    // become null and are sent as null.
                    if (!Objects.equals(mrdlg.getSelectedRecurrence().getKey(), er.getValue())) {
                        interval = ((OutlineRoundedStyleableEditText) mrdlg.binding.intervalInput).getText();
                        recurrence = (String) mrdlg.getSelectedRecurrence().getKey();
                    } else {
                        interval = null;
                        recurrence = null;
                    }

                    // An interval of exactly "0" is refused with a localized error dialog, and
                    // nothing is sent. An interval such as "3" passes and is later parsed to 3.
                    if (interval != null && Objects.equals(interval, "0")) {

                        DialogHelper.showMessage(mrdlg, mrdlg.getLocalizer().translate("General", "error"), mrdlg.getLocalizer().translate("Calendar", "intervalNoZeroMessage"), mrdlg.getLocalizer().translate("General", "ok"));

                    } else if (mrdlg.reminder == null) {
                        // With no existing reminder, a new one is created through insertReminder.
                        // Both the payment date and the last payment date are reformatted from
                        // dateFormat to isoDateTimeFormat before sending.
                        PfmCalendarViewModel createReminder = (PfmCalendarViewModel) mrdlg.viewModel.getValue();
                        String description = ((OutlineRoundedStyleableEditText) mrdlg.binding.descriptionInput).getText();
                        String amount = mrdlg.binding.amountInput.getAmountValue().toString();
                        String dateOfPayment = StringExtKt.reformatDate(((OutlineRoundedStyleableEditText) mrdlg.binding.paymentDateInput).getText(), mrdlg.dateFormat, mrdlg.isoDateTimeFormat);
                        String lastDateOfPayment = StringExtKt.reformatDate(((OutlineRoundedStyleableEditText) mrdlg.binding.lastPaymentDateInput).getText(), mrdlg.dateFormat, mrdlg.isoDateTimeFormat);
                        // Integer.parseInt throws NumberFormatException if the interval text is
                        // not a whole number. A null interval, from a non-recurring choice, stays
                        // null.
                        Integer i = interval != null ? Integer.valueOf(Integer.parseInt(interval)) : null;
                        String recurrenceType2 = (String) mrdlg.getSelectedTransactionType().getKey();
                        // 320 is the mask of constructor arguments left at their defaults
                        InsertReminder.Reminder reminder = new InsertReminder.Reminder(amount, description, dateOfPayment, i, recurrence, lastDateOfPayment, null, recurrenceType2, null, 320, null);
                        createReminder.insertReminder(new InsertReminder(reminder));
                    } else {
                        // An existing reminder is edited instead. The same fields are collected,
                        // and the update also carries the reminder's reminderID, so the request
                        // names the reminder it changes.
                        PfmCalendarViewModel updateReminder = (PfmCalendarViewModel) mrdlg.viewModel.getValue();
                        String description2 = ((OutlineRoundedStyleableEditText) mrdlg.binding.descriptionInput).getText();
                        String amount2 = mrdlg.binding.amountInput.getAmountValue().toString();
                        String dateOfPayment2 = StringExtKt.reformatDate(((OutlineRoundedStyleableEditText) mrdlg.binding.paymentDateInput).getText(), mrdlg.dateFormat, mrdlg.isoDateTimeFormat);
                        String lastDateOfPayment2 = StringExtKt.reformatDate(((OutlineRoundedStyleableEditText) mrdlg.binding.lastPaymentDateInput).getText(), mrdlg.dateFormat, mrdlg.isoDateTimeFormat);
                        Integer i = interval != null ? Integer.valueOf(Integer.parseInt(interval)) : null;
                        String recurrenceType3 = (String) mrdlg.getSelectedTransactionType().getKey();
                        Reminder reminder2 = mrdlg.reminder;
                        // reminder2 was non-null at the check above, but its reminderID may still
                        // be null, and it is passed on as it is.
                        Integer reminderId = reminder2 != null ? reminder2.reminderID : null;
                        // 1184 is the mask of constructor arguments left at their defaults
                        UpdateReminder.Reminder reminder3 = new UpdateReminder.Reminder(amount2, description2, dateOfPayment2, i, recurrence, null, lastDateOfPayment2, null, reminderId, recurrenceType3, null, 1184, null);
                        updateReminder.updateReminder(new UpdateReminder(reminder3));
                    }
                }

                return;
            }


            case 10:
                // -1 matches Android's Activity.RESULT_OK value. It is handed to
                // FragmentExt.finishWithResult for the category screen.
                FragmentExt.finishWithResult(-1, (ManageCategoryFragment) this.target, false);
                return;
            case 11: {
                OptionItemView optionItemView = (OptionItemView) this.target;
                // Reports the option's visible title text, together with its option value, to the
                // listener the view holds.
                optionItemView.optionsListener.invoke(((StyleableTextView) optionItemView.binding.title).getText().toString(), optionItemView.option);
                return;
            }

            case 12: {
                SolteTecListFragment ft = (SolteTecListFragment) this.target;
                // bundleOf turns the two pairs into the navigation arguments: "create" set to
                // true, and "savingGoal" set to a SavingGoal built with every field argument null.
                // The editor therefore opens with nothing filled in.
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("create", Boolean.TRUE);
                pairs[1] = new Pair<>("savingGoal", new SavingGoal(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194303, null));
                Bundle navData = BundleKt.bundleOf(pairs);

                NavHostFragment.findNavController(ft).navigate(R.id.action_solteTecListFragment_to_manageSavingGoalFragment, navData, null, null);
                return;
            }
            case 13:
                ((SavingGoalTransactionsDialog) this.target).dismiss();
                return;

            // Cases 14 and 15 each go back one destination in the nav controller that hosts their
            // fragment.
            case 14:
                NavHostFragment.findNavController((ManageSavingGoalConfirmFragment) this.target).popBackStack();
                return;
            case 15:
                NavHostFragment.findNavController((ManageSavingGoalFragment) this.target).popBackStack();
                return;

            // Invokes the adapter's add-picture callback, which takes no arguments.
            case 16:
                ((AddPictureAdapter) this.target).onAddPicture.invoke();
                return;
            case 17: {
                // Validates and saves a subcategory. It edits when subCat.subcategory is set and
                // creates one under subCat.categoryId otherwise.
                ManageSubcategoryDialog subCat = (ManageSubcategoryDialog) this.target;
                // -1 stands for a missing subcategory or category id
                int i2 = -1;
                int error2 = 0;
                // All inputs are validated, so each invalid one shows its error. Any failure
                // leaves the dialog without sending a request or hiding the keyboard.
                for (ValidatableTextInput v2 : subCat.validateInputFields) {
                    v2.validate();
                    if (!v2.isValid()) {
                        error2++;
                    }
                }
                if (error2 == 0) {
                    if (subCat.subcategory != null) {
                        PfmCategoriesViewModel updateSubcategory = (PfmCategoriesViewModel) subCat.viewModel.getValue();
                        String name = ((OutlineRoundedStyleableEditText) subCat.binding.nameInput).getText();
                        BudgetCategory.Subcategory subcategory = subCat.subcategory;
                        if (subcategory != null) {
                            // A null subcategoryID leaves i2 at -1. For example, a subcategory
                            // without an id is updated with id -1 and the name typed into the
                            // input.
                            Integer num = subcategory.subcategoryID;
                            if (num != null) {
                                i2 = num;
                            }
                        }

                        BudgetCategory.Subcategory subcategory2 = subCat.subcategory;
                        // subcategoryTranslationID may be null and is passed on unchanged.
                        Integer num2 = subcategory2 != null ? subcategory2.subcategoryTranslationID : null;
                        UpdateSubcategory.Subcategory subcategory3 = new UpdateSubcategory.Subcategory(i2, name, num2);
                        updateSubcategory.updateSubcategory(new UpdateSubcategory(subcategory3));
                    } else {
                        PfmCategoriesViewModel createSubcategory = (PfmCategoriesViewModel) subCat.viewModel.getValue();
                        String name2 = ((OutlineRoundedStyleableEditText) subCat.binding.nameInput).getText();

                        Integer num3 = subCat.categoryId;

                        // With no categoryId, the new subcategory is created with category id -1.
                        int catId = num3 != null ? num3.intValue() : i2;
                        CreateSubcategory.Subcategory subcategory4 = new CreateSubcategory.Subcategory(catId, name2);
                        createSubcategory.createSubcategory(new CreateSubcategory(subcategory4));
                    }
                    ((OutlineRoundedStyleableEditText) subCat.binding.nameInput).hideKeyboard();
                }
                return;
            }
            case 18:
                // onButtonClick is called statically and receives the fragment as its argument.
                // Case 21 uses the same pattern for ManageTagsFragment.
                CalraLixFragment.onButtonClick((CalraLixFragment) this.target);
                return;
            case 19:
                ((ManageRulesDialog) this.target).dismiss();
                return;
            case 20:
                ((RulesConditionsView) this.target).addCondition(null);
                return;
            case 21:
                ManageTagsFragment.onButtonClick((ManageTagsFragment) this.target);
                return;
            case 22:
                // Sends the same -1 result as case 10, here for the split transaction screen.
                FragmentExt.finishWithResult(-1, (SplitTransactionFragment) this.target, false);
                return;
            case 23: {
                SplitTransactionView splitTransactionView = (SplitTransactionView) this.target;
                // Passes the view itself to its listener, so the listener receives the exact split
                // row that was clicked.
                splitTransactionView.listener.invoke(splitTransactionView);
                return;
            }
            case 24: {
                // Saves a transaction's tags by comparing the tags it had before, in tsf.tags,
                // with those now in the TagInputView.
                TagTransactionFragment tsf = (TagTransactionFragment) this.target;
                // tags that are no longer among the tags added in the input view
                ArrayList tagsToRemove = new ArrayList<>();
                // Each earlier tag is searched among the added tags by tagId. index is its
                // position, or -1 when nothing matches. For example, earlier ids 4 and 7 against
                // added id 7 give -1 for 4 and 0 for 7, so only tag 4 is marked. getAddedTags is
                // read again for every earlier tag.
                for (Object element : tsf.tags) {
                    PfmTag tag = (PfmTag) element;
                    Iterator<PfmTag> iterator = ((TagInputView) tsf.binding.secondGuideline).getAddedTags().iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        PfmTag addedTag = iterator.next();
                        if (tag.tagId == addedTag.tagId) {
                            break;
                        }
                        index++;
                    }
                    if (index == -1) {
                        tagsToRemove.add(element);
                    }
                }

                // Builds one map per added tag. A tagId of -1 makes the tag go by its name under
                // "Value". Any other tag goes by "TagID", narrowed from long to int. Every map
                // carries the transactionId from the fragment's arguments.
                ArrayList mutableList = new ArrayList<>();
                List<PfmTag> addedTags = ((TagInputView) tsf.binding.secondGuideline).getAddedTags();
                for (PfmTag tag : addedTags) {
                    Map map;
                    if (tag.tagId == -1L) {
                        Pair[] pairArr = new Pair[2];
                        pairArr[0] = new Pair<>("FctTransactionID", ((TagTransactionFragmentArgs) tsf.args.getValue()).transactionId);
                        pairArr[1] = new Pair<>("Value", tag.name);
                        map = MapsKt.mapOf(pairArr);
                    } else {
                        Pair[] pairArr = new Pair[2];
                        pairArr[0] = new Pair<>("FctTransactionID", ((TagTransactionFragmentArgs) tsf.args.getValue()).transactionId);
                        pairArr[1] = new Pair<>("TagID", Integer.valueOf((int) tag.tagId));
                        map = MapsKt.mapOf(pairArr);
                    }
                    mutableList.add(map);
                }

                // Removal entries, keyed with TagTransactionID -1, are added only when the input
                // view holds no tags at all. With at least one added tag, the request lists just
                // the added tags. All maps go into a single TagTransaction passed to
                // tagTransaction.
                if (addedTags.isEmpty()) {
                    for (Object element : tagsToRemove) {
                        PfmTag tag = (PfmTag) element;
                        Pair[] pairArr2 = new Pair[3];
                        pairArr2[0] = new Pair<>("FctTransactionID", ((TagTransactionFragmentArgs) tsf.args.getValue()).transactionId);
                        pairArr2[1] = new Pair<>("TagID", Long.valueOf(tag.tagId));
                        pairArr2[2] = new Pair<>("TagTransactionID", Integer.valueOf(-1));
                        mutableList.add(MapsKt.mapOf(pairArr2));
                    }
                }

                ((PfmTagsViewModel) tsf.viewModel.getValue()).tagTransaction(new TagTransaction(mutableList));

                return;
            }
            // Shows the profile's photo mode dialog.
            case 25:
                ((ProfileFragment) this.target).showPhotoModeDialog();
                return;
            case 26:
                NavHostFragment.findNavController((SelfAdministrationFragment) this.target).popBackStack();
                return;
            // Cases 26, 27 and the default each pop one destination from their fragment's nav
            // controller.
            case 27:
                NavHostFragment.findNavController((DefaultIPSAccountFragment) this.target).popBackStack();
                return;
            case 28: {
                // Validates the problem report form and posts it, with device details added to the
                // message.
                ShakeProblemsFragment sh = (ShakeProblemsFragment) this.target;
                int errCount;

                // Subject and message are checked separately, so both can show the requiredField
                // error at once. errCount ends as 0, 1 or 2, and the post is made only at 0. A
                // field that has text has its old error cleared.
                if (((OutlineRoundedStyleableEditText) sh.binding.subjectInput).getText().length() == 0) {
                    String requiredField = sh.getLanguageApi().translate("FenriVio", "requiredField");
                    ((OutlineRoundedStyleableEditText) sh.binding.subjectInput).setError(requiredField);
                    ((OutlineRoundedStyleableEditText) sh.binding.subjectInput).clearTextFocus();
                    errCount = 1;
                } else {
                    ((OutlineRoundedStyleableEditText) sh.binding.subjectInput).clearError();
                    errCount = 0;
                }

                if (((OutlineRoundedStyleableEditText) sh.binding.messageInput).getText().length() == 0) {
                    String requiredField2 = sh.getLanguageApi().translate("FenriVio", "requiredField");
                    ((OutlineRoundedStyleableEditText) sh.binding.messageInput).setError(requiredField2);
                    ((OutlineRoundedStyleableEditText) sh.binding.messageInput).clearTextFocus();
                    errCount++;
                } else {
                    ((OutlineRoundedStyleableEditText) sh.binding.messageInput).clearError();
                }
                if (errCount == 0) {
                    // Sending also needs a legal entity result in SessionHolder whose getTicket
                    // value is non-null. If either is missing, the click ends with no request and
                    // no message to the user.
                    SetLegalEntityResult sess = SessionHolder.legalEntityResult;
                    if (sess != null) {
                        String sessTicket = sess.getTicket();
                        if (sessTicket != null) {

                            String manufacturer = Build.MANUFACTURER;
                            String model = Build.MODEL;
                            String version = Build.VERSION.RELEASE;
                            // substringBefore cuts "13.0.0" at the first dot, giving "13", so
                            // appVer is always 13 here.
                            int appVer = Integer.parseInt(kotlin.text.StringsKt.substringBefore("13.0.0", ".", "13.0.0"));
                            SetLegalEntityResult legal = SessionHolder.legalEntityResult;
                            Integer localVer = legal != null ? legal.getSessionID() : null;
                            // The added block lists the manufacturer and model, the Android
                            // release, the app version and the session ID read from the same
                            // holder. Each sits on its own line, and the block ends with a
                            // newline.
                            String additionalMessage = StringBuilders.start("Ure\u0111aj: ", manufacturer, " ", model, "\nSoftver: Android ").append(version)
                                    .append("\nVerzija aplikacije: ").append(appVer).append("\nID sesije: ")
                                    .append(localVer).append("\n").toString();
                            String txtTitle = ((OutlineRoundedStyleableEditText) sh.binding.subjectInput).getText();
                            // HashUtils.join receives the typed message, a blank-line separator
                            // and that device block.
                            String txtMessage2 = HashUtils.join(((OutlineRoundedStyleableEditText) sh.binding.messageInput).getText(), "\n\n", additionalMessage);
                            // The post uses the language stored in the LanguagePreferences held by
                            // the fragment's lazy service.
                            String language = ((LanguagePreferences) sh.lazyService.getValue()).getLanguage();

                            PostCommentData data = new PostCommentData(33L, 0L, language, "Content-Type:multipart/form-data", txtTitle, txtMessage2, 2, null);
                            // The request pairs the form data with the getTicket value and the
                            // fragment's attachments.
                            PostCommentJson model109 = new PostCommentJson(data, sessTicket, sh.attachments);
                            ((NewMessageViewModel) sh.messageViewModel.getValue()).postComment(model109);
                        }
                    }
                }
                return;
            }
            default:
                // Reached for any action code not listed above, so the target must be a
                // RecommendFragment, or the cast fails.
                NavHostFragment.findNavController((RecommendFragment) this.target).popBackStack();
                return;
        }
    }
}
