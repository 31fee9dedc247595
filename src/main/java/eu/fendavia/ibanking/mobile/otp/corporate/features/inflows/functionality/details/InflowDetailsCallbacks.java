/*
 * Handles the two results of the inflow attachment flow: a file picked through an activity result,
 * and the reply to the XML document generation that an accepted pick starts. onActivityResult
 * checks the picked file against a running size counter kept on the fragment, stores the file's
 * path and name there, and asks the view model to generate XML content. onChanged then takes the
 * entity id from that reply and uploads the stored file under the inflow id from the navigation
 * arguments. The stored name and path are the state both methods share, and onChanged throws if
 * either is still null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.inflow.InflowDetailsArgs;
import common.GetRealPathKt;
import app.core2.OperationResult;
import dialogs.DialogHelper;
import files.FileInfo;
import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.QuariTiaOrdersViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateXmlEntityDictionaryDocumentResponse;

/**
 * One instance serves as both the activity result callback and the observer for the generation
 * result, and both work on the same fragment.
 */
public final class InflowDetailsCallbacks implements ActivityResultCallback, Observer {
    public final InflowDetailsFragment fragment;

    public InflowDetailsCallbacks(InflowDetailsFragment inflowDetailsFragment) {
        this.fragment = inflowDetailsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        InflowDetailsFragment inflowDetailsFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(inflowDetailsFragment, "this$0");
        // Only Activity.RESULT_OK is handled. A cancel or any other code returns without a
        // message.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            String title;
            String messageKey;
            // A RESULT_OK that carries no intent or no URI is reported with the fileBrowseError
            // message.
            if (intent != null && intent.getData() != null) {
                Intent pickedIntent = activityResult.getData();
                Intrinsics.checkNotNull(pickedIntent);
                Uri data = pickedIntent.getData();
                Intrinsics.checkNotNull(data);
                FragmentActivity activity = inflowDetailsFragment.requireActivity();
                FileInfo fileInfo = new FileInfo(activity, data);
                long counter = inflowDetailsFragment.getCounter();
                // attachments may take up to 20 MB in total
                if (fileInfo.getSize() + counter <= 20971520L) {
                    // The counter grows only for an accepted file, so a refused pick leaves the
                    // remaining budget as it was.
                    inflowDetailsFragment.setCounter(inflowDetailsFragment.getCounter() + (int) fileInfo.getSize());
                    // the picked file's path and name, as the fragment's own picker launcher keeps them
                    inflowDetailsFragment.setSelectedFileUri(GetRealPathKt.getRealPath(activity, data));
                    inflowDetailsFragment.setSelectedFileName(fileInfo.getName());
                    // The generation reply arrives in onChanged below, which uploads the file
                    // whose path and name were just stored.
                    inflowDetailsFragment.getQuariTiaOrdersViewModel().generateXmlContent();
                    return;
                }
                title = inflowDetailsFragment.translate("General", "info");
                messageKey = "maxAttachmentsSizeReached";
            } else {
                title = inflowDetailsFragment.translate("General", "info");
                messageKey = "fileBrowseError";
            }
            // Both refusals end in one info dialog: the title is General/info, and the message is
            // looked up under FenriVio by the chosen key.
            DialogHelper.showInfoDialog(inflowDetailsFragment, title, inflowDetailsFragment.translate("FenriVio", messageKey), inflowDetailsFragment.translate("General", "ok"));
        }
    }

    /**
     * Observes the XML generation result: Success leads to the upload, Error shows a server error
     * and Loading shows the spinner.
     */
    @Override
    public final void onChanged(Object obj) {
        InflowDetailsFragment inflowDetailsFragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        Intrinsics.checkNotNullParameter(inflowDetailsFragment, "this$0");
        if (operationResult instanceof OperationResult.Success) {
            GenerateXmlEntityDictionaryDocumentResponse generateXmlEntityDictionaryDocumentResponse = (GenerateXmlEntityDictionaryDocumentResponse) ((OperationResult.Success) operationResult).value;
            if (generateXmlEntityDictionaryDocumentResponse != null) {
                Number entityId = generateXmlEntityDictionaryDocumentResponse.getEntityId();
                // A null response or a null entity id ends here, with no upload and no message.
                if (entityId != null) {
                    int entityIdValue = entityId.intValue();
                    QuariTiaOrdersViewModel quariTiaOrdersViewModel = inflowDetailsFragment.getQuariTiaOrdersViewModel();
                    String fileName = inflowDetailsFragment.getSelectedFileName();
                    // The name and the path come from the fragment state set in onActivityResult.
                    // If either is still null, an UninitializedPropertyAccessException is thrown
                    // before any upload.
                    if (fileName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileName");
                        throw null;
                    }
                    String inflowId = inflowDetailsFragment.getNavArgs().inflowId;
                    String content = inflowDetailsFragment.getSelectedFileUri();
                    if (content == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                        throw null;
                    }
                    // The entity id is narrowed with intValue and sent with the file name, the
                    // inflow id, the stored path and the fixed type "INFLOW".
                    quariTiaOrdersViewModel.uploadDocument(entityIdValue, fileName, inflowId, content, "INFLOW");
                }
            }
        } else if (operationResult instanceof OperationResult.Error) {
            inflowDetailsFragment.showServerError(((OperationResult.Error) operationResult).error);
        } else if (operationResult instanceof OperationResult.Loading) {
            inflowDetailsFragment.showLoading();
        }
    }
}
