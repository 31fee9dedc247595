/*
 * Runs a form or workflow screen: it reads its arguments and a stored TelleTiaState, then asks
 * FormsViewModel for a form by name, a new workflow, or a workflow continued from a list. Every
 * request answers through handleResult, which shows loading, shows an error, or passes FormData to
 * handleFormData. handleFormData shows a completion dialog or a message, or creates the fragment
 * registered for the form's name and puts it in the container. Field actions come back through
 * view model events; submitAction turns them into a request map and sends it as continueWorkflow
 * or uploadForm, so the cycle repeats. File picks and document saves go through activity result
 * launchers that read lateinit fields set just before each launch.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui

import dialogs.DialogHelper
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.seldedex.holos.data.common.LayoutType
import com.squareup.moshi.Moshi
import app.layout.LayoutCache
import document.Document2
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog.WorkflowCompletedDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormType
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.ContinueWorkFlowFromList
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.CreateWorkFlow
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request.GetFormByName
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import fileutils.getFileName
import app.forms.parser.DocumentResult
import app.forms.parser.FieldValue
import app.forms.parser.NamedOption
import app.forms2.FileSelectionCallback
import app.forms2.FormRefreshable
import app.forms2.FormRegistry
import app.forms.dialog.FormsDialogKeyListener
import app.forms.dialog.FormsLandingBackCallback
import telletia.TelleTiaState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.network.NetworkError
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import uploads.TreeUploadedFile
import files.UploadedFile
import bundles.BundleUtils
import utils.DimensionUtils
import viewbindings.AuthError
import app.core2.OperationResult

class FormsLandingFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous callback before adding a new one; otherwise each
     * resume would stack another callback.
     */
    private var backCallback: FormsLandingBackCallback? = null

    @get:JvmName("getViewModel")
    internal val viewModel: FormsViewModel by viewModel()
    private val configRepository: LayoutCache by inject()
    private val moshi: Moshi by inject()
    private val wizardDialogHelper: WizardDialogHelper by inject()
    private lateinit var binding: AuthError
    private var inputArgs: FormsInputArgs? = null
    /**
     * Set only when handleFormData adds a registered fragment; hasFormFields checks isInitialized
     * before reading it.
     */
    private lateinit var form: FormFragment
    /**
     * Created only by showLoading while a form with fields is shown, and dismissed when a result
     * or error arrives.
     */
    private var progressDialog: androidx.appcompat.app.AlertDialog? = null
    private lateinit var widgetState: TelleTiaState

    /**
     * Passed unchanged to WorkflowCompletedDialog when the workflow reports completion, together
     * with standingOrderArgs.
     */
    internal var savingsGoalArgs: SavingsConfirmArgs? = null
    private var standingOrderArgs: SavingGoal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no stored configuration exists, a default TelleTiaState is used, so widgetState
        // is always set after onCreate.
        widgetState = configRepository.readWidgetState(
            LayoutType.CORPORATE_AUTHORIZED,
            "forms",
            "FormsConfiguration_Android",
            TelleTiaState::class.java
        ) ?: TelleTiaState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AuthError.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The new callback is bound to viewLifecycleOwner, so it is also dropped when the view is
        // destroyed.
        backCallback?.remove()
        activity?.apply {
            onBackPressedDispatcher?.addCallback(viewLifecycleOwner, FormsLandingBackCallback(this@FormsLandingFragment).also { backCallback = it })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All seven request results share handleResult, so each request type gets the same
        // loading, error and form handling.
        viewModel.formByNameResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.createWorkflowResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.continueWorkflowResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.continueWorkflowFromListResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.uploadFormResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.deleteResult.observe(viewLifecycleOwner) { handleResult(it) }
        viewModel.updateResult.observe(viewLifecycleOwner) { handleResult(it) }
        // The view model's events under their own names: the actions and postbacks the field views
        // send (formState), a file field asking for a file (formStatus), a document to save
        // (formAction) and the documents to write into a folder (formItems).
        viewModel.formState.observe(viewLifecycleOwner) { proceedWithAction(it) }
        viewModel.formStatus.observe(viewLifecycleOwner) { pickFile(it) }
        viewModel.formAction.observe(viewLifecycleOwner) { saveDocument(it) }
        viewModel.formItems.observe(viewLifecycleOwner) { saveDocuments(it) }
        inputArgs = arguments?.getParcelable("formsInputArgs")
        savingsGoalArgs = arguments?.getParcelable("savingGoalProcessStart")
        standingOrderArgs = arguments?.getParcelable("standingOrderProcessStart")
        arguments?.getParcelable<SavingGoal>("avistaTerminationProcessData")

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        // The title key is the form name plus "_title" in the DigitalBank section, e.g. name
        // "loan" gives "loan_title"; with no arguments or no name the title is "Proces".
        binding.title.text = inputArgs?.name?.let { name -> getLanguageApi().translate("DigitalBank", "${name}_title") } ?: "Proces"
        loadFormData()
    }

    private fun hasFormFields(): Boolean {
        // Before the first form fragment is added this returns false, so loading and errors use
        // the full-screen lnceView instead of dialogs.
        if (!::form.isInitialized) return false

        return form.formViews.isNotEmpty()
    }

    private fun proceedWithAction(formActionType: NamedOption) {
        // The lambda is invoked at once, so this behaves the same as calling submitAction
        // directly.
        val proceed: () -> Unit = { submitAction(formActionType) }
        proceed()
    }

    private fun submitAction(formActionType: NamedOption) {
        // The option's name is sent as the action and its label, when not null, as postbackId.
        val action = formActionType.name
        val formData = viewModel.formData
        val formViews = form.formViews
        val postbackId = formActionType.label

        // A LinkedHashMap keeps insertion order: action, formId, formName, then postbackId and
        // instanceId when present, then field values; a field key that repeats an earlier key
        // overwrites its value but keeps its original position.
        val uploadRequestData = linkedMapOf<String, Any?>(
            "action" to action,
            "formId" to formData.id,
            "formName" to formData.name
        )

        postbackId?.let {
            uploadRequestData["postbackId"] = it
        }

        formData.instanceId?.let {
            uploadRequestData["instanceId"] = it
        }

        // Only fields whose input passes isValidText are sent; the others are left out of the
        // request entirely.
        formViews.forEach { formView ->
            if (formView.getInputValue().isValidText()) {
                if (formView is FormRefreshable) {
                    // JSON-valued fields contribute each of their keys separately
                    runCatching {
                        // For example the value {"iban":"X","amount":"5"} adds the keys iban and
                        // amount. If parsing fails the field adds nothing, and a failure partway
                        // through keeps the keys already copied.
                        val jsonElement = JSONObject(formView.getInputValue())
                        jsonElement.keys().forEach { key ->
                            uploadRequestData[key] = jsonElement.getString(key)
                        }
                    }
                } else {
                    uploadRequestData[formView.formField.name] = formView.getInputValue()
                }
            }
        }

        // In workflow mode the files of every FileSelectionCallback view are gathered into one
        // list and sent with the request; uploadForm sends only the map.
        if (widgetState.workflowType) {
            viewModel.continueWorkflow(uploadRequestData, formViews.filterIsInstance<FileSelectionCallback>().flatMap { it.files }.toCollection(ArrayList()))
        } else {
            viewModel.uploadForm(uploadRequestData)
        }
    }

    private fun handleResult(result: OperationResult<FormData>) {
        // Loading, Success and Error are handled here, and each arrives on whichever of the
        // observed result streams made the request.
        when (result) {
            is OperationResult.Success -> handleFormData(result.value)
            is OperationResult.Error -> showErrorResponse(result.error)
            is OperationResult.Loading -> showLoading()
        }
    }

    private fun pickFile(fieldValue: FieldValue) {
        // Stored before launching so the filePickLauncher callback can pass this field's value
        // along with the chosen file.
        formFilePick = fieldValue
        filePickLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        })
    }

    private fun saveDocuments(documents: List<Document2>?) {
        // A null list is ignored; otherwise the list is kept for documentsTreeLauncher, which runs
        // after the user picks a folder.
        documents ?: return
        documentsToSave = documents
        documentsTreeLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
    }

    private fun handleFormData(formData: FormData?) {
        // Only a screen with form fields may have a progress dialog open, since showLoading
        // creates one only in that case.
        if (hasFormFields()) {
            progressDialog?.dismiss()
        }

        if (formData != null) {
            var dialogFragment: Fragment? = null
            // The full-screen state view switches to content before any of the three cases below:
            // completion, message only, or a new form.
            binding.lnceView.setState(LnceView.State.SHOW_CONTENT)

            // Compared with true because the flag is nullable; null counts as not complete.
            if (formData.isWorkflowComplete == true) {
                val dialog = WorkflowCompletedDialog()
                val args = Bundle()
                args.putString("message", formData.stateMessage)
                args.putParcelable("savingsGoalData", savingsGoalArgs)
                args.putParcelable("standingOrderProcessStartData", standingOrderArgs )
                dialog.arguments = args
                dialog.show(childFragmentManager, "")
            } else if (formData.content.isNullOrEmpty()) {
                // With empty content and a state message that fails isValidText, nothing is shown
                // beyond the content state.
                if (formData.stateMessage.isValidText()) {
                    formData.stateMessage?.let {
                        DialogHelper.showMessageDialog(
                            this,
                            "",
                            Html.fromHtml(it.replace("</br>", "<br>")).toString(),
                            getLanguageApi().translate("General", "ok")
                        ) {
                            // Pressing OK returns to the digital bank graph and clears it from the
                            // back stack, inclusive, so the process screens are gone.
                            DimensionUtils.navigate(this, R.id.digital_bank_nav_graph, popUpTo = R.id.digital_bank_nav_graph, inclusive = true)
                        }
                    }
                }
            } else {
                // Stored before the form is built so submitAction can later read id, name and
                // instanceId from it.
                viewModel.formData = formData
                // The form's own name wins, then widgetState.customFormName, then "DefaultForm";
                // e.g. a blank name and customFormName "X" give "X".
                val name = if (BundleUtils.hasText(formData.name.orEmpty())) formData.name else if (BundleUtils.hasText(widgetState.customFormName)) widgetState.customFormName else "DefaultForm"
                try {
                    // An unregistered name throws inside this try; it is logged and an error is
                    // shown. No fragment is added, and form keeps whatever it held before.
                    val fqcn = FormRegistry.formFragments[name.orEmpty()]
                    // The registered class is created through its no-argument constructor and must
                    // be a Fragment.
                    dialogFragment = Class.forName(fqcn!!).newInstance() as Fragment
                } catch (error: Exception) {
                    Timber.e("Custom form failed to create $name")
                    showError(localize("General", "error"))
                }

                if (dialogFragment != null) {
                    // The step's form takes the place of the one before it, which would otherwise
                    // stay drawn under it in the container.
                    childFragmentManager.commit {
                        replace(R.id.forms_fragment_container, dialogFragment, "")
                    }
                    // This cast is outside the try, so every registered class must also be a
                    // FormFragment.
                    form = dialogFragment as FormFragment
                }
            }
        }
    }

    private fun showErrorResponse(error: NetworkError) {
        // With a form shown, the error appears as a dialog only when the error has a message; with
        // no form, the full-screen error state offers a retry that calls loadFormData again.
        if (hasFormFields()) {
            progressDialog?.dismiss()
            error.message?.let {
                DialogHelper.showErrorDialog(
                    context = this,
                    title = localize("General", "error"),
                    message = it,
                    buttonText = getLanguageApi().translate("General", "ok")
                )
            }
        } else {
            binding.lnceView.setState(LnceView.State.NETWORK_ERROR, error.message) {
                loadFormData()
            }
        }
    }

    private fun loadFormData() {
        // Null inputArgs count as not FORM, so they take the workflow path as well; getFormByName
        // runs only when workflowType is false and formType is FORM.
        if (widgetState.workflowType || inputArgs?.formType != FormType.FORM) {
            if (inputArgs?.formType == FormType.CONTINUE_WORKFLOW_FROM_LIST) {
                // A missing instanceId is sent as an empty string.
                viewModel.continueWorkflowFromList(
                    ContinueWorkFlowFromList(
                        instanceId = inputArgs?.instanceId.orEmpty()
                    )
                )
            } else {
                var data: Any? = null
                runCatching {
                    // The data's toString is parsed as a JSON map; a failed parse leaves data
                    // null, so the workflow is created without input data.
                    data = if (inputArgs?.data == null) null else moshi.adapter(Map::class.java).fromJson(inputArgs!!.data.toString())
                }
                viewModel.createWorkflow(
                    CreateWorkFlow(
                        workflowType = inputArgs?.name ?: widgetState.name,
                        inputData = data as Map<String, String>?
                    )
                )
            }
        } else {
            viewModel.getFormByName(
                GetFormByName(
                    name = inputArgs?.name ?: widgetState.name,
                    data = inputArgs?.data
                )
            )
        }
    }

    /**
     * Each document is written into the file of the same name in the chosen tree, and names with
     * no matching file are skipped. The success dialog appears only if a file was written;
     * otherwise documentsError is shown.
     */
    val documentsTreeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                lifecycleScope.launch {
                    try {
                        // The picked tree URI is turned into the URI of its root document, which
                        // findFile then searches.
                        val root: UploadedFile = TreeUploadedFile(requireContext(), DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)))
                        var saved = false
                        documentsToSave.forEach { doc ->
                            val name = doc.name.orEmpty()
                            // Only files that already exist in the folder under that name are
                            // written; no file is created.
                            val foundFile = root.findFile(name)
                            foundFile?.let { file ->
                                val fileUri = file.uri
                                val content = doc.content.orEmpty()
                                DocumentUtil.writeToFile(context, fileUri, content)
                                saved = true
                                // The JSON-valued field view, if any, is refreshed after each
                                // written file.
                                findJsonFormView(this@FormsLandingFragment)?.refresh()
                            }
                        }

                        if (!saved) {
                            showError(localize("Forms", "documentsError"))
                            // Returning here skips the success dialog.
                            return@launch
                        }
                        DialogHelper.showSuccessDialog(
                            this@FormsLandingFragment,
                            localize("Forms", "documentationSavedTitle"),
                            localize("Forms", "documentationSaved"),
                            localize("General", "ok")
                        )
                    } catch (e: Exception) {
                        // Any failure, including a failed write, shows documentsError; files
                        // written before the failure stay written.
                        Timber.e(e)
                        showError(localize("Forms", "documentsError"))
                    }
                }
            }
        }
    }

    /**
     * After the user picks a file, its display name is read on the IO dispatcher; if there is no
     * name, nothing is done.
     */
    val filePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                lifecycleScope.launch {
                    try {
                        withContext(Dispatchers.IO) {
                            getFileName(requireContext(), uri)?.let { name ->
                                form.formViews.firstOrNull { it is FileSelectionCallback }?.let {
                                    (it as FileSelectionCallback).onFileSelected(uri, name, formFilePick.value)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        showError(localize("Forms", "filePickError"))
                    }
                }
            }
        }
    }

    val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                lifecycleScope.launch {
                    try {
                        // fails when no document was requested before
                        val documentResult = documentResult
                        // After the refresh the chosen document URI is opened in a PDF viewer.
                        findJsonFormView(this@FormsLandingFragment)?.refresh()
                        openPdf(uri)
                    } catch (e: Exception) {
                        Timber.e(e)
                        showError(localize("Forms", "documentError"))
                    }
                }
            }
        }
    }

    override fun showLoading() {
        if (hasFormFields()) {
            // A blocking dialog is used once a form is shown so the form stays visible;
            // FormsDialogKeyListener handles its key events.
            progressDialog = context?.let { DimensionUtils.createLoadingDialog(it) }?.apply {
                setOnKeyListener(FormsDialogKeyListener(this@FormsLandingFragment, this))
                show()
            }
        } else {
            // Before any form exists, loading fills the whole screen instead.
            binding.lnceView.setState(LnceView.State.LOADING)
        }

    }

    /**
     * Uses the same dialog or full-screen split as showErrorResponse; a null message shows no
     * dialog, while an empty message still shows one.
     */
    private fun showError(message: String? = "") {
        if (hasFormFields()) {
            progressDialog?.dismiss()
            message?.let {
                DialogHelper.showErrorDialog(
                    context = this,
                    title = localize("General", "error"),
                    message = it,
                    buttonText = getLanguageApi().translate("General", "ok")
                )
            }
        } else {
            binding.lnceView.setState(LnceView.State.NETWORK_ERROR, message) {
                loadFormData()
            }
        }
    }

    /**
     * These three fields are set just before their launchers start and are read in the launcher
     * callbacks.
     */
    private lateinit var documentResult: DocumentResult
    lateinit var documentsToSave : List<Document2>
    lateinit var formFilePick: FieldValue

    private fun saveDocument(toSave: DocumentResult?) {
        // A null result is ignored; otherwise it is stored for documentLauncher before the save
        // dialog opens.
        toSave?.let { documentResult ->
            this.documentResult = documentResult
            val createFileIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                // The title extra is null, so the save dialog starts without a suggested file
                // name.
                putExtra(Intent.EXTRA_TITLE, null as String?)
            }
            documentLauncher.launch(createFileIntent)
        }
    }

    private fun openPdf(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_VIEW).apply {
            // The read permission flag lets the chosen viewer app open a URI it could not read
            // otherwise.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, "application/pdf")
        }

        context?.let {
            try {
                // Starting the chooser fails if no app can show it; that case is logged and shown
                // as documentError.
                it.startActivity(Intent.createChooser(shareIntent, ""))
            } catch (e: Exception) {
                Timber.e(e)
                DialogHelper.showErrorDialog(
                    this@FormsLandingFragment,
                    localize("General", "error"),
                    localize("Forms", "documentError"),
                    localize("General", "ok")
                )
            }
        }
    }

    companion object {
        /**
         * Returns the first FormRefreshable among the current form's views, or null when there is
         * none; form must already be set.
         */
        fun findJsonFormView(fragment: FormsLandingFragment): FormRefreshable? {
            return fragment.form.formViews.firstOrNull { it is FormRefreshable } as? FormRefreshable
        }
    }
}
