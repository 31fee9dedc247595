/*
 * Builds the screen for writing a new message, or a reply to a thread, with up to three file
 * attachments, and sends it through NewMessageViewModel. onCreateView inflates the layout and
 * wraps its views in a binding, and onViewCreated sets up the subject and body fields, wires the
 * buttons, picks reply or new-message labels from navArgs.type and observes the send state.
 * onFilePicked checks each picked file for total size, duplicate name and audio or video
 * extension, base64-encodes it off the main thread and hands it to createFormAttachment. That
 * method keeps attachments, attachmentNames and attachmentsBytes in step, and each attachment
 * view's remove callback undoes all three.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import attachment.AttachmentView
import attachment.AttachmentViewDataUpload
import app.core2.LanguagePreferences
import app.core2.OperationResult
import core.base64
import core.fileExtension
import app.binding.BeneficiariesListBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostAttachment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.fadeOutThen
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.disable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.fenrivio.MessageListRefreshEvent
import events.NewMessageSentEvent
import helpers.requestPermission
import dialogs.showErrorDialog
import alert.showErrorMessage
import dialogs.showInfoDialog
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messages.nav.NewMessageFragmentArgs
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionResult
import stacktrace.ListItemBinding
import app.fenrivio.success.NewMessageSuccessDialog
import utils.dpToPx

class NewMessageFragment : BaseFragment<Any>() {

    companion object{
        /**
         * Used only to build the body field's initial counter text, giving "0/500".
         */
        private const val EMPTY_COUNT = 0
    }

    override fun getScreenName() = "FenriVio"

    /**
     * Receives the subject, body and attachments on send and reports progress through liveData,
     * which handleSendState renders.
     */
    private val viewModel by viewModel<NewMessageViewModel>()
    private val dependency by inject<LanguagePreferences>()
    /**
     * The list passed to sendMessage; it grows in createFormAttachment and shrinks when an
     * attachment view is removed, and openFilePicker allows at most three entries.
     */
    private val attachments = arrayListOf<PostAttachment>()
    private val navArgs by navArgs<NewMessageFragmentArgs>()
    /**
     * Running total of attached file sizes in bytes, checked against 5 MiB (5,242,880 bytes)
     * before a new file is accepted.
     */
    private var attachmentsBytes = 0
    /**
     * Display names of accepted files, used to reject a second file with the same name.
     */
    private val attachmentNames = arrayListOf<String>()
    /**
     * Kept so onResume can remove the previous callback before adding a new one, leaving only one
     * registered.
     */
    private var backCallback: OnBackPressedCallback? = null
    lateinit var binding : BeneficiariesListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getOrCreateView {
        val view = inflater.inflate(R.layout.new_message_fragment, container, false)

        // Local helper that fails inflation with the resource name of the view that could not be
        // found, instead of a bare null.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val attachmentContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.attachment_container)
            ?: missingView(R.id.attachment_container)
        val btnSend = ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.btn_send)
            ?: missingView(R.id.btn_send)
        val messageSubject = ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(view, R.id.message_subject)
            ?: missingView(R.id.message_subject)
        val messageText = ViewBindings.findChildViewById<OutlineRoundedStyleableEditText>(view, R.id.message_text)
            ?: missingView(R.id.message_text)
        val addAttachment = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.new_message_add_attachment)
            ?: missingView(R.id.new_message_add_attachment)
        val attachmentsNotice = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.new_message_attachments_notice)
            ?: missingView(R.id.new_message_attachments_notice)
        val attachmentsTitle = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.new_message_attachments_title)
            ?: missingView(R.id.new_message_attachments_title)
        val back = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.new_message_back)
            ?: missingView(R.id.new_message_back)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: missingView(R.id.progressBar)
        val rootView = ViewBindings.findChildViewById<StyleableConstraintLayout>(view, R.id.rootView)
            ?: missingView(R.id.rootView)
        val title = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.title)
            ?: missingView(R.id.title)
        val titleSubject = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.titleSubject)
            ?: missingView(R.id.titleSubject)

        // The binding's fields are read below under its own names; casts such as binding.addButton
        // as LinearLayout show which view each field holds.
        binding = BeneficiariesListBinding(
            view as ConstraintLayout, attachmentContainer, btnSend, messageSubject, messageText, back,
            attachmentsNotice, attachmentsTitle, addAttachment, progressBar, rootView, title, titleSubject
        )
        // The inflated root: the binding's root is the inner rootView, which already has a parent.
        view
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Passing the fragment as lifecycle owner ties the callback to this fragment, and back
        // simply navigates up, as the on-screen back button does.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping empty space or leaving either text field closes the soft keyboard.
        binding.rootView.setOnClickListener { binding.rootView.hideKeyboard() }
        (binding.titleButton as OutlineRoundedStyleableEditText).setTextOnFocusChangeCallback {
            if(!it)
                binding.rootView.hideKeyboard()
        }
        (binding.listTitleText as OutlineRoundedStyleableEditText).setTextOnFocusChangeCallback {
            if(!it)
                binding.rootView.hideKeyboard()
        }

        // The 5 and 3 match the 5 MiB total-size limit and the three-attachment limit enforced in
        // onFilePicked and openFilePicker.
        binding.titleText.text = String.format(translate("notice"), 5, 3)
        (binding.listTitleText as OutlineRoundedStyleableEditText).getEditText().minHeight = (resources.displayMetrics.heightPixels * 0.2f).roundToInt()
        (binding.listTitleText as OutlineRoundedStyleableEditText).inputType = InputType.TYPE_CLASS_TEXT or
                // The body field is multi-line, at least a fifth of the screen height tall, capped
                // at 500 characters by both the length filter and the visible counter.
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        (binding.listTitleText as OutlineRoundedStyleableEditText).setImeOptions(EditorInfo.IME_ACTION_DONE)
        (binding.listTitleText as OutlineRoundedStyleableEditText).getEditText().gravity = Gravity.START or Gravity.TOP
        (binding.listTitleText as OutlineRoundedStyleableEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        (binding.listTitleText as OutlineRoundedStyleableEditText).useEndTextAsCharacterCounter(500)
        (binding.listTitleText as OutlineRoundedStyleableEditText).setEndText("$EMPTY_COUNT/500")

        (binding.titleButton as OutlineRoundedStyleableEditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.closeButton.setOnClickListener {
            // Reading external storage needs a runtime permission below Android 11
            if (Build.VERSION.SDK_INT >= 30) {
                openFilePicker()
            } else {
                // The picker opens only when permission is granted; on denial an error message is
                // shown and nothing is picked.
                requestPermission("android.permission.READ_EXTERNAL_STORAGE") {
                    when (it) {
                        is PermissionResult.Granted -> openFilePicker()
                        is PermissionResult.Denied -> showErrorMessage(translate("writeExternalStoragePermission"))
                    }
                }
            }
        }

        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // Sends the current subject and body text with the attachments list; the result arrives
        // through liveData rather than as a return value.
        binding.searchButton.setOnClickListener {
            viewModel.sendMessage(
                navArgs,
                (binding.titleButton as OutlineRoundedStyleableEditText).getEditText().text.toString(),
                (binding.listTitleText as OutlineRoundedStyleableEditText).getEditText().text.toString(),
                attachments
            )
        }

        // Type 1 is a reply: the subject field is hidden but filled with the thread ID, so
        // sendMessage still receives a subject, and the ID is shown in footerText instead.
        if (navArgs.type == 1){
            (binding.emptyStateView as StyleableTextView).text = languageApi.getText("FenriVio", "newMessageReplay")
            (binding.titleButton as OutlineRoundedStyleableEditText).visibility = View.GONE
            binding.footerText.visibility = View.VISIBLE
            (binding.titleButton as OutlineRoundedStyleableEditText).setText(navArgs.threadID.toString())
            (binding.footerText as StyleableTextView).text = navArgs.threadID.toString()
            (binding.searchButton as StyleableMaterialButton).text = languageApi.getText("FenriVio", "sendReplay")
        } else {
            (binding.emptyStateView as StyleableTextView).text = languageApi.getText("FenriVio", "newMessageTitle")
            (binding.searchButton as StyleableMaterialButton).text = languageApi.getText("FenriVio", "sendMessage")
        }

        viewModel.liveData.observe(viewLifecycleOwner) {
            handleSendState(it)
        }
    }


    private fun openFilePicker() {
        // The count limit is checked before the picker opens, so a fourth file is never chosen;
        // the size limit is checked only after picking.
        if(attachments.size < 3){
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*" // MIME type for all files
                addCategory(Intent.CATEGORY_OPENABLE) // Openable files only
            }.run {
                filePickerLauncher.launch(Intent.createChooser(this, languageApi.getText("FenriVio", "browseFiles")))
            }
        } else {
            showErrorMessage(languageApi.getText("FenriVio", "maxNumberOfAttachmentsReached"))
        }
    }

    /**
     * Loading locks the fields and send button and shows the progress bar; Success and Error both
     * undo that before showing their dialog.
     */
    private fun handleSendState(state: OperationResult<Nothing?>) {
        when (state) {
            is OperationResult.Success -> {
                setInputsEnabled(true)
                binding.searchButton.show()
                binding.searchButton.isEnabled = true
                binding.progressBar.hide()
                // Navigation happens in the success dialog's callback, not immediately, so the
                // user sees the confirmation first.
                NewMessageSuccessDialog(null) {
                    // Type 0 asks the message list for postTypeID to refresh and returns to it;
                    // any other type posts NewMessageSentEvent and goes to the inbox.
                    if (navArgs.type == 0) {
                        EventBus.getDefault().post(MessageListRefreshEvent(navArgs.postTypeID))
                        findNavController().navigateUp()
                    } else {
                        EventBus.getDefault().post(NewMessageSentEvent())
                        findNavController().navigate(
                            R.id.inboxFragment,
                            null,
                            navOptions {
                                // Popping up to and including the existing inbox entry leaves one
                                // fresh inbox on top instead of stacking a second copy.
                                popUpTo(R.id.inboxFragment) {
                                    inclusive = true
                                }
                            }
                        )
                    }
                }.show(childFragmentManager, "")
            }

            is OperationResult.Error -> {
                setInputsEnabled(true)
                binding.searchButton.show()
                binding.searchButton.isEnabled = true
                binding.progressBar.hide()
                // An error without a message re-enables the form but shows no dialog.
                state.error.message?.let {
                    showErrorDialog(
                        languageApi.getText("General", "error"),
                        it,
                        languageApi.getText("General", "ok")
                    )
                }
            }

            is OperationResult.Loading -> {
                setInputsEnabled(false)
                binding.searchButton.disable()
                binding.progressBar.visible()
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * activity result API requires.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFilePicked(it)
        }

    private fun onFilePicked(result: ActivityResult) {
        // A cancelled picker does nothing; an OK result without a URI shows the browse error.
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data ?: run {
                showErrorMessage(languageApi.getText("FenriVio", "fileBrowseError"))
                return
            }
            val model = DocumentFile.fromSingleUri(requireActivity(), uri)!!

            // Cumulative limit: with 4 MiB already attached, a 2 MiB file gives 6 MiB, above 5
            // MiB, so it is rejected before any reading starts.
            if (attachmentsBytes + model.length() > 1024 * 1024 * 5) {
                showErrorMessage(languageApi.getText("FenriVio", "maxAttachmentsSizeReached"))
                return
            }

            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Encoding runs on the IO dispatcher because it reads the whole file; if it
                    // yields null the pick is dropped without any message.
                    val string = base64(requireContext(), uri) ?: return@withContext
                    // Duplicates are detected by display name only, so two different files with
                    // the same name count as the same attachment.
                    if(attachmentNames.contains(model.name)){
                        withContext(Dispatchers.Main) {
                            createErrorAlertBottomSheetDialog(languageApi.getText("General", "error"), languageApi.getText("FenriVio", "attachmentAlreadyAdded"), languageApi.getText("General", "ok")).show(
                                childFragmentManager,
                                ""
                            )
                        }
                    }else {
                        // Audio and video files are refused with an info dialog rather than an
                        // error, and are not added.
                        val invalidExtensions = listOf(".mp4", ".mp3", ".m4a", ".wav", ".mkv", ".ogg")
                        if(invalidExtensions.contains(model.fileExtension())){
                            withContext(Dispatchers.Main) {
                                showInfoDialog(translate("General", "info"), translate("FenriVio", "forbiddenExtensions"),
                                    translate("General", "ok")
                                )
                            }
                        }else{
                            // The name is reserved here, before createFormAttachment runs on the
                            // main thread.
                            model.name?.let { attachmentNames.add(it) }
                            withContext(Dispatchers.Main){
                                createFormAttachment(model, string)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the attachment to the send list, adds its size to the running total and appends a
     * removable view to the attachment container.
     */
    private fun createFormAttachment(model: DocumentFile?, base64: String) {
        // Rechecks the single-file limit, so one file above 5 MiB is never attached even if
        // onFilePicked let it through.
        if (model == null || model.length() > 1024 * 1024 * 5)
            return

        val name = model.name ?: return

        val attachment = PostAttachment(name, model.fileExtension(), base64)
        // The size is captured once here so the remove callback subtracts exactly the amount that
        // was added.
        val size = model.length().toInt()
        attachments.add(attachment)
        attachmentsBytes += size

        val data = AttachmentViewDataUpload(attachment.fileName, attachment, size)
        val view = AttachmentView(
            requireContext(),
            data,
            ListItemBinding(
                ContextCompat.getDrawable(requireContext(), R.drawable.attachment_view_bg)
            ),
        ) { item, view  ->
            attachmentsBytes -= size
            // Clamping keeps the total from going negative, so later size checks compare against a
            // non-negative number.
            if (attachmentsBytes < 0)
                attachmentsBytes = 0
            // The item, the name and the size are all removed, so the same file can be picked
            // again and its bytes no longer count toward 5 MiB.
            attachments.remove(item.attachment)
            attachmentNames.remove(name)
            // The view is detached only after its fade-out animation ends.
            view.fadeOutThen {
                (binding.addButton as LinearLayout).removeView(view)
            }
            // When the total drops back to zero, the attachments title and container are hidden
            // again.
            if(attachmentsBytes == 0) {
                binding.subtitleText.gone()
                binding.addButton.gone()
            }
        }.apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each attachment view gets an 8 dp top margin to space it from the one above.
                topMargin = 8.dpToPx()
            }
        }
        // Shown on every add, so the first attachment makes the hidden title and container
        // visible.
        binding.subtitleText.show()
        binding.addButton.show()
        (binding.addButton as LinearLayout).addView(view)
    }

    /**
     * Only the subject and body fields are toggled here; handleSendState handles the send button
     * separately.
     */
    private fun setInputsEnabled(enabled: Boolean) {
        if (enabled) {
            (binding.listTitleText as OutlineRoundedStyleableEditText).enable()
            (binding.titleButton as OutlineRoundedStyleableEditText).enable()

        } else {
            (binding.listTitleText as OutlineRoundedStyleableEditText).disable()
            (binding.titleButton as OutlineRoundedStyleableEditText).disable()

        }
    }

}
