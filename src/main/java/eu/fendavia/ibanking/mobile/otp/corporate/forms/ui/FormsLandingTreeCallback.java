/*
 * Handles the folder-selection side of the forms screen for a FormsLandingFragment, acting both as
 * the activity-result callback for a document-tree pick and as an Observer whose mode fixes the
 * payload type. A chosen tree URI goes to a coroutine in the fragment's lifecycle scope, a cancel
 * is ignored, and other outcomes show the "documentsError" text. Modes 1 and 2 send an
 * OperationResult with FormData to the fragment. Mode 3 expects a DocumentResult inside the
 * OperationResult and saves it. Any other mode receives a FieldValue, keeps it on the fragment and
 * opens the system file picker for it.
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

import app.ui.dialog.LoadingDialog;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData;


import app.network.NetworkError;

import app.forms.parser.DocumentResult;
import app.forms.parser.FieldValue;

public final class FormsLandingTreeCallback implements ActivityResultCallback, Observer {
    public final int mode;
    public final FormsLandingFragment fragment;

    public FormsLandingTreeCallback(FormsLandingFragment formsLandingFragment, int mode) {
        this.mode = mode;
        this.fragment = formsLandingFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        FormsLandingFragment formsLandingFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) object;
        int flags = FormsLandingFragment.DEFAULT_FLAGS;
        int resultCode = activityResult.getResultCode();
        // -1 (RESULT_OK) needs a data URI to proceed, 0 (RESULT_CANCELED) returns silently, and
        // every other outcome shows the error.
        if (resultCode != -1) {
            if (resultCode == 0) {
                return;
            }
        } else {
            Intent intent = activityResult.getData();
            Uri uri = intent != null ? intent.getData() : null;
            if (uri != null) {
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(formsLandingFragment), null, null, new FormsLandingFragment$documentsTreeLauncher$1$1(uri, formsLandingFragment, null), 3);
                return;
            }
        }
        String message = formsLandingFragment.getLocalizedString("Forms", "documentsError");
        formsLandingFragment.showError(message);
    }

    @Override
    public final void onChanged(Object object) {
        // Each branch casts the value to its expected type directly, so the observed source must
        // emit what the mode expects. An OperationResult of an unknown kind falls through with no
        // effect.
        switch (this.mode) {
            case 1: {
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
                    DocumentResult documentResult = (DocumentResult) ((OperationResult.Success) result).value;
                    // The progress dialog is dismissed only when the form has fields and a dialog
                    // exists. The document is saved in either case.
                    if (formsLandingFragment.hasFormFields()) {
                        LoadingDialog progressDialog = formsLandingFragment.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    formsLandingFragment.saveDocument(documentResult);
                } else if (result instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) result).error;
                    // An error with a message shows that text first and still goes through
                    // showErrorResponse, so both handlers run for the same failure. A null message
                    // skips only the first.
                    String message = networkError.message;
                    if (message != null) {
                        formsLandingFragment.showError(message);
                    }
                    formsLandingFragment.showErrorResponse(networkError);
                } else if (result instanceof OperationResult.Loading) {
                    formsLandingFragment.showLoading();
                }
                return;
            }
            default: {
                FormsLandingFragment formsLandingFragment = this.fragment;
                FieldValue fieldValue = (FieldValue) object;
                int flags = FormsLandingFragment.DEFAULT_FLAGS;
                // The field value is stored before the picker starts, so the fragment holds the
                // field that asked for a file while the picker is open.
                formsLandingFragment.pendingFieldValue = fieldValue;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.TITLE", fieldValue.fieldName);
                formsLandingFragment.filePickLauncher.launch(intent);
                return;
            }
        }
    }
}
