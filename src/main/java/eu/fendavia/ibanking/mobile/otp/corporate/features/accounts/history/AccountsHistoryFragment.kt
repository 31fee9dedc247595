/*
 * Shows the turnover history screen for one account: onCreate sets up the transitions and the
 * product-code lists, onCreateView binds the layout by hand, and onViewCreated fills the account
 * card, registers observers and click handlers, builds the default filter and calls loadTurnover.
 * loadTurnover turns the view model's appliedFilter into an ordered map of request fields and
 * passes it to the activity-scoped AccountsHistoryViewModel, whose LiveData is observed here.
 * onTurnoverLoaded takes a returned document list to saveDocument, which opens the system
 * create-document picker; the picker's answer goes to resultLauncher. The transactionFilter and
 * appliedFilter pair on the shared view model is set in onViewCreated and cleared in
 * onDestroyView.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments.AccountTurnoverDocumentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable.AccountTabParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.accountlabel.AccountLabelHolder
import app.accounts.state.AccountBalanceViewModel
import brisavia.BrisaViaViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import app.accountlabel.ProductDetailsAccount
import app.clicks2.AccountsHistoryBackCallback
import callbacks.TurnoverResultObserver
import app.core2.AmountFormatter
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.AccountItemBinding
import app.binding.AccountsHistoryBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import formatting.toFormattedString
import appbar.AppBarOffsetBinder
import dates.DateUtils
import timber.log.Timber
import menus.AccountsHelpers
import app.network.NetworkError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import params.AccountSystemParams
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import viewmodel.StringRepositoryViewModel
import utils.DimensionUtils

/**
 * The type argument of BaseFragment is the list of turnover entries this screen works with.
 */
class AccountsHistoryFragment : BaseFragment<List<AccountHistoryItem>>() {

    /**
     * Activity-scoped, so its filter state and turnover LiveData are shared with every other
     * fragment of the same activity that asks for it. That is why onDestroyView clears the filters
     * by hand.
     */
    val viewModel: AccountsHistoryViewModel by sharedViewModel()
    val productDetails: ProductDetailsAccount by sharedViewModel()
    /**
     * Fragment-scoped, unlike the shared view models around it, so it is created again for each
     * instance of this fragment.
     */
    private val stringRepositoryViewModel: StringRepositoryViewModel by viewModel()
    val accountTurnoverSWIFTInstructions: SwiftInstructionsViewModel by sharedViewModel()
    val turnoverDetailsViewModel: AccountHistoryDetailsViewModel by viewModel()
    val accountTurnoverDocuments: AccountTurnoverDocumentsViewModel by viewModel()
    /**
     * Resolved lazily by Koin on first access. Reads go through the private systemParams() wrapper
     * further down.
     */
    val systemParams: SystemParams by inject()
    val accountDetailsViewModel: AccountDetailsViewModel by sharedViewModel()

    // The screens an account option opens read these activity-scoped view models.
    @JvmField val navigationViewModel: Lazy<NavigationViewModel> = sharedViewModel()
    @JvmField val accountBalanceViewModel: Lazy<AccountBalanceViewModel> = sharedViewModel()
    @JvmField val brisaViaViewModel: Lazy<BrisaViaViewModel> = sharedViewModel()

    /**
     * Assigned in onCreateView. Any use before that, such as from a callback that fires before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountsHistoryBinding
    /**
     * Built in onCreate from four system parameters. onViewCreated and contextMenuItems both read
     * it, and both run after onCreate.
     */
    lateinit var accountSystemParams: AccountSystemParams
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it is created as the Activity Result API requires. saveDocument launches
     * the create-document intent through it.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountsHistoryResultHandler(this))
    /**
     * Set by onTurnoverLoaded to the first entry of a non-empty result, just before the save
     * picker is launched.
     */
    var translatedTurnoverFile: String? = null
    var accountHistoryItem: AccountHistoryItem? = null


    /**
     * Runs before onCreateView. Everything built here (the transitions, accountSystemParams) is
     * already in place when the view is bound and filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The move transition animates the account card shared from the previous screen. The !!
        // throws if the platform resource cannot be inflated into a transition.
        val typeOfTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)!!
        typeOfTransition.setDuration(500)
        typeOfTransition.setInterpolator(LinearInterpolator())
        sharedElementEnterTransition = typeOfTransition

        // The slide from the top edge targets only the header background. The other views appear
        // without an enter animation, over 1000 ms against the 500 ms of the shared element.
        val explodeTransition = Slide()
        explodeTransition.setSlideEdge(Gravity.TOP)
        explodeTransition.setDuration(1_000)
        explodeTransition.setInterpolator(LinearInterpolator())
        explodeTransition.addTarget(R.id.accounts_history_header_background)
        enterTransition = explodeTransition

        // Each of the four fields gets the raw value of one system parameter. A missing parameter
        // simply passes its null on to AccountSystemParams.
        accountSystemParams = AccountSystemParams(
            productCodes = systemParams().getParameterValue("AccountProductCodesAllowedForPayment"),
            accountProductCodesAllowedForStatements = systemParams().getParameterValue("AccountProductCodesAllowedForStatements"),
            brisaVia = systemParams().getParameterValue("AccountProductCodesAllowedForBrisaVia"),
            swift = systemParams().getParameterValue("AccountsProductCodesAllowedForSWIFT")
        )

        // The accounts graph starts here: an AccountTabParcelable naming another of its screens
        // (details, reserved funds) is carried on to that screen.
        arguments?.getParcelable<AccountTabParcelable>("AccountTabParcelable")
            ?.takeIf { it.endDestinationId != R.id.accounts_accountsHistoryFragment }
            ?.let { DimensionUtils.navigateTo(this, it.endDestinationId, it.bundle) }
    }

    /**
     * Binds the layout view by view instead of calling a generated inflate method. A required view
     * that is absent ends in a NullPointerException that names its resource id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val accountsHistoryView = inflater.inflate(R.layout.accounts_history_fragment, container, false)

        // Binds the layout's views; the id of the first missing view is reported
        var missingId = R.id.accounts_history_back_button
        // missingId is updated before each lookup. A null result leaves through return@views with
        // the offending id still stored, and execution drops to the throw after the block. The
        // success path leaves the whole function through the non-local return inside this inline
        // run.
        run views@{
            val backButton = ViewBindings.findChildViewById(accountsHistoryView, missingId) as StyleableImageButton? ?: return@views
            missingId = R.id.accounts_history_filter_button
            val filterButton = ViewBindings.findChildViewById(accountsHistoryView, missingId) as StyleableImageButton? ?: return@views
            missingId = R.id.accounts_history_header_background
            val headerBackground = ViewBindings.findChildViewById<View>(accountsHistoryView, missingId) ?: return@views
            missingId = R.id.accounts_history_recycler_view
            val recyclerView = ViewBindings.findChildViewById(accountsHistoryView, missingId) as RecyclerView? ?: return@views
            missingId = R.id.accounts_history_shimmer_layout
            val shimmerLayout = ViewBindings.findChildViewById(accountsHistoryView, missingId) as ShimmerFrameLayout? ?: return@views
            missingId = R.id.accounts_history_subtitle
            val subtitle = ViewBindings.findChildViewById(accountsHistoryView, missingId) as StyleableTextView? ?: return@views
            missingId = R.id.accounts_history_title
            val title = ViewBindings.findChildViewById(accountsHistoryView, missingId) as StyleableTextView? ?: return@views
            missingId = R.id.accounts_history_title_alt
            val titleAlt = ViewBindings.findChildViewById(accountsHistoryView, missingId) as StyleableTextView? ?: return@views
            missingId = R.id.accounts_list_item_card_view
            val cardView = ViewBindings.findChildViewById<View>(accountsHistoryView, missingId) ?: return@views

            // The account card is bound the same way inside cardView. A missing child makes the
            // card block yield null, and the elvis below turns that into a NullPointerException
            // naming missingCardId.
            var missingCardId = R.id.account_copy
            val accountItem = run card@{
                val copyButton = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableImageButton? ?: return@card null
                missingCardId = R.id.accounts_list_item_account_number
                val accountNumberText = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                missingCardId = R.id.accounts_list_item_account_status
                val statusText = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                missingCardId = R.id.accounts_list_item_account_status_indicator
                val statusIndicator = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableImageButton? ?: return@card null
                missingCardId = R.id.accounts_list_item_available_balance_currency
                val currencyText = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                missingCardId = R.id.accounts_list_item_available_balance_decimal
                val balanceDecimal = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                missingCardId = R.id.accounts_list_item_available_balance_int
                val balanceInt = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                missingCardId = R.id.accounts_list_item_available_balance_label
                val availableBalanceLabel = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                // A plain cast, so a card of another class fails here with ClassCastException
                // rather than the missing-view message.
                val itemCardView = cardView as StyleableCardView
                missingCardId = R.id.accounts_list_item_context_menu_button
                val contextMenuButton = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableImageButton? ?: return@card null
                missingCardId = R.id.accounts_list_item_hidden_balance
                // Checked for presence only and not kept. The same holds for the other lookups in
                // this method whose result is not assigned.
                ViewBindings.findChildViewById(cardView, missingCardId) as StyleableTextView? ?: return@card null
                missingCardId = R.id.accounts_list_item_icon
                val icon = ViewBindings.findChildViewById(cardView, missingCardId) as AccountListItemIcon? ?: return@card null
                missingCardId = R.id.accounts_list_item_name
                val name = ViewBindings.findChildViewById(cardView, missingCardId) as AccountListItemCustomName? ?: return@card null
                missingCardId = R.id.accounts_list_item_toggle_amount_visibility_button
                val toggleVisibilityButton = ViewBindings.findChildViewById(cardView, missingCardId) as StyleableImageButton? ?: return@card null
                missingCardId = R.id.guideline_horizontal_begin_16
                val guidelineHorizontalBegin16 = ViewBindings.findChildViewById(cardView, missingCardId) as Guideline? ?: return@card null
                missingCardId = R.id.guideline_horizontal_begin_56
                val guidelineHorizontalBegin56 = ViewBindings.findChildViewById(cardView, missingCardId) as Guideline? ?: return@card null
                missingCardId = R.id.guideline_horizontal_end_16
                ViewBindings.findChildViewById(cardView, missingCardId) as Guideline? ?: return@card null
                missingCardId = R.id.guideline_vertical_begin_16
                val guidelineVerticalBegin16 = ViewBindings.findChildViewById(cardView, missingCardId) as Guideline? ?: return@card null
                missingCardId = R.id.guideline_vertical_begin_72
                val guidelineVerticalBegin72 = ViewBindings.findChildViewById(cardView, missingCardId) as Guideline? ?: return@card null
                missingCardId = R.id.guideline_vertical_end_16
                ViewBindings.findChildViewById(cardView, missingCardId) as Guideline? ?: return@card null
                // itemCardView fills two positions, the first and the tenth, so the same card view
                // is passed twice.
                AccountItemBinding(
                    itemCardView, copyButton, accountNumberText, statusText,
                    statusIndicator, currencyText, balanceDecimal, balanceInt, availableBalanceLabel,
                    itemCardView, contextMenuButton, icon, name, toggleVisibilityButton,
                    guidelineHorizontalBegin16, guidelineHorizontalBegin56, guidelineVerticalBegin16,
                    guidelineVerticalBegin72
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + cardView.resources.getResourceName(missingCardId)
            )

            missingId = R.id.app_bar
            val appBarLayout = ViewBindings.findChildViewById(accountsHistoryView, missingId) as AppBarLayout? ?: return@views
            missingId = R.id.error_view
            val errorView = ViewBindings.findChildViewById(accountsHistoryView, missingId) as ErrorView? ?: return@views
            missingId = R.id.guideline_horizontal_begin_128
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_horizontal_begin_250
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_horizontal_begin_56
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_horizontal_begin_56_alt
            val guidelineHorizontalBegin56Alt = ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_horizontal_begin_72
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_horizontal_begin_88
            val guidelineHorizontalBegin88 = ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_vertical_begin_24
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_vertical_begin_24_alt
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_vertical_begin_96
            val guidelineVerticalBegin96 = ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_vertical_end_24
            ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.guideline_vertical_end_24_alt
            val guidelineVerticalEnd24Alt = ViewBindings.findChildViewById(accountsHistoryView, missingId) as Guideline? ?: return@views
            missingId = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById(accountsHistoryView, missingId) as ScrollView? ?: return@views

            // The inflated root must itself be a SwipeRefreshLayout. It goes in as both the first
            // and the last argument, and onViewCreated reaches it as binding.refreshLayout.
            val swipeRefreshContainer = accountsHistoryView as SwipeRefreshLayout
            binding = AccountsHistoryBinding(
                swipeRefreshContainer, backButton, filterButton, headerBackground,
                recyclerView, shimmerLayout, subtitle, title, titleAlt, accountItem,
                appBarLayout, errorView, guidelineHorizontalBegin56Alt, guidelineHorizontalBegin88,
                guidelineVerticalBegin96, guidelineVerticalEnd24Alt, scrollView, swipeRefreshContainer
            )
            return swipeRefreshContainer
        }
        // Reached only when a return@views left the block early. missingId then holds the id of
        // the first view that could not be found.
        throw NullPointerException(
            "Missing required view with ID: " + accountsHistoryView.resources.getResourceName(missingId)
        )
    }

    /**
     * Clearing both filters means the next onViewCreated finds appliedFilter null at the elvis
     * assignment and starts again from the seven-day default, instead of reusing a filter left on
     * the activity-scoped view model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.run {
            transactionFilter = null
            appliedFilter = null
        }
    }

    /**
     * The shimmer animation runs only while the fragment is resumed. It is stopped before
     * super.onPause and started again after super.onResume.
     */
    override fun onPause() {
        binding.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.shimmerLayout.startShimmer()
    }

    /**
     * Order matters here: the transition is postponed first, the observers are registered before
     * loadTurnover sends its request, and both filters are set before the filter button can be
     * pressed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held back until the parent's pre-draw further down, so the shared card animates only
        // after it has been filled with the account's data.
        postponeEnterTransition()

        activity?.let { AmountFormatter.setStatusBarColor(it, R.color.statusBarColor) }

        // The same observer class serves the turnover LiveData and the string repository, told
        // apart by the integer passed with the fragment. TurnoverResultObserver is used the same
        // way, with pdfResult paired with 2 and xmlResult with 0.
        viewModel.liveData.observe(viewLifecycleOwner, AccountsHistoryObserver(this, 0))
        stringRepositoryViewModel.liveData.observe(viewLifecycleOwner, AccountsHistoryObserver(this, 1))
        accountTurnoverSWIFTInstructions.liveData.observe(viewLifecycleOwner, TurnoverResultObserver(this, 1))
        turnoverDetailsViewModel.liveData.observe(viewLifecycleOwner, AccountsHistoryResultHandler(this))
        accountTurnoverDocuments.pdfResult.observe(viewLifecycleOwner, TurnoverResultObserver(this, 2))
        accountTurnoverDocuments.xmlResult.observe(viewLifecycleOwner, TurnoverResultObserver(this, 0))

        // Despite its name, statusBarHeight is the AppBarOffsetBinder for the app bar. bindTitles
        // hands it the subtitle, the title and the alternative title.
        val statusBarHeight = AppBarOffsetBinder(binding.appBarLayout)
        statusBarHeight.bindTitles(binding.subtitle, binding.title, binding.titleAlt)

        // Calls contextMenuItems with showTurnover false, so "Turnover" is passed to the menu
        // builder in a one-element list. The chosen option goes to AccountOptionSelectionHandler.
        binding.accountItem.contextMenuButton.setOnClickListener {
            val modal = OptionsBottomSheetDialog.newInstance(contextMenuItems(productDetails.currentAccount, false))
            modal.itemClickListener = AccountOptionSelectionHandler(this)
            modal.show(childFragmentManager, "")
        }
        binding.accountItem.copyButton.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the raw accountNumber, not the formatted one shown on the card.
            clipboard.setPrimaryClip(ClipData.newPlainText("arbitrary label", productDetails.currentAccount.accountNumber))
        }

        binding.accountItem.cardView.let {
            // Shared-element transitions match views by transition name. This name, built from the
            // raw account number, has to equal the one given to the card on the screen that opens
            // this one. The card is made non-focusable and non-clickable because here it only
            // displays data.
            it.transitionName = "accountListItemToAccountHistory${productDetails.currentAccount.accountNumber}"
            it.isFocusable = false
            it.isClickable = false
        }

        binding.accountItem.icon.apply {
            bindIcon(productDetails.currentAccount, accountSystemParams)
        }

        binding.accountItem.name.text = AccountLabelHolder.AccountLabelResolver.resolveLabel(productDetails.currentAccount)
        binding.accountItem.accountNumberText.text = productDetails.currentAccount.accountNumberFormatted

        // Only the exact status "effective" shows the active indicator. Any other value, null
        // included, shows the blocked indicator and the "suspended" text. When the fragment has no
        // context, the indicator background is set to null.
        if (productDetails.currentAccount.accountStatus == "effective") {
            binding.accountItem.statusIndicator.background = context?.let { ContextCompat.getDrawable(it, R.drawable.indicator_active) }
            binding.accountItem.statusText.text = getLanguageApi().getText("AccountDetails", "effective").uppercase()
        } else {
            binding.accountItem.statusIndicator.background = context?.let { ContextCompat.getDrawable(it, R.drawable.indicator_blocked) }
            binding.accountItem.statusText.text = getLanguageApi().getText("AccountDetails", "suspended").uppercase()
        }

        // The available balance is split into its integer and decimal parts, which go into two
        // separate text views next to the currency code.
        binding.accountItem.balanceInt.text = AmountFormatter.formatIntegerPart(productDetails.currentAccount.availableBalance)
        binding.accountItem.balanceDecimal.text = AmountFormatter.formatDecimalPart(productDetails.currentAccount.availableBalance)
        binding.accountItem.currencyText.text = productDetails.currentAccount.currencyCode

        binding.title.text = AccountLabelHolder.AccountLabelResolver.resolveLabel(productDetails.currentAccount)
        binding.titleAlt.text = productDetails.currentAccount.accountNumberFormatted

        // Does nothing until appliedFilter is set. Because onViewCreated assigns both filters
        // below, the !! on transactionFilter holds for as long as this view exists.
        binding.filterButton.setOnClickListener {
            val transactionFilter = viewModel.appliedFilter
            if (transactionFilter != null) {
                // The type codes offered are "" for all entries, "C" for income and "D" for
                // outcome. The description field is turned off in the dialog.
                val configuration = TransactionFilterDialog.Configuration(
                    otherSection = true,
                    transactionTypes = listOf(
                        TransactionFilterDialog.TransactionType("", getLanguageApi().getText("AccountsHistory", "filterTransactionTypeAll"), null),
                        TransactionFilterDialog.TransactionType("C", getLanguageApi().getText("AccountsHistory", "filterTransactionIncome"), null),
                        TransactionFilterDialog.TransactionType("D", getLanguageApi().getText("AccountsHistory", "filterTransactionOutcome"), null)
                    ),
                    transactionDescription = false
                )
                val transactionFilterDialog = TransactionFilterDialog.newInstance(viewModel.transactionFilter!!, transactionFilter, configuration)
                // Whatever the user applies goes to TransactionFilterHandler, not back to this
                // method.
                transactionFilterDialog.onApply = TransactionFilterHandler(this)
                transactionFilterDialog.show(childFragmentManager, "")
            }
        }

        // Starts the postponed enter transition just before the parent next draws, by which time
        // the card and titles above have their data. Without this call the screen would stay
        // waiting on the postponed transition.
        view.parent?.let { (it as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() } }
        binding.backButton.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not registered twice after the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, AccountsHistoryBackCallback(this))

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // Every scroll posts a check 500 ms later: refresh is allowed only while the account
            // card is in view.
            Handler(Looper.getMainLooper()).postDelayed({
                // getLocalVisibleRect returns true when any part of the card is on screen. One
                // visible pixel is enough to enable refresh. Every check also sets the refresh
                // listener again.
                val drawingRect = Rect().also { binding.accountItem.cardView.getDrawingRect(it) }
                if (binding.accountItem.cardView.getLocalVisibleRect(drawingRect)) {
                    binding.refreshLayout.isEnabled = true
                    binding.refreshLayout.setOnRefreshListener(AccountsHistoryObserver(this, 0))
                } else binding.refreshLayout.isEnabled = false
            }, 500L)
        }

        val systemParams = systemParams()
        val currentAccountProductCode = productDetails.currentAccount.productCodeCore
        val depositProductCodes = systemParams.getParameterValue("DepositAccountProductCodes")
        // The parameter is a comma-separated list compared without trimming. For example, with
        // "101,202" and product code "202" this gives true, while " 202" with a leading space
        // would not match. A missing parameter gives false.
        val isDeposit = depositProductCodes?.split(",")?.contains(currentAccountProductCode) == true

        val toMonths: Int

        // The initial month difference is parsed but not applied to the filter
        if (isDeposit) {
            systemParams().getParameterValue("DepositTurnoverInitMonthDiff")?.toInt()
            // toInt throws NumberFormatException on a value that is not a number. A missing
            // parameter falls back to 6 months.
            toMonths = systemParams().getParameterValue("DepositTurnoverMaxMonthDiff")?.toInt() ?: 6
        } else {
            systemParams().getParameterValue("AccountTurnoverInitMonthDiff")?.toInt()
            toMonths = systemParams().getParameterValue("AccountTurnoverMaxMonthDiff")?.toInt() ?: 6
        }

        // The default window runs from seven days back to today. maxMonthDifference carries the
        // deposit or account limit chosen above.
        viewModel.transactionFilter = TransactionFilter(
            fromDate = DateUtils.offsetDate(-7),
            toDate = DateUtils.currentDate(),
            maxMonthDifference = toMonths
        )

        // An appliedFilter already on the view model is kept. Otherwise it starts as a copy, so
        // edits to the applied filter leave transactionFilter unchanged.
        viewModel.appliedFilter = viewModel.appliedFilter ?: viewModel.transactionFilter?.copy()

        // The first request goes out with the filter built above.
        loadTurnover()
    }

    /**
     * showTurnover false gives listOf("Turnover"), and true gives null. The last argument passed
     * to buildContextMenu is always true.
     */
    fun contextMenuItems(item: AccountBalanceItem, showTurnover: Boolean) =
        AccountsHelpers.buildContextMenu(
            item,
            getLanguageApi(),
            (if (!showTurnover) "Turnover" else null)?.let { listOf(it) },
            accountSystemParams,
            true
        )

    /**
     * linkedMapOf keeps the keys in the order written, so the request fields always come out in
     * this order. With appliedFilter null, every value is null but all eight keys are still sent.
     */
    fun loadTurnover() {
        val filterPairs = linkedMapOf(
            "FromDate" to viewModel.appliedFilter?.fromDate?.toFormattedString("dd.MM.yyyy"),
            "ToDate" to viewModel.appliedFilter?.toDate?.toFormattedString("dd.MM.yyyy"),
            "FromAmount" to viewModel.appliedFilter?.fromAmount,
            "ToAmount" to viewModel.appliedFilter?.toAmount,
            "ItemType" to viewModel.appliedFilter?.accountType,
            "Description" to viewModel.appliedFilter?.description,
            "ItemCount" to viewModel.appliedFilter?.itemCount,
            "CurrencyCodeNumeric" to viewModel.appliedFilter?.currencyCodeNumeric
        )

        // The account comes from the shared productDetails view model, so the request is always
        // for the account currently shown on the card.
        val requestBody = GetAccountTurnover(
            productDetails.currentAccount.accountNumber,
            productDetails.currentAccount.productCodeCore,
            filterPairs
        )

        // The response is not returned here. It reaches the screen through the observer registered
        // on viewModel.liveData in onViewCreated.
        viewModel.getAccountTurnover(requestBody)
    }

    /**
     * There are three outcomes. A null result only hides loading. An empty list shows the
     * emptyTurnoverError dialog. A non-empty list keeps its first entry and offers to save a file
     * named from the account number and the applied date range.
     */
    fun onTurnoverLoaded(documentType: String, result: List<String>?) {
        hideLoading()
        if (result != null && result.isEmpty()) {
            DialogHelper.showDialog(
                this,
                getLanguageApi().getText("General", "error"),
                getLanguageApi().getText("AccountsHistory", "emptyTurnoverError"),
                getLanguageApi().getText("General", "ok")
            )
        } else if (result != null) {
            translatedTurnoverFile = result[0]

            try {
                // documentType becomes the MIME subtype, so "pdf" asks the picker for
                // "application/pdf". Any exception from building the name or launching the picker
                // shows the pdfSaveError text, whatever the type.
                saveDocument(
                    "Promet_Po_Racunu:${productDetails.currentAccount.accountNumber}_${viewModel.appliedFilter?.fromDate?.toFormattedString("dd.MM.yyyy")}_${viewModel.appliedFilter?.toDate?.toFormattedString("dd.MM.yyyy")}",
                    documentType
                )
            } catch (e: Exception) {
                showErrorDialog(translate("pdfSaveError"))
            }
        }
    }

    /**
     * ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE lets the user choose where to create the file.
     * fileName is only the suggested title, and the picker's result is delivered to
     * resultLauncher's handler.
     */
    fun saveDocument(fileName: String, documentType: String) {
        val createFileCallback = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/$documentType"
            putExtra(Intent.EXTRA_TITLE, fileName)
        }
        resultLauncher.launch(createFileCallback)
    }

    fun showErrorDialog(message: String) {
        DialogHelper.showDialog(
            this,
            getLanguageApi().getText("General", "error"),
            message,
            getLanguageApi().getText("General", "ok")
        )
    }

    /**
     * Returns the injected property. The first call triggers the lazy Koin lookup, and later calls
     * reuse the same instance.
     */
    private fun systemParams(): SystemParams = systemParams


    /**
     * Loading is hidden before the dialog is shown. A NetworkError without a message produces a
     * dialog with empty body text.
     */
    fun onTurnoverError(e: NetworkError) {
        hideLoading()
        DialogHelper.showDialog(
            this,
            getLanguageApi().getText("General", "error"),
            e.message.orEmpty(),
            getLanguageApi().getText("General", "ok")
        )
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the content URI. When the
     * fragment has no context, nothing happens. When no viewer can be started, the error is logged
     * and the pdfOpenError text is shown.
     */
    fun openPdf(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, "application/pdf")
        }
        context?.let {
            try {
                it.startActivity(Intent.createChooser(intent, translate("openReceiptTitle")))
            } catch (e: Exception) {
                Timber.e(e)
                showErrorDialog(translate("pdfOpenError"))
            }
        }
    }
}
