/*
 * Reads the add-or-change mode from the navigation arguments. When changing, it fills the inputs
 * from the shared view model's template. It then loads the debit accounts for currency RSD and
 * attaches observers to the LiveData of five view models. Saving waits on the shared view model's
 * result: a success that reports the name as not existing calls addTemplate or updateTemplate.
 * Both build a UserTemplate from the current inputs, turn it into XML, and send it with the
 * session's legal-entity ticket. Every assignment to uiState or contentUiState passes through its
 * delegate observer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.beneficiary.ManageBeneficiaryBackCallback
import app.beneficiary.ManageBeneficiaryClickListener
import app.beneficiary.ManageBeneficiaryFragmentArgs
import app.binding.ManageBeneficiaryBinding
import app.core2.OperationResult
import dialogs.showConfirmationDialog
import dialogs.showInfoDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.focusAndShowKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import kotlinx.coroutines.launch
import navigation.navigateBack as popBack
import session.SessionHolder
import ui.validation.Toggleable

/**
 * Adding a beneficiary (a domestic order template) or changing one; the list opens it with the
 * WidgetState that says which, and for a change leaves the template in the shared view model.
 * Its parts: InitButtonValidation (save), ManageBeneficiaryCallback (payer accounts, delete,
 * image pick), ManageBeneficiaryObserver (add and update results), UiStateObserver and
 * ContentReadyObserver (the screen's states).
 */
class ManageBeneficiaryFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the callback it added last time before it adds a new one;
     * otherwise each resume would stack one more back handler.
     */
    private var backCallback: ManageBeneficiaryBackCallback? = null

    @Keep
    enum class WidgetState {
        /**
         * This is the value until onViewCreated reads the arguments. With it, isNewTemplate is
         * false, so the screen behaves as a change.
         */
        UNKNOWN,
        ADD_NEW_BENEFICIARY,
        EDIT_BENEFICIARY
    }

    /**
     * The screen moves between these states through changeState, which assigns uiState and so
     * triggers UiStateObserver.
     */
    enum class UIState { INIT, IDLE, LOADING, ERROR, CONTENT }

    /** The screen's content is ready once the payer accounts are loaded. */
    data class ContentUIState(val istemplatesLoaded: Boolean = false) {
        val ready: Boolean get() = istemplatesLoaded
    }

    /**
     * Set in onCreateView. beneficiaryType and every method that reads inputs depend on it, so
     * touching it before then throws.
     */
    lateinit var contentView: ManageBeneficiaryBinding

    /**
     * Each view model is built by its provider on first use. deleteViewModel is a Lazy itself
     * rather than a delegate, so callers reach it through .value, as the observe call in
     * onViewCreated does.
     */
    val viewModel by lazy(ManageBeneficiaryFragmentSharedViewModel(this, ManageBeneficiaryFragmentSharedViewModelFactory(this)))
    val deleteViewModel = lazy(ManageBeneficiaryFragmentDeleteTemplateViewModelProvider(this, ManageBeneficiaryFragmentViewModelFactory1(this)))
    private val updateViewModel by lazy(ManageBeneficiaryFragmentUpdateTemplateViewModelProvider(this, ManageBeneficiaryFragmentViewModelFactory3(this)))
    private val addViewModel by lazy(ManageBeneficiaryFragmentAddTemplateViewModelProvider(this, ManageBeneficiaryFragmentViewModelFactory5(this)))
    private val accountsViewModel by lazy(ManageBeneficiaryFragmentAccountsViewModelProvider(this, ManageBeneficiaryFragmentViewModelFactory9(this)))

    private var widgetState = WidgetState.UNKNOWN
    var payerAccounts: List<AuthorizedActiveDebitAccount> = emptyList()
    var loadingDialog: Dialog? = null
    /**
     * A freshly picked image. When set, it takes precedence over the template's image in both
     * refreshImage and userTemplate.
     */
    var imageBase64: String? = null
    /**
     * The three code and reference pairs. They are also added to toggleables, which therefore ends
     * up holding eleven inputs.
     */
    val validatableInputs = ArrayList<OutlineRoundedStyleableEditText>()
    val toggleables = ArrayList<Toggleable>()

    var uiState by UiStateObserver(this)
    var contentUiState by ContentReadyObserver(ContentUIState(), this)

    /** The payment code decides whether the model fields are mandatory (InitButtonValidation). */
    val beneficiaryType: String get() = contentView.paymentCodeInput.text

    /**
     * The same instance serves as the delete result observer and as the image-picker result
     * callback.
     */
    private val callback = ManageBeneficiaryCallback(this, 1)

    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        contentView = ManageBeneficiaryBinding.inflate(inflater, container, false)
        return contentView.root
    }

    override fun onResume() {
        super.onResume()
        // The new callback is tied to viewLifecycleOwner, so it is also dropped when the view is
        // destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ManageBeneficiaryBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is read from the arguments again each time the view is created.
        widgetState = ManageBeneficiaryFragmentArgs.fromBundle(ManageBeneficiaryFragmentNavArgs(this)()).widgetState

        with(contentView) {
            backButton.setOnClickListener(ManageBeneficiaryClickListener(this@ManageBeneficiaryFragment, 0))
            beneficiaryImageButton.setOnClickListener(ManageBeneficiaryClickListener(this@ManageBeneficiaryFragment, 1))
            // In add mode, isInvisible hides the delete button but keeps its space in the layout.
            deleteButton.isInvisible = isNewTemplate()
            deleteButton.setOnClickListener {
                showConfirmationDialog(languageApi, "", languageApi.translate("ManageBeneficiary", "beneficiaryDeleteQuestion"), DeleteBeneficiaryAction(this@ManageBeneficiaryFragment))
            }
            saveButton.setSafeOnClickListener(InitButtonValidation(this@ManageBeneficiaryFragment))
            payersAccount.setOnBottomSheetDropDownCallback(ManageBeneficiaryFragmentPayerAccountsSpinnerOpener(this@ManageBeneficiaryFragment, payersAccount))

            validatableInputs.addAll(listOf(firstCodeInput, firstReferenceInput, secondCodeInput, secondReferenceInput, thirdCodeInput, thirdReferenceInput))
            toggleables.addAll(listOf(customNameInput, creditorNameInput, creditAccountInput, paymentCodeInput, purposeInput))
            toggleables.addAll(validatableInputs)

            // Only a change with a template present in the shared view model prefills the inputs.
            // Otherwise every input starts empty.
            if (!isNewTemplate()) viewModel.template?.let { template ->
                customNameInput.setText(template.customName)
                template.userTemplateEnvelope?.userTemplate?.let {
                    creditorNameInput.setText(it.creditorName)
                    creditAccountInput.setText(it.creditAccount)
                    paymentCodeInput.setText(it.paymentCode)
                    purposeInput.setText(it.paymentPurpose)
                    firstCodeInput.setText(it.creditorModel)
                    firstReferenceInput.setText(it.creditorReference)
                    secondCodeInput.setText(it.creditorModel2)
                    secondReferenceInput.setText(it.creditorReference2)
                    thirdCodeInput.setText(it.creditorModel3)
                    thirdReferenceInput.setText(it.creditorReference3)
                }
            }
        }
        // Called after the inputs are filled, so that a template's stored image is shown when the
        // screen opens.
        refreshImage()

        accountsViewModel.liveData.observe(viewLifecycleOwner, ManageBeneficiaryCallback(this, 0))
        deleteViewModel.value.liveData.observe(viewLifecycleOwner, callback)
        updateViewModel.liveData.observe(viewLifecycleOwner, ManageBeneficiaryObserver(this, 0))
        addViewModel.liveData.observe(viewLifecycleOwner, ManageBeneficiaryObserver(this, 1))
        // The name check's answer: a name not yet used is saved, as a new template or a change.
        viewModel.liveData.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success && result.value?.isExist == false) {
                // The mode chooses the request: an add creates a new template, and a change
                // updates the one held in the shared view model.
                if (isNewTemplate()) addTemplate() else updateTemplate()
            }
        }

        // Requested on every view creation. The content is counted ready only once these accounts
        // are loaded.
        accountsViewModel.getAuthorizedActiveDebitAccounts(GetAuthorizedActiveDebitAccountsSOGV4("RSD"))
    }

    fun changeState(state: UIState) {
        uiState = state
    }

    fun isNewTemplate() = widgetState == WidgetState.ADD_NEW_BENEFICIARY

    /** Without a template to change, the payer account is the first debit account. */
    fun usesDebitAccounts() = isNewTemplate()

    fun navigateBack() = popBack()

    fun showError(message: String) {
        showInfoDialog(languageApi.translate("General", "error"), message, languageApi.translate("General", "ok"))
    }

    /** A newly picked image, else (when changing) the template's own, else none. */
    fun refreshImage() {
        // For example, a newly picked image wins in either mode. In add mode the template's image
        // is ignored even if the shared view model still holds a template.
        val image = imageBase64 ?: viewModel.template?.takeIf { !isNewTemplate() }?.userTemplateEnvelope?.userTemplate?.image
        // A null or empty image leaves the current picture unchanged.
        if (image.isNullOrEmpty()) return
        lifecycleScope.launch { showBeneficiaryImage(image) }
    }

    /**
     * Unlike refreshImage, this falls back to an empty string when neither image is present, so
     * the saved template always has an image field.
     */
    private fun userTemplate() = with(contentView) {
        UserTemplate(
            templateName = customNameInput.text,
            paymentCode = paymentCodeInput.text,
            paymentPurpose = purposeInput.text,
            creditorName = creditorNameInput.text,
            payersAccount = payersAccount.text,
            creditAccount = creditAccountInput.text,
            creditorModel = firstCodeInput.text,
            creditorReference = firstReferenceInput.text,
            creditorModel2 = secondCodeInput.text,
            creditorReference2 = secondReferenceInput.text,
            creditorModel3 = thirdCodeInput.text,
            creditorReference3 = thirdReferenceInput.text,
            image = imageBase64 ?: viewModel.template?.takeIf { !isNewTemplate() }?.userTemplateEnvelope?.userTemplate?.image ?: ""
        )
    }

    /**
     * The order type is fixed to RSD, and the custom name fills both CustomName and TemplateName.
     * The !! throws if the session has no legal-entity result.
     */
    private fun addTemplate() {
        addViewModel.addUserOrderTemplateWithSingleDetail(
            AddUserOrderTemplateWithSingleDetail(
                mapOf("RSD" to "NOAUTH"),
                linkedMapOf(
                    "Content" to userTemplate().toXml(),
                    "CustomName" to contentView.customNameInput.text,
                    "OrderTypeCode" to "RSD",
                    "TemplateName" to contentView.customNameInput.text,
                    "IsFavorite" to "false"
                ),
                SessionHolder.legalEntityResult?.ticket!!
            )
        )
    }

    /**
     * Returns without a request when no template is held. A template without an id is sent with
     * -1, and the template's own order type and favorite flag are carried over unchanged.
     */
    private fun updateTemplate() {
        val template = viewModel.template ?: return
        updateViewModel.updateUserOrderTemplateWithSingleDetail(
            UpdateUserOrderTemplateWithSingleDetail(
                mapOf(template.orderTypeCode to "NOAUTH"),
                template.userOrderTemplateId ?: -1,
                linkedMapOf(
                    "Content" to userTemplate().toXml(),
                    "CustomName" to contentView.customNameInput.text,
                    "OrderTypeCode" to template.orderTypeCode,
                    "IsFavorite" to template.isFavorite
                ),
                SessionHolder.legalEntityResult?.ticket!!
            )
        )
    }

    /**
     * imageArgKey is computed once, when the class loads, from the system display density. For
     * example, a density of 2.0 gives 150 × 2.0 = 300 pixels.
     */
    companion object {
        /** The picked image is scaled to 150 dp. */
        val imageArgKey = (150 * Resources.getSystem().displayMetrics.density).toInt()
    }
}

/** The invalid input InitButtonValidation focuses. */
fun OutlineRoundedStyleableEditText.focusAndShowKeyboard() = editText.focusAndShowKeyboard()
