/*
 * Handles the gallery permission result and the outcome of a profile-image upload. A granted
 * permission opens the image picker. On a successful upload it reloads the image from the
 * fragment's pendingValue and shows a success dialog. It also writes the last uploaded value into
 * the cached principal whose company identity number matches the session's selected legal entity.
 * An error shows its message, if any, in an error dialog. The shared state is the static
 * SessionHolder fields read and written here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import androidx.lifecycle.LifecycleOwnerKt;

import com.seldedex.holos.data.model.response.GetLegalEntitiesResult;
import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import dialogs.DialogHelper;

import java.util.Iterator;

import session.SessionHolder;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUploadListener implements ActivityResultCallback, Observer {

    public final ProfileFragment fragment;

    public ProfileUploadListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        Boolean granted = (Boolean) obj;
        // A refused permission does nothing; the picker opens only on true.
        if (granted) {
            profileFragment.openImagePicker();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        if (operationResult instanceof OperationResult.Success) {
            String pendingValue = profileFragment.pendingValue;
            if (pendingValue != null) {
                // pendingValue is read once into a local, so the loader uses the value present
                // when the success arrived. With null, no reload runs, but the dialog and the
                // session update still happen.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), null, null, ((kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> new ProfileImageLoader(profileFragment, pendingValue).load(continuation)), 3);
            }
            DialogHelper.showSuccessDialog(profileFragment, "", profileFragment.getLanguageApi().getString("Profile", "imageUploadSuccess"), profileFragment.getLanguageApi().getString("General", "ok"));
            GetLegalEntitiesResult getLegalEntitiesResult = SessionHolder.legalEntities;
            if (getLegalEntitiesResult != null) {
                Iterable principalData = getLegalEntitiesResult.getPrincipalData();
                GetLegalEntitiesResult.PrincipalData selectedPrincipal = null;
                if (principalData != null) {
                    Object match = null;
                    Iterator it = principalData.iterator();
                    // Linear search for the first principal whose company identity number equals
                    // the selected legal entity's. With no selected entity the comparison is
                    // against null, so only a principal with a null identity number can match. The
                    // session's legal-entity result is read again on every pass.
                    while (true) {
                        if (!it.hasNext()) break;
                        Object next = it.next();
                        GetLegalEntitiesResult.PrincipalData principal = (GetLegalEntitiesResult.PrincipalData) next;
                        String companyIdentityNumber = principal.getCompanyIdentityNumber();
                        SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                        SetLegalEntityResult.LegalEntity legalEntity;
                        if (Intrinsics.areEqual(companyIdentityNumber, (setLegalEntityResult == null || (legalEntity = setLegalEntityResult.getLegalEntity()) == null) ? null : legalEntity.getCompanyIdentityNumber())) {
                            match = next;
                            break;
                        }
                    }
                    selectedPrincipal = (GetLegalEntitiesResult.PrincipalData) match;
                }
                // With no match the cache is untouched. A match is changed in place, so anything
                // holding the cached GetLegalEntitiesResult sees the new document content.
                if (selectedPrincipal != null) {
                    selectedPrincipal.setDocumentContent(profileFragment.getLastUploadedValue());
                }
            }
            SessionHolder.legalEntities = getLegalEntitiesResult;
        } else if (operationResult instanceof OperationResult.Error) {
            // An error without a message shows nothing at all.
            String message = ((OperationResult.Error) operationResult).error.message;
            if (message != null) {
                DialogHelper.showErrorDialog(profileFragment, profileFragment.getLanguageApi().getString("General", "error"), message, profileFragment.getLanguageApi().getString("General", "ok"));
            }
        }
    }
}
