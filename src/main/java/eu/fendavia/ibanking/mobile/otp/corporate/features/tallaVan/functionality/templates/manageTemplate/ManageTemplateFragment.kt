/*
 * Drives a screen that adds, edits or deletes a saved beneficiary payment template. onViewCreated
 * wires observers on five view models, sets up the input fields with validators and length
 * filters, reads the add-or-edit mode from the navigation arguments, and requests the countries
 * codebook. A save click validates the fields and both country selections. It then either updates
 * at once (edit with an unchanged name) or asks the activity-scoped beneficiary view model whether
 * that name exists, and the answer decides between add and update. Both requests serialize the
 * current fields, country codes and image through QuariTiaOrder, and every successful add, update
 * or delete shows a confirmation that navigates back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.view.isInvisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import coil.transform.CircleCropTransformation
import app.binding.ManageTemplateBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.AddUserOrderTemplateWithSingleDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.DeleteUserOrderTemplateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.UpdateUserOrderTemplateWithSingleDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import dialogs.showConfirmationDialog
import dialogs.showInfoDialog
import bundles.BundleUtils
import app.core2.AmountFormatter
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import ui.validation.ValidatableTextInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionHolder
import app.templates.ui.ManageTemplateFirstSpinnerListener
import app.templates.ui.ManageTemplateFragmentArgs
import app.templates.ui.ManageTemplateSecondSpinnerListener
import app.validation.CharacterLengthValidator
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import java.util.Collections

/**
 * The countries list, the two numeric country codes and the picked image are fragment state that
 * the dropdowns, validation and XML building all read.
 */
class ManageTemplateFragment : BaseFragment<List<GetCountriesCodebookResponse>?>() {
    /**
     * Holds the back callback registered in onResume so that the next onResume can remove it
     * before adding a fresh one, which keeps callbacks from stacking up.
     */
    private var backCallback: OnBackPressedCallback? = null

    private val quariTiaViewModel by viewModel<QuariTiaOrderViewModel>()
    /**
     * Scoped to the activity, not this fragment, so it carries the template being edited in from
     * the previous screen and also delivers the name-exists answer.
     */
    private val beneficiaryViewModel by sharedViewModel<ManageBeneficiaryViewModel>()
    private val deleteViewModel by viewModel<DeleteUserOrderTemplateViewModel>()
    private val updateViewModel by viewModel<UpdateUserOrderTemplateWithSingleDetailViewModel>()
    private val addViewModel by viewModel<AddUserOrderTemplateWithSingleDetailViewModel>()
    private val inputViews = ArrayList<View>()
    /**
     * Checked in list order on save, so the first invalid entry is the one scrolled to.
     * beneficiarySwift is added or removed on each save depending on whether it is blank.
     */
    private val validatableInputs = ArrayList<ValidatableTextInput>()
    /**
     * Empty until the codebook response arrives. Until then both dropdowns open with no items and
     * an IBAN lookup finds no bank country.
     */
    private var countries: List<GetCountriesCodebookResponse> = emptyList()
    /**
     * Numeric country code string. Blank means nothing was chosen, and validateFields counts that
     * as an error. It is also passed to the dropdown as its current selection.
     */
    var beneficiaryCountryCode = ""
    /**
     * Base64 of the picked image with spaces and newlines stripped. It is null until a pick
     * succeeds and then takes precedence over the template's stored image.
     */
    private var beneficiaryImage: String? = null
    /**
     * Set by setBankCountry. A country without a numeric code leaves it blank, so validation still
     * reports the bank country as not selected.
     */
    var bankCountryCode = ""
    /**
     * Stays UNKNOWN until onViewCreated copies it from the navigation arguments.
     */
    private var widgetState = WidgetState.UNKNOWN
    /**
     * Set to true on every save click and never reset in this class.
     */
    var validationRequested = false

    /**
     * Only ADD_NEW_BENEFICIARY is ever tested, so UNKNOWN and EDIT_BENEFICIARY both take the edit
     * paths.
     */
    @Keep
    enum class WidgetState {
        UNKNOWN,
        ADD_NEW_BENEFICIARY,
        EDIT_BENEFICIARY
    }

    private lateinit var binding: ManageTemplateBinding

    private val navArgs by navArgs<ManageTemplateFragmentArgs>()

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts.
     * A successful pick is decoded, scaled to imageSizePx, Base64-encoded and cleaned of
     * whitespace on the IO dispatcher, and then shown.
     */
    private var imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@ActivityResultCallback
            }

            // A result that carries no URI is ignored.
            result.data?.data?.let { uri ->
                lifecycleScope.launch {
                    beneficiaryImage = withContext(Dispatchers.IO) {
                        // With no context attached, the block yields null, and that null
                        // overwrites any earlier pick.
                        context?.let { context ->
                            BundleUtils.toBase64(BundleUtils.scaleBitmap(imageSizePx, AmountFormatter.loadBitmap(context, uri))).replace(" ", "").replace("\n", "")
                        }
                    }

                    // Runs back on the main dispatcher after withContext returns, so it can touch
                    // the views.
                    initBeneficiaryImage()
                }
            }
        })

    /**
     * Stores the code and shows the name together, so the text shown and the code that gets
     * validated and sent stay in step.
     */
    fun setBankCountry(country: GetCountriesCodebookResponse) {
        binding.bankCountry.apply {
            bankCountryCode = country.countryCodeNumeric ?: ""
            setText(country.countryName.toString(), false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and binds it, and the lateinit binding is only read after this
        // point.
        val rootView = inflater.inflate(R.layout.manage_template_fragment, container, false)
        binding = ManageTemplateBinding.bind(rootView)
        val view = binding.root

        return view
    }

    override fun onResume() {
        super.onResume()
        // The new callback is tied to viewLifecycleOwner, so it also goes away when the view is
        // destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleOnBack()
            }
        }.also { backCallback = it })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers act only on OperationResult.Success and ignore every other result.
        quariTiaViewModel.countriesForBeneficiaryResult.observe(viewLifecycleOwner) { (it as? OperationResult.Success)?.value?.let(::handleCountryResponse) }
        // The bank found by IBAN gives the bank country, looked up in the countries codebook.
        quariTiaViewModel.ibanData.observe(viewLifecycleOwner) { result ->
            (result as? OperationResult.Success)?.value?.let { bank -> countries.find { it.countryCodeNumeric == bank.countryCodeNumeric } }?.let(::setBankCountry)
        }
        beneficiaryViewModel.liveData.observe(viewLifecycleOwner) { (it as? OperationResult.Success)?.value?.let { response -> handleCheckCreditorTemplateResponse(response.isExist) } }
        // The add call's success value is itself the message shown to the user.
        addViewModel.liveData.observe(viewLifecycleOwner) { (it as? OperationResult.Success)?.value?.let(::onAddUserTemplateSuccess) }
        updateViewModel.liveData.observe(viewLifecycleOwner) { if (it is OperationResult.Success) onUpdateUserTemplateSuccess(languageApi.translate("ManageBeneficiary", "beneficiaryUpdated")) }
        deleteViewModel.liveData.observe(viewLifecycleOwner) { if (it is OperationResult.Success) onDeleteUserTemplateSuccess(languageApi.translate("Beneficiaries", "beneficiaryHasBeenDeleted")) }

        // Must be set before the delete button and initBeneficiaryImage below, because both depend
        // on isAddNew.
        widgetState = navArgs.widgetState

        binding.deleteButton.apply {
            // isInvisible keeps the button's space in the layout when adding.
            isInvisible = isAddNew()
            setOnClickListener { confirmDelete() }
        }

        binding.backButton.setOnClickListener {
            handleOnBack()
        }

        // The label lets the dialog's apply block pass this spinner rather than the dialog itself,
        // since there this refers to the dialog.
        binding.beneficiaryCountry.apply beneficiaryCountrySpinner@{
            setHint(languageApi.translate("QuariTia.Landing", "chooseCountry"))

            setOnBottomSheetDropDownCallback {
                // Opens with the current code preselected, so reopening the dialog shows the
                // earlier choice.
                OutlineDropDownBottomSheetDialog.newInstance(
                    countries,
                    beneficiaryCountryCode,
                    true,
                    languageApi.translate("QuariTia.Landing", "searchCountry")
                ).apply {
                    setOutlineDropDownSpinnerSelectedListener(ManageTemplateSecondSpinnerListener(this@ManageTemplateFragment, this@beneficiaryCountrySpinner))
                    show(this@ManageTemplateFragment.childFragmentManager, "")
                }
            }
        }

        binding.changePhotoButton.setOnClickListener {
            // Picks any image type, and the result goes to imagePickLauncher.
            imagePickLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }

        // In edit mode this shows the template's stored image before any new pick.
        initBeneficiaryImage()

        binding.bankCountry.apply bankCountrySpinner@{
            setHint(languageApi.translate("QuariTia.Landing", "bankCountry"))

            setOnBottomSheetDropDownCallback {
                OutlineDropDownBottomSheetDialog.newInstance(
                    countries,
                    bankCountryCode,
                    true,
                    languageApi.translate("QuariTia.Landing", "searchCountry")
                ).apply {
                    setOutlineDropDownSpinnerSelectedListener(ManageTemplateFirstSpinnerListener(this@ManageTemplateFragment, this@bankCountrySpinner))
                    show(this@ManageTemplateFragment.childFragmentManager, "")
                }
            }
        }

        binding.templateName.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            // The LengthFilter caps typing at the same 66 characters that the validator checks.
            validators = listOf(NotEmptyValidator(text), MaxLengthValidator(text, 66))
            filters = arrayOf(InputFilter.LengthFilter(66))
        }

        binding.beneficiaryIban.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            validators = listOf(NotEmptyValidator(text))

            // A lookup runs only for text longer than 10 characters that starts with "RS". "RS12"
            // (4 chars) gets the invalid-IBAN error, while a 22-character IBAN starting with "DE"
            // gets neither a lookup nor an error.
            setTextOnFocusLostCallback {
                if (text.length > 10) {
                    // substring(0,2) cannot go out of range here because the length is already
                    // above 10.
                    if (text.substring(0,2) != "RS") return@setTextOnFocusLostCallback
                    quariTiaViewModel.getBankDetailByIBAN(text)
                } else {
                    setError(languageApi.translate("QuariTia.Landing", "invalidIBAN"))
                }
            }
        }

        binding.beneficiaryName.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            validators = listOf(NotEmptyValidator(text), MaxLengthValidator(text, 66))
            filters = arrayOf(InputFilter.LengthFilter(66))
        }

        binding.beneficiaryAddress.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            validators = listOf(NotEmptyValidator(text), MaxLengthValidator(text, 33))
            filters = arrayOf(InputFilter.LengthFilter(33))
        }

        binding.beneficiaryPlace.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            validators = listOf(NotEmptyValidator(text), MaxLengthValidator(text, 33))
            filters = arrayOf(InputFilter.LengthFilter(33))
        }

        binding.middlemanBankInfo.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            validators = listOf(NotEmptyValidator(text), MaxLengthValidator(text, 66))
            filters = arrayOf(InputFilter.LengthFilter(66))
        }

        binding.middlemanBankSwift.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            validators = listOf(NotEmptyValidator(text), CharacterLengthValidator(text, 8), MaxLengthValidator(text, 11))
            filters = arrayOf(InputFilter.LengthFilter(11))
        }

        binding.beneficiarySwift.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            // Not in validatableInputs at setup, so this SWIFT is optional and is only validated
            // when the save handler finds it non-blank.
            validators = listOf(CharacterLengthValidator(text, 8), MaxLengthValidator(text, 11))
            filters = arrayOf(InputFilter.LengthFilter(11))
        }

        binding.saveButton.setSafeOnClickListener {
            // A blank SWIFT is removed before validation so that its length validators cannot
            // fail. For example, "ABC" is added and then validated, while "" is skipped.
            if (binding.beneficiarySwift.text.isNotBlank()) {
                if (binding.beneficiarySwift !in validatableInputs) validatableInputs.add(binding.beneficiarySwift)
            } else {
                validatableInputs.remove(binding.beneficiarySwift)
            }

            validationRequested = true
            // Every field is validated before this returns, so all errors show at once, not just
            // the first.
            if (!validateFields()) {
                // Only text inputs are searched, so when just a country is missing nothing
                // scrolls. The 300 ms delay lets error views lay out first, and y is measured
                // relative to the field's parent.
                validatableInputs.firstOrNull { !it.isValid() }?.let { firstInvalidInput ->
                    binding.scrollView.postDelayed({
                        binding.scrollView.smoothScrollTo(0, (firstInvalidInput as View).y.toInt())
                    }, 300)
                }

                return@setSafeOnClickListener
            }

            // For an IBAN starting with "RS" this click also requests bank details. That result
            // arrives in setBankCountry, which fills the bank country.
            if (binding.beneficiaryIban.text.startsWith("RS")) {
                quariTiaViewModel.getBankDetailByIBAN(binding.beneficiaryIban.text)
            }
            // Editing "Rent" and keeping "Rent" updates directly. Renaming it to "Rent 2" first
            // asks whether "Rent 2" exists, and the update only runs if it does not.
            if (!isAddNew() && beneficiaryViewModel.template?.customName == binding.templateName.text) {
                updateTemplate()
            } else {
                checkCreditorTemplate()
            }
        }

        // Includes userBankSwift and userBankAccount, which get no validators in this class.
        inputViews.apply {
            add(binding.templateName)
            add(binding.beneficiaryName)
            add(binding.beneficiaryAddress)
            add(binding.beneficiaryPlace)
            add(binding.beneficiaryCountry)
            add(binding.beneficiaryIban)
            add(binding.middlemanBankSwift)
            add(binding.middlemanBankInfo)
            add(binding.bankCountry)
            add(binding.userBankSwift)
            add(binding.beneficiarySwift)
            add(binding.userBankAccount)
        }

        // Country selections are not in this list. validateFields checks them through their code
        // strings.
        validatableInputs.apply {
            add(binding.templateName)
            add(binding.beneficiaryName)
            add(binding.beneficiaryAddress)
            add(binding.beneficiaryPlace)
            add(binding.beneficiaryIban)
            add(binding.middlemanBankSwift)
            add(binding.middlemanBankInfo)
        }

        // Requested last, after every observer is attached. The response replaces countries
        // through handleCountryResponse.
        quariTiaViewModel.getCountriesCodebook()
    }

    /**
     * Replaces the whole list, and the dropdowns read it each time they open.
     */
    private fun handleCountryResponse(countries: List<GetCountriesCodebookResponse>) {
        this.countries = countries
    }

    private fun handleCheckCreditorTemplateResponse(templateExists: Boolean) {
        // When the name already exists, nothing is sent and no message is shown here. A new
        // template is added, an existing one updated.
        if (!templateExists) if (isAddNew()) addTemplate() else updateTemplate()
    }

    private fun onAddUserTemplateSuccess(message: String) {
        // The dialog has an empty title, and its confirm action leaves the screen.
        showConfirmationDialog(languageApi, "", message) { navigateBack() }
    }

    private fun onUpdateUserTemplateSuccess(message: String) {
        showConfirmationDialog(languageApi, "", message) { navigateBack() }
    }

    private fun onDeleteUserTemplateSuccess(message: String) {
        showConfirmationDialog(languageApi, "", message) { navigateBack() }
    }

    /**
     * Priority: the newly picked image, then (only when editing) the template's stored image, then
     * "". An empty string means there is no image, and initBeneficiaryImage then does nothing.
     */
    private fun currentImage() = if (!isAddNew()) {
        beneficiaryImage ?: beneficiaryViewModel.template?.userTemplateEnvelope?.userTemplate?.image ?: ""
    } else {
        beneficiaryImage ?: ""
    }

    private fun confirmDelete() {
        showConfirmationDialog(
            languageApi,
            "",
            languageApi.translate("ManageBeneficiary", "beneficiaryDeleteQuestion")
        ) {
            // With no template or no creditor id, confirming does nothing.
            beneficiaryViewModel.template?.predefinedCreditorId?.let { id ->
                deleteViewModel.deleteUserOrderTemplate(
                    DeleteUserOrderTemplate(id)
                )
            }
        }
    }

    private fun updateTemplate() {
        // Without a template from the shared view model, nothing is sent.
        val template = beneficiaryViewModel.template ?: return
        // Generiši XML
        val xml = buildOrderXml()

        // Keeps the existing template's order type code, paired with the fixed value "NOAUTH".
        val orderTypeInfo = Collections.singletonMap(template.orderTypeCode, "NOAUTH")

        // Uzmi ticket
        val ticket = SessionHolder.legalEntityResult?.ticket

        // The linkedMapOf keeps key order Content, CustomName, OrderTypeCode, IsFavorite.
        // IsFavorite is always sent as false, and the name is taken from the field, so a rename is
        // saved too.
        val requestBody = UpdateUserOrderTemplateWithSingleDetail(
            orderTypeInfo,
            template.predefinedCreditorId,
            linkedMapOf(
                "Content" to xml,
                "CustomName" to binding.templateName.text,
                "OrderTypeCode" to template.orderTypeCode,
                "IsFavorite" to false
            ),
            ticket!!
        )

        // Pošalji zahtev
        updateViewModel.updateUserOrderTemplateWithSingleDetail(requestBody)

    }

    /**
     * A new template always uses order type "FRN", both in the type map and in the fields, and is
     * never marked as favorite.
     */
    private fun addTemplate() {
        addViewModel.addUserOrderTemplateWithSingleDetail(
            AddUserOrderTemplateWithSingleDetail(
                Collections.singletonMap("FRN", "NOAUTH"),
                linkedMapOf(
                    "Content" to buildOrderXml(),
                    "CustomName" to binding.templateName.text,
                    "OrderTypeCode" to "FRN",
                    "IsFavorite" to false
                ),
                SessionHolder.legalEntityResult?.ticket!!
            )
        )
    }

    /**
     * Confirming pops the back stack directly, while the success dialogs use navigateBack.
     */
    fun handleOnBack() {
        showConfirmationDialog(
            languageApi,
            "",
            languageApi.translate("ManageBeneficiary", "cancelBeneficiaryForm")
        ) {
            findNavController().popBackStack()
        }
    }

    /**
     * Does not short-circuit, so each input shows its own error. For example, an empty template
     * name plus no bank country gives 2 invalid inputs and returns false.
     */
    private fun validateFields(): Boolean {
        var invalidInputs = 0

        for (input in validatableInputs) {
            input.validate()

            if (!input.isValid()) invalidInputs++
        }

        // Country dropdowns are validated through their stored codes, not their shown text.
        if (bankCountryCode.isBlank()) {
            binding.bankCountry.showItemNotSelectedError(languageApi.translate("Validation", "mandatoryText"))
            invalidInputs++
        }

        if (beneficiaryCountryCode.isBlank()) {
            binding.beneficiaryCountry.showItemNotSelectedError(languageApi.translate("Validation", "mandatoryText"))
            invalidInputs++
        }

        return invalidInputs == 0
    }

    /**
     * Reads everything at call time, including the two user bank fields that are never validated,
     * and whichever image currentImage picks.
     */
    private fun buildOrderXml(): String {
        val quariTiaOrder = QuariTiaOrder(
            beneficiaryName = binding.beneficiaryName.text,
            beneficiaryAddress = binding.beneficiaryAddress.text,
            beneficiaryPlace = binding.beneficiaryPlace.text,
            beneficiaryCountryCode = beneficiaryCountryCode,
            iban = binding.beneficiaryIban.text,
            middlemanSWIFT = binding.middlemanBankSwift.text,
            middlemanInfo = binding.middlemanBankInfo.text,
            userBankCountryCode = bankCountryCode,
            userBankSWIFT = binding.userBankSwift.text,
            userBankAccount = binding.userBankAccount.text,
            templateName = binding.templateName.text,
            image = currentImage()
        )

        return quariTiaOrder.buildTemplateXml()
    }

    /**
     * Sends only the template name. The answer comes back through beneficiaryViewModel.liveData
     * into handleCheckCreditorTemplateResponse.
     */
    private fun checkCreditorTemplate() {
        beneficiaryViewModel.creditorExists(
            IsCreditorTemplateForPrincipalExist(
                IsCreditorTemplateForPrincipalExist.FilterParam(
                    binding.templateName.text
                )
            )
        )
    }

    /**
     * Any state other than ADD_NEW_BENEFICIARY, including UNKNOWN, counts as editing.
     */
    private fun isAddNew() = widgetState == WidgetState.ADD_NEW_BENEFICIARY

    /**
     * Decoding runs in lifecycleScope on the main thread. If decoding or loading throws, a line is
     * printed and the image button keeps whatever it showed before.
     */
    private fun initBeneficiaryImage() {
        val imageAsString = currentImage()
        if (imageAsString.isEmpty()) return

        lifecycleScope.launch {
            try {
                val asBitmap = base64ToBitmap(imageAsString)

                try {
                    binding.imageButton.load(asBitmap) {
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                } catch (ex: Exception) {
                    println("bad base 64")
                }
            } catch (ex: Exception) {
                println("bad base 64")
                return@launch
            }
        }
    }

    companion object {
        /**
         * 150 dp converted with the system display density and computed once for the class. At
         * density 2.0 this gives 300 px, the size picked images are scaled to.
         */
        private val imageSizePx = (150 * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Shows an info dialog with the translated "error" title and an OK button.
     */
    private fun showError(errorMessage: String) {
        showInfoDialog(languageApi.translate("General", "error"), errorMessage, languageApi.translate("General", "ok"))
    }
}
