/*
 * Declares the form operations as Kotlin suspend-style calls: each method takes a request model
 * and a Continuation, and returns Object so an implementation can either return the result at once
 * or signal suspension and resume the continuation later. Five of the calls produce FormData,
 * while submitData yields a JSONObject built from a map of values.
 */
package app.forms.parser;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkflow;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.UploadForm;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData;

import kotlin.coroutines.Continuation;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface FormRepository {

    Object uploadForm(UploadForm uploadForm, Continuation<? super FormData> continuation);

    Object continueFromList(ContinueWorkFlowFromList continueWorkFlowFromList, Continuation<? super FormData> continuation);

    Object getFormByName(GetFormByName getFormByName, Continuation<? super FormData> continuation);

    Object continueWorkflow(ContinueWorkflow continueWorkflow, Continuation<? super FormData> continuation);

    Object createWorkFlow(CreateWorkFlow createWorkFlow, Continuation<? super FormData> continuation);

    /**
     * Map values are an unbounded wildcard, so values of any type can be passed; callers must
     * handle the declared JSONException.
     */
    Object submitData(Map<String, ?> map, Continuation<? super JSONObject> continuation) throws JSONException;
}
