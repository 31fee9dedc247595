/*
 * Builds the profile notifications screen: it inflates the layout, connects the fragment's view
 * models to the view lifecycle, and labels and binds the push, dark mode and urgent order
 * switches. When the view is created it requests account balances, the bank's default flag and the
 * IPS accounts, and checks the stored push device token. The push switch gets its listener only in
 * setPushEnabled, which runs once the token check reports success or no token is stored. Turning
 * push on goes through the permission check, the system permission request on Android 13 and
 * later, or a dialog that leads to app settings; turning it off deactivates the device token.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import resourcesprovider.ResourcesProvider
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.darkMode.DarkModeManager
import app.binding.ProfileNotificationsBinding
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.model.NotificationType
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.model.StatementDeliveryType
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.ActivatePushNotificationServiceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.CheckDeviceSyroNiaViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialogWithDismiss
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeGone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import fragments.GenericBaseFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.hasNotificationPermission
import preferences.TokenPreferences


class ProfileNotificationsFragment :
    GenericBaseFragment<GetUserConfigurationResponse>() {
    /**
     * Replaced only by a non-empty list from the accounts administration event flow, so a null or
     * empty payload keeps the previous value; it stays null until the first non-empty one arrives.
     */
    var legalEntities: List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>? = null

    /** The legal entities with the accounts a default IPS account can be chosen from (set when they load). */
    lateinit var accounts: List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>

    /**
     * Read in invokeCheckDeviceSyroNia under the key "token" to find the push device token.
     */
    val preferencesHolder: TokenPreferences by inject()

    val getAllAccountBalanceViewModel: GetAllAccountBalanceViewModel by viewModel()

    val defaultIpsAccountViewModel: DefaultIPSAccountViewModel by viewModel()

    val accountsAdministrationViewModel: AccountsAdministrationViewModel by viewModel()

    val cardsAdministrationViewModel: CardsAdministrationViewModel by viewModel()

    val profileViewModel: DefaultFlagViewModel by viewModel()

    val evneTorViewModel: EvneTorViewModel by viewModel()

    val configProvider: ResourcesProvider by inject()

    val notificationsViewModel: ProfileNotificationsViewModel by viewModel()

    val activatePushViewModel: ActivatePushNotificationServiceViewModel by viewModel()

    val deactivatePushViewModel: DeactivatePushNotificationDeviceTokenViewModel by viewModel()

    val checkDeviceTokenViewModel: CheckDeviceSyroNiaViewModel by viewModel()


    /**
     * Assigned in onCreateView, so every method that touches the views must run after that,
     * including the callbacks set up in onViewCreated.
     */
    lateinit var binding: ProfileNotificationsBinding

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the callback receives the user's answer to the notification
     * permission request.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Even after the permission is granted, invokeActivatePush still checks that
                // notifications are enabled before it fetches a token.
                invokeActivatePush()
            } else {
                handlePermissionDenied()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root =
            inflater.inflate(R.layout.profile_notifications_fragment, container, false)
        // Binds to the root that was just inflated, so the binding and the returned view are the
        // same hierarchy.
        binding = ProfileNotificationsBinding.bind(root)
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The event value is cast to a nullable response; a null still reaches
        // showUserConfiguration, which then only hides the progress indicator and the placeholder.
        notificationsViewModel.eventFlow.observe(viewLifecycleOwner) {
            showUserConfiguration(it as GetUserConfigurationResponse?)
        }
        // The same observer classes serve several view models, each built with this fragment and a
        // number that differs per registration.
        notificationsViewModel.liveData.observe(viewLifecycleOwner, ProfileNotificationsObserver(this, 1))
        evneTorViewModel.accountsUnauthorized.observe(viewLifecycleOwner, ProfileNotificationsAccountsObserver(this, 1))
        checkDeviceTokenViewModel.liveData.observe(viewLifecycleOwner) {
            // Only a Success result changes the push switch; its value is cast to Boolean, and
            // setPushEnabled then sets the state and attaches the listener.
            if (it is OperationResult.Success) setPushEnabled(it.value as Boolean)
        }

        activatePushViewModel.liveData.observe(viewLifecycleOwner, ProfileNotificationsObserver(this, 2))

        deactivatePushViewModel.liveData.observe(viewLifecycleOwner, ProfileNotificationsAccountsObserver(this, 2))

        getAllAccountBalanceViewModel.liveData.observe(viewLifecycleOwner, ProfileNotificationsObserver(this, 3))

        defaultIpsAccountViewModel.liveData.observe(viewLifecycleOwner, ProfileNotificationsObserver(this, 4))

        accountsAdministrationViewModel.eventFlow.observe(viewLifecycleOwner) {
            val payload = it as List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>?
            if (!payload.isNullOrEmpty()) {
                legalEntities = payload
            }
        }

        cardsAdministrationViewModel.liveData.observe(viewLifecycleOwner, ProfileNotificationsAccountsObserver(this, 0))

        profileViewModel.eventFlow.observe(viewLifecycleOwner) {
            // A true event reloads the IPS accounts, the same call the default account button
            // makes.
            if (it as Boolean) {
                invokeGetIPSAccounts()
            }
        }

        profileViewModel.defaultFlag.observe(viewLifecycleOwner, ProfileNotificationsObserver(this, 0))
        // The bank's flag (getDefaultFlag posts it as the view model's result) shows on the urgent order
        // switch; its listener is set after it, so that showing the flag writes nothing back.
        profileViewModel.liveData.observe(viewLifecycleOwner) {
            if (it is OperationResult.Success) {
                binding.urgentOrderSwitch.isChecked = it.value as Boolean
                binding.urgentOrderSwitch.setOnCheckedChangeListener { _, isChecked -> profileViewModel.setDefaultFlag(isChecked) }
            }
        }

        // The progress indicator and the error placeholder start hidden; showContent and
        // showUserConfiguration hide them again later.
        binding.progressIndicator.makeGone()
        binding.standardDataErrorPlaceholder.makeGone()
        binding.pushSwitch.text = languageApi.getString("Profile", "pushNotifications")
        binding.darkModeSwitch.text = languageApi.getString("Profile", "darkMode")
        binding.urgentOrderSwitch.text = languageApi.getString("Profile", "urgentOrderDefault")
        // The switch reflects the current night mode before its listener is attached, so setting
        // the initial state does not call setDarkMode.
        binding.darkModeSwitch.isChecked =
            configProvider.getConfig().isNightMode()
        binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            DarkModeManager.setDarkMode(configProvider.getConfig(), if (isChecked) DarkMode.DARK else DarkMode.LIGHT)
        }
        lifecycleScope.launch {
            getAllAccountBalanceViewModel.getAllAccountBalance()
        }
        binding.defaultAccountButton.setSafeOnClickListener {
            invokeGetIPSAccounts()
        }
        // The flag arrives through profileViewModel.liveData, whose observer above sets the urgent
        // order switch.
        profileViewModel.getDefaultFlag()

        // IPS accounts load when the screen opens, when the default account button is pressed, and
        // when the profile event flow emits true.
        invokeGetIPSAccounts()

        // invokeCheckDeviceSyroNia is suspend, so it needs a coroutine. The push switch
        // stays hidden until it completes.
        lifecycleScope.launch {
            invokeCheckDeviceSyroNia()
        }
    }

    fun handlePermissionDenied() {
        // Each text is looked up through languageApi by section and key.
        val title = languageApi.getString("General", "loggedOut")
        val message = languageApi.getString("Profile", "notificationsDisabled")
        val buttonText = languageApi.getString("General", "goToSettings")
        val cancelButtonText = languageApi.getString("General", "cancel")

        // The confirm action opens this app's details page in system settings; the context is
        // checked because the fragment may be detached when the button is pressed. The dismiss
        // action does nothing.
        createErrorAlertBottomSheetDialogWithDismiss(title, message, buttonText, cancelButtonText, true, {
            val appContext = context
            if (appContext != null) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", appContext.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }, {}).show(childFragmentManager, "")
        // If the switch was on and setPushEnabled has attached its listener, this change fires
        // that listener with false, which calls invokeDeactivatePush.
        binding.pushSwitch.isChecked = false
    }

    /**
     * Activation needs an attached context, notifications enabled for the app, and a non-null
     * Firebase token; if any of these is missing, nothing is sent and the switch keeps its toggled
     * state.
     */
    fun invokeActivatePush() {
        val appContext = this.getContext()
        if (appContext != null) {
            if (NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                // The token is fetched asynchronously, and only a successful fetch continues to
                // activatePush.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token: String? ->
                    if (token != null) {
                        lifecycleScope.launch {
                            // The outcome comes back through activatePushViewModel.liveData,
                            // observed in onViewCreated.
                            activatePush(this@ProfileNotificationsFragment, token)
                        }
                    }
                }
            }
        }
    }

    fun showUserConfiguration(userConfiguration: GetUserConfigurationResponse?) {
        // Both views are hidden for any input, null included, before the configuration is read.
        binding.progressIndicator.let { it.makeGone() }
        binding.standardDataErrorPlaceholder.let { it.makeGone() }
        if (userConfiguration != null) {
            if (userConfiguration.notificationType == NotificationType.SMS.getValue()) {
            } else {
            }

            if (userConfiguration.statementDelivery == StatementDeliveryType.HOME.getValue()) {
            } else if (userConfiguration.statementDelivery == StatementDeliveryType.EMAIL.getValue()) {
            } else if (userConfiguration.statementDelivery == StatementDeliveryType.ONLINE.getValue()) {
            }
        }
    }

    private fun invokeGetIPSAccounts() {
        // Each call starts a new coroutine, so repeated taps can run several loads at once.
        lifecycleScope.launch {
            getIpsAccounts(this@ProfileNotificationsFragment)
        }
    }

    suspend fun invokeCheckDeviceSyroNia() {
        // If sharedPreferences is null or has no "token" entry, the result is null and push is
        // shown as off without a server check.
        val pushDeviceToken =
            this.preferencesHolder
                .sharedPreferences
                ?.getString("token", null)
        if (pushDeviceToken != null) {
            checkDeviceTokenViewModel.checkDeviceSyroNia(
                pushDeviceToken,
            )
        } else {
            setPushEnabled(false)
        }
    }

    fun setPushEnabled(enabled: Boolean) {
        // The state is set before the listener, so the first call does not trigger activation or
        // deactivation. On a later call the previous listener is still attached, so a change of
        // state fires it.
        binding.pushSwitch.isChecked = enabled
        // The order of checks is: off leads to deactivation; on with permission leads to
        // activation; on without permission requests POST_NOTIFICATIONS on API 33 and later; on
        // older versions it shows the settings dialog.
        binding.pushSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                invokeDeactivatePush()
            } else if (hasNotificationPermission(NotificationManagerCompat.from(requireContext()))) {
                invokeActivatePush()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU),
                // which is why the version check comes first.
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                handlePermissionDenied()
            }
        }
        // The content layout is made visible here, once the push state is known.
        binding.contentLayout.makeVisible()
    }

    private fun invokeDeactivatePush() {
        lifecycleScope.launch {
            // The outcome comes back through deactivatePushViewModel.liveData, observed in
            // onViewCreated.
            deactivatePush(this@ProfileNotificationsFragment)
        }
    }

    /**
     * Hides the same two views that onViewCreated hides at start.
     */
    fun showContent() {
        binding.progressIndicator.makeGone()
        binding.standardDataErrorPlaceholder.makeGone()
    }
}
