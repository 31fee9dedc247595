/*
 * Declares the suspending corporate-forms operations: creating a workflow, continuing one directly
 * or from a list, fetching a form by name, uploading a form and submitting form fields. Each takes
 * a request object plus a Continuation and resolves to a DataResource, which holds either the data
 * or an error.
 */
package app.forms;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkflow;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.UploadForm;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData;

import java.util.Map;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

public interface CorporateFormsApi {
    Object continueWorkflowFromList(ContinueWorkFlowFromList continueWorkFlowFromList, Continuation<? super DataResource<FormData>> continuation);

    Object continueWorkflow(ContinueWorkflow continueWorkflow, Continuation<? super DataResource<FormData>> continuation);

    Object createWorkFlow(CreateWorkFlow createWorkFlow, Continuation<? super DataResource<FormData>> continuation);

    Object getFormByName(GetFormByName getFormByName, Continuation<? super DataResource<FormData>> continuation);

    /**
     * Unlike the other calls, takes a free-form map of fields and resolves to a raw JSON object
     * rather than FormData.
     */
    Object submitForm(Map<String, ? extends Object> map, Continuation<? super DataResource<? extends JSONObject>> continuation);

    Object uploadForm(UploadForm uploadForm, Continuation<? super DataResource<FormData>> continuation);
}
