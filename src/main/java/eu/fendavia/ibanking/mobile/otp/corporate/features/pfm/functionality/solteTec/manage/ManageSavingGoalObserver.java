/*
 * Serves the saving-goal form in one of two observer roles picked by caseId, and also acts as a
 * Boolean activity-result callback. With caseId 0 it observes the category list. On success it
 * shows the footer list and joins an AddPictureAdapter and a filtered SavingGoalCategoryAdapter in
 * one ConcatAdapter. It then restores the chosen category or custom image, from the shared view
 * model's confirmArgs or, when editing, from the fragment's saving goal. Any other caseId observes
 * an update result and shows a success alert. A true Boolean result launches an image document
 * picker through the fragment's intent launcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentManageSavingGoalBinding;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import solteTec.adapter.AddPictureAdapter;
import solteTec.adapter.SavingGoalCategoryAdapter;

/**
 * One instance serves one observer role, fixed by the caseId given at construction.
 */
public final class ManageSavingGoalObserver implements Observer, ActivityResultCallback<Boolean> {
    /**
     * 0 selects category-list handling; every other value selects update-result handling.
     */
    public final int caseId;
    public final ManageSavingGoalFragment fragment;

    public ManageSavingGoalObserver(ManageSavingGoalFragment manageSavingGoalFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = manageSavingGoalFragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        ManageSavingGoalFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The Boolean is unboxed, so false skips the picker and a null would throw.
        if (granted) {
            try {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                fragment.getIntentLauncher().launch(intent);
            } catch (Throwable th) {
                // The failure is wrapped in a Result that is then dropped, so a launch error is
                // swallowed and the form stays as it is.
                kotlin.ResultKt.createFailure(th);
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ManageSavingGoalFragment fragment = this.fragment;
        OperationResult operationResult;
        switch (this.caseId) {
            case 0:
                operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    fragment.setLoadingState(false);
                    // ui is a late-initialized binding; reading it before it is set throws
                    // UninitializedPropertyAccessException.
                    FragmentManageSavingGoalBinding formBinding = fragment.ui;
                    if (formBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                        throw null;
                    }
                    ViewExtensionsKt.show(formBinding.footerView);
                    ManageSavingGoalCreateObserver createObserver = new ManageSavingGoalCreateObserver(fragment);
                    // The new adapter replaces any earlier one in fragment.categoriesAdapter,
                    // because the steps below read it back from that field. Its callback is a
                    // ManageSavingGoalCreateObserver for this fragment.
                    SavingGoalCategoryAdapter savingGoalCategoryAdapter = fragment.categoriesAdapter =
                            new SavingGoalCategoryAdapter(createObserver);
                    List categories = (List) ((OperationResult.Success) operationResult).value;
                    ArrayList visibleCategories;
                    if (categories != null) {
                        visibleCategories = new ArrayList<>();
                        Iterator iterator = categories.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            // For items with ids 0, 5 and null, the ones with 5 and null are kept,
                            // since only an id equal to 0 is dropped.
                            Integer categoryId = ((SavingGoalCategory) item).getSavingGoalCategoryID();
                            // categories with id 0 are not listed
                            if (categoryId == null || categoryId.intValue() != 0) {
                                visibleCategories.add(item);
                            }
                        }
                    } else {
                        // A null list from the result is handed to the adapter as null.
                        visibleCategories = null;
                    }
                    savingGoalCategoryAdapter.submitList(visibleCategories);
                    // The add-picture adapter is built from readStoragePermissionAction(fragment)
                    // and kept in browseCategoryAdapter.
                    AddPictureAdapter addPictureAdapter = fragment.browseCategoryAdapter =
                            new AddPictureAdapter(ReadStoragePermissionActionKt.readStoragePermissionAction(fragment));
                    FragmentManageSavingGoalBinding formBinding2 = fragment.ui;
                    if (formBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                        throw null;
                    }
                    RecyclerView recyclerView = formBinding2.footerView;
                    RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
                    adapters[0] = addPictureAdapter;
                    SavingGoalCategoryAdapter categoriesAdapter = fragment.categoriesAdapter;
                    if (categoriesAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoriesAdapter");
                        throw null;
                    }
                    adapters[1] = categoriesAdapter;
                    // ConcatAdapter shows the add-picture items first and the categories after
                    // them, so a category's position in the footer is shifted by the add-picture
                    // item count.
                    recyclerView.setAdapter(new ConcatAdapter(adapters));
                    // confirmArgs carries a previous choice. A set image position with an empty
                    // custom image parameter is used as the selected category id; otherwise a
                    // non-empty custom image parameter has its bitmap loaded in a coroutine.
                    SavingsConfirmArgs confirmArgs = fragment.getSharedViewModel().confirmArgs;
                    if (confirmArgs != null) {
                        if (confirmArgs.getImagePosition() != null && confirmArgs.getCustomImageParam().length() == 0) {
                            SavingGoalCategoryAdapter savingGoalCategoryAdapter2 = fragment.categoriesAdapter;
                            if (savingGoalCategoryAdapter2 != null) {
                                Integer imagePosition = confirmArgs.getImagePosition();
                                Intrinsics.checkNotNull(imagePosition);
                                savingGoalCategoryAdapter2.setSelectedId(imagePosition);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("categoriesAdapter");
                                throw null;
                            }
                        } else if (!Intrinsics.areEqual(confirmArgs.getCustomImageParam(), "")) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> LoadSavingGoalBitmapKt.loadSavingGoalBitmap(confirmArgs, fragment, continuation));
                        }
                    }
                    // Only an explicit FALSE means edit mode; a null flag skips restoring the
                    // goal's category.
                    if (Intrinsics.areEqual(fragment.isCreateMode(), Boolean.FALSE)) {
                        SavingGoal savingGoal = fragment.getSavingGoal();
                        if ((savingGoal != null ? savingGoal.getSavingGoalCategoryId() : null) != null) {
                            // Here the category list must be non-null, or this throws.
                            Intrinsics.checkNotNull(categories);
                            for (SavingGoalCategory savingGoalCategory : (List<SavingGoalCategory>) categories) {
                                Integer categoryId = savingGoalCategory.getSavingGoalCategoryID();
                                SavingGoal currentGoal = fragment.getSavingGoal();
                                if (Intrinsics.areEqual(categoryId, currentGoal != null ? currentGoal.getSavingGoalCategoryId() : null)) {
                                    Integer matchedId = savingGoalCategory.getSavingGoalCategoryID();
                                    // A matching category with id 0 is not selected, in line with
                                    // the filter above. Example: a goal with category id 4 matches
                                    // the item with id 4, so the fragment gets a selected category
                                    // holding only the goal's code and id 4, and the adapter
                                    // selects 4. Duplicate ids repeat the same selection.
                                    if (matchedId == null || matchedId.intValue() != 0) {
                                        SavingGoal goal = fragment.getSavingGoal();
                                        Integer goalCategoryId = goal != null ? goal.getSavingGoalCategoryId() : null;
                                        String categoryCode = goal != null ? goal.getSavingGoalCategoryCode() : null;
                                        // Only the third and fifth constructor arguments are set,
                                        // from the goal's category code and id; the rest are null.
                                        fragment.setSelectedCategory(new SavingGoalCategory(null, null, categoryCode, null, goalCategoryId));
                                        SavingGoalCategoryAdapter savingGoalCategoryAdapter3 = fragment.categoriesAdapter;
                                        if (savingGoalCategoryAdapter3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("categoriesAdapter");
                                            throw null;
                                        }
                                        SavingGoal selectedGoal = fragment.getSavingGoal();
                                        Integer selectedCategoryId;
                                        if (selectedGoal != null) {
                                            selectedCategoryId = selectedGoal.getSavingGoalCategoryId();
                                        } else {
                                            selectedCategoryId = null;
                                        }
                                        Intrinsics.checkNotNull(selectedCategoryId);
                                        savingGoalCategoryAdapter3.setSelectedId(selectedCategoryId);
                                    }
                                }
                            }
                        } else {
                            // With no category id, the goal's custom image value is used as the
                            // selected name, even when null. The bitmap load starts only when that
                            // value is non-null.
                            fragment.setSelectedCategoryName(savingGoal != null ? savingGoal.getCustomImage() : null);
                            if ((savingGoal != null ? savingGoal.getCustomImage() : null) != null) {
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, continuation) -> LoadCategoryBitmapKt.loadCategoryBitmap(fragment, continuation));
                            }
                        }
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult).error);
                } else if (operationResult instanceof OperationResult.Loading) {
                    fragment.setLoadingState(true);
                }
                // Returning here keeps the update-result handling below from running for caseId 0.
                return;
            // Every caseId other than 0: a successful update switches loading off and shows a
            // translated alert whose button runs ObserveNavigateUp4.
            default:
                operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    fragment.setLoadingState(false);
                    DialogHelper.showAlertWithAction(fragment,
                            fragment.getLanguageApi().translate("SolteTec", "successMessageTitle"),
                            fragment.getLanguageApi().translate("SolteTec", "savingGoalUpdateSuccess"),
                            fragment.getLanguageApi().translate("General", "ok"), new ObserveNavigateUp4(fragment));
                } else if (operationResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult).error);
                } else if (operationResult instanceof OperationResult.Loading) {
                    fragment.setLoadingState(true);
                }
                return;
        }
    }
}
