/*
 * Runs corporate form and workflow requests against CorporateFormsApi inside viewModelScope and
 * gives each request type its own single-event LiveData for the UI to observe. Every action posts
 * Loading first, then suspends on the repository call, and then turns the returned DataResource
 * into Success or Error through publishResult. The catalogue request is handled differently: it
 * parses the raw payload with Moshi on the IO dispatcher. Each launch replaces job, so job always
 * refers to the coroutine started most recently.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import app.forms.CorporateFormsApi
import app.forms.parser.DocumentResult
import app.forms.parser.FieldValue
import app.forms.parser.NamedOption
import app.network.NetworkError
import app.viewmodel.ResourceViewModel
import com.seldedex.holos.data.common.DataResource
import com.squareup.moshi.Moshi
import document.Document2
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkflow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.UploadForm
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormCatalogue
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FormsViewModel internal constructor(
    private val repository: CorporateFormsApi,
    private val moshi: Moshi,
) : ResourceViewModel<Any>() {

    val formState: MutableLiveData<NamedOption> = MutableLiveData()

    val formStatus = MutableLiveData<FieldValue>()

    val formAction: MutableLiveData<DocumentResult> = MutableLiveData()

    val formItems: MutableLiveData<List<Document2>> = MutableLiveData()

    val formByNameResult: SingleEventLiveData<OperationResult<FormData>> = SingleEventLiveData()

    val createWorkflowResult: SingleEventLiveData<OperationResult<FormData>> = SingleEventLiveData()

    val continueWorkflowResult: SingleEventLiveData<OperationResult<FormData>> = SingleEventLiveData()

    val continueWorkflowFromListResult: SingleEventLiveData<OperationResult<FormData>> = SingleEventLiveData()

    val uploadFormResult: SingleEventLiveData<OperationResult<FormData>> = SingleEventLiveData()

    val deleteResult = SingleEventLiveData<OperationResult<FormData>>()

    val updateResult = SingleEventLiveData<OperationResult<FormData>>()

    val deleteResultResult = SingleEventLiveData<OperationResult<DocumentResult>>()

    val formsCatalogueResult = SingleEventLiveData<OperationResult<FormCatalogue>>()

    val actionResult = SingleEventLiveData<OperationResult<Any>>()

    val statusResult = SingleEventLiveData<OperationResult<Any>>()

    /**
     * Holds only the latest launched coroutine. Assigning a new one does not cancel the previous
     * coroutine, so two requests can still overlap.
     */
    @JvmField
    internal var job: Job? = null

    /**
     * Nothing in this class assigns it, and reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var formData: FormData

    // A successful response that carries messages is published as an error with the first message's label
    private fun SingleEventLiveData<OperationResult<FormData>>.publishResult(resource: DataResource<FormData>) {
        // A success whose data is null produces a null result, and the early return below then
        // posts nothing.
        val result = if (resource.isSuccess()) {
            resource.data?.let {
                it.takeIf { it.hasMessages }?.let {
                    val error = NetworkError(
                        5, when {
                            it.messages.isNotEmpty() && it.messages[0].text.isValidText() -> it.messages[0].text!!
                            else -> ""
                        }, null
                    )

                    OperationResult.Error(error)
                } ?: OperationResult.Success(it)
            }
        } else {
            // A failed resource with no error attached also yields null.
            resource.error?.let {
                OperationResult.Error(it)
            }
        }
        // When the result is null, observers are left with the Loading value posted earlier.
        postValue(result ?: return)
    }

    internal fun continueWorkflow(data: LinkedHashMap<String, Any?>, attachments: List<Map<String, String>>?) {
        job = viewModelScope.launch {
            continueWorkflowResult.postValue(OperationResult.Loading)
            // Null or empty attachments use the single-argument constructor, so no attachment list
            // is sent. toMutableMap copies the caller's map into the request.
            val req = if (attachments.isNullOrEmpty()) ContinueWorkflow(data.toMutableMap()) else ContinueWorkflow(data.toMutableMap(), attachments.toMutableList())
            val response = repository.continueWorkflow(req)

            continueWorkflowResult.publishResult(response)
        }
    }

    /**
     * Follows the same Loading, call, publishResult sequence as continueWorkflow, but passes the
     * caller's request through unchanged.
     */
    internal fun continueWorkflowFromList(request: ContinueWorkFlowFromList) {
        job = viewModelScope.launch {
            continueWorkflowFromListResult.postValue(OperationResult.Loading)
            val response = repository.continueWorkflowFromList(request)

            continueWorkflowFromListResult.publishResult(response)
        }
    }

    /**
     * Same flow as the other workflow calls, publishing to createWorkflowResult.
     */
    internal fun createWorkflow(request: CreateWorkFlow) {
        job = viewModelScope.launch {
            createWorkflowResult.postValue(OperationResult.Loading)
            val response = repository.createWorkFlow(request)
            createWorkflowResult.publishResult(response)
        }
    }

    /**
     * Same flow, publishing to formByNameResult.
     */
    internal fun getFormByName(request: GetFormByName) {
        job = viewModelScope.launch {
            formByNameResult.postValue(OperationResult.Loading)
            val response = repository.getFormByName(request)

            formByNameResult.publishResult(response)
        }
    }

    internal fun getFormsCatalogue(request: Map<String, Any?>) {
        job = viewModelScope.launch {
            formsCatalogueResult.postValue(OperationResult.Loading)
            // Fetches the catalogue through submitForm and then parses the payload's string form
            // instead of using publishResult.
            val response = repository.submitForm(request)
            // Parsing happens off the main thread. postValue can be called from a background
            // thread, so results still reach main-thread observers.
            withContext(Dispatchers.IO) {
                try {
                    // A null payload turns into the text "null" here. Moshi returns null for it,
                    // so only a failed response posts its error.
                    val data = "${response.data}"
                    moshi.adapter(FormCatalogue::class.java).fromJson(data)?.run {
                        // A payload that parses but comes with a failed response posts the error
                        // rather than the parsed catalogue. If that failure has no error, nothing
                        // is posted.
                        if (response.isSuccess()) {
                            formsCatalogueResult.postValue(OperationResult.Success(this))
                        } else {
                            response.error?.let {
                                formsCatalogueResult.postValue(OperationResult.Error(it))
                            }
                        }
                    } ?: response.error?.takeIf { !response.isSuccess() }?.let {
                        formsCatalogueResult.postValue(OperationResult.Error(it))
                    }
                } catch (e: Throwable) {

                    e.message?.run {
                        formsCatalogueResult.postValue(
                            OperationResult.Error(
                                NetworkError(
                                    5, this, null
                                )
                            )
                        )
                    }

                }
            }

        }
    }


    /**
     * Wraps the field map in UploadForm and publishes to uploadFormResult through publishResult.
     */
    internal fun uploadForm(data: LinkedHashMap<String, Any?>) {
        job = viewModelScope.launch {
            uploadFormResult.postValue(OperationResult.Loading)
            val response = repository.uploadForm(UploadForm(data))

            uploadFormResult.publishResult(response)
        }
    }
}
