/*
 * Shows the details of one inflow and the documents already uploaded for it, and lets the user
 * pick a file to upload when the navigation arguments allow it. onViewCreated registers observers
 * on two view models, sets up the document list and the upload button, and only then requests the
 * inflow by its id. A picked file goes through browseFileActivityLauncher, which resolves a path
 * off the main thread and rejects names already present in uploadedDocuments. Otherwise it stores
 * the path and escaped name and asks the orders view model for XML content, whose result goes to
 * InflowDetailsCallbacks. Upload results go to InflowDetailsDataObserver.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.InflowDetailsBinding
import app.core2.OperationResult
import dialogs.DialogHelper
import app.inflow.InflowDetailsArgs
import app.inflow.InflowDetailsBackCallback
import app.network.NetworkError
import common.getRealPath
import permissions.PermissionResult

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.QuariTiaOrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener

import tallavan.uploadeddocuments.UploadedDocumentsAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat

class InflowDetailsFragment : BaseFragment<List<GetInflowResponse>>() {

    companion object {
        /**
         * Shared by every instance; matches timestamps whose date and time are joined by a literal
         * 'T', with no zone or fractional seconds.
         */
        @SuppressLint("SimpleDateFormat")
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        /**
         * Day/month/year form used for display.
         */
        @SuppressLint("SimpleDateFormat")
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    }

    lateinit var binding: InflowDetailsBinding
    var counter = 0
    /**
     * Holds the filesystem path returned by getRealPath, not the content URI that the picker
     * returned.
     */
    var selectedFileUri: String? = null
    /**
     * Stored already XML-escaped, so it can go into generated XML content without further
     * escaping.
     */
    var selectedFileName: String? = null

    /**
     * Both view models are supplied by Koin and scoped to this fragment.
     */
    val inflowsViewModel: InflowsViewModel by viewModel()
    val quariTiaOrdersViewModel: QuariTiaOrdersViewModel by viewModel()
    /**
     * Supplies inflowId for loading and the uploadAllowed flag that decides whether the upload
     * views stay.
     */
    val navArgs: InflowDetailsArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InflowDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so back
        // presses stop reaching a dead view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, InflowDetailsBackCallback(this))

        with(inflowsViewModel) {
            inflow.observe(viewLifecycleOwner, InflowDetailsDataObserver(this@InflowDetailsFragment, 0))
        }

        with(quariTiaOrdersViewModel) {
            uploadedDocuments.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is OperationResult.Success -> {
                        val documents = result.value
                        hideProgress()
                        // A null success value hides progress but leaves the list and the empty
                        // view as they were.
                        if (documents != null) {
                            // Cached so the file picker can reject a file whose name matches an
                            // already uploaded document.
                            this@InflowDetailsFragment.uploadedDocuments = documents
                            if (documents.isEmpty()) {
                                binding.uploadedDocumentsRecyclerView.hideView()
                                binding.emptyView.showView()
                            } else {
                                binding.uploadedDocumentsRecyclerView.showView()
                                binding.emptyView.hideView()
                                // The cast relies on the adapter set further down in this method;
                                // LiveData delivers values only once the view owner is started,
                                // which happens after onViewCreated returns.
                                val adapter = binding.uploadedDocumentsRecyclerView.adapter as UploadedDocumentsAdapter
                                adapter.documents = documents
                                // The whole list is rebound, because the adapter receives a
                                // replacement list rather than single changes.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    is OperationResult.Error -> showErrorDialog(result.error)
                    is OperationResult.Loading -> showProgress()
                }
            }
            generatedXml.observe(viewLifecycleOwner, InflowDetailsCallbacks(this@InflowDetailsFragment))
            uploadResult.observe(viewLifecycleOwner, InflowDetailsDataObserver(this@InflowDetailsFragment, 1))
        }

        with(binding) {
            productDetailsBackButton.setOnClickListener { NavHostFragment.findNavController(this@InflowDetailsFragment).navigateUp() }
            uploadedDocumentsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = UploadedDocumentsAdapter()
                setHasFixedSize(true)
            }

            // When uploads are not allowed, both upload views are removed and hidden, so no click
            // handler is ever attached to them.
            if (!navArgs.uploadAllowed) {
                // Detach the upload views from the group so the group does not override their visibility
                allItemsGroup.removeView(uploadContainer)
                allItemsGroup.removeView(possibleActions)
                uploadContainer.hide()
                possibleActions.hide()
            } else {
                uploadContainer.setSafeOnClickListener {
                    // On Android 11 and later the picker opens directly; older versions first ask
                    // for READ_EXTERNAL_STORAGE and explain the need with a dialog if it is
                    // denied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        launchFilePicker(this@InflowDetailsFragment)
                    } else {
                        DialogHelper.requestPermission(this@InflowDetailsFragment, Manifest.permission.READ_EXTERNAL_STORAGE) { result ->
                            if (result is PermissionResult.Granted) {
                                launchFilePicker(this@InflowDetailsFragment)
                            } else if (result is PermissionResult.Denied) {
                                DialogHelper.showPermissionDialog(
                                    this@InflowDetailsFragment,
                                    translate("writeExternalStoragePermission")
                                )
                            }
                        }
                    }
                }
            }

            // Requested after every observer is registered, so the result has a receiver when it
            // arrives.
            inflowsViewModel.getInflow(navArgs.inflowId)
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    val browseFileActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                // DocumentFile supplies the display name that is used for the duplicate check and
                // for the stored name.
                DocumentFile.fromSingleUri(requireContext(), uri)?.let { file ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Path resolution runs on the IO dispatcher, off the main thread.
                        withContext(Dispatchers.IO) {
                            val path = getRealPath(requireContext(), uri)
                            if (path != null) {
                                // Compares the raw, unescaped name with the stored client file
                                // names, and the match must be exact; "Report.pdf" and
                                // "report.pdf" count as different files.
                                val isFileInUploadedDocuments = uploadedDocuments.any { it.clientFileName == file.name }
                                if (isFileInUploadedDocuments) {
                                    DialogHelper.showDialog(
                                            this@InflowDetailsFragment,
                                            languageApi.translate("General", "error"),
                                            languageApi.translate("FenriVio", "fileExists"),
                                            languageApi.translate("General", "ok")
                                    )
                                } else {
                                    this@InflowDetailsFragment.selectedFileUri = path
                                    // '&', '<' and '>' are escaped for the XML content built next. For
                                    // example, "a&b.pdf" becomes "a&amp;b.pdf". A file without a name gives "".
                                    this@InflowDetailsFragment.selectedFileName = file.name.orEmpty().replace("&", "&amp;")
                                        .replace("<", "&lt;").replace(">", "&gt;")
                                    // The XML result arrives through the generatedXml observer
                                    // registered in onViewCreated.
                                    quariTiaOrdersViewModel.generateXmlContent()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun launchFilePicker(fragment: InflowDetailsFragment) {
        // Any MIME type is accepted, and CATEGORY_OPENABLE restricts the choices to items that can
        // be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        fragment.browseFileActivityLauncher.launch(
            Intent.createChooser(intent, fragment.languageApi.translate("FenriVio", "browseFiles"))
        )
    }

    /**
     * Loading is hidden even when the error has no message, in which case no dialog appears.
     */
    fun showErrorDialog(mapped: NetworkError) {
        hideLoading()
        mapped.message?.let { message ->
            DialogHelper.showDialog(this, languageApi.translate("General", "error"), message, languageApi.translate("General", "ok"))
        }
    }

    /**
     * Same handling as showErrorDialog: loading is hidden, and a dialog appears only if a message
     * exists.
     */
    fun showServerError(mapped: NetworkError) {
        hideLoading()
        mapped.message?.let { message ->
            DialogHelper.showDialog(this, languageApi.translate("General", "error"), message, languageApi.translate("General", "ok"))
        }
    }

    /**
     * Starts empty, so before the documents load, every picked file passes the duplicate check.
     */
    var uploadedDocuments = emptyList<GetUploadedOrderDocumentsPreviewResponse>()
    val selectedFiles = ArrayList<Any>()

    /**
     * The statistics rows of the shown inflow, one for each entry of its details.
     */
    val statisticsList = ArrayList<StatisticsModel>()
}
