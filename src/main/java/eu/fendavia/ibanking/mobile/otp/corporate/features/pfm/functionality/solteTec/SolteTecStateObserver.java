/*
 * Renders two kinds of OperationResult for the saving-goals list fragment, chosen by observerType.
 * Type 0 takes a list of saving goals and stores it on the fragment, then hides the error view and
 * progress bar. It then passes the list to onSuccess, or, when the list is null or empty, swaps
 * the list and add button for an empty-state group. Any other type takes a FormCatalogue, adds the
 * current saving goal's identifiers to the first workflow's input JSON, and navigates to the forms
 * landing screen; both types send errors and loading to the fragment's showError and showLoading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentSavingGoalsBinding;


import app.core2.AmountFormatter;
import app.core2.OperationResult;

import app.ui.style.StyleUtils;

import kotlin.collections.CollectionsKt;

import app.nav.NavDirection;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormType;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormCatalogue;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import navigation.FragmentNavigation;

import navigation2.NavigationOptions;

import org.json.JSONObject;

public final class SolteTecStateObserver implements Observer {
    /**
     * 0 selects the saving-goals handling. Every other value selects the form-catalogue handling,
     * because the switch has only case 0 and default.
     */
    public final int observerType;
    public final SolteTecListFragment fragment;

    public SolteTecStateObserver(SolteTecListFragment fragment, int observerType) {
        this.observerType = observerType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        int observerType = this.observerType;
        switch (observerType) {
            case 0: {
                // Saving goals list
                SolteTecListFragment fragment = this.fragment;
                // The cast assumes the observed LiveData carries an OperationResult; any other
                // value fails with ClassCastException.
                OperationResult result = (OperationResult) o;
                if (result instanceof OperationResult.Success) {
                    List solteTec = (List) ((OperationResult.Success) result).value;
                    // The list is stored on the fragment before any view changes, even when it is
                    // null or empty.
                    fragment.setSolteTec(solteTec);
                    FragmentSavingGoalsBinding binding = fragment.binding;
                    // Each access re-reads fragment.binding and throws
                    // UninitializedPropertyAccessException when it is null. This observer must
                    // therefore only fire while the fragment's view binding is set.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.errorView);
                    FragmentSavingGoalsBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding1.progressBar);
                    FragmentSavingGoalsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The recycler view and add button are shown first and hidden again below when
                    // the list is empty, so the filled-list layout is the default.
                    ViewExtensionsKt.show(binding2.recyclerView);
                    FragmentSavingGoalsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.show(binding3.addButton);
                    // Null and empty lists take the same path, so onSuccess is never called with
                    // an empty list from here.
                    if (solteTec == null || solteTec.isEmpty()) {
                        FragmentSavingGoalsBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.hide(binding4.recyclerView);
                        FragmentSavingGoalsBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.hide(binding5.addButton);
                        FragmentSavingGoalsBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.show(binding6.emptyStateGroup);
                        FragmentSavingGoalsBinding binding7 = fragment.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.show(binding7.emptyStateButton);
                        FragmentSavingGoalsBinding binding8 = fragment.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The empty-state image is loaded by file name before it is made visible.
                        binding8.emptyStateImage.loadImage("img_goals_emptystate.png");
                        FragmentSavingGoalsBinding binding9 = fragment.binding;
                        if (binding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.show(binding9.emptyStateImage);
                        FragmentSavingGoalsBinding binding10 = fragment.binding;
                        if (binding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.show(binding10.emptyStateTitle);
                        FragmentSavingGoalsBinding binding11 = fragment.binding;
                        if (binding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.show(binding11.emptyStateDescription);
                    } else {
                        // Only a non-empty list reaches onSuccess, after the list views have been
                        // made visible above.
                        fragment.onSuccess(solteTec);
                    }
                } else if (result instanceof OperationResult.Error) {
                    // Error and loading results skip the view toggles above and leave what to show
                    // to the fragment's own methods.
                    fragment.showError(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
            default: {
                // Form catalogue for starting the workflow of the current saving goal
                SolteTecListFragment fragment = this.fragment;
                OperationResult result = (OperationResult) o;
                if (result instanceof OperationResult.Success) {
                    // A successful result can still carry a null catalogue. That case, like an
                    // empty children list, ends without navigating.
                    FormCatalogue catalogue = (FormCatalogue) ((OperationResult.Success) result).value;
                    Collection catalogueChildren;
                    if (catalogue != null) {
                        catalogueChildren = catalogue.getChildren();
                    } else {
                        catalogueChildren = null;
                    }
                    if (catalogueChildren != null && !catalogueChildren.isEmpty() && catalogue != null) {
                        try {
                            List<FormCatalogue.Children> children = catalogue.getChildren();
                            if (children != null) {
                                // Each level is narrowed with getOrNull(0): first child, its nested
                                // child, then a workflow. A null at any level ends here without
                                // navigating.
                                FormCatalogue.Children firstChild = CollectionsKt.getOrNull(children, 0);
                                if (firstChild != null) {
                                    List<FormCatalogue.Children> nestedChildren = firstChild.getChildren();
                                    if (nestedChildren != null) {
                                        FormCatalogue.Children nestedChild = CollectionsKt.getOrNull(nestedChildren, 0);
                                        if (nestedChild != null) {
                                            List<FormCatalogue.Children.Workflow> workflows = nestedChild.getWorkflows();
                                            if (workflows != null) {
                                                FormCatalogue.Children.Workflow workflow = CollectionsKt.getOrNull(workflows, 0);
                                                if (workflow != null) {
                                                    // A null input data becomes the text "null", which
                                                    // JSONObject cannot parse. The JSONException this
                                                    // raises lands in the catch block below, so no
                                                    // navigation happens.
                                                    JSONObject inputData = new JSONObject(String.valueOf(workflow.getInputData()));
                                                    JSONObject items = new JSONObject();
                                                    // Putting Items replaces any Items object already in
                                                    // the template with these two string values. The
                                                    // saving-goal ID is turned into text with
                                                    // String.valueOf.
                                                    items.put("ChannelID", "11");
                                                    items.put("SavingGoalID", String.valueOf(fragment.getViewModel().getCurrentSavingGoal().getSavingGoalId()));
                                                    inputData.put("Items", items);
                                                    // The template must already hold a Product object.
                                                    // getJSONObject throws JSONException when it is
                                                    // missing, which also ends in the catch block
                                                    // without navigating.
                                                    inputData.getJSONObject("Product")
                                                            .put("ProductNumber", fragment.getViewModel().getCurrentSavingGoal().getProductNumber());
                                                    inputData.getJSONObject("Product")
                                                            .put("CurrencyCodeNumeric", fragment.getViewModel().getCurrentSavingGoal().getGoalCurrencyCodeNumeric());
                                                    NavigationViewModel navigationViewModel = fragment.getNavigationViewModel();
                                                    // The options are built for the saving-goals list
                                                    // destination and then receive the bundle below as
                                                    // their args.
                                                    NavigationOptions options = StyleUtils.navOptions(R.id.solteTecListFragment);
                                                    Pair[] pairs = new Pair[2];
                                                    String type = workflow.getType();
                                                    // A null workflow type becomes "", so FormsInputArgs
                                                    // always receives a string.
                                                    String formType = type == null ? "" : type;
                                                    String inputJson = inputData.toString();
                                                    FormsInputArgs args = new FormsInputArgs(formType,
                                                            FormType.CREATE_WORKFLOW, null, inputJson);
                                                    pairs[0] = new Pair<>("formsInputArgs", args);
                                                    SavingGoal goal = fragment.getViewModel().getCurrentSavingGoal();
                                                    // The same current goal is sent alongside the form
                                                    // arguments under the key
                                                    // avistaTerminationProcessData.
                                                    pairs[1] = new Pair<>("avistaTerminationProcessData", goal);
                                                    options.args = BundleKt.bundleOf(pairs);
                                                    navigationViewModel.navigate(new NavDirection.ToDestination(R.id.formsLandingFragment, options));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // Any failure while building the input or navigating, such as a
                            // JSONException, is passed to AmountFormatter.T instead of propagating
                            // out of onChanged.
                            AmountFormatter.T(e);
                        }
                    }
                } else if (result instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
        }
    }
}
