/*
 * Shows a context menu of loan options and saves a downloaded PDF for a loan. EventBus delivers
 * LoanContextAction events on the main thread between onCreate and onDestroy. Each event stores
 * its loan in the activity-scoped LoanMenuViewModel and opens an options bottom sheet, whose
 * clicks go to LoanMenuClickListener. When annuityDownloadViewModel reports Success, its first
 * list element goes into pdfDocument and the user picks where to create a PDF. The picker result
 * writes that content to the chosen Uri and opens it in a chooser. Each failure path shows the
 * same error dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dialogs.DialogHelper
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.vm.LoansAnnuityDownloadPlanViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import kotlinx.coroutines.launch
import app.loans.menu.LoanMenuClickListener
import loanmenu.LoanContextAction
import app.loans.LoanSelectionViewModel
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.SecureStorage
import options.CryptoUtils

class LoanMenuFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    val sharedViewModel: LoanSelectionViewModel by sharedViewModel()

    /**
     * Scoped to this fragment alone.
     */
    val annuityDownloadViewModel: LoansAnnuityDownloadPlanViewModel by viewModel()

    /**
     * Activity-scoped, so the loanItem stored here stays readable after this fragment is gone.
     */
    val loanMenuViewModel: LoanMenuViewModel by sharedViewModel()

    // Writes the downloaded PDF to the chosen document and opens it
    private var documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // RESULT_OK with no Uri falls through to the run block below and shows the error
            // dialog.
            result.data?.data?.also { uri ->
                lifecycleScope.launch {
                    // Needs pdfDocument, which the Success observer sets before it launches the
                    // picker. A failed write or a failed open lands in the catch.
                    try {
                        DocumentUtil.writeToFile(context, uri, pdfDocument)
                        openPdf(uri)
                    } catch (e: Exception) {
                        Timber.d(e)
                        showOpenError()
                    }
                }
            } ?: run {
                showOpenError()
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // do nothing, cancelled by user
        } else {
            showOpenError()
        }
    }

    val languageApi: SecureStorage by inject()

    /**
     * Assigned only in the Success branch. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfDocument: String

    var appDelegate: AppCompatDelegate? = null

    /**
     * The three texts are the dialog's title, message and button label.
     */
    private fun showOpenError() {
        DialogHelper.showDialog(
            this,
            languageApi.getText(
                "General",
                "error"
            ),
            languageApi.getText(
                "LoansAnnuityPlan",
                "openAnnuityPlanPdfError"
            ),
            languageApi.getText(
                "General",
                "ok"
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onCreateView, so events still arrive while the view
        // is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again on
        // each onCreateView.
        annuityDownloadViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is OperationResult.Success<*> -> {
                    // A value of listOf("abc") gives "abc". A null value or an empty list gives
                    // "". A first element that is not a String throws ClassCastException.
                    pdfDocument = (it.value as List<*>?)?.getOrNull(0) as String? ?: ""
                    // The user picks a location for a new PDF, and the result goes to
                    // documentLauncher.
                    documentLauncher.launch(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf"))
                }
                is OperationResult.Error -> showOpenError()
                OperationResult.Loading -> {}
            }
        }


        // The cast throws if the layout's root is not a ConstraintLayout.
        return inflater.inflate(R.layout.loan_menu_fragment, container, false) as ConstraintLayout
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loanMenuEvent: LoanContextAction) {
        // Set before the menu opens, so anything reading loanMenuViewModel sees this loan.
        loanMenuViewModel.loanItem = loanMenuEvent.loanItem
        // From the list, no option is disabled and the source view is passed on. From
        // transactions, the keys "LoanViewPayment" and "LoanAnnuityPlan" are disabled and no view
        // is passed.
        when(loanMenuEvent) {
            is LoanContextAction.OpenContextMenuFromList -> showOptionsMenu(this, loanMenuEvent.loanItem, view = loanMenuEvent.view)
            is LoanContextAction.OpenContextMenuFromTransactions -> showOptionsMenu(this, loanMenuEvent.loanItem, listOf("LoanViewPayment", "LoanAnnuityPlan"))
        }
    }

    companion object {

        /**
         * An extension in the companion, so it can reach languageApi. The sheet is shown on
         * fragment's childFragmentManager, and both callers pass this.
         */
        private fun LoanMenuFragment.showOptionsMenu(
            fragment: Fragment,
            loan: LoanItem,
            disabledOptions: List<String> = arrayListOf(),
            view: View? = null
        ) {
            val bottomSheetDialogFragment = OptionsBottomSheetDialog.newInstance(
                CryptoUtils.loanOptions(
                    languageApi,
                    loan,
                    disabledOptions
                )
            ).apply {
                // The listener gets this fragment, the loan and the optional view, so it can act
                // on the chosen option.
                itemClickListener =
                    LoanMenuClickListener(
                        this@showOptionsMenu,
                        loan,
                        view
                    )
            }

            bottomSheetDialogFragment.show(fragment.childFragmentManager, "")
        }

        /**
         * The read-URI flag lets the viewer app open the Uri. If the context is null, nothing
         * happens. If no activity can handle the chooser, the exception is caught and the error
         * dialog is shown.
         */
        private fun LoanMenuFragment.openPdf(uri: Uri?) {
            val target = Intent(Intent.ACTION_VIEW)
            target.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            target.setDataAndType(uri, "application/pdf")

            context?.apply {
                try {
                    startActivity(
                        Intent.createChooser(
                            target,
                            languageApi.getText(
                                "LoansAnnuityPlan",
                                "openAnnuityPlanWithTitle"
                            )
                        )
                    )
                } catch (e: Exception) {
                    Timber.d(e)
                    showOpenError()
                }
            }

        }
    }
}
