/*
 * Routes clicks from many screens, dialogs, adapters and custom views through one
 * View.OnClickListener. clickId picks a branch in onClick, and target is the object that branch
 * casts and acts on. The pair passed to the constructor must therefore match; otherwise the cast
 * throws ClassCastException on the first click. Each branch reads or writes only fields of its own
 * target. Most branches do one of three things: leave the screen through the navigation controller
 * or navigateTo, dismiss a dialog, or invoke a callback stored on the target. The suggestions
 * branch is the largest: it validates two fields before it posts a comment.
 */
package app.ui.paymentorders;

import android.os.Bundle;
import android.text.Html;
import android.transition.TransitionManager;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;
import app.dialog.AlertBottomSheet;

import budget.adapters.BudgetDetailsAdapter;


import bindings.ProblemsBinding;
import app.binding.ShakeSuggestionsBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostCommentJson;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.BudgetDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.widgets.CustomSubcategoriesView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SolteTecListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.PfmSettingsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog.SplitCategoriesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems.ShakeProblemsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions.ShakeSuggestionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend.RecommendFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.controls.ThreeTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder.ProductShowMoreLessViewHolder;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;

import org.greenrobot.eventbus.EventBus;

import events.NotificationReadEvent;

import fragmentnav.FragmentNavigationKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.savings.ui.SavingGoalAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.Pair;


import adapters.OffersAdapter;

import app.options.OptionsAdapter;

import budget.rules.KeywordConditionView;
import budget.rules.SubcategoryView;

import app.core2.LanguagePreferences;

import items.ProductItemState;

import app.recommend.RecommendInfoDialog;

import session.SessionHolder;

import kotlin.Unit;

/**
 * Holds no state beyond the pair fixed at construction, so one instance always performs the same
 * single behaviour on every click.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector read by the switch in onClick. Values 0 through 28 have their own case, and
     * any other value, negative ones included, falls to the default branch.
     */
    public final int clickId;
    /**
     * Receiver of the click's effect, and its runtime type must be the one the chosen branch casts
     * to. Most branches reject a null target through checkNotNullParameter. Cases 6, 15 and 24
     * pass it straight to a static method and leave null handling to that method.
     */
    public final Object target;

    /**
     * No branch reads the clicked view; everything a branch needs comes from target, and case 28
     * passes the holder's own itemView instead.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickId) {
            // Cases 0 and 2 have the same shape: they resolve the NavController from the fragment
            // and call n() on it.
            case 0: {
                PaymentOrderDetailsFragment fragment = (PaymentOrderDetailsFragment) this.target;
                int defaultId = PaymentOrderDetailsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavHostFragment.findNavController(fragment).n();
                return;
            }
            // Stores -1 under both selectedMonth and selectedYear in the view model's saved state
            // before navigating, so the previous month and year selection is overwritten rather
            // than kept.
            case 1: {
                BudgetListFragment fragment = (BudgetListFragment) this.target;
                int defaultId = BudgetListFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BudgetListViewModel viewModel = fragment.getViewModel();
                Integer noSelection = -1;
                viewModel.savedState.put(noSelection, "selectedMonth");
                viewModel.savedState.put(noSelection, "selectedYear");
                // Cases 4 and 10 repeat this exact navigateTo call, with the
                // myFinancesMenuFragment id in both id positions, true and 6.
                FragmentNavigationKt.navigateTo(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
                return;
            }
            case 2: {
                BudgetDetailsFragment fragment = (BudgetDetailsFragment) this.target;
                int requestCode = BudgetDetailsFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavHostFragment.findNavController(fragment).n();
                return;
            }
            // Header clicks are forwarded unchanged to the adapter's listener; the adapter does
            // nothing else with them.
            case 3: {
                BudgetDetailsAdapter adapter = (BudgetDetailsAdapter) this.target;
                int viewType = BudgetDetailsAdapter.HeaderViewHolder.viewType;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.listener.onHeaderClick();
                return;
            }
            case 4: {
                PfmCalendarFragment fragment = (PfmCalendarFragment) this.target;
                int defaultValue = PfmCalendarFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentNavigationKt.navigateTo(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
                return;
            }
            // Cases 5, 11 and 21 only dismiss their dialog; no result or callback is sent from
            // here.
            case 5: {
                DialogFragment dialog = (ManageReminderDialog) this.target;
                int defaultValue = ManageReminderDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            // Opening the filter dialog is delegated entirely to a static method on
            // CategoriesChartFragment.
            case 6:
                CategoriesChartFragment.openFilterDialog((CategoriesChartFragment) this.target);
                return;
            // Tells the listener which category a new subcategory belongs to. It passes
            // category.categoryID, or null when no category is set, so an unset category gives
            // invoke(null) rather than an exception.
            case 7: {
                CustomSubcategoriesView subcategoriesView = (CustomSubcategoriesView) this.target;
                int defaultStyleAttr = CustomSubcategoriesView.defaultStyleAttr;
                Intrinsics.checkNotNullParameter(subcategoriesView, "this$0");
                Function1 addNewCategoryListener = subcategoriesView.addNewCategoryListener;
                // addNewCategoryListener is required. If it was never assigned, the click throws
                // UninitializedPropertyAccessException instead of being ignored.
                if (addNewCategoryListener != null) {
                    BudgetCategory budgetCategory = subcategoriesView.category;
                    addNewCategoryListener.invoke(budgetCategory != null ? budgetCategory.categoryID : null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("addNewCategoryListener");
                throw null;
            }
            // Starts creating a new saving goal. The view model's confirmArgs is cleared first so
            // a value left from an earlier flow is not seen. The destination then receives a
            // bundle with create set to true and a SavingGoal built with all defaults.
            case 8: {
                SolteTecListFragment fragment = (SolteTecListFragment) this.target;
                int defaultIndex = SolteTecListFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((PfmSolteTecViewModel) fragment.solteTecViewModel.getValue()).confirmArgs = null;
                // The two pairs become Bundle entries keyed create and savingGoal. bundleOf throws
                // for a value type a Bundle cannot hold, so SavingGoal must be storable in a
                // Bundle.
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("create", Boolean.TRUE);
                // Every constructor argument is left at its default value
                SavingGoal savingGoal = new SavingGoal(null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, 4194303, null);
                pairs[1] = new Pair<>("savingGoal", savingGoal);
                Bundle bundleOf = BundleKt.bundleOf(pairs);
                // Navigates by action id, so the action must be reachable from the current
                // destination or NavController rejects it. The null options and extras leave the
                // graph's defaults in effect.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_solteTecListFragment_to_manageSavingGoalFragment, bundleOf, null, null);
                return;
            }
            // The header's create click is handed to the adapter's actions object.
            case 9: {
                SavingGoalAdapter adapter = (SavingGoalAdapter) this.target;
                int viewType = SavingGoalAdapter.SavingGoalHeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.actions.onCreateClick();
                return;
            }
            case 10: {
                PfmSettingsFragment fragment = (PfmSettingsFragment) this.target;
                int defaultIndex = PfmSettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentNavigationKt.navigateTo(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
                return;
            }
            case 11: {
                DialogFragment dialog = (ManageSubcategoryDialog) this.target;
                int defaultValue = ManageSubcategoryDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            // Cases 12 and 14 pass the pfm_settings_nav_graph id in both id positions of
            // navigateTo, together with true and 6.
            case 12: {
                CalraLixFragment fragment = (CalraLixFragment) this.target;
                int defaultValue = CalraLixFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentNavigationKt.navigateTo(fragment, R.id.pfm_settings_nav_graph, null, null, R.id.pfm_settings_nav_graph, true, 6);
                return;
            }
            // The listener receives the condition view itself, so one shared listener can tell
            // which of several keyword rows was clicked. An unassigned listener throws.
            case 13: {
                KeywordConditionView conditionView = (KeywordConditionView) this.target;
                int defaultIndex = KeywordConditionView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(conditionView, "this$0");
                Function1 listener = conditionView.listener;
                if (listener != null) {
                    listener.invoke(conditionView);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            case 14: {
                ManageTagsFragment fragment = (ManageTagsFragment) this.target;
                int defaultTagIndex = ManageTagsFragment.DEFAULT_TAG_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentNavigationKt.navigateTo(fragment, R.id.pfm_settings_nav_graph, null, null, R.id.pfm_settings_nav_graph, true, 6);
                return;
            }
            // Saving the split is delegated wholly to a static method on SplitTransactionFragment.
            case 15:
                SplitTransactionFragment.saveSplitTransaction((SplitTransactionFragment) this.target);
                return;
            // Confirms the choice by finding the first row whose radio button is checked. That
            // row's data goes to onSubcategorySelected, and only then is the dialog dismissed. For
            // example, with rows A, B and C where B is checked, the loop stops at B and never
            // looks at C.
            case 16: {
                SplitCategoriesDialog dialog = (SplitCategoriesDialog) this.target;
                int defaultInitialSelectedId = SplitCategoriesDialog.DEFAULT_INITIAL_SELECTED_ID;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function1<BudgetCategory.Subcategory, Unit> onSubcategorySelected = dialog.onSubcategorySelected;
                for (SubcategoryView subcategoryView : (ArrayList<SubcategoryView>) dialog.subcategoryViews) {
                    if (((StyleableRadioButton) subcategoryView.binding.radioButton).isChecked()) {
                        onSubcategorySelected.invoke(subcategoryView.getData());
                        dialog.dismiss();
                        return;
                    }
                }
                // Reached when no radio button is checked, including when subcategoryViews is
                // empty. The click then throws instead of closing the dialog, so a row must be
                // checked before this click happens.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            // Closes the screen through closeWithResult with -1 and false; no tag data is passed
            // back from this branch.
            case 17: {
                TagTransactionFragment fragment = (TagTransactionFragment) this.target;
                int defaultFlag = TagTransactionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentNavigationKt.closeWithResult(-1, fragment, false);
                return;
            }
            case 18: {
                ProfileFragment fragment = (ProfileFragment) this.target;
                int photoSize = ProfileFragment.photoSize;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showPhotoModeDialog();
                return;
            }
            // Hides the soft keyboard using the problems container. binding is read at click time,
            // so a click while it is null throws.
            case 19: {
                ShakeProblemsFragment fragment = (ShakeProblemsFragment) this.target;
                int zero = ShakeProblemsFragment.zero;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProblemsBinding problemsBinding = fragment.binding;
                if (problemsBinding != null) {
                    ViewExtensionsKt.hideKeyboard((StyleableConstraintLayout) problemsBinding.container);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Validates the suggestion form, then posts it. Each required field is checked in
            // turn: an empty one gets the localized requiredField error and loses focus, and a
            // filled one has its error cleared. Both fields are therefore updated on every click.
            case 20: {
                ShakeSuggestionsFragment fragment = (ShakeSuggestionsFragment) this.target;
                int zero = ShakeSuggestionsFragment.zero;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ShakeSuggestionsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Counts the empty required fields; the comment is posted only when there are none
                int errorCount;
                // errorCount example: an empty subject with a filled message leaves 1, both empty
                // gives 2, and only 0 reaches the posting step.
                if (((OutlineRoundedStyleableEditText) binding.subjectEt).getText().length() == 0) {
                    ShakeSuggestionsBinding errorBinding = fragment.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) errorBinding.subjectEt)
                            .setError(fragment.getLanguageApi().getString("FenriVio", "requiredField"));
                    ShakeSuggestionsBinding focusBinding = fragment.binding;
                    if (focusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) focusBinding.subjectEt).clearTextFocus();
                    errorCount = 1;
                } else {
                    ShakeSuggestionsBinding clearBinding = fragment.binding;
                    if (clearBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) clearBinding.subjectEt).clearError();
                    errorCount = 0;
                }
                ShakeSuggestionsBinding messageBinding = fragment.binding;
                if (messageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message is checked whatever the subject result was, so both errors appear on
                // the same click instead of one per click.
                if (((OutlineRoundedStyleableEditText) messageBinding.messageEt).getText().length() == 0) {
                    ShakeSuggestionsBinding errorBinding = fragment.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) errorBinding.messageEt)
                            .setError(fragment.getLanguageApi().getString("FenriVio", "requiredField"));
                    ShakeSuggestionsBinding focusBinding = fragment.binding;
                    if (focusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) focusBinding.messageEt).clearTextFocus();
                    errorCount++;
                } else {
                    ShakeSuggestionsBinding clearBinding = fragment.binding;
                    if (clearBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) clearBinding.messageEt).clearError();
                }
                // A valid form also needs a session legal entity result whose getTicket() is
                // non-null. If either is missing, the click ends with nothing posted and no
                // message shown.
                if (errorCount == 0) {
                    SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                    if (setLegalEntityResult != null) {
                        String ticket = setLegalEntityResult.getTicket();
                        if (ticket != null) {
                            ShakeSuggestionsBinding subjectBinding = fragment.binding;
                            if (subjectBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String text = ((OutlineRoundedStyleableEditText) subjectBinding.subjectEt).getText();
                            ShakeSuggestionsBinding textBinding = fragment.binding;
                            if (textBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The message body goes through Html.escapeHtml, while the subject is
                            // passed exactly as typed. The language comes from the stored
                            // preferences.
                            String escapeHtml = Html.escapeHtml(((OutlineRoundedStyleableEditText) textBinding.messageEt).getText());
                            String language = ((LanguagePreferences) fragment.languagePreferences.getValue()).getLanguage();
                            // The fixed numeric and string constants go to PostCommentData
                            // unchanged, alongside the subject, the escaped message and the
                            // language.
                            PostCommentData postCommentData = new PostCommentData(34L, 0L, language,
                                    "Content-Type:multipart/form-data", text, escapeHtml, 2, null);
                            ArrayList attachments = fragment.attachments;
                            // Wraps the data, the getTicket() value and the fragment's current
                            // attachments list. postComment on NewMessageViewModel takes over from
                            // here, and nothing is returned to this handler.
                            PostCommentJson request = new PostCommentJson(postCommentData, ticket, attachments);
                            ((NewMessageViewModel) fragment.newMessageViewModel.getValue()).postComment(request);
                        }
                    }
                }
                return;
            }
            case 21: {
                BottomSheetDialogFragment dialog = (RecommendInfoDialog) this.target;
                int defaultValue = RecommendInfoDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            // Each click creates and shows a new RecommendInfoDialog in the fragment's child
            // fragment manager with an empty tag; case 21 dismisses such a dialog.
            case 22: {
                Fragment fragment = (RecommendFragment) this.target;
                int defaultValue = RecommendFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                new RecommendInfoDialog().show(fragment.getChildFragmentManager(), "");
                return;
            }
            // Here target is the PartnerOffer data object, not a UI owner. The click posts its
            // notification id as a NotificationReadEvent on the default EventBus, so registered
            // subscribers react rather than the adapter.
            case 23: {
                PartnerOffer partnerOffer = (PartnerOffer) this.target;
                int viewType = OffersAdapter.OffersViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(partnerOffer, "$partnerOffer");
                EventBus.getDefault().post(new NotificationReadEvent(partnerOffer.getNotificationID()));
                return;
            }
            // Selecting the third tab is delegated to a static method on ThreeTabLayout.
            case 24:
                ThreeTabLayout.selectThirdTab((ThreeTabLayout) this.target);
                return;
            // Toggles the row between expanded and collapsed. expanded is flipped on the item, the
            // click listener is told with the item and the holder's position, and then the view
            // change is animated.
            case 25: {
                ProductShowMoreLessViewHolder holder = (ProductShowMoreLessViewHolder) this.target;
                int defaultPosition = ProductShowMoreLessViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ProductItemState item = holder.item;
                if (item != null) {
                    item.expanded = !item.expanded;
                    holder.clickListener.invoke(item, holder.position);
                    // beginDelayedTransition must run before setExpanded, because it records the
                    // current layout so that the changes made next are animated. Reversing the
                    // order would make the row change without animation.
                    TransitionManager.beginDelayedTransition(holder.binding.getRoot());
                    // item is read a second time after the listener has run, and a null on either
                    // read throws.
                    ProductItemState productItemState = holder.item;
                    if (productItemState != null) {
                        holder.setExpanded(productItemState.expanded);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            }
            // onButtonClick is optional: when it is null the click does nothing, and this branch
            // never dismisses the sheet itself.
            case 26: {
                AlertBottomSheet alertBottomSheet = (AlertBottomSheet) this.target;
                int defaultFlags = AlertBottomSheet.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(alertBottomSheet, "this$0");
                Function0<Unit> onButtonClick = alertBottomSheet.onButtonClick;
                if (onButtonClick != null) {
                    onButtonClick.invoke();
                    return;
                }
                return;
            }
            // Either runs onCancelAction or dismisses the sheet, never both. result records
            // whether the action ran: with an action set it becomes Unit and dismiss is skipped,
            // and with none set it stays null and the sheet is dismissed.
            case 27: {
                PinInputBottomSheet pinInputBottomSheet = (PinInputBottomSheet) this.target;
                int requestCode = PinInputBottomSheet.requestCode;
                Intrinsics.checkNotNullParameter(pinInputBottomSheet, "this$0");
                Function0<Unit> onCancelAction = pinInputBottomSheet.onCancelAction;
                Unit result = null;
                if (onCancelAction != null) {
                    onCancelAction.invoke();
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    pinInputBottomSheet.dismiss();
                    return;
                }
                return;
            }
            // Passes the holder's itemView and its OptionItem to the holder's clickListener. A
            // click before item is set throws.
            case 28: {
                OptionsAdapter.OptionViewHolder optionViewHolder = (OptionsAdapter.OptionViewHolder) this.target;
                int viewType = OptionsAdapter.OptionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(optionViewHolder, "this$0");
                Function2<View, OptionItem, Unit> clickListener = optionViewHolder.clickListener;
                View itemView = optionViewHolder.itemView;
                OptionItem optionItem = optionViewHolder.item;
                if (optionItem != null) {
                    clickListener.invoke(itemView, optionItem);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            }
            // Any other clickId, such as 29 or -1, lands here and treats target as a
            // ChooseLegalEntityDialog. dismissListener runs before dismiss, and an unset listener
            // throws before the dialog is dismissed.
            default: {
                ChooseLegalEntityDialog chooseLegalEntityDialog = (ChooseLegalEntityDialog) this.target;
                int defaultValue = ChooseLegalEntityDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chooseLegalEntityDialog, "this$0");
                Function0<Unit> dismissListener = chooseLegalEntityDialog.dismissListener;
                if (dismissListener != null) {
                    dismissListener.invoke();
                    chooseLegalEntityDialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dismissListener");
                throw null;
            }
        }
    }

    /**
     * Stores both values without any check, so a wrong id or target type only surfaces as an
     * exception when onClick runs.
     */
    public ClickHandler(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }
}
