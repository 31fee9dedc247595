/*
 * Lets the user choose which accounts and cards stay active. Two view models load the lists into
 * one RecyclerView, row clicks edit comma-separated ID strings held on those view models, and the
 * confirm button sends both strings in a single request. Each list's view model is observed
 * through its own observer. The request's result goes to handleState, which navigates up on
 * success, shows an error sheet on failure and reveals the progress bar while loading. The
 * adapters must be built before the list is configured, and loading starts only after everything
 * is wired up.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScreenBinding
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetActiveAccountsCardsSOG
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createInfoAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import kotlinx.coroutines.launch
import fragments.GenericBaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.administration.RepositoryViewModel
import profile.administration.SelfAdministrationBackCallback
import resourcesprovider.ResourcesProvider

class SelfAdministrationFragment : GenericBaseFragment<List<VisibleAccountsData>>() {
    /**
     * Kept so that onResume can remove the callback it registered last time before it adds a fresh
     * one.
     */
    private var backCallback: SelfAdministrationBackCallback? = null

    val accountsViewModel by viewModel<AccountsAdministrationViewModel>()
    val cardsViewModel by viewModel<CardsAdministrationViewModel>()
    lateinit var binding: ScreenBinding
    lateinit var visibleAccountsAdapter: AccountsAdministrationAdapter
    lateinit var visibleCardsAdapter: CardsAdministrationAdapter
    private val setActiveViewModel by viewModel<RepositoryViewModel>()

    private val configProvider by inject<ResourcesProvider>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback first stops repeated resumes from stacking several back
        // handlers. The new one is tied to viewLifecycleOwner, so it is also dropped when the view
        // is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, SelfAdministrationBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both list view models report through a SelfAdministrationObserver bound to this
        // fragment; only the integer argument differs between the two.
        accountsViewModel.liveData.observe(
            viewLifecycleOwner,
            SelfAdministrationObserver(this, 1)
        )
        cardsViewModel.liveData.observe(viewLifecycleOwner, SelfAdministrationObserver(this, 0))

        // Results of the save request drive navigation, the error sheet and the progress bar
        // through handleState.
        setActiveViewModel.liveData.observe(viewLifecycleOwner) { handleState(this, it) }

        // Leaves the screen without sending the current selection.
        binding.primaryButton.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }


        // A row click toggles an account. An inactive row is put in front of selectedAccountId and
        // marked visible. An active row is removed unless it is the last active account or card
        // overall.
        visibleAccountsAdapter = AccountsAdministrationAdapter(
            languageApi,
            configProvider.config.isNightMode()
        ) { visibleAccountItem ->
            if (visibleAccountItem.isVisible != 1) {
                // The account is added only when its ID is absent. If selectedAccountId is null,
                // the comparison is not false and nothing happens. Example: "" splits to [""], so
                // account "A" gives "A"; with "B,C" the result is "A,B,C".
                if (accountsViewModel.selectedAccountId?.split(",")?.contains(visibleAccountItem.accountNumber.orEmpty()) == false && visibleAccountItem.accountNumber != null) {
                    var selectedAccounts =
                        visibleAccountItem.accountNumber?.let { accountNumber -> listOf(accountNumber) + accountsViewModel.selectedAccountId?.split(",")!!.filter { it.isNotEmpty() } }
                    accountsViewModel.selectedAccountId = selectedAccounts?.joinToString(",")
                    // A result that starts with a comma loses its first character. For example, an
                    // empty account number joined in front of "B" gives ",B", which becomes "B".
                    accountsViewModel.selectedAccountId =
                        if (accountsViewModel.selectedAccountId!!.indexOf(",") != 0)
                            accountsViewModel.selectedAccountId
                        else
                            accountsViewModel.selectedAccountId?.substring(1)
                    visibleAccountItem.isVisible = 1
                }
            } else {
                // This is checked before knowing whether the row is actually selected. If the
                // accounts and cards together hold exactly one ID, deselection is refused and an
                // info sheet is shown instead.
                if (hasSingleActiveSelection(this)) {
                    var oneActiveRequiredDialog = createInfoAlertBottomSheetDialog(
                        title = languageApi.getText("Profile.SelfAdministration", "oneActiveRequiredTitle"),
                        message = languageApi.getText(
                            "Profile.SelfAdministration",
                            "oneActiveRequiredSubtitle"
                        ),
                        buttonText = languageApi.getText(
                            "Profile.DefaultAccount",
                            "updateInProgressButton"
                        )
                    )
                    oneActiveRequiredDialog.show(childFragmentManager, "")
                } else {
                    // Split, filter and join drop every entry equal to the account number. For
                    // example, "A,B" minus "B" gives "A", and removing the only entry leaves "",
                    // which hasSingleActiveSelection counts as zero.
                    if (accountsViewModel.selectedAccountId?.contains(visibleAccountItem.accountNumber.orEmpty()) == true && visibleAccountItem.accountNumber != null) {
                        accountsViewModel.selectedAccountId =
                            accountsViewModel.selectedAccountId?.split(",")
                                ?.filter { account -> account != visibleAccountItem.accountNumber }
                                ?.joinToString(",")
                        visibleAccountItem.isVisible = 0
                    }
                }
            }
        }

        // Card rows follow the same toggle rules as account rows, with the comma-separated card
        // IDs kept in cardsViewModel.title.
        visibleCardsAdapter = CardsAdministrationAdapter(
            languageApi,
            configProvider.config.isNightMode()
        ) { visibleCardItem ->
            if (visibleCardItem.isVisible != 1) {
                // As with accounts, a null title leaves the card unselected. Otherwise the card ID
                // goes to the front and empty entries are filtered out, so "" plus card "7" gives
                // "7".
                if (cardsViewModel.title?.split(",")?.contains(visibleCardItem.cardID.orEmpty()) == false && visibleCardItem.cardID != null) {
                    var selectedCards =
                        listOf(visibleCardItem.cardID) + cardsViewModel.title?.split(",")!!.filter { it.isNotEmpty() }
                    cardsViewModel.title = selectedCards.joinToString(",")
                    cardsViewModel.title =
                        if (cardsViewModel.title!!.indexOf(",") != 0) cardsViewModel.title
                        else cardsViewModel.title?.substring(1)
                    visibleCardItem.isVisible = 1
                }
            } else {
                if (hasSingleActiveSelection(this)) {
                    var localizationString = createInfoAlertBottomSheetDialog(
                        title = languageApi.getText("Profile.SelfAdministration", "oneActiveRequiredTitle"),
                        message = languageApi.getText("Profile.SelfAdministration", "oneActiveRequiredSubtitle"),
                        buttonText = languageApi.getText("Profile.DefaultAccount", "updateInProgressButton"))

                    localizationString.show(childFragmentManager, "")
                } else {
                    if (cardsViewModel.title?.contains(visibleCardItem.cardID.orEmpty()) == true && visibleCardItem.cardID != null) {
                        cardsViewModel.title = cardsViewModel.title?.split(",")
                            ?.filter { card -> card != visibleCardItem.cardID }
                            ?.joinToString(",")
                        visibleCardItem.isVisible = 0
                    }
                }
            }
        }

        (binding.recyclerView as RecyclerView).apply {
            // The list starts hidden. Account rows come before card rows because of the order of
            // the adapters passed to the ConcatAdapter.
            hide()
            layoutManager = LinearLayoutManager(this.context)
            val concatAdapter = ConcatAdapter(
                visibleAccountsAdapter,
                visibleCardsAdapter
            )

            adapter = concatAdapter
            setHasFixedSize(true)
        }

        // The request sends the ID strings exactly as they stand, null or empty included. It runs
        // in the fragment's lifecycleScope, and its outcome arrives through
        // setActiveViewModel.liveData.
        binding.secondaryButton.setSafeOnClickListener {
            lifecycleScope.launch {
                setActiveViewModel.setActiveAccountsCards(
                    SetActiveAccountsCardsSOG(
                        accountsViewModel.selectedAccountId,
                        cardsViewModel.title
                    )
                )
            }
        }

        (binding.secondaryButton as StyleableMaterialButton).text = languageApi.getText("Profile.DefaultAccount", "confirmButton")

        // Loading begins only after the observers and adapters exist, so the results have
        // somewhere to go.
        accountsViewModel.getVisibleAccounts()
        cardsViewModel.loadVisibleCards()
    }

    //region Handle state
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun handleState(fragment: SelfAdministrationFragment, operationState: OperationResult<*>) {
            if (operationState is OperationResult.Success<*>) {
                NavHostFragment.findNavController(fragment).navigateUp()
            } else if (operationState is OperationResult.Error) {
                val error = operationState.error
                val errorAlertBottomSheet = createErrorAlertBottomSheetDialog(
                    title = fragment.languageApi.getText("General","error"),
                    message = error.message.toString(),
                    buttonText = fragment.languageApi.getText("General", "ok"),
                    iconName = "img_odbijen.png",
                    onButtonClickCallback = { NavHostFragment.findNavController(fragment).navigateUp() }
                )
                errorAlertBottomSheet.show(fragment.childFragmentManager, "")
            } else if (operationState is OperationResult.Loading) {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }
        }
        //endregion

        // True when exactly one account or card is selected in total
        @JvmStatic
        fun hasSingleActiveSelection(fragment: SelfAdministrationFragment): Boolean {
            // An empty string counts as zero here, even though "".split gives one element. A null
            // string on either side makes the total null and the result false. Example: accounts
            // "A" and cards "" give 1, so the result is true.
            val accountsCount = if (fragment.accountsViewModel.selectedAccountId == "") 0 else fragment.accountsViewModel.selectedAccountId?.split(",")?.size
            val cardsCount = if (fragment.cardsViewModel.title == "") 0 else fragment.cardsViewModel.title?.split(",")?.size
            val activeCcount = if (cardsCount != null && accountsCount != null) accountsCount + cardsCount else null
            return activeCcount == 1
        }
    }

    /**
     * Hides the progress bar that handleState makes visible during Loading.
     */
    override fun hideProgress() {
        binding.progressBar.hide()
    }
}
