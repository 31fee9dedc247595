/*
 * One class serves two activity-result launchers on the profile screen and also observes the
 * profile-image load. The type field picks the branch in onActivityResult, and onChanged handles
 * the loaded document list. A granted camera permission or a successfully picked image each start
 * an upload through ProfileFragmentKt in the fragment's lifecycle scope, so that work stops when
 * the lifecycle ends. onChanged shows a preview of the first document when its content passes
 * isValidText. Otherwise it falls back to the default image.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import androidx.lifecycle.LifecycleOwnerKt;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.DocumentUpload;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import app.network.NetworkError;

import dialogs.DialogHelper;

import java.util.List;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

public final class ProfileActivityResultListener implements ActivityResultCallback, Observer {

    // 1: camera permission result, otherwise: image picker result
    public final int type;
    public final ProfileFragment fragment;

    public ProfileActivityResultListener(ProfileFragment profileFragment, int type) {
        this.type = type;
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 1: {
                ProfileFragment profileFragment = this.fragment;
                Boolean granted = (Boolean) obj;
                // A refused permission is ignored here: no dialog and no upload.
                if (granted) {
                    try {
                        // If starting the coroutine throws, the throwable is caught and handed to
                        // createFailure, whose result is not used, so no exception leaves the
                        // callback.
                        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), null, null, ((kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ProfileFragmentKt.uploadCapturedPhoto(profileFragment, continuation)), 3);
                    } catch (Throwable th) {
                        AmountFormatter.createFailure(th);
                    }
                }
                return;
            }
            default: {
                ProfileFragment profileFragment = this.fragment;
                ActivityResult activityResult = (ActivityResult) obj;
                // RESULT_OK leads to an upload, RESULT_CANCELED is silent, and any other code
                // shows the imagePickError alert.
                int resultCode = activityResult.getResultCode();
                // A missing intent or missing Uri is skipped without any message.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            try {
                                // The lambda captures this result's Uri, so that Uri is uploaded
                                // even if another pick result arrives before the coroutine runs.
                                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), null, null, ((kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ProfileFragmentKt.uploadPickedImage(profileFragment, data, continuation)), 3);
                            } catch (Throwable th) {
                                AmountFormatter.createFailure(th);
                            }
                        }
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    DialogHelper.showAlertDialog(profileFragment, "", profileFragment.getLanguageApi().getString("ManageBeneficiary", "imagePickError"), profileFragment.getLanguageApi().getString("General", "ok"));
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        OperationResult result = (OperationResult) obj;
        if (result instanceof OperationResult.Success) {
            List list = (List) ((OperationResult.Success) result).value;
            // A success carrying a null list leaves the current image as it is.
            if (list != null) {
                // Only the first element is checked. For example, with two documents where the
                // first fails isValidText, the default image is shown even if the second is valid.
                if (list.isEmpty() || !StringExtKt.isValidText(((DocumentUpload) list.get(0)).getDocumentContent())) {
                    profileFragment.showDefaultProfileImage();
                } else {
                    // The whole list goes to showDocumentPreview, not just the first document.
                    AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), null, null, ((kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ProfileFragmentKt.showDocumentPreview(profileFragment, list, continuation)), 3);
                }
            }
        } else if (result instanceof OperationResult.Error) {
            NetworkError error = ((OperationResult.Error) result).error;
            // On error only the default image is shown; no message appears.
            profileFragment.showDefaultProfileImage();
        }
    }
}
