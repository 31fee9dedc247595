/*
 * Handles two events for the saving-goal screen. As an activity-result callback it takes the
 * picked image. On RESULT_OK with a Uri it shows loading and starts uploadPickedImage in a
 * coroutine on the fragment's lifecycle scope. On RESULT_CANCELED it does nothing, and on any
 * other code it shows a translated error alert. As an observer it takes the loaded product list,
 * stores it on the fragment and toggles the loading state, or shows the error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ManageSavingGoalImageObserver implements Observer, ActivityResultCallback<ActivityResult> {

    public final ManageSavingGoalFragment fragment;

    public ManageSavingGoalImageObserver(ManageSavingGoalFragment manageSavingGoalFragment) {
        this.fragment = manageSavingGoalFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ManageSavingGoalFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        switch (activityResult.getResultCode()) {
            case Activity.RESULT_OK:
                // Loading is shown as soon as the result is OK, before the intent and its Uri are
                // checked.
                fragment.showLoading();
                Intent resultData = activityResult.getData();
                if (resultData != null) {
                    Uri pickedImageUri = resultData.getData();
                    if (pickedImageUri != null) {
                        // Nothing is added to the context, so the upload runs on the lifecycle
                        // scope's own dispatcher and is cancelled when the fragment's lifecycle is
                        // destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> UploadPickedImageKt.uploadPickedImage(fragment, pickedImageUri, continuation));
                    }
                }
                break;
            case Activity.RESULT_CANCELED:

                break;
            // Any code other than RESULT_OK (-1) and RESULT_CANCELED (0) ends here, for example a
            // custom code 1, and gets an alert with an empty title.
            default:
                DialogHelper.showAlert(fragment, "", fragment.getLanguageApi().translate("ManageBeneficiary", "imagePickError"),
                        fragment.getLanguageApi().translate("General", "ok"));
                break;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ManageSavingGoalFragment fragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (operationResult instanceof OperationResult.Success) {
            fragment.setLoadingState(false);
            OperationResult.Success success = (OperationResult.Success) operationResult;
            // A null value is passed on as a null list.
            fragment.setProducts((List) success.value);
            List<String> arrayList = new ArrayList();
            // Comparing with Boolean.TRUE makes a null create-mode flag count as not creating.
            if (Intrinsics.areEqual(fragment.isCreateMode(), Boolean.TRUE)) {
                Object value = success.value;
                // In create mode the value must be non-null, otherwise this throws. Each product
                // number is turned into text with String.valueOf, so a null number becomes "null".
                Intrinsics.checkNotNull(value);
                Iterator it = ((List) value).iterator();
                while (it.hasNext()) {
                    arrayList.add(String.valueOf(((SavingGoalProduct) it.next()).getProductNumber()));
                }
            }
        } else if (operationResult instanceof OperationResult.Error) {
            fragment.showError(((OperationResult.Error) operationResult).error);
        } else if (operationResult instanceof OperationResult.Loading) {
            fragment.setLoadingState(true);
        }
    }
}
