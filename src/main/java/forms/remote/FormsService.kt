package forms.remote

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkflow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.UploadForm
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

/**
 * Every call is a suspending POST to a path relative to the service base URL, sending the request
 * object as the body.
 */
interface FormsService {
    @POST("Protected/Services/FormsService.svc/UploadFormJson")
    suspend fun uploadForm(@Body request: UploadForm): FormData

    @POST("Protected/Services/FormsService.svc/ContinueWorkflowFromList")
    suspend fun continueWorkflowFromList(@Body request: ContinueWorkFlowFromList): FormData

    @POST("Protected/Services/FormsService.svc/GetFormByName")
    suspend fun getFormByName(@Body request: GetFormByName): FormData

    @POST("Protected/Services/FormsService.svc/ContinueWorkflowJson")
    suspend fun continueWorkflowJson(@Body request: ContinueWorkflow): FormData

    @POST("Protected/Services/FormsService.svc/CreateWorkflow")
    suspend fun createWorkflow(@Body request: CreateWorkFlow): FormData

    /**
     * The body is a free-form map, not a request model, and the response comes back as a raw
     * ResponseBody that is not parsed into FormData. Retrofit takes no wildcard in a body's type, which
     * Kotlin's Map<String, Any?> is (Map<String, ?>) unless its values suppress wildcards.
     */
    @POST("Protected/Services/FormsService.svc/ExecuteExternalInInterface")
    suspend fun executeExternalInInterface(@Body request: Map<String, @JvmSuppressWildcards Any?>): ResponseBody
}
