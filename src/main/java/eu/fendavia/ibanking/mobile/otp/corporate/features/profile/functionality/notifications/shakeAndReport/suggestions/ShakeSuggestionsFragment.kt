/*
 * Runs a suggestion form with a subject, a message and optional file attachments, and sends it
 * through NewMessageViewModel. An attach request arrives as a ShakeAndReportAttachmentEvent. It
 * passes a storage permission check on older Android versions, opens the system file picker, and
 * the picked file is checked by size and extension. The file is then read off the main thread into
 * a string and shown as a removable AttachmentView row. The attachments list and
 * attachmentsTotalSize are shared state that adding and removing keep in step. The send button
 * passes that list and both texts to the view model, whose liveData drives handleSendState.
 * EventBus registration lasts from onCreate to onDestroy, and the binding built in onCreateView
 * must exist before onViewCreated uses it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import attachment.AttachmentView
import attachment.AttachmentViewDataUpload
import app.binding.ShakeSuggestionsBinding
import app.core2.LanguagePreferences
import app.core2.OperationResult
import core.readContent
import helpers.requestPermission
import dialogs.showErrorDialog
import dialogs.showInfoDialog
import dialogs.showMessage
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostAttachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di.vm.RegisterUserViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.animateOutAndRemove
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeGone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import events.MessageSentEvent
import files.LocalUploadedFile
import files.UploadedFile
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionResult
import app.shake.ShakeAndReportAttachmentEvent
import stacktrace.ListItemBinding
import app.fenrivio.success.NewMessageSuccessDialog
import utils.dpAsPx

class ShakeSuggestionsFragment : BaseFragment<Any>() {
    /**
     * Assigned only in onCreateView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShakeSuggestionsBinding

    private val newMessageViewModel: NewMessageViewModel by viewModel()
    private val registerUserViewModel: RegisterUserViewModel by viewModel()
    val languagePreferences: LanguagePreferences by inject()

    private val maxAttachmentCount = 3
    /**
     * Counted in megabytes and applied to all attachments together, not to each file: 1024 * 1024
     * * 5 gives a cap of 5,242,880 bytes.
     */
    private val maxAttachmentSizeMb = 5
    /**
     * Enforced both by an InputFilter.LengthFilter and by the end-text character counter set in
     * onViewCreated.
     */
    private val maxMessageLength = 500
    private val maxSubjectLength = 100
    /**
     * The same list instance is handed to newMessageViewModel.send, so rows removed before sending
     * are left out of the request.
     */
    private val attachments = arrayListOf<PostAttachment>()
    /**
     * Running byte total, reserved as soon as a file passes the checks and before its content has
     * been read; sizes are narrowed with toInt to fit this Int.
     */
    private var attachmentsTotalSize = 0

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is started.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleFilePickerResult
    )

    /**
     * Loading disables both text fields and swaps the send button for the progress bar;
     * makeInvisible keeps the button's layout space so the form does not shift.
     */
    private fun handleSendState(state: OperationResult<Void?>) {
        when (state) {
            is OperationResult.Loading -> {
                setInputsEnabled(false)
                makeInvisible(binding.btnSend)
                makeVisible(binding.progressBar)
            }

            is OperationResult.Success -> {
                setInputsEnabled(true)
                showView(binding.btnSend)
                hideView(binding.progressBar)
                // On confirmation it posts MessageSentEvent, then navigates to the menu with
                // popUpTo inclusive, which pops the back stack up to and including any existing
                // menu entry so a single fresh one remains.
                NewMessageSuccessDialog("suggestion") {
                    EventBus.getDefault().post(MessageSentEvent())
                    findNavController().navigate(
                        R.id.fenriVioMenuFragment,
                        null,
                        navOptions {
                            popUpTo(R.id.fenriVioMenuFragment) {
                                inclusive = true
                            }
                        }
                    )
                }.show(childFragmentManager, "")
            }

            is OperationResult.Error -> {
                setInputsEnabled(true)
                showView(binding.btnSend)
                hideView(binding.progressBar)
                // With a null error message no dialog is shown, but the controls are still
                // restored above.
                val message = state.error.message
                if (message != null) {
                    showErrorDialog(
                        title = getLanguageApi().translate("General", "error"),
                        message = message,
                        buttonText = getLanguageApi().translate("General", "ok")
                    )
                }
            }

            else -> {

            }
        }
    }

    private fun handleFilePickerResult(result: ActivityResult) {
        // A cancelled or failed pick does nothing; only RESULT_OK is handled.
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            val languageApi = getLanguageApi()

            if (uri == null) {
                showMessage(languageApi.translate("FenriVio", "fileBrowseError"))
                return
            }

            // Supplies the size, name and fileType used by every check below.
            val uploadedFile = LocalUploadedFile(requireActivity(), uri)

            // The limit is on the sum: with 3 MB attached, a 2.5 MB file gives 5.5 MB > 5 MB and
            // is refused. Because the comparison is strict, a sum of exactly 5 MB is accepted.
            if (attachmentsTotalSize + uploadedFile.size > 1024 * 1024 * maxAttachmentSizeMb) {
                showMessage(
                    languageApi.translate("FenriVio", "maxAttachmentsSizeReached")
                )
                return
            }

            // fileType is matched with its leading dot; the listed audio and video types get an
            // info dialog and are never counted or read.
            when (uploadedFile.fileType) {
                ".m4a", ".wav", ".mp3", ".mp4", ".ogg", ".mkv" -> showInfoDialog(
                    title = translate("General", "info"),
                    message = translate("FenriVio", "forbiddenExtensions"),
                    buttonText = translate("General", "ok")
                )

                else -> {
                    // Reserving the size here means a second pick made while this file is still
                    // being read already sees it in the total.
                    attachmentsTotalSize += uploadedFile.size.toInt()

                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            // The read runs on Dispatchers.IO, and the result is moved back to
                            // Main before any list or view is touched.
                            val base64File = requireContext().readContent(uri)
                            withContext(Dispatchers.Main) {
                                if (base64File != null && uploadedFile.name != null) {
                                    createFormAttachment(uploadedFile, base64File)
                                } else {
                                    // Releases the reservation when the content could not be read
                                    // or the file has no name, so the total matches what is shown.
                                    attachmentsTotalSize -= uploadedFile.size.toInt()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when uploadedFile is null or larger than the whole size limit. Otherwise it
     * appends a PostAttachment to attachments and adds a row whose remove callback undoes the
     * addition.
     */
    private fun createFormAttachment(uploadedFile: UploadedFile?, base64File: String) {
        if (uploadedFile == null || uploadedFile.size > 1024 * 1024 * maxAttachmentSizeMb) {
            return
        }
        val name = uploadedFile.name
        if (name != null) {
            val attachment =
                PostAttachment(name, uploadedFile.fileType, base64File)
            // Captured once so that the remove callback subtracts exactly the amount that was
            // added.
            val size = uploadedFile.size.toInt()
            attachments.add(attachment)
            val itemView = AttachmentView(
                requireContext(),
                AttachmentViewDataUpload(attachment.fileName, attachment, size),
                ListItemBinding(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.attachment_view_bg
                    )
                ),
                { data, view ->
                    attachmentsTotalSize -= size
                    // Clamps the total at zero so it cannot go negative after removals.
                    if (attachmentsTotalSize < 0) {
                        attachmentsTotalSize = 0
                    }
                    // Removes the entry by equality with the row's own PostAttachment.
                    attachments.remove(data.attachment)
                    // The row is detached from the container only after its exit animation ends.
                    view.animateOutAndRemove {
                        binding.attachmentContainer.removeView(view)
                    }
                    // Whether the section is shown is decided by the byte total, not by the number
                    // of rows.
                    if (attachmentsTotalSize == 0) {
                        makeGone(binding.attachmentsTitle)
                        makeGone(binding.attachmentContainer)
                    }
                }
            ).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Gives each row an 8 dp gap above it, converted to pixels.
                    topMargin = dpAsPx(8)
                }
            }
            // Shown on every addition, because the last removal may have hidden the section.
            showView(binding.attachmentsTitle)
            showView(binding.attachmentContainer)
            binding.attachmentContainer.addView(itemView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ties the subscription to the fragment instance rather than its view, so it lasts until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up one by one. id always holds the lookup currently being tried, so the
        // exception below names the first missing view.
        val rootView: View = inflater.inflate(R.layout.shake_suggestions_fragment, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.attachment_container
        val attachmentContainer = rootView.findViewById<LinearLayout>(id)
        if (attachmentContainer != null) {
            id = R.id.attachments_notice
            val attachmentsNotice =
                rootView.findViewById<StyleableTextView>(id)
            if (attachmentsNotice != null) {
                id = R.id.attachments_title
                val attachmentsTitle =
                    rootView.findViewById<StyleableTextView>(id)
                if (attachmentsTitle != null) {
                    id = R.id.btn_send
                    val sendButton =
                        rootView.findViewById<StyleableMaterialButton>(
                            id
                        )
                    if (sendButton != null) {
                        id = R.id.message
                        val messageField =
                            rootView.findViewById<OutlineRoundedStyleableEditText>(id)
                        if (messageField != null) {
                            id = R.id.progressBar
                            val progressBar =
                                rootView.findViewById<ProgressBar>(id)
                            if (progressBar != null) {
                                id = R.id.rootView
                                val rootLayout =
                                    rootView.findViewById<StyleableConstraintLayout>(id)
                                if (rootLayout != null) {
                                    id = R.id.subject
                                    val subjectField =
                                        rootView.findViewById<OutlineRoundedStyleableEditText>(id)
                                    if (subjectField != null) {
                                        // Reached only when all nine lookups succeeded.
                                        binding =
                                            ShakeSuggestionsBinding(
                                                rootView as ConstraintLayout,
                                                attachmentContainer,
                                                attachmentsNotice,
                                                attachmentsTitle,
                                                sendButton,
                                                messageField,
                                                progressBar,
                                                rootLayout,
                                                subjectField,
                                            )
                                        return rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Thrown when any lookup returned null, with the resource name of that id.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(
                    id
                )
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShakeAndReportAttachmentEvent) {
        // Proceeds only when isProblemTab is exactly false; true or null returns, leaving the
        // event to another tab.
        if (event.isProblemTab != false) {
            return
        }
        // Runtime permission is requested only below Android 10 (Q); on Q and later the picker
        // opens directly.
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The picker opens only on Granted; Denied shows a translated message and nothing
            // more.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) {
                when(it) {
                    is PermissionResult.Denied -> {
                        showMessage(translate("writeExternalStoragePermission"))
                    }
                    is PermissionResult.Granted -> {
                        openFilePicker()
                    }
                }
            }
        } else {
            openFilePicker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called every time the view is created, before any listeners are set up.
        registerUserViewModel.registerUser()

        // Tapping empty space in the layout dismisses the keyboard.
        binding.rootView.setOnClickListener {
            hideKeyboard(binding.rootView)
        }

        binding.subject.setTextOnFocusChangeCallback {
            if (!it) {
                hideKeyboard(binding.rootView)
            }
        }

        binding.message.apply {
            setTextOnFocusChangeCallback {
                if (!it) {
                    hideKeyboard(binding.rootView)
                }
            }
        }

        binding.attachmentsNotice.apply {
            // Format arguments go in the order size in MB, then count, so the translated "notice"
            // text must use them in that order.
            text = String.format(
                translate("notice"),
                maxAttachmentSizeMb,
                maxAttachmentCount
            )
        }

        // Sets the minimum height to 10% of the screen height: a 2000 px tall display gives a
        // minimum of 200 px.
        binding.message.editText.minHeight =
            (0.1f * resources.displayMetrics.heightPixels).roundToInt()
        binding.message.inputType =
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE

        // Paired with the multi-line flag above, the keyboard shows a Done action.
        binding.message.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.message.editText.gravity = Gravity.START or Gravity.TOP
        binding.message.apply {
            filters = arrayOf(InputFilter.LengthFilter(maxMessageLength))
            useEndTextAsCharacterCounter(maxMessageLength)
            // Starts the counter at "0/500"; useEndTextAsCharacterCounter then keeps it updated as
            // the user types.
            setEndText("0/$maxMessageLength")
        }
        binding.subject.apply {
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            filters = arrayOf(InputFilter.LengthFilter(maxSubjectLength))
        }

        binding.btnSend.apply {
            setOnClickListener {
                // Sends the current attachments list and both texts; the final argument is always
                // false from this screen.
                newMessageViewModel.send(
                    attachments,
                    binding.subject.text,
                    binding.message.text,
                    false
                )
            }
            text = translate("sendMessage")
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume on a
        // new one.
        newMessageViewModel.liveData.observe(viewLifecycleOwner, ::handleSendState)
    }

    private fun openFilePicker() {
        // The count limit is checked before picking, while the size limit can only be checked
        // after a file is chosen.
        if (attachments.size < maxAttachmentCount) {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                // Any MIME type is allowed here; unwanted types are filtered by extension in
                // handleFilePickerResult.
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                filePickerLauncher.launch(
                    Intent.createChooser(
                        this,
                        getLanguageApi().translate("FenriVio", "browseFiles")
                    )
                )
            }
        } else {
            showMessage(
                getLanguageApi().translate("FenriVio", "maxNumberOfAttachmentsReached")
            )
        }
    }

    override fun getScreenName(): String = "FenriVio"

    /**
     * Only the two text fields are toggled; the send button is hidden and shown separately in
     * handleSendState.
     */
    private fun setInputsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.message.enable()
            binding.subject.enable()
        } else {
            binding.message.disable()
            binding.subject.disable()
        }
    }

    //region Companion
    companion object {
        const val REQUEST_CODE: Int = 0
    }
    //endregion
}
