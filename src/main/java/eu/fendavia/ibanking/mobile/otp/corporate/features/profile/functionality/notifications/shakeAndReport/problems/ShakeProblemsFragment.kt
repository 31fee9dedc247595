/*
 * A screen for reporting a problem: the user fills in a subject and message, attaches up to a few
 * files, and sends them as one message through NewMessageViewModel. Attaching starts when a
 * ShakeAndReportAttachmentEvent arrives over EventBus. That event opens the system file chooser,
 * and each picked file is checked, read off the main thread and added both to the attachments list
 * and as a removable row. The attachments list and the running byte total totalAttachmentSize are
 * shared by the picking, removal and sending code. binding must be built in onCreateView before
 * onViewCreated uses it, and EventBus registration lasts from onCreate to onDestroy.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostAttachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di.vm.RegisterUserViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.setOnDeleteAction
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import events.MessageSentEvent
import bindings.ProblemsBinding
import app.fenrivio.success.NewMessageSuccessDialog
import app.shake.ShakeAndReportAttachmentEvent
import app.core2.AmountFormatter
import app.core2.LanguagePreferences
import app.core2.OperationResult
import attachment.AttachmentView
import attachment.AttachmentViewDataUpload
import stacktrace.ListItemBinding
import dialogs.DialogHelper
import permissions.PermissionResult
import utils.dpToPx
import app.ui.dimension.toPixels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShakeProblemsFragment : BaseFragment<Any>() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProblemsBinding

    /**
     * Running byte total of attachments. Bytes are added before the asynchronous read and
     * subtracted when the read fails, the file has no name, or the row is removed.
     */
    private var totalAttachmentSize = 0

    private val messageViewModel by viewModel<NewMessageViewModel>()
    private val registerUserViewModel by viewModel<RegisterUserViewModel>()
    private val lazyService by inject<LanguagePreferences>()

    /**
     * The count limit is compared with attachments.size only when the chooser is about to open.
     * The size limit is converted to bytes as 5 × 1024 × 1024 = 5,242,880.
     */
    private val maxAttachmentCount = 3
    private val maxAttachmentSizeMb = 5
    private val messageMaxLength = 500
    private val subjectMaxLength = 100

    /**
     * Kept in the order files were added and sent with the message, or null when empty.
     */
    private val attachments = ArrayList<eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostAttachment>()

    override fun getScreenName() = "FenriVio"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view lifetime. It must be
        // paired with the unregister in onDestroy, or the bus keeps a reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shake_problems_fragment, container, false)
        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            view.findViewById(id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        // Built by hand, so a missing view id fails here with its resource name instead of later
        // with a bare null.
        binding = ProblemsBinding(
            rootView = view as ConstraintLayout,
            attachmentContainer = findRequired(R.id.attachment_container),
            notice = findRequired(R.id.attachments_notice),
            attachmentsTitle = findRequired(R.id.attachments_title),
            sendButton = findRequired(R.id.btn_send),
            message = findRequired(com.karumi.dexter.R.id.message),
            progressBar = findRequired(R.id.progressBar),
            rootLayout = findRequired(R.id.rootView),
            subject = findRequired(R.id.subject)
        )
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ShakeAndReportAttachmentEvent) {
        // The comparison with true also treats a null flag as false, so only problem-tab events
        // open the chooser.
        if (messageEvent.isProblemTab == true) {
            // Before Android 10 (API 29), read access is requested at runtime first. On newer
            // versions the chooser opens directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                DialogHelper.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) { result ->
                    when (result) {
                        is PermissionResult.Granted -> launchFileBrowser()
                        is PermissionResult.Denied -> {
                            DialogHelper.showError(
                                this,
                                translate("writeExternalStoragePermission")
                            )
                        }
                    }
                }
            } else {
                launchFileBrowser()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration starts as soon as the view exists. The send handler later checks
        // registrationData, and if it is still null the screen is left instead.
        registerUserViewModel.registerUser()

        binding.rootLayout.setOnClickListener { it.hideKeyboard() }

        // When a field loses focus, the keyboard is hidden through the root layout.
        binding.subject.setTextOnFocusChangeCallback {
            if (!it) binding.rootLayout.hideKeyboard()
        }
        binding.message.setTextOnFocusChangeCallback {
            if (!it) binding.rootLayout.hideKeyboard()
        }

        with(binding) {
            // The format arguments are the size limit and then the count, here 5 and 3.
            notice.text = String.format(
                translate("notice"),
                maxAttachmentSizeMb,
                maxAttachmentCount
            )
            // The minimum height comes from 10% of the display height. For example, 2400 px gives
            // 240 before toPixels is applied.
            message.editText.minHeight = (resources.displayMetrics.heightPixels * 0.1f).toPixels()
            message.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            message.setImeOptions(EditorInfo.IME_ACTION_DONE)
            message.editText.gravity = Gravity.TOP or Gravity.START
            // LengthFilter stops input at 500 characters. The counter starts at "0/500" and is
            // then kept up by useEndTextAsCharacterCounter.
            message.setFilters(arrayOf(InputFilter.LengthFilter(messageMaxLength)))
            message.useEndTextAsCharacterCounter(messageMaxLength)
            message.setEndText("0/$messageMaxLength")

            subject.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            subject.setFilters(arrayOf(InputFilter.LengthFilter(subjectMaxLength)))

            sendButton.setOnClickListener {
                // Both fields are validated before anything is sent. Nothing happens if either is
                // invalid.
                if (message.isInputValid() && subject.isInputValid()) {
                    if (registerUserViewModel.registrationData != null) {
                        messageViewModel.sendMessage(
                            NewMessageViewModel.MessageInput(
                                "",
                                message.text ?: "",
                                subject.text ?: "",
                                "Shake and Report",
                                "Shake & Report Communications",
                                "problem",
                                if (attachments.isEmpty()) null else attachments
                            )
                        )
                    } else {
                        // Without registration data nothing is sent and the screen is left.
                        onBackClick()
                    }
                }
            }
            sendButton.text = translate("sendMessage")
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
        messageViewModel.liveData.observe(viewLifecycleOwner, Observer(::handleSubmitState))
    }

    fun setInputsEnabled(enabled: Boolean) {
        if (enabled) {
            binding.message.enable()
            binding.subject.enable()
        } else {
            binding.message.disable()
            binding.subject.disable()
        }
    }

    /**
     * Loading disables the inputs and swaps the send button for the progress bar. Success and
     * Error both restore them before showing their dialog.
     */
    private fun handleSubmitState(state: OperationResult<*>) {
        when (state) {
            is OperationResult.Success<*> -> {
                setInputsEnabled(true)
                binding.sendButton.show()
                binding.progressBar.hide()
                // Confirming the dialog posts MessageSentEvent and then opens the menu screen.
                // Popping up to that destination inclusively leaves a single copy of it on the
                // back stack.
                NewMessageSuccessDialog("problem") {
                    EventBus.getDefault().post(MessageSentEvent())
                    findNavController().navigate(
                        R.id.fenriVioMenuFragment,
                        null,
                        navOptions {
                            popUpTo(R.id.fenriVioMenuFragment) {
                                inclusive = true
                            }
                        })
                }.show(childFragmentManager, "")
            }

            is OperationResult.Error -> {
                setInputsEnabled(true)
                binding.sendButton.show()
                binding.progressBar.hide()
                val message = state.error.message
                // Only errors that carry a message produce an alert; otherwise the form is just
                // re-enabled.
                if (message != null) DialogHelper.showAlert(
                    this,
                    languageApi.getText("General", "error"),
                    message,
                    languageApi.getText("General", "ok")
                )
            }

            is OperationResult.Loading -> {
                setInputsEnabled(false)
                binding.sendButton.invisible()
                binding.progressBar.visible()
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val fileBrowserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFileBrowseResult(it) }

    fun launchFileBrowser() {
        if (attachments.size < maxAttachmentCount) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Any MIME type is allowed. CATEGORY_OPENABLE limits results to content that can be
            // opened as a stream for reading.
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            fileBrowserLauncher.launch(Intent.createChooser(intent, languageApi.getText("FenriVio", "browseFiles")))
        } else {
            DialogHelper.showError(
                this,
                languageApi.getText("FenriVio", "maxNumberOfAttachmentsReached")
            )
        }
    }

    private fun onFileBrowseResult(result: ActivityResult) {
        // A cancelled pick is ignored silently. An OK result without a URI shows fileBrowseError.
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                val file = DocumentFile.fromSingleUri(requireActivity(), uri)
                // include forbidden files in size check
                if (file!!.length() + totalAttachmentSize <= maxAttachmentSizeMb * 1024 * 1024) {
                    // The value from getMimeType is compared with extension strings. Audio and
                    // video types get the forbiddenExtensions info dialog and are not added.
                    val extension = AmountFormatter.getMimeType(file)
                    // process message if file is not audio or video
                    if (extension != ".mp4" &&
                        extension != ".mp3" &&
                        extension != ".m4a" &&
                        extension != ".wav" &&
                        extension != ".mkv" &&
                        extension != ".ogg"
                    ) {
                        // The size is reserved before the asynchronous read, so a pick made while
                        // this read runs already sees it in the total.
                        val addedSize = file.length().toInt()
                        totalAttachmentSize += addedSize
                        // lifecycleScope cancels the read if the fragment is destroyed. Bytes are
                        // read on IO and all view and list changes happen back on Main.
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                val bytes = AmountFormatter.readPath(requireContext(), uri)
                                if (bytes != null) {
                                    withContext(Dispatchers.Main) {
                                        val size = file.length()
                                        if (size <= maxAttachmentSizeMb * 1024 * 1024) {
                                            // A file without a name releases its reserved size and
                                            // is dropped, leaving the UI unchanged.
                                            val fileName = file.name ?: run {
                                                totalAttachmentSize -= addedSize
                                                return@withContext
                                            }
                                            val attachmentName = fileName
                                            val mimeType = AmountFormatter.getMimeType(file)
                                            val attachment = PostAttachment(attachmentName, mimeType, bytes)
                                            // Captured for the removal callback so it subtracts
                                            // exactly what this row added.
                                            val sizeInt = file.length().toInt()
                                            attachments.add(attachment)
                                            val newAttachment = attachment
                                            val uploadedFile = AttachmentViewDataUpload(newAttachment.fileName, newAttachment, sizeInt)
                                            val listItemBinding = ListItemBinding(
                                                ContextCompat.getDrawable(requireContext(), R.drawable.attachment_view_bg)
                                            )
                                            // The callback runs when the row is removed. It lowers
                                            // the total, clamped at 0, and drops the attachment
                                            // from the list. When the total reaches 0 it hides the
                                            // title and the container.
                                            val attachmentView = AttachmentView(
                                                requireContext(),
                                                uploadedFile,
                                                listItemBinding
                                            ) { data, view ->
                                                if (totalAttachmentSize - sizeInt < 0) {
                                                    totalAttachmentSize = 0
                                                } else {
                                                    totalAttachmentSize -= sizeInt
                                                }
                                                attachments.remove(data.attachment)

                                                view.setOnDeleteAction {
                                                    binding.attachmentContainer.removeView(view)
                                                }

                                                if (totalAttachmentSize == 0) {
                                                    binding.attachmentsTitle.gone()
                                                    binding.attachmentContainer.gone()
                                                }
                                            }
                                            attachmentView.layoutParams = ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            ).apply {
                                                // Each row is spaced 8 dp below the previous one.
                                                topMargin = 8.dpToPx()
                                            }
                                            // Shown on every add because the removal callback
                                            // hides them when the total drops to 0.
                                            binding.attachmentsTitle.show()
                                            binding.attachmentContainer.show()
                                            binding.attachmentContainer.addView(attachmentView)
                                        }
                                    }
                                } else {
                                    // Released on Main like every other change to the total, so it
                                    // is only ever changed from the main thread.
                                    withContext(Dispatchers.Main) {
                                        totalAttachmentSize -= addedSize
                                    }
                                }
                            }
                        }
                    } else {
                        DialogHelper.showInfo(
                            this,
                            translate("General", "info"),
                            translate("FenriVio", "forbiddenExtensions"),
                            translate("General", "ok")
                        )
                    }
                } else {
                    DialogHelper.showError(
                        this,
                        languageApi.getText("FenriVio", "maxAttachmentsSizeReached")
                    )
                }
            } else {
                DialogHelper.showError(this, languageApi.getText("FenriVio", "fileBrowseError"))
            }
        }
    }
}
