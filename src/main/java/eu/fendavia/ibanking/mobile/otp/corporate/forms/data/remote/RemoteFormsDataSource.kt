/*
 * Implements FormRepository over a remote FormsService. Each form call forwards its request to the
 * matching service method and passes the returned FormData to FormParser.parseForm before
 * returning that same object, while submitData turns the raw response body into a JSONObject.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkflow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.UploadForm
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData
import app.forms.parser.FormParser
import app.forms.parser.FormRepository
import forms.remote.FormsService
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class RemoteFormsDataSource(
    private val service: FormsService,
    private val mapper: FormParser,
) : FormRepository {

    /**
     * Because of also, the caller gets the service's FormData as received, and any exception from
     * parseForm reaches the caller.
     */
    override suspend fun uploadForm(form: UploadForm): FormData =
        service.uploadForm(form).also { mapper.parseForm(it) }

    override suspend fun continueFromList(list: ContinueWorkFlowFromList): FormData =
        service.continueWorkflowFromList(list).also { mapper.parseForm(it) }

    override suspend fun getFormByName(name: GetFormByName): FormData =
        service.getFormByName(name).also { mapper.parseForm(it) }

    /**
     * Uses the service's JSON variant of the continue call and handles the result like the other
     * form methods.
     */
    override suspend fun continueWorkflow(workflow: ContinueWorkflow): FormData =
        service.continueWorkflowJson(workflow).also {
            mapper.parseForm(it)
        }

    override suspend fun createWorkFlow(flow: CreateWorkFlow): FormData =
        service.createWorkflow(flow).also {
            mapper.parseForm(it)
        }

    @Throws(JSONException::class)
    override suspend fun submitData(map: Map<String, Any?>): JSONObject {
        val body: ResponseBody = service.executeExternalInInterface(map)
        // string() reads the whole body and can be called only once, and a body that is not a JSON
        // object makes the constructor throw JSONException.
        return JSONObject(body.string())
    }
}
