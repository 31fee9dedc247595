/*
 * Lets the user pick, from authorized accounts passed in through navigation arguments, one account
 * as the default for IPS, then leave the screen through the confirm or back buttons. Tapping a
 * list item passes its account number to evneTorViewModel. Results from the user-configuration
 * view model show a success toast or an error dialog that navigates up, and its state stream hides
 * the progress bar. Balance errors open an error dialog, and commission results go to
 * manageCommission. The binding is created in onCreateView before onViewCreated wires the
 * observers and the list, and onResume registers a fresh back handler each time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CalmeVelBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import fragments.GenericBaseFragment
import app.payments.ips2.DefaultIpsAccountAdapter
import app.payments.ips2.DefaultIpsAccountBackHandler
import app.payments.ips2.IpsAccountFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.TokenPreferences
import app.profile2.UserConfigurationViewModel

class DefaultIPSAccountFragment : GenericBaseFragment<GetUserConfigurationResponse>() {

    /**
     * Keeps the handler last added, so the next onResume can remove it before adding a new one; it
     * stays null until the first resume.
     */
    private var backCallback: DefaultIpsAccountBackHandler? = null
    private val navArgs: IpsAccountFragmentArgs by navArgs()
    private lateinit var binding: CalmeVelBinding
    private lateinit var accounts: List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>
    /**
     * Stays true until the first STATE_MANAGE_COMPLETED arrives, and other states are ignored
     * while it is true; after that, every state update hides the progress bar.
     */
    private var isInitialized = true

    private val accountBalanceViewModel by viewModel<GetAllAccountBalanceViewModel> ()
    private val defaultIpsViewModel by viewModel<UserConfigurationViewModel> ()
    private val evneTorViewModel by viewModel<EvneTorViewModel> ()
    private val systemParams: SystemParams by inject()
    private val tokenPreferences: TokenPreferences by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalmeVelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume in place of the earlier one and tied to the view lifecycle,
        // so it is dropped when the view is destroyed.
        backCallback?.remove()
        val callback = DefaultIpsAccountBackHandler(this)
        backCallback = callback
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first entry is read below, so the navigation arguments must hold at least one
        // legal entity.
        accounts = navArgs.accounts.toList()

        // The error branch hands its message to onSetDefaultAccountError, and the success branch
        // shows a long toast with the localized Global changesSaved text.
        defaultIpsViewModel.liveData.observe(viewLifecycleOwner) { response ->
            manageData(response, action = {
                onSetDefaultAccountError(it.message)
            }, success = {
                Toast.makeText(context, getLanguageApi().getText("Global", "changesSaved"), Toast.LENGTH_LONG).show()
            })
        }

        // Example: states COMPLETED then any other value; the first only clears the flag and
        // leaves the progress bar shown, and the second hides it.
        defaultIpsViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == UserConfigurationViewModel.STATE_MANAGE_COMPLETED && isInitialized) {
                isInitialized = false
            } else if (!isInitialized){
                hideProgress()
            }
        }

        // Only errors are handled here, and the error message is used as a text key in the Global
        // section of the language API.
        accountBalanceViewModel.liveData.observe(viewLifecycleOwner) {
            manageData(it, action = {
                hideProgress()
                val languageApi = getLanguageApi()
                handleErrorDialog(title = languageApi.getText("Global", "errorTitle"), message = languageApi.getText("Global", it.message))
            })
        }

        evneTorViewModel.commissionResult.observe(viewLifecycleOwner) {
            manageCommission(it)
        }

        // The header back button and the confirm button both navigate up with the same controller.
        binding.backButton.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        (binding.pinView as StyleableMaterialButton).apply {
            setSafeOnClickListener {
                // The controller is found from the button view itself; confirming only leaves the
                // screen, because the choice was already sent when the item was tapped.
                Navigation.findNavController(this).navigateUp()
            }
            text = getLanguageApi().getText("Profile.DefaultAccount", "confirmButton")
        }

        // These are the first legal entity's authorized accounts, and they may be null.
        val fromAccounts = accounts[0].authorizedAccounts
        (binding.groupView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter preselects the account whose AccountNumber equals
            // navArgs.selectedAccount, or none if nothing matches; a tapped item with a null
            // number sends an empty string.
            adapter = DefaultIpsAccountAdapter(getLanguageApi(), accounts[0].authorizedAccounts?.firstOrNull { it.AccountNumber == navArgs.selectedAccount }) { accountBalanceItem ->
                evneTorViewModel.setDefaultAccount(accountBalanceItem.AccountNumber ?: "")
            }
            setHasFixedSize(true)
        }
        // The adapter list is assigned only when the first entity has authorized accounts;
        // otherwise the adapter keeps whatever list it starts with.
        if (fromAccounts != null) {
            ((binding.groupView as RecyclerView).adapter as DefaultIpsAccountAdapter).accounts = fromAccounts
        }
    }

    // Shows the error and leaves the screen once the dialog is dismissed
    private fun onSetDefaultAccountError(message: String?) {
        // The progress bar is hidden first so it does not remain visible behind the error dialog.
        hideProgress()
        getLanguageApi().apply {
            handleErrorDialog(title = getText("Global", "errorTitle"), message = getText("Global", message)) {
                // This runs from the dialog callback, so the user leaves the screen after a failed
                // save.
                NavHostFragment.findNavController(this@DefaultIPSAccountFragment).navigateUp()
            }
        }
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }
}
