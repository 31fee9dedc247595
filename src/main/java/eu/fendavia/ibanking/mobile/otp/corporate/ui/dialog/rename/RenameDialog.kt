/*
 * Provides a base dialog for entering a new name, drawn full width at the bottom of the screen
 * over a transparent window. Subclasses supply the texts, the input setup, the confirm action and
 * a view state. onViewCreated fills in the title, message and hint, caps the input at 35
 * characters, runs setupInput and then clears the field. The confirm button only calls onConfirm.
 * The onRenamed callback receives the field's current text each time the subclass's view state
 * emits, so the result reaches the caller only through that state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.rename

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import binding.RenameDialogBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import app.viewmodel.ResourceViewModel

abstract class RenameDialog(
    private val onRenamed: (String) -> Unit
) : DialogFragment(),
    KoinComponent {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var renameDialogBinding: RenameDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        renameDialogBinding = RenameDialogBinding.inflate(inflater, container, false)
        return renameDialogBinding.root
    }

    /**
     * Set up the dialog with title, message, edit hint, filters, cancel and confirm button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the state already holds a value, observe delivers it at once, and onRenamed gets
        // whatever the field holds at that moment; observing ends with the view lifecycle.
        getViewState().liveData.observe(viewLifecycleOwner) {
            onRenamed(renameDialogBinding.customNameField.getEditText().text.toString())
        }

        renameDialogBinding.title.text = getTitle()
        renameDialogBinding.message.text = getMessage()

        renameDialogBinding.customNameField.setHint(getHint())
        // Limit the name length
        renameDialogBinding.customNameField.getEditText().filters = arrayOf(InputFilter.LengthFilter(35))

        setupInput()

        // Clearing runs after setupInput, so any text that setupInput puts into the field is
        // discarded.
        renameDialogBinding.customNameField.setText("")

        renameDialogBinding.btnCancel.setOnClickListener { dismiss() }

        renameDialogBinding.btnConfirm.setOnClickListener { onConfirm() }
    }

    protected abstract fun getTitle(): String

    protected abstract fun getMessage(): String

    protected abstract fun getHint(): String

    protected abstract fun getViewState(): ResourceViewModel<Any>

    protected abstract fun setupInput()

    abstract fun onConfirm()

    /**
     * Make the dialog window background transparent
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /**
     * Set dialog params
     */
    override fun onStart() {
        super.onStart()
        // Throws if the fragment has no dialog, and returns early when the dialog has no window.
        val window = dialog!!.window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        /** Opening dialog from bottom */
        params.gravity = Gravity.BOTTOM
        // Assigning the attributes back is what applies them, because changing the params object
        // alone does not update the window.
        window.attributes = params
    }

    protected val languageApi: SecureStorage by inject()
}
