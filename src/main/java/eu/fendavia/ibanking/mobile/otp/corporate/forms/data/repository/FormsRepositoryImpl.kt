/*
 * Implements CorporateFormsApi by forwarding each form and workflow request to a FormRepository
 * and returning the outcome as a DataResource. Every method follows one pattern: it creates a
 * one-off DataResolver bound to the injected dispatcher, overrides fetch to call the matching
 * data-source method, and returns build().getResource(). Apart from its two constructor
 * dependencies the class keeps no state, so its methods can be called in any order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.repository

import app.forms.CorporateFormsApi
import app.forms.parser.FormRepository
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkflow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.UploadForm
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

/**
 * The dispatcher is never used directly here; it is handed to each resolver's constructor.
 */
class FormsRepositoryImpl(
    private val dataSource: FormRepository,
    private val dispatcher: CoroutineDispatcher
) : CorporateFormsApi {
    override suspend fun uploadForm(form: UploadForm): DataResource<FormData> {
        // The anonymous subclass captures form, so fetch passes it unchanged to the data source
        // with no validation or copying in this class.
        val resolver = object : DataResolver<FormData>(dispatcher) {
            override suspend fun fetch(): FormData = dataSource.uploadForm(form)

        }
        // A new resolver is built and read within this single call, so nothing is shared between
        // uploads.
        return resolver.build().getResource()
    }

    /**
     * The API name and the data-source name differ here: this method delegates to
     * continueFromList.
     */
    override suspend fun continueWorkflowFromList(request: ContinueWorkFlowFromList): DataResource<FormData> {
        val resolver = object : DataResolver<FormData>(dispatcher) {
            override suspend fun fetch(): FormData = dataSource.continueFromList(request)
        }
        return resolver.build().getResource()
    }

    override suspend fun getFormByName(request: GetFormByName): DataResource<FormData> {
        val resolver = object : DataResolver<FormData>(dispatcher) {
            override suspend fun fetch(): FormData = dataSource.getFormByName(request)
        }
        return resolver.build().getResource()
    }

    override suspend fun continueWorkflow(request: ContinueWorkflow): DataResource<FormData> {
        val resolver = object : DataResolver<FormData>(dispatcher) {
            override suspend fun fetch(): FormData = dataSource.continueWorkflow(request)
        }
        return resolver.build().getResource()
    }

    override suspend fun createWorkFlow(request: CreateWorkFlow): DataResource<FormData> {
        val resolver = object : DataResolver<FormData>(dispatcher) {
            override suspend fun fetch(): FormData = dataSource.createWorkFlow(request)
        }
        return resolver.build().getResource()
    }

    /**
     * Unlike the other methods, this one resolves to a raw JSONObject from submitData rather than
     * FormData, and it passes the map through as given, including any null values.
     */
    override suspend fun submitForm(form: Map<String, Any?>): DataResource<JSONObject> {
        val resolver = object : DataResolver<JSONObject>(dispatcher) {
            override suspend fun fetch(): JSONObject = dataSource.submitData(form)
        }
        return resolver.build().getResource()
    }

}
