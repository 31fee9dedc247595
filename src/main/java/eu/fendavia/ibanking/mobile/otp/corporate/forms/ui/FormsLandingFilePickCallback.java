/*
 * Handles the file-pick side of the forms screen for a FormsLandingFragment, acting both as the
 * file picker's activity-result callback and as an Observer whose mode fixes the payload type. A
 * picked file URI is passed to a coroutine in the fragment's lifecycle scope, a cancel is ignored,
 * and other outcomes show the "filePickError" text. As an observer, mode 1 stores a list of
 * documents and opens the system folder picker, and modes 2 and 3 send an OperationResult with
 * FormData to the fragment. Any other mode hands a DocumentResult to saveDocument.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData;

import java.util.List;


import app.forms.parser.DocumentResult;

public final class FormsLandingFilePickCallback implements ActivityResultCallback, Observer {
    public final int mode;
    public final FormsLandingFragment fragment;

    public FormsLandingFilePickCallback(FormsLandingFragment formsLandingFragment, int mode) {
        this.mode = mode;
        this.fragment = formsLandingFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        FormsLandingFragment formsLandingFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) object;
        int flags = FormsLandingFragment.DEFAULT_FLAGS;
        int resultCode = activityResult.getResultCode();
        // RESULT_OK (-1) with a URI is the only successful path. RESULT_CANCELED (0) returns
        // silently, and any other code, or a missing Intent or URI, reaches the error.
        if (resultCode != -1) {
            if (resultCode == 0) {
                return;
            }
        } else {
            Intent intent = activityResult.getData();
            Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(formsLandingFragment), null, null, new FormsLandingFragment$filePickLauncher$1$1(uri, formsLandingFragment, null), 3);
                return;
            }
        }
        String message = formsLandingFragment.getLocalizedString("Forms", "filePickError");
        formsLandingFragment.showError(message);
    }

    @Override
    public final void onChanged(Object object) {
        // Each branch casts the value without checks, so the observed source must emit the type
        // its mode expects, or a ClassCastException follows.
        switch (this.mode) {
            case 1: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                // This mode must observe a List, and a null list does nothing.
                List documents = (List) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                if (documents != null) {
                    // The launched Intent carries no reference to the documents, so they are kept
                    // on the fragment while the user chooses a folder, and they must be stored
                    // before the launch.
                    formsLandingFragment.documentsToSave = documents;
                    formsLandingFragment.documentsTreeLauncher.launch(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"));
                }
                return;
            }
            case 2: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                OperationResult result = (OperationResult) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                if (result instanceof OperationResult.Success) {
                    formsLandingFragment.handleFormData((FormData) ((OperationResult.Success) result).value);
                } else if (result instanceof OperationResult.Error) {
                    formsLandingFragment.showErrorResponse(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    formsLandingFragment.showLoading();
                }
                return;
            }
            case 3: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                OperationResult result = (OperationResult) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                if (result instanceof OperationResult.Success) {
                    FormData response = (FormData) ((OperationResult.Success) result).value;
                    // The response is shown as in mode 2: handleFormData closes the progress dialog
                    // when the form has fields and otherwise leaves the loading state. An error or
                    // loading state is passed on to the fragment as usual.
                    formsLandingFragment.handleFormData(response);
                } else if (result instanceof OperationResult.Error) {
                    formsLandingFragment.showErrorResponse(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    formsLandingFragment.showLoading();
                }
                return;
            }
            // Any mode other than 1 to 3 must observe DocumentResult values, which are passed on
            // unchecked.
            default: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                DocumentResult documentResult = (DocumentResult) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                formsLandingFragment.saveDocument(documentResult);
                return;
            }
        }
    }
}
