/*
 * Loads the legal entity's account balances each time the view is created and shows them as
 * horizontal pages. It posts the shown account's balance state as a sticky EventBus event, and a
 * DismissEvent on the bus reloads the list. onCreate must run first, because the pager's adapter
 * needs the product-code rules it builds. SWIFT instructions arrive through an activity-scoped
 * view model: their text is held in pdfContent, the document picker is started, and
 * onDocumentResult writes that same text to the chosen place and offers to open it. The account
 * number in the file name comes from transactionsViewModel, which setSelectedAccount keeps in step
 * with productDetails.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.accountlabel.ProductDetailsAccount
import app.accounts.state.AccountBalanceViewModel
import app.core2.OperationResult
import app.dashboard.AccountItemClickListener
import app.dashboard.DashboardAccountsPageChangeCallback
import app.dashboard.ScrollPageRunnable
import app.dashboard.TabSelectionViewModel
import app.dashboard2.DashboardAccountsAdapter
import brisavia.BrisaViaViewModel
import dialogs.DialogHelper
import databinding.DashboardAccountsTabBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import home.AccountBalanceState
import home.DismissEvent
import kotlinx.coroutines.launch
import timber.log.Timber
import app.image.ImageSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import params.AccountSystemParams

/**
 * The dashboard's accounts tab: one page per account of the legal entity, with its balance; a
 * page opens the account's history, its "more" button the account's options
 * (AccountItemClickListener, AccountsTabOptionListener).
 */
class DashboardAccountsTabFragment : BaseFragment<List<AccountBalanceItem>>() {
    /**
     * Set in onCreateView; because it is lateinit, any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: DashboardAccountsTabBinding
    /**
     * Fragment-scoped, so each new fragment instance loads its own list; showAccounts also stores
     * the shown list in its accountBalances.
     */
    private val accountsViewModel by viewModel<GetAllAccountBalanceViewModel>()
    /**
     * Activity-scoped like the four holders below, so the screens opened from a page see the same
     * instance this fragment writes to.
     */
    private val productDetails by activityViewModel<ProductDetailsAccount>()
    /**
     * Fragment-scoped; its selectedTab is the page showAccounts scrolls back to after a reload.
     */
    val currentTabSelection by viewModel<TabSelectionViewModel>()
    val navigationViewModel by activityViewModel<NavigationViewModel>()
    /**
     * Koin resolves it lazily on first use, which happens in onCreate.
     */
    private val systemParams by inject<SystemParams>()

    // The screens an account option opens read these activity-scoped view models.
    @JvmField val transactionsViewModel: Lazy<AccountBalanceViewModel> = activityViewModel()
    @JvmField val instructionsViewModel: Lazy<SwiftInstructionsViewModel> = activityViewModel()
    @JvmField val notesViewModel: Lazy<BrisaViaViewModel> = activityViewModel()
    @JvmField val settingsViewModel: Lazy<AccountDetailsViewModel> = activityViewModel()

    /** The bank's SWIFT instructions (a Base64 PDF), kept until the user picks where to save them. */
    var pdfContent: String? = null
    /**
     * Fragments must register before they are created, so this is done as a field initializer. The
     * result goes to the companion's onDocumentResult together with this fragment.
     */
    @JvmField val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDocumentResult(this, it) }

    /** Which options each account's product code allows; set in onCreate. */
    @JvmField var accountSystemParams: AccountSystemParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each of the four fields takes the raw value of one system parameter. onCreate runs
        // before onViewCreated, so the object exists by the time showAccounts builds the adapter.
        accountSystemParams = AccountSystemParams(
            productCodes = systemParams.getParameterValue("AccountProductCodesAllowedForPayment"),
            accountProductCodesAllowedForStatements = systemParams.getParameterValue("AccountProductCodesAllowedForStatements"),
            brisaVia = systemParams.getParameterValue("AccountProductCodesAllowedForBrisaVia"),
            swift = systemParams.getParameterValue("AccountsProductCodesAllowedForSWIFT")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.dashboard_accounts_tab_fragment, container, false)
        contentView = DashboardAccountsTabBinding.bind(view)
        return contentView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each view lifetime registers once;
        // EventBus refuses a second registration of the same subscriber.
        EventBus.getDefault().register(this)
        // Tied to the view's lifecycle, so results stop reaching contentView once the view is
        // destroyed. Observing before the request lets the Loading state through.
        accountsViewModel.liveData.observe(viewLifecycleOwner) { onAccountsResult(it) }
        accountsViewModel.getAllAccountBalance()
        // The view model is shared with the activity, but its results are handled here, bound to
        // this view's lifecycle.
        instructionsViewModel.value.liveData.observe(viewLifecycleOwner) { onInstructionsResult(it) }
    }

    /** The SWIFT instructions an account's options asked for: the user picks where to save them. */
    private fun onInstructionsResult(result: OperationResult<List<String>>) {
        // On success the first string is the document; a null value or an empty list ends quietly,
        // with only the progress hidden. The proposed file name is built from the account that
        // transactionsViewModel holds: account number 123 gives "SWIFT_INSTRUKCIJE: 123". Any
        // exception while reading that account or starting the picker shows the pdfSaveError text
        // instead.
        when (result) {
            is OperationResult.Success -> {
                hideProgress()
                val data = result.value ?: return
                pdfContent = data.firstOrNull() ?: return
                try {
                    val account = transactionsViewModel.value.accountBalance
                    DocumentUtil.startFromExternal(context, "SWIFT_INSTRUKCIJE: ${account.accountNumber}", createDocumentLauncher)
                } catch (e: Exception) {
                    DialogHelper.showErrorDialog(this, translate("pdfSaveError"))
                }
            }
            is OperationResult.Error -> {
                hideProgress()
                // An error without a message only hides the progress.
                result.error.message?.let { DialogHelper.showErrorDialog(this, it) }
            }
            is OperationResult.Loading -> showProgress()
        }
    }

    private fun onAccountsResult(result: OperationResult<List<AccountBalanceItem>>) {
        when (result) {
            is OperationResult.Success -> showAccounts(result.value)
            is OperationResult.Error -> {
                // Sticky, so a subscriber that registers later still receives the failure.
                EventBus.getDefault().postSticky(AccountBalanceState.Failure.INSTANCE)
                // INVISIBLE keeps the pager's space in the layout while the loading or error view
                // shows.
                contentView.viewPager.visibility = View.INVISIBLE
                contentView.loadingErrorView.showError(result.error)
            }
            is OperationResult.Loading -> {
                contentView.viewPager.visibility = View.INVISIBLE
                contentView.loadingErrorView.showLoading()
            }
        }
    }

    /** A null or empty list shows the no-accounts state. */
    fun showAccounts(accounts: List<AccountBalanceItem>?) {
        // No AccountBalanceState is posted on this path, so the last sticky state stays in place.
        if (accounts.isNullOrEmpty()) {
            contentView.viewPager.visibility = View.INVISIBLE
            contentView.loadingErrorView.showNoContent(
                languageApi.translate("Home.AccountsTab", "noAccounts"),
                "StyleableTextView.Home.TabsNoContent",
                null
            )
            return
        }
        // Kept in the fragment-scoped view model, which outlives this view.
        accountsViewModel.accountBalances = accounts
        contentView.loadingErrorView.showContent()
        with(contentView.viewPager) {
            visibility = View.VISIBLE
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A new adapter is built on every call, and item clicks are routed back to this
            // fragment.
            adapter = DashboardAccountsAdapter(accounts, accountSystemParams!!, AccountItemClickListener(this@DashboardAccountsTabFragment), false)
            registerOnPageChangeCallback(DashboardAccountsPageChangeCallback(this@DashboardAccountsTabFragment))
            // Back on the page that was selected before the list was reloaded
            currentTabSelection.selectedTab?.let { Handler(Looper.getMainLooper()).post(ScrollPageRunnable(this, it)) }
        }
        // This runs before the posted scroll, so the posted account is the one at the pager's
        // position at this moment, not the restored page. With currentItem 0, the first account's
        // balance is posted.
        EventBus.getDefault().postSticky(AccountBalanceState.Success(accounts[contentView.viewPager.currentItem]))
    }

    /** The account the next screen (history, details, statements, reserved funds) shows. */
    fun setSelectedAccount(item: AccountBalanceItem) {
        // Both holders are activity-scoped; onInstructionsResult later reads the account number
        // from the second one.
        productDetails.currentAccount = item
        transactionsViewModel.value.accountBalance = item
    }

    /** A renamed account shows its new name at once. */
    fun onAccountRenamed(item: AccountBalanceItem): (String) -> Unit = { name ->
        item.accountCustomName = name
        contentView.viewPager.adapter?.notifyItemChanged(contentView.viewPager.currentItem)
    }

    fun getImageSource(): ImageSource = imageApi

    /**
     * Delivered on the main thread. Any DismissEvent reloads every balance, and the answer comes
     * back through onAccountsResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(emit: DismissEvent) {
        accountsViewModel.getAllAccountBalance()
    }

    override fun onDestroyView() {
        // Unregistered before super, so no event reaches the fragment while its view is being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /** The place the user picked: the SWIFT instructions are written there and opened; a cancel says nothing. */
        @JvmStatic
        fun onDocumentResult(fragment: DashboardAccountsTabFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_CANCELED) return
            val uri = result.data?.data
            // Any other non-OK code, or OK without a uri, counts as a failure.
            if (result.resultCode != Activity.RESULT_OK || uri == null) {
                DialogHelper.showErrorDialog(fragment, fragment.translate("pdfSaveError"))
                return
            }
            // lifecycleScope cancels the write if the fragment is destroyed first.
            fragment.lifecycleScope.launch {
                try {
                    // pdfContent was set by onInstructionsResult before the picker was started.
                    DocumentUtil.writeToFile(fragment.context, uri, fragment.pdfContent!!)
                    val view = Intent(Intent.ACTION_VIEW).apply {
                        // Lets the app chosen to open the PDF read the uri; assigning flags this
                        // way replaces any other flags.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        setDataAndType(uri, "application/pdf")
                    }
                    fragment.startActivity(Intent.createChooser(view, fragment.translate("openReceiptTitle")))
                } catch (e: Exception) {
                    // A failed write or a failed start is logged and shown as the same
                    // pdfSaveError message.
                    Timber.d(e)
                    DialogHelper.showErrorDialog(fragment, fragment.translate("pdfSaveError"))
                }
            }
        }
    }
}
