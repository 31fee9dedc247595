package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment

import dialogs.DialogHelper

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.DialogSubcategoryManagementBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import extensions.withArgs

import app.network.NetworkError
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.addSubcategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.editCustomSubcategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.renameSubcategory

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import storage.SecureStorage

import app.validation.NotEmptyValidator

/**
 * A dialog fragment for adding or editing a subcategory of a category.
 *
 * @property onConfirm Callback invoked with the entered subcategory name and a subcategory ID when the operation is confirmed.
 */
class ManageSubcategoryDialog(private val onConfirm: (String, Int?) -> Unit) : DialogFragment() {

    /**
     * Set in `onCreateView`; reading it earlier throws.
     */
    private lateinit var binding: DialogSubcategoryManagementBinding

    private val translations: SecureStorage by inject()
    private var subcategoryName: String? = null
    private var subcategory: BudgetCategory.Subcategory? = null
    private var categoryId: Int? = -1

    private val viewModel: PfmCategoriesViewModel by viewModel()
    private val validatedFields = mutableListOf<OutlineRoundedStyleableEditText>()

    // Used by the system when it recreates the dialog; the callback then does nothing.
    constructor() : this({ _, _ -> })

    /**
     * Hides progress bar and shows error message in a dialog when network error occurs.
     *
     * @param error The [NetworkError] containing error details.
     */
    private fun showError(error: NetworkError) {
        // The progress bar is hidden even when the error has no message, in which case no error
        // dialog is shown.
        binding.progressBar.hide()
        error.message?.let { message ->
            DialogHelper.show(
                context = this,
                title = translations.getText("General", "error"),
                message = message,
                positiveBtnTitle = translations.getText("General", "ok")
            )
        }
    }

    /**
     * Creates and inflates the view for this dialog fragment.
     *
     * @param inflater The LayoutInflater to use.
     * @param container Optional container view.
     * @param savedInstanceState Previous saved state, if any.
     * @return The inflated view for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubcategoryManagementBinding.bind(
            inflater.inflate(
                R.layout.dialog_subcategory_management,
                container,
                false,
            ),
        )
        return binding.root
    }

    /**
     * Called after the view has been created and restored. Sets up listeners and UI initialization.
     *
     * @param view The view returned by [onCreateView].
     * @param savedInstanceState Previous saved state, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Observers */
        viewModel.subcategoryCountState.observe(viewLifecycleOwner) { resultFailure ->
            (resultFailure as? OperationResult.Error)?.let { showError(it.error) }
        }

        viewModel.subcategoryActionState.observe(viewLifecycleOwner) { resultFailure ->
            (resultFailure as? OperationResult.Error)?.let { showError(it.error) }
        }

        subcategoryName = arguments?.getString(SUBCATEGORY_NAME)
        subcategory = arguments?.getParcelable(SUBCATEGORY)
        // Via `newInstance` the key is always present, so this is -1 rather than null when no
        // category was given; it is null only when the fragment has no arguments at all.
        categoryId = arguments?.getInt(CATEGORY_ID)
        validatedFields.add(binding.customNameField)

        if (subcategory != null) {
            binding.title.text = translations.getText("PfmCategoriesManagement", "editSubcategory")
            // The field is prefilled only when editing; in add mode it starts empty.
            binding.customNameField.setText(subcategoryName ?: "")
        } else {
            binding.title.text = translations.getText("PfmCategoriesManagement", "addSubcategory")
        }

        binding.customNameField.requestFocus()
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        with(binding.customNameField) {
            validators = listOf(
                NotEmptyValidator(text)
            )

            // Assigning `filters` replaces any filters already on the field, leaving only the
            // 30-character limit.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        }
        binding.btnConfirm.setOnClickListener {
            binding.progressBar.show()
            // Local copies let the compiler smart-cast the mutable properties to non-null inside
            // the `when` branches.
            val currentSubcategory = subcategory
            val currentSubcategoryName = subcategoryName
            when {
                // Branch order matters: with both a subcategory and a non-empty name, rename
                // always wins, so the edit call runs only when the name is null or empty, and the
                // add call only when no subcategory was passed.
                currentSubcategory != null && !currentSubcategoryName.isNullOrEmpty() -> 
                    viewModel.renameSubcategory(
                        currentSubcategory.subcategoryID,
                        binding.customNameField.text,
                        onConfirm = this@ManageSubcategoryDialog::confirm
                    )
                currentSubcategory != null && categoryId != null -> 
                    viewModel.editCustomSubcategory(
                        categoryId!!,
                        currentSubcategory.subcategoryID,
                        binding.customNameField.text,
                        onConfirm = this@ManageSubcategoryDialog::confirm
                    )
                categoryId != null -> 
                    viewModel.addSubcategory(
                        categoryId!!,
                        binding.customNameField.text,
                        onConfirm = this@ManageSubcategoryDialog::confirm
                    )
            }
        }
    }

    private fun confirm(subcategoryId: Int?) {
        binding.progressBar.hide()
        // The name is read from the field at confirm time, not the text that was submitted, and
        // the callback runs before the dialog is dismissed.
        onConfirm(binding.customNameField.text, subcategoryId)
        dismiss()
    }

    /**
     * Creates the dialog with transparent background.
     *
     * @return The created Dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background leaves only the layout's own background visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    /**
     * Called when the dialog starts. Adjusts the window size and gravity.
     */
    override fun onStart() {
        super.onStart()

        // `dialog` is set by `onCreateDialog`, which runs before `onStart`, so the `!!` holds for
        // a shown dialog.
        dialog!!.window?.apply {
            val params = attributes

            params.apply {
                width = MATCH_PARENT
                height = WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }

            // Reassigning `attributes` makes the window apply the changed width, height and
            // gravity.
            attributes = params
        } ?: return
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val SUBCATEGORY_NAME = "subcategoryName"
        private const val SUBCATEGORY = "subcategory"
        private const val CATEGORY_ID = "categoryId"

        /**
         * Creates a new instance of ManageSubcategoryDialog with the specified arguments.
         */
        fun newInstance(
            categoryId: Int? = -1,
            subcategoryName: String? = null,
            subcategory: BudgetCategory.Subcategory? = null,
            onConfirm: (String, Int?) -> Unit
        ): ManageSubcategoryDialog = ManageSubcategoryDialog(onConfirm).withArgs {
            // A Bundle cannot hold a null Int, so a null category ID is stored as -1.
            putInt(CATEGORY_ID, categoryId ?: -1)
            putParcelable(SUBCATEGORY, subcategory)
            putString(SUBCATEGORY_NAME, subcategoryName)
        }
    }
}
