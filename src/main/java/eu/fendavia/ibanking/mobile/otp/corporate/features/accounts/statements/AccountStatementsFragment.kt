/*
 * Lists the downloaded statements of the account held in the activity-scoped ProductDetailsAccount
 * model and lets the user save one as a PDF. On view creation a default filter is built, the
 * current filter is seeded from it if absent, and the statement list is requested; view states
 * then switch the LnceView between loading, error, empty and content. Tapping a statement asks the
 * view model for its PDF, and the statementsResult observer opens a create-document picker. The
 * picker result writes the stored PDF text to the chosen URI and opens it. A successful PDF fetch
 * also feeds the in-app review prompt checked in onResume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements

import accountstatements.StatementsBackCallback
import accountstatements.StatementsViewModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountlabel.ProductDetailsAccount
import app.binding.DorneVelBinding
import app.core2.OperationResult
import app.data.TitledItems
import com.google.android.play.core.review.ReviewManagerFactory
import dateformat.format
import dates.DateUtils
import dialogs.showMessageDialog
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAllDownloadedAccountStatement
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountStatementList
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.adapter.AccountStatementsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.updateState
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.core2.setStatusBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import rateapp.RateAppHelper
import timber.log.Timber
import java.util.Calendar

class AccountStatementsFragment : BaseFragment<Any>() {

    /**
     * Holds the back callback registered in onResume so it can be removed before a new one is
     * added, keeping at most one registered by this fragment.
     */
    private var backCallback: StatementsBackCallback? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set true when a PDF is fetched successfully and cleared after the review flow finishes, so
     * the rating prompt in onResume can only follow a successful download.
     */
    private var pdfReady = false
    /**
     * Assigned in the statementsResult success branch before the document picker is launched; the
     * picker callback reads it, so the picker must not be launched without it being set first.
     */
    private lateinit var pdfDocument: String
    private lateinit var binding: DorneVelBinding
    /**
     * Activity-scoped, so it supplies the same currentAccount that the account screens selected;
     * the account number, custom name and product code all come from it.
     */
    private val accountModel by sharedViewModel<ProductDetailsAccount>()
    /**
     * Activity-scoped as well, so currentFilter and useDateRange outlive this fragment's view and
     * are reused when the screen is shown again.
     */
    val viewModel by sharedViewModel<StatementsViewModel>()
    private lateinit var statementsAdapter: AccountStatementsAdapter
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the list from the last Success state; it is replaced on every new Success.
     */
    private var accountStatements: List<AccountStatement> = emptyList()

    /**
     * Registered as a property initializer, which runs when the fragment is constructed, before it
     * starts, as the Activity Result API requires.
     */
    private val documentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            when (result.resultCode) {
                Activity.RESULT_OK -> {

                    // A RESULT_OK without a URI is treated as a failure and shows the PDF error.
                    // Writing runs in lifecycleScope, so it is cancelled if the fragment is
                    // destroyed.
                    result.data?.data?.let { uri ->
                        lifecycleScope.launch {
                            try {
                                DocumentUtil.writeToFile(
                                    context,
                                    uri,
                                    pdfDocument
                                )

                                // Opened only after the write finishes without throwing, so the
                                // viewer never gets an empty or partly written file from this
                                // path.
                                openPdf(uri)
                            } catch (ex: Exception) {
                                Timber.d(ex)
                                showPdfError()
                            }
                        }
                    } ?: showPdfError()
                }

                // Cancelling the picker is silent; any other result code shows the PDF error.
                Activity.RESULT_CANCELED -> {
                }

                else -> showPdfError()
            }
        }

    /**
     * Maps each view state onto the LnceView and the list. Every Success builds a fresh adapter
     * around the new data, and the Error state's retry action reruns the same statement request
     * with the current filter.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Success<*> -> {
                (binding.tabLayout as LnceView).setState(LnceView.State.SHOW_CONTENT)
                binding.contentView.show()
                accountStatements = newState.data as List<AccountStatement>
                val statements = accountStatements
                val currentAccount = accountModel.currentAccount
                // The click handler reads accountModel.currentAccount at tap time, not at adapter
                // creation, so it always uses the account that is selected at that moment.
                statementsAdapter =
                    AccountStatementsAdapter(
                        statements,
                        currentAccount
                    ) { statement ->
                        val account = accountModel.currentAccount.accountNumber
                        // "Konto" is the part of the statement's account number after the dash
                        val accountNumber = statement.accountNumber
                        // substringAfter splits on the first dash only: "100-200-300" gives
                        // "200-300", and a number without a dash gives an empty Konto.
                        val konto =
                            if (accountNumber != null && accountNumber.contains("-")) {
                                accountNumber.substringAfter("-")
                            } else {
                                ""
                            }
                        // Produces the same text as toDateText. FromDate, StatementDate and ToDate
                        // therefore all carry the statement's own timestamp, and all are null when
                        // statementDate is null or does not parse.
                        val statementDateText = {
                            statement.statementDate?.parseUtcDate(
                                "yyyy-MM-dd'T'HH:mm:ss"
                            )?.format(
                                "dd.MM.yyyy HH:mm:ss"
                            )
                        }
                        val toDateText =
                            statement.statementDate?.parseUtcDate(
                                "yyyy-MM-dd'T'HH:mm:ss"
                            )?.format(
                                "dd.MM.yyyy HH:mm:ss"
                            )

                        // ItemCount and StatementNumber both carry statementNumber, StatementType
                        // is always "R", and AccountNumber comes from the selected account rather
                        // than from the statement itself.
                        val pdfParams =
                            GetPdfAccountStatementList(
                                accountNumber = account,
                                statementParams =
                                    listOf(
                                        mutableMapOf(
                                            "AccountNumber" to accountModel.currentAccount.accountNumber,
                                            "FromDate" to statementDateText.invoke(),
                                            "ItemCount" to statement.statementNumber.toString(),
                                            "Konto" to konto,
                                            "StatementDate" to statementDateText.invoke(),
                                            "StatementID" to statement.statementID.toString(),
                                            "StatementNumber" to statement.statementNumber.toString(),
                                            "StatementType" to "R",
                                            "ToDate" to toDateText
                                        )
                                    )
                            )

                        // The outcome arrives through statementsResult, observed in onViewCreated:
                        // Loading disables the list, Success opens the save picker, Error shows a
                        // dialog.
                        viewModel.getPdfAccountStatementList(pdfParams, statement)
                    }

                (binding.contentView as RecyclerView).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = statementsAdapter
                    // The adapter is replaced rather than resized, so a fixed size is declared to
                    // skip layout passes caused by item changes.
                    setHasFixedSize(true)
                }
            }

            is ViewState.Error -> {
                binding.contentView.hide()
                (binding.tabLayout as LnceView).setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    // Retry reuses viewModel.currentFilter, so the retried request asks for the
                    // same range as the one that failed.
                    requestStatementDownload()
                }
            }

            is ViewState.Empty -> {
                binding.contentView.hide()
                (binding.tabLayout as LnceView).setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Loading -> {
                binding.contentView.hide()
                (binding.tabLayout as LnceView).setState(LnceView.State.LOADING)
            }

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated directly and then bound, so binding is valid from here on; every
        // later use of binding depends on this having run.
        val view = inflater.inflate(R.layout.account_statements_fragment, container, false)
        binding = DorneVelBinding.bind(view)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold: the helper's own counting rule and a PDF fetched successfully
        // since the last prompt.
        if (RateAppHelper.shouldPromptRating(context) && pdfReady) {
            val manager = context?.let { ReviewManagerFactory.create(it) }
            val request = manager?.requestReviewFlow()

            request?.addOnCompleteListener { task ->
                val activity = activity ?: return@addOnCompleteListener
                // If the review request fails, pdfReady stays true, so the prompt is tried again
                // on the next resume.
                if (task.isSuccessful) {
                    manager?.launchReviewFlow(activity, task.result)?.addOnCompleteListener { _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Counts are reset off the main thread because the helper works with
                            // stored preferences; clearing pdfReady means another successful
                            // download is needed before the next prompt.
                            RateAppHelper.resetCounts(context)
                        }
                        pdfReady = false
                    }
                }
            }
        }

        // Removing before adding prevents a second callback from stacking up on every resume.
        // Tying the new one to viewLifecycleOwner drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            StatementsBackCallback(this@AccountStatementsFragment).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { it.setStatusBarColor(R.color.surface) }

        with(viewModel) {
            // Each view state goes through updateState, which is expected to reach
            // onBasedFragmentStateChanged above.
            state.observe(viewLifecycleOwner) { viewState ->
                updateState(viewState)
            }

            statementsResult.observe(viewLifecycleOwner) {
                when (it) {
                    is OperationResult.Success<TitledItems> -> {
                        val data = it.value
                        // Marks that a PDF arrived, and bumps the successful-statement counter on
                        // IO; this counter is what the rating helper later compares against.
                        pdfReady = true
                        lifecycleScope.launch(Dispatchers.IO) {
                            RateAppHelper.incrementCount(
                                context,
                                SharedPrefsEnums.SUCCESSFUL_STATEMENT_COUNT.value
                            )
                        }
                        // Undoes the Loading branch below: the adapter and list are re-enabled and
                        // the progress bar hidden before any picker or error dialog appears.
                        statementsAdapter.enabled = true
                        binding.contentView.isEnabled = true
                        binding.progressBar.hide()
                        if (data != null) {
                            // The first item's string form is kept as the document content that
                            // the picker callback writes to the file.
                            pdfDocument = data.items?.get(0).toString()
                            try {
                                val fileName = translate("statementName")
                                // Only the year of the timestamp in code is used; the suggested
                                // title is the account number, an underscore and that year,
                                // inserted into the translated statementName template by
                                // String.format.
                                val date = data.code.parseUtcDate(
                                    "yyyy-MM-dd'T'HH:mm:ss"
                                )?.format("yyyy")
                                val statementPdf = accountModel.currentAccount.accountNumber + "_" + date
                                val formattedString = String.format(fileName, statementPdf)
                                val intent =
                                    Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                                        addCategory(Intent.CATEGORY_OPENABLE)
                                        type = "application/pdf"
                                        putExtra(Intent.EXTRA_TITLE, formattedString)
                                    }
                                // Starts the save picker; its result arrives in documentLauncher,
                                // which writes pdfDocument and opens the file.
                                documentLauncher.launch(intent)
                            } catch (ex: Exception) {
                                showPdfError()
                            }
                        }
                    }

                    is OperationResult.Error -> {
                        statementsAdapter.enabled = true
                        binding.contentView.isEnabled = true
                        binding.progressBar.hide()
                        // A dialog appears only when the error has a message; otherwise the list
                        // is just re-enabled.
                        it.error.message?.let { message ->
                            showMessageDialog(
                                this@AccountStatementsFragment,
                                getTranslation("General", "error"),
                                message,
                                getTranslation("General", "ok")
                            )
                        }
                    }

                    is OperationResult.Loading -> {
                        // Disables the list while the PDF is requested; the Success and Error
                        // branches re-enable it.
                        statementsAdapter.enabled = false
                        binding.contentView.isEnabled = false
                        binding.progressBar.show()
                    }

                    else -> {
                    }
                }
            }
        }

        binding.errorView.setOnClickListener {
            // The error view doubles as the entry to the filter dialog, so a user who sees an
            // error or empty result can change the range.
            openFilterDialog()
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        (binding.titleText as StyleableTextView).text = accountModel.currentAccount.accountCustomName

        // Rebuilt on every view creation: fromDate is one day offset back from today, toDate is
        // today, itemType is "12", and status holds the current calendar year as a string.
        viewModel.defaultFilter =
            TransactionFilter(
                fromDate = DateUtils.dateWithOffset(-1),
                toDate = DateUtils.today(),
                fromAmount = "",
                toAmount = "",
                itemType = "12",
                accountType = "",
                itemCount = "",
                status = Calendar.getInstance().get(Calendar.YEAR).toString()
            )

        // Only seeded when empty, so a filter the user applied earlier is kept in the
        // activity-scoped view model across view recreation; copy() keeps later edits from
        // changing the default.
        if (viewModel.currentFilter == null) {
            viewModel.currentFilter = viewModel.defaultFilter?.copy()
        }

        // Runs last, after currentFilter is guaranteed to be set, so the first request uses either
        // the kept filter or the default.
        requestStatementDownload()
    }

    /**
     * Both branches send the same account, date, currency and product keys with dates as
     * dd.MM.yyyy; only when useDateRange is false or null is SequenceNumber added from the
     * filter's statementNumber.
     */
    private fun requestStatementDownload() {
        val params =
            if (viewModel.useDateRange == true) {
                GetAllDownloadedAccountStatement(
                    accountNumber = accountModel.currentAccount.accountNumber,
                    filterParam =
                        mutableMapOf(
                            "FromDate" to viewModel.currentFilter?.fromDate?.format("dd.MM.yyyy"),
                            "ToDate" to viewModel.currentFilter?.toDate?.format("dd.MM.yyyy"),
                            "CurrencyCodeNumeric" to viewModel.currentFilter?.currencyCodeNumeric,
                            "ProductCodeCore" to accountModel.currentAccount.productCodeCore,
                            "AccountNumber" to accountModel.currentAccount.accountNumber
                        )
                )
            } else {
                GetAllDownloadedAccountStatement(
                    accountNumber = accountModel.currentAccount.accountNumber,
                    filterParam =
                        mutableMapOf(
                            "FromDate" to viewModel.currentFilter?.fromDate?.format("dd.MM.yyyy"),
                            "ToDate" to viewModel.currentFilter?.toDate?.format("dd.MM.yyyy"),
                            "CurrencyCodeNumeric" to viewModel.currentFilter?.currencyCodeNumeric,
                            "ProductCodeCore" to accountModel.currentAccount.productCodeCore,
                            "AccountNumber" to accountModel.currentAccount.accountNumber,
                            "SequenceNumber" to viewModel.currentFilter?.statementNumber
                        )
                )
            }

        // Results come back through viewModel.state and drive onBasedFragmentStateChanged.
        viewModel.getAllDownloadedAccountStatement(params)
    }

    private fun openFilterDialog() {
        // The dialog is built only when a default filter exists and receives both the default and
        // the current filter. If defaultFilter is null, the let returns null and nothing is shown.
        viewModel.defaultFilter?.let { StatementsFilterDialog.newInstance(it, viewModel.currentFilter!!) }
            .also {
                it?.onFilterApplied =
                    consumer@{ filter ->
                        viewModel.currentFilter = filter
                        // Applying a filter stores it as the current one and reloads at once, so
                        // the list always reflects the last applied filter.
                        requestStatementDownload()
                    }
            }?.show(childFragmentManager, "")
    }

    private fun openPdf(uri: Uri) {
        val intent =
            Intent(Intent.ACTION_VIEW).apply {
                // The read grant lets the chosen viewer open the content URI returned by the
                // document picker.
                setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, "application/pdf")
            }
        context?.let {
            try {
                // Any failure to start the chooser is logged and reported with the same
                // pdfOpenError text used elsewhere.
                it.startActivity(Intent.createChooser(intent, translate("openStatementTitle")))
            } catch (error: Exception) {
                Timber.d(error)
                showMessageDialog(
                    this,
                    getTranslation("General", "error"),
                    translate("pdfOpenError"),
                    getTranslation("General", "ok")
                )
            }
        }
    }

    /**
     * Shared by the picker callback and the title-building step, so every PDF failure shows the
     * same translated dialog.
     */
    private fun showPdfError() {
        showMessageDialog(
            this,
            getTranslation("General", "error"),
            translate("pdfOpenError"),
            getTranslation("General", "ok")
        )
    }

    /**
     * Returns the fixed name this screen reports to BaseFragment.
     */
    override fun getScreenName() = "AccountStatements"
}
