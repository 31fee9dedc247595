/*
 * Shows one message thread. The fragment asks MessagePreviewViewModel for the thread's posts,
 * fills the header from the first post, lists every post in a RecyclerView and reports unread
 * posts as read. Tapping an attachment downloads it, asking for storage permission below Android
 * Q, and keeps its content in a field. The user then picks a target document, the content is
 * written there and the file can be opened. Archiving sends the thread ID to MessagesViewModel and
 * navigates up on success. Observers and the first load are set up only on the first view
 * creation, and any EventBus MessageEvent reloads the thread.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import attachment.AttachmentView
import attachment.AttachmentViewDataDownload
import databinding.MessagePreviewFragmentBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.AttachmentDownload
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadPreviewWithFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.adapter.MessagePreviewListAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import events.MessageEvent
import extensions.toPx
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionResult
import app.fenrivio.ui.MessagePreviewArgs
import app.fenrivio.ui.MessagePreviewViewModel
import app.fenrivio.ui.attachmentDownload
import app.fenrivio.ui.threadPreviewWithFilter
import app.core2.OperationResult
import session.SessionHolder
import timber.log.Timber

/**
 * binding is assigned inside the block passed to getOrCreateView. entryPost and items are assigned
 * only when a successful, non-empty preview arrives, so the reply button and resetAttachmentView
 * depend on such a load having happened.
 */
class MessagePreviewFragment : BaseFragment<List<MessagePreviewItem>>() {

    companion object {
        @JvmField
        val DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        private val DISPLAY_DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    }

    /**
     * threadPreviewViewModel loads posts and attachment content. messagesViewModel handles
     * archiving, read-status updates and the save signal.
     */
    private val threadPreviewViewModel by viewModel<MessagePreviewViewModel>()
    private val messagesViewModel by viewModel<MessagesViewModel>()
    private val args: MessagePreviewArgs by navArgs()

    private lateinit var binding: MessagePreviewFragmentBinding
    private lateinit var entryPost: MessagePreviewItem
    private lateinit var items: List<MessagePreviewItem>
    /**
     * The attachment view tapped last. Its spinner is started in downloadAttachment and stopped on
     * download error. Each tap replaces it, so after success resetAttachmentView finds views by
     * attachment ID instead.
     */
    private var pendingAttachmentView: AttachmentView<*>? = null

    /** Set once the listeners, observers and first load are set up (the first view creation). */
    private var viewInitialized = false

    // Content of the downloaded attachment, written once the user picks a target document
    private lateinit var attachment: String

    /**
     * One shared instance, so handlePreviewState can remove it before adding it again. Without the
     * removal, every reload would add another decoration and stack the spacing.
     */
    private val itemDecorator = SimpleItemDecorator(0, 24.toPx(), 12.toPx(), 24.toPx())

    /**
     * Receives the ACTION_CREATE_DOCUMENT result. Only RESULT_OK with a non-null URI writes the
     * content stored in attachment and then opens the file, so a cancelled picker does nothing.
     * Errors thrown by the write are logged and reported through showSaveError.
     */
    private val documentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            lifecycleScope.launch {
                try {
                    DocumentUtil.writeToFile(context, uri, attachment)
                    openAttachment(uri)
                } catch (e: Exception) {
                    Timber.e(e)
                    showSaveError()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getOrCreateView {
        binding = MessagePreviewFragmentBinding.inflate(inflater, container, false)
        binding.root
    }

    /**
     * The back callback is bound to this fragment's lifecycle and navigates up, like the on-screen
     * back button. EventBus stays registered from here until onDestroy, so events also arrive
     * while the view is torn down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            onBackPressedDispatcher.addCallback(this@MessagePreviewFragment) {
                findNavController().navigateUp()
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers use the fragment rather than the view lifecycle as owner. Registering them
        // on each view recreation would therefore stack duplicate observers and repeat the initial
        // load.
        if (!viewInitialized) {
            viewInitialized = true

            binding.messagePreviewBack.setOnClickListener {
                navigateBack()
            }

            binding.messagePreviewArchive.setOnClickListener {
                showArchiveDialog()
            }

            // Reply opens the new message form for this thread (type 1).
            binding.btnReply.setOnClickListener {
                // The arguments carry type 1, the thread ID, and entryPost's subject and
                // postTypeID. entryPost is set in the same successful-load branch that makes
                // replyContainer visible when canReply is true.
                findNavController().navigate(R.id.action_messagePreviewFragment_to_newMessageFragment, bundleOf(
                    "type" to 1, "threadID" to args.threadID, "subject" to entryPost.subject, "postTypeID" to entryPost.postTypeID))
            }

            threadPreviewViewModel.liveData.observe(this@MessagePreviewFragment) { result ->
                handlePreviewState(result)
            }

            threadPreviewViewModel.attachments.observe(this@MessagePreviewFragment) { result ->
                handleAttachmentDownload(result)
            }

            // Every emission of save shows the save error dialog, whatever its value.
            messagesViewModel.save.observe(this@MessagePreviewFragment) {
                showSaveError()
            }

            messagesViewModel.deleteList.observe(this@MessagePreviewFragment) { result ->
                handleDeleteThread(result)
            }

            loadThreadPreview()
        }
    }

    /**
     * Asks for confirmation with an empty title. On OK, and only if the session's legal entity has
     * a ticket, it shows the progress bar and sends the thread ID as a one-element JSON array
     * string: thread 42 becomes "[42]". Without a ticket, confirming does nothing.
     */
    private fun showArchiveDialog() {
        DialogHelper.showConfirmation(
            this,
            "",
            translate("FenriVio", "archiveConfirmationMessage"),
            languageApi.getText("General", "ok")
        ) {
            SessionHolder.legalEntity?.ticket?.let {
                binding.progressBar.show()
                messagesViewModel.deleteThreadList(
                    DeleteThreadList(
                        JSONArray().apply { put(args.threadID) }.toString(),
                        it)
                )
            }
        }
    }

    private fun loadThreadPreview() {
        threadPreviewViewModel.threadPreviewWithFilter(ThreadPreviewWithFilter(args.threadID))
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Maps each preview result onto the screen: the progress bar for Loading, a message dialog for
     * Error, and content or a no-data view for Success.
     */
    private fun handlePreviewState(state: OperationResult<List<MessagePreviewItem>>) = with(binding) {
        when (state) {
            is OperationResult.Success -> {
                previewProgressBar.gone()
                val items = state.value

                // A null or empty list shows the no-content view, whose retry action reloads the
                // thread.
                if (items.isNullOrEmpty()) {
                    errorView.showNoContent(languageApi.getText("FenriVio", "noData")) {
                        loadThreadPreview()
                    }
                } else {
                    this@MessagePreviewFragment.items = items

                    // The first post supplies the title, date, archive button and reply state for
                    // the whole thread.
                    entryPost = items[0]

                    // Any post state other than 4 shows the archive button. Nothing here hides it
                    // again, so it stays visible across later reloads.
                    if (entryPost.postStateID != 4) {
                        messagePreviewArchive.visible()
                    }

                    if (entryPost.canReply) {
                        replyContainer.visible()
                    } else {
                        replyContainer.gone()
                    }

                    title.text = entryPost.subject

                    messagePreviewDate.text =
                        entryPost.postCreatedDateTime?.reformatDate(DATE_TIME_FORMAT, DISPLAY_DATE_FORMAT)

                    // A new adapter is built on every successful load, replacing the previous one.
                    val adapter = MessagePreviewListAdapter(items,
                        object : MessagePreviewListAdapter.OnAttachmentClickListener {
                            override fun onAttachmentClick(
                                view: View,
                                item: MessagePreviewItem,
                                attachment: AttachmentViewDataDownload
                            ) {
                                // If the clicked view is not an AttachmentView, this is null and
                                // the later spinner calls are skipped.
                                pendingAttachmentView = view as? AttachmentView<*>
                                // From API 29 the download starts directly. Below that,
                                // WRITE_EXTERNAL_STORAGE is requested first; denial only shows an
                                // info dialog and nothing is downloaded.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    downloadAttachment(item.postID, attachment.attachmentID)
                                } else {
                                    DialogHelper.requestPermission(
                                        this@MessagePreviewFragment,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    { permission ->
                                        when (permission) {
                                            is PermissionResult.Granted ->
                                                downloadAttachment(item.postID, attachment.attachmentID)
                                            is PermissionResult.Denied ->
                                                DialogHelper.showInfo(
                                                    this@MessagePreviewFragment,
                                                    translate("General", "info"),
                                                    translate("FenriVio", "writeExternalStoragePermission"),
                                                    translate("General", "ok")
                                                )
                                        }
                                    }
                                }
                            }
                        })

                    messagesRecyclerView.apply {
                        this.adapter = adapter
                        layoutManager = LinearLayoutManager(context)
                        // Removing first keeps exactly one decoration on the list after repeated
                        // loads.
                        removeItemDecoration(itemDecorator)
                        addItemDecoration(itemDecorator)
                        setHasFixedSize(true)
                        visible()
                    }

                    // Mark unread posts of the thread as read
                    val readStates = JSONObject()
                    // Posts with state 1 are collected as postID to "READ" pairs. Unread posts 7
                    // and 9 give {"7":"READ","9":"READ"}, and no request is sent when nothing is
                    // unread.
                    items.filter { it.postStateID == 1 }.forEach {
                        readStates.put(it.postID.toString(), "READ")
                    }

                    if (readStates.length() > 0) {
                        messagesViewModel.updatePostStatusList(
                            UpdatePostStatusList(readStates.toString())
                        )
                    }
                }
            }
            is OperationResult.Error -> {
                // The dialog appears only when the error carries a non-null message.
                previewProgressBar.gone()
                state.error.message?.let { DialogHelper.showMessage(this@MessagePreviewFragment, it) }
            }
            is OperationResult.Loading -> {
                previewProgressBar.visible()
            }
        }
    }

    /**
     * Starts the tapped view's spinner and requests the attachment. The session ticket is passed
     * as is, even when null.
     */
    private fun downloadAttachment(postId: Int, attachmentId: Int) {
        pendingAttachmentView?.setLoading(true)
        threadPreviewViewModel.attachmentDownload(
            AttachmentDownload(
                postId,
                attachmentId,
                SessionHolder.legalEntity?.ticket
            )
        )
    }

    /**
     * A null attachment leaves everything unchanged. The content is kept in a field because
     * documentLauncher's callback runs later and needs it. If the content is null, no picker
     * opens, but the spinner is still reset.
     */
    private fun onAttachmentDownloadSuccess(attachment: Attachment?) {
        attachment?.let {
            lifecycleScope.launch {
                try {
                    it.attachmentContent?.let { content ->
                        this@MessagePreviewFragment.attachment = content
                        val fileName = it.attachmentName
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(Intent.EXTRA_TITLE, fileName)
                        }
                        documentLauncher.launch(intent)
                    }
                    // The spinner is reset as soon as the picker is launched, not after the file
                    // is written.
                    resetAttachmentView(it.attachmentID)
                } catch (e: Exception) {
                    pendingAttachmentView?.setLoading(false)
                    // Failure here, while launching the picker or resetting the views, stops the
                    // pending spinner and reports that the file could not be saved.
                    DialogHelper.showAlert(
                        this@MessagePreviewFragment,
                        translate("General", "error"),
                        translate("FenriVio", "fileSaveFailed"),
                        translate("General", "ok")
                    )
                }
            }
        }
    }

    /**
     * Walks items in order, with found counting up from 0 as the adapter position, which assumes
     * one row per item. An attachment 5 in the third item gives found = 2. For a matching ID, it
     * stops the spinner of every header child showing that attachment, but only when that row's
     * view holder is currently bound; rows off screen are skipped.
     */
    private fun resetAttachmentView(attachmentId: Int) {
        var found = -1
        items.forEach { item ->
            found++
            item.attachmentList.forEach {
                if (it.attachmentID == attachmentId) {
                    if (binding.messagesRecyclerView.findViewHolderForAdapterPosition(found) != null) {
                        val container = (binding.messagesRecyclerView.findViewHolderForAdapterPosition(found)
                                as MessagePreviewListAdapter.MessagePreviewListViewHolder)
                            .binding.header as LinearLayout
                        for (child in container) {
                            val attachmentView = child as AttachmentView<*>
                            if ((attachmentView.data as AttachmentViewDataDownload).attachmentID == attachmentId) {
                                attachmentView.setLoading(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent with read permission granted, so the app the user picks can
     * read the document URI. A start failure, such as no app handling the intent, is logged and
     * shown as an alert.
     */
    private fun openAttachment(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, "*/*")
        }
        try {
            context?.startActivity(
                Intent.createChooser(intent, translate("FenriVio", "openAttachmentTitle"))
            )
        } catch (e: Exception) {
            Timber.e(e)
            DialogHelper.showAlert(
                this@MessagePreviewFragment,
                translate("General", "error"),
                translate("FenriVio", "attachmentOpenError"),
                translate("General", "ok")
            )
        }
    }

    private fun showSaveError() {
        DialogHelper.showAlert(
            this@MessagePreviewFragment,
            translate("General", "error"),
            translate("FenriVio", "attachmentSaveError"),
            translate("General", "ok")
        )
    }

    /**
     * Drives the screen-wide progressBar, not previewProgressBar. On error it also stops the
     * tapped attachment's spinner before showing any message.
     */
    private fun handleAttachmentDownload(state: OperationResult<Attachment?>) = with(binding) {
        when (state) {
            is OperationResult.Success -> {
                progressBar.gone()
                onAttachmentDownloadSuccess(state.value)
            }
            is OperationResult.Error -> {
                progressBar.gone()
                pendingAttachmentView?.setLoading(false)
                state.error.message?.let { DialogHelper.showMessage(this@MessagePreviewFragment, it) }
            }
            is OperationResult.Loading -> {
                progressBar.visible()
            }
        }
    }

    /**
     * Success navigates up without hiding progressBar. Loading is ignored because
     * showArchiveDialog already showed the bar, and only Error hides it again.
     */
    private fun handleDeleteThread(state: OperationResult<String?>) {
        when (state) {
            is OperationResult.Success -> {
                findNavController().navigateUp()
            }
            is OperationResult.Error -> {
                binding.progressBar.gone()
                state.error.message?.let { DialogHelper.showMessage(this@MessagePreviewFragment, it) }
            }
            is OperationResult.Loading -> {}
        }
    }

    /**
     * Every MessageEvent, whatever its content, triggers a fresh thread load, which the liveData
     * observer then renders.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        loadThreadPreview()
    }
}
