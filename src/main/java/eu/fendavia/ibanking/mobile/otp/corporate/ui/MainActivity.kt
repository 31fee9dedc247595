/*
 * Hosts the app's navigation host and bottom menu, and switches between the anonymous and the
 * corporate-authorized layout as the session changes. On creation it reads system parameters for
 * the session timeout and rate-app thresholds. Only when the rooted-device check returns false
 * does it wire the NavController, the menu listeners, the view-model observers and the EventBus
 * subscription. Each layout change goes through showLayout, which rebuilds the menu from the
 * loaded pages and then opens an IPS deep link, a pushed page, a given url or the layout's default
 * page. Navigation requests arrive as commands on NavigationViewModel's flow, a login-bound
 * CountDownTimer logs out on expiry, and the shake and sensor listeners follow onResume and
 * onPause.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.response.layout.Page
import deeplink.DeepLinkEvent
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ActivityMainBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.refreshMenu
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.PinLoginViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.legalEntitySelected
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.selectLegalEntity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import appstatus.AppStatus
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation.BottomNavigationView
import eu.fendavia.ibanking.mobile.otp.corporate.vasco.RootedDeviceDetector
import com.seldedex.vasco.VascoSDK
import keystore.KeyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.language.LanguageCode
import legalentity.LegalEntitySelectedEvent
import legalentity.LegalEntitySelectionFinishedEvent
import timber.log.Timber
import menu.MenuManager
import navbar.MenuRefreshEvent
import navigation.ids.NavGraphIds
import app.nav.NavDirection
import navigation2.NavigationOptions
import navigation.navigateTo
import network.getIpAddress
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rateapp.RateAppHelper
import sensors.SensorMonitor
import com.squareup.seismic.ShakeDetector
import session.SessionHolder
import session.UserSession
import events.SessionExpiredEvent
import events.SessionRestoredEvent
import darkmode.DarkModeApi
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import language.LanguageApi
import java.util.concurrent.TimeUnit

/**
 * Implements ShakeDetector.Listener, so hearShake is called only while the detector runs, from
 * onResume until onPause.
 */
class MainActivity : AppCompatActivity(), ShakeDetector.Listener {

    val translations: LanguageApi by inject()
    val navigationMenu: MenuManager by inject()
    private val pinManager: KeyManager by inject()
    private val userSession: UserSession by inject()
    /**
     * Its layoutType is set to the same value as navigationViewModel.layoutType in showLayout.
     */
    private val layoutState by lazy(MainActivityInject2(this))
    private val systemParams: SystemParams by inject()

    val navigationViewModel: NavigationViewModel by viewModel()
    private val pinLoginViewModel: PinLoginViewModel by viewModel()
    private val promoViewModel: PromoViewModel by viewModel()
    private val languagesViewModel: LanguagesViewModel by viewModel()

    internal val logoutViewModel: LogoutViewModel by viewModel()

    private val otpViewModel: OTPViewModel by viewModel()

    private val statusBarSettings: DarkModeApi by inject()

    private val sensorListener: SensorMonitor by inject()

    /**
     * Starts the selection request and sets loginPending, so that handlePushMessage does not
     * navigate in the meantime. It then shows a non-cancelable loading dialog, built on the first
     * event and reused after that; LegalEntitySelectionFinishedEvent dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LegalEntitySelectedEvent) {
        pinLoginViewModel.selectLegalEntity(event.legalEntity, applicationContext.getIpAddress())
        loginPending = true
        if (loadingDialog == null) {
            val view = layoutInflater.inflate(R.layout.loading_alert_dialog, null, false)
            loadingDialog = MaterialAlertDialogBuilder(this)
                .setView(view)
                .setCancelable(false)
                .create()
        }
        loadingDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LegalEntitySelectionFinishedEvent) {
        loadingDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MenuRefreshEvent) {
        mainBottomNavView.refreshMenu()
    }

    /**
     * Restarts the running timer from its full timeout. When no timer exists, because no one is
     * logged in, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionRestoredEvent) {
        Timber.d("SESSION_TIMER RESET")
        sessionTimer?.let {
            it.cancel()
            it.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionExpiredEvent) {
        showSessionExpiredMessage()
    }

    /**
     * showLayout posts this event after the layout's menu is built. Calling onNewIntent with the
     * current intent also re-runs push handling. After that, an IPS link is handled once, guarded
     * by deepLinkHandled; otherwise a target promo link is picked up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeepLinkEvent) {

        onNewIntent(intent)

        if (isIpsDeepLink() && !deepLinkHandled) {
            handleDeepLink()
        } else {
            val data = intent.data
            if (data?.path == "/mobileTargetCorporate/") {
                handleTargetDeepLink()
            }
        }
    }

    /**
     * Needs both the data and the callback query parameters; data is Base64 text that is decoded
     * and parsed as IPS payment data. Valid content opens the anonymous layout's "ips" page, with
     * the raw parameters as arguments. Invalid content, or a missing parameter, shows an info
     * bottom sheet; its button resets the flag and clears the link.
     */
    private fun handleDeepLink() {
        // Set before any work so that a repeated DeepLinkEvent skips this link. It is reset when
        // navigation starts or when the sheet's button is pressed; on the early returns it stays
        // set.
        deepLinkHandled = true
        val title: String
        val message: String
        val buttonText: String
        val onButtonClick: () -> Unit
        if (getQueryParameter("data") != null && getQueryParameter("callback") != null) {
            val dataBase64 = Base64.decode(getQueryParameter("data"), Base64.DEFAULT)
            val data = IPSDataMapper.parseIpsData(String(dataBase64, Charsets.UTF_8))

            // The content check parses the decoded text again and receives that text alongside the
            // parsed data.
            if (data.hasRequiredFields() && IPSData().isValidPaymentContent(
                    IPSDataMapper.parseIpsData(String(dataBase64, Charsets.UTF_8)),
                    String(dataBase64, Charsets.UTF_8)
                )
            ) {
                val layout = LayoutType.ANONYMOUS
                val ipsPage =
                    navigationMenu.findPage(layout, "ips")
                // A missing page is passed as page id -1, and a result of -1 means the layout has
                // no destination for it.
                val ipsPageBranchId = navigationMenu.getDestinationId(ipsPage?.pageID ?: -1, layout)
                if (ipsPage != null && ipsPageBranchId != -1) {
                    deepLinkHandled = false
                    navigationViewModel.navigate(
                        NavDirection.ToDestination(
                            ipsPageBranchId,
                            NavigationOptions().apply {
                                args = bundleOf(
                                    "data" to getQueryParameter("data"),
                                    "callback" to getQueryParameter("callback")
                                )
                            }
                        )
                    )
                }
                // Cleared even when no page or destination was found, so isIpsDeepLink returns
                // false from here on.
                intent.data = null
                return
            }
            // A payload that failed the checks and whose identificationCode equals "EK" returns
            // here without showing the sheet.
            if (getQueryParameter("data") == null || data.identificationCode == "EK") {
                return
            }
            title = translations.getText("General", "info")
            message = translations.getText("IPS.Scan", "invalidDataDeepLink")
            buttonText = translations.getText("General", "ok")
            onButtonClick = {
                deepLinkHandled = false
                intent.data = null
            }
        } else {
            title = translations.getText("General", "info")
            message = translations.getText("IPS.Scan", "invalidDataDeepLink")
            buttonText = translations.getText("General", "ok")
            onButtonClick = {
                deepLinkHandled = false
                intent.data = null
            }
        }
        // The same translated texts are used for a missing parameter and for invalid content.
        createErrorAlertBottomSheetDialog(title, message, buttonText, onButtonClickCallback = onButtonClick)
            .show(supportFragmentManager, "")
    }

    private lateinit var binding: ActivityMainBinding

    private lateinit var navController: NavController

    private lateinit var mainBottomNavView: BottomNavigationView

    private var loadingDialog: AlertDialog? = null

    private lateinit var sensorManager: SensorManager

    private lateinit var shakeDetector: ShakeDetector

    var mainHandler = Handler(Looper.getMainLooper())

    var sessionTimer: CountDownTimer? = null

    /**
     * Becomes true when the push's CIN matches the selected legal entity or when a selection
     * finishes; while false, handlePushMessage holds back its navigation.
     */
    var companyMatched = false

    /**
     * Set by a legal-entity selection event and cleared at the end of handlePushMessage's page
     * path. While it is true, a push does not navigate.
     */
    var loginPending = false

    var deepLinkHandled = false

    /**
     * Filled as a side effect of hasPushMessage and cleared once the pushed page has been opened.
     */
    var pushMessage: PushMessage? = null

    var shakeEnabled = true

    /**
     * Replaced in onCreate by the parameter converted from minutes. For example, "15" gives 900000
     * ms, while a missing or non-numeric value gives 10 minutes, which is 600000 ms.
     */
    var sessionTimeoutMillis = 10L

    /**
     * Holds a destination that waits for a company switch; -1 means none. The legalEntitySelected
     * observer opens it and then resets it.
     */
    var pendingLayoutId = -1

    /**
     * Opens the shake-and-report screen only for an authorized session and while shakeEnabled is
     * true.
     */
    override fun hearShake() {
        if (userSession.isAuthorized() && shakeEnabled) {
            navigateTo(R.id.shake_and_report_fragment, navigationViewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 26 and later, where this property exists, the whole view tree is excluded from
        // autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // FLAG_SECURE blocks screenshots and blanks the window in the recents list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // parseBoolean yields false for null or for any text other than "true", ignoring case.
        // Each missing rate-app threshold defaults to 0, but toInt throws on non-numeric text.
        // initRateAppData runs whether the feature is on or off.
        lifecycleScope.launch {
            // Session timeout is configured in minutes
            sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(
                systemParams.getSystemParameter("SessionTimeout")?.toLongOrNull() ?: 10L
            )
            RateAppHelper.enabled =
                java.lang.Boolean.parseBoolean(systemParams.getSystemParameter("RateAppToggle"))
            if (!RateAppHelper.enabled) {
                RateAppHelper.clearRateAppData(applicationContext)
            } else {
                RateAppHelper.minLoginCount =
                    systemParams.getSystemParameter("RateAppSuccessfulLoginCount")?.toInt() ?: 0
                RateAppHelper.minDaysInstalled =
                    systemParams.getSystemParameter("RateAppMinDaysInstalled")?.toInt() ?: 0
                RateAppHelper.minSuccessfulPayments =
                    systemParams.getSystemParameter("RateAppSuccessfulPaymentCount")?.toInt() ?: 0
                RateAppHelper.minSuccessfulStatements =
                    systemParams.getSystemParameter("RateAppSuccessfulStatementCount")?.toInt() ?: 0
                RateAppHelper.minSuccessfulConfirmations =
                    systemParams.getSystemParameter("RateAppSuccessfulConfirmationCount")?.toInt() ?: 0
            }
            RateAppHelper.initRateAppData(applicationContext)
        }

        supportActionBar?.hide()

        // In dark mode, a value of 0 clears any light status-bar flags that were set.
        if (statusBarSettings.darkMode == DarkMode.DARK) {
            window.decorView.systemUiVisibility = 0
        }

        lifecycleScope.launch {
            // navController, mainBottomNavView, the observers and the EventBus registration are
            // all set up here. Members such as onResume, showLayout, createMenu and the event
            // handlers rely on this block having run.
            if (!RootedDeviceDetector.checkRootedDevice(this@MainActivity, translations)) {
                val fragNavhost =
                    supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
                navController = fragNavhost.navController
                // Keeps the bottom menu selection in sync with the current destination
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    selectMenuItem(destination.id)
                }

                mainBottomNavView = binding.mainBottomNavView

                mainBottomNavView.setupWithNavController(navController)

                // Menu item ids are page ids, so each tap is mapped to a destination through the
                // current layout. A result of -1 means the page has no destination, and nothing
                // opens; the tap still returns true.
                mainBottomNavView.setOnItemSelectedListener { item ->
                    val destinationId =
                        navigationMenu.getDestinationId(item.itemId, navigationViewModel.layoutType)
                    if (destinationId != -1) {
                        navigateTo(destinationId, navigationViewModel)
                    }
                    true
                }

                observeForNavigationCommands()

                // Any logout event switches to the anonymous layout.
                logoutViewModel.events.observe(this@MainActivity) {
                    showLayout(LayoutType.ANONYMOUS, null)
                }
                // After a legal entity is selected, a destination saved by handlePushMessage for a
                // company switch is opened once and then reset to -1.
                pinLoginViewModel.legalEntitySelected.observe(this@MainActivity) {
                    companyMatched = true
                    if (pendingLayoutId != -1) {
                        navigateTo(pendingLayoutId, navigationViewModel)
                        pendingLayoutId = -1
                    }
                }

                observeForAppState()

                // Rebuilds the menu so its titles use the new language's texts.
                languagesViewModel.languageChanged.observe(this@MainActivity) {
                    lifecycleScope.launch {
                        createMenu(navigationViewModel.layoutType)
                    }
                }

                onBackPressedDispatcher.addCallback(
                    this@MainActivity,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // Back pops the navigation stack and finishes the activity when there
                            // is nothing left to pop.
                            if (!navController.popBackStack()) {
                                finish()
                            }
                        }
                    }
                )
                // Registered after the observers and navController exist, so main-thread event
                // handlers can use them.
                EventBus.getDefault().register(this@MainActivity)

                // Handles a push message that came with the launching intent.
                if (hasPushMessage()) {
                    handlePushMessage()
                }

                // Restores the last shown layout after recreation
                if (savedInstanceState != null &&
                    (userSession.isAuthorized() || navigationViewModel.isLayoutShown)
                ) {
                    showLayout(navigationViewModel.layoutType, null)
                }
            }
        }

        sensorManager =
            getSystemService(Context.SENSOR_SERVICE) as SensorManager

        shakeDetector = ShakeDetector(this)

        // Hides all content while the sensor reports the device covered; null counts as not
        // covered.
        sensorListener.state.observe(this) { isCovered ->
            binding.root.visibility = if (isCovered == true) View.INVISIBLE else View.VISIBLE
        }

        // Check if promo is opened from target deep link
        val data = intent.data
        if (data?.path == "/mobileTargetCorporate/") {
            handleTargetDeepLink()
        }

        // When biometry is not available, the key stored under "PIN" is removed.
        if (!BiometryManager.isAvailable(this)) {
            lifecycleScope.launch {
                pinManager.removeKey("PIN")
            }
        }
    }

    /**
     * launchWhenStarted suspends collection while the activity is stopped. ToDestination navigates
     * to its id directly. ToPage maps its page id through the current layout first and skips
     * navigation on -1. Both kinds pass through selectLoginStart before navigating.
     */
    private fun observeForNavigationCommands() {
        lifecycleScope.launchWhenStarted {
            navigationViewModel.navigationCommandsFlow.collect { command ->
                if (command is NavDirection.ToDestination) {
                    selectLoginStart(command.destId)
                    navController.navigate(command.destId, command.navigationOptions?.args)
                } else if (command is NavDirection.ToPage) {
                    // A page opens the destination its url names in the layout shown.
                    val destId = navigationMenu.getDestinationId(command.pageId, navigationViewModel.layoutType)
                    selectLoginStart(destId)
                    if (destId != -1) navController.navigate(destId, command.navigationOptions?.args)
                }
            }
        }
    }

    /** The login graph starts at the PIN login on an enrolled device (the token's licence activated). */
    private suspend fun selectLoginStart(destId: Int) {
        // Acts only on the login graph id. It changes the start destination before navigate runs,
        // so the graph opens at the chosen login screen.
        if (destId != R.id.login_nav_graph) return
        (navController.graph.findNode(R.id.login_nav_graph) as NavGraph).setStartDestination(
            if (VascoSDK.isLicenceActivated(this)) R.id.newPinLoginFragment else R.id.usernameLoginFragment
        )
    }

    private fun observeForAppState() {
        // The screens post the session's state through the shared OTPViewModel: the splash's end,
        // a logout or expiry show the anonymous layout, a sign-in the authorized one.
        lifecycleScope.launchWhenStarted {
            // NavigationEvent clears SessionHolder.session before the anonymous layout is shown.
            // For Authorized, the state's message is passed as the url that showLayout uses to
            // open a page.
            otpViewModel.appStatusState.collect { appState ->
                if (appState is AppStatus.NavigationEvent) {
                    SessionHolder.session = null
                    showLayout(LayoutType.ANONYMOUS, null)
                } else if (appState is AppStatus.Authorized) {
                    showLayout(LayoutType.CORPORATE_AUTHORIZED, appState.message)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // Each login-state emission cancels the previous timer. While logged in, a new timer
            // whose tick interval equals its total runs once and logs out on finish. For example,
            // a 600000 ms timeout logs out after 10 minutes unless a SessionRestoredEvent restarts
            // the timer first.
            userSession.isLoggedIn.collect { loggedIn ->
                sessionTimer?.cancel()
                sessionTimer = if (loggedIn) {
                    object : CountDownTimer(sessionTimeoutMillis, sessionTimeoutMillis) {
                        override fun onTick(millisUntilFinished: Long) = Unit

                        override fun onFinish() = showSessionExpiredMessage()
                    }.start()
                } else {
                    null
                }
            }
        }
    }

    /**
     * Logout waits until the activity is resumed, so an expiry in the background takes effect when
     * the user returns. The logout event then shows the anonymous layout through the observer set
     * up in onCreate.
     */
    private fun showSessionExpiredMessage() {
        lifecycleScope.launchWhenResumed {
            logoutViewModel.logout()
        }
    }

    /**
     * The language is set in a coroutine; the resulting languageChanged observer rebuilds the
     * menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(language: LanguageCode) {
        lifecycleScope.launch {
            languagesViewModel.setLanguage(language.languageCode)
        }
    }

    /**
     * Stops the shake detector and the sensor listener while paused; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()
        shakeDetector.stop()

        sensorListener.unregister()
    }

    override fun onResume() {
        super.onResume()
        shakeDetector.start(sensorManager)

        sensorListener.register()

        // For a target promo link, it opens the default page unless the screen is the splash, PIN
        // login or dashboard. The authorized layout is chosen when a company is selected in
        // SessionHolder, and the anonymous one otherwise.
        val data = intent.data
        if (data?.path == "/mobileTargetCorporate/") {

            val destinationId = navController.currentDestination?.id

            if (destinationId != R.id.splashFragment &&
                destinationId != R.id.pinLoginFragment &&
                destinationId != R.id.dashboardFragment
            ) {
                navigateToDefaultPage(
                    // Company is selected
                    if (SessionHolder.selectedCompany != null)
                        LayoutType.CORPORATE_AUTHORIZED
                    else
                        LayoutType.ANONYMOUS
                )
            }
        }
    }

    /**
     * Replaces the menu pages of this layout with the first five pages whose displayInMenu is set,
     * in loaded order. For example, seven such pages yield the first five. A null flag throws,
     * which showLayout catches and logs. Items use the page id as item id and orderNo as their
     * order.
     */
    private suspend fun createMenu(layoutType: LayoutType) {
        mainBottomNavView.menu.clear()

        // At most five pages marked for the menu are shown
        navigationMenu.menuPages[layoutType] = ArrayList()
        navigationMenu.layoutRepository.loadPages(layoutType)
            ?.filter { it.displayInMenu!! }
            ?.take(5)
            ?.forEach { page -> navigationMenu.menuPages[layoutType]?.add(page) }

        navigationMenu.menuPages[layoutType]?.forEach { page ->
            if (page.isDefault!! && !navigationMenu.defaultPages.containsKey(layoutType)) {
                navigationMenu.defaultPages[layoutType] = page
            }
        }

        Mutex().withLock {
            val menuItemsMap: Map<Page, Drawable?> = createMenuItemsMap(layoutType)

            menuItemsMap.forEach { entry ->
                Timber.i(entry.key.title?.text)
                mainBottomNavView.menu.add(0, entry.key.pageID, entry.key.orderNo!!, entry.key.title?.text)
                    .setIcon(entry.value)
            }
        }
    }

    /**
     * A LinkedHashMap keeps the menu pages' order, and icons load on the IO dispatcher. yield lets
     * cancellation and other main-thread work run between pages. When no menu list exists for the
     * layout, the map is empty.
     */
    suspend fun createMenuItemsMap(layoutType: LayoutType): Map<Page, Drawable?> {
        val menuItems = LinkedHashMap<Page, Drawable?>()
        val pages = navigationMenu.menuPages[layoutType]
            ?: return menuItems
        pages.forEach { page ->
            yield()
            val icon = withContext(Dispatchers.IO) {
                navigationMenu.getMenuIcon(this@MainActivity, page)
            }
            menuItems[page] = icon
        }
        return menuItems
    }

    /**
     * Looks up the NavGraphIds key that maps to this destination, taking the first match, and
     * finds that page in the current layout. It then checks the menu item with the page's id;
     * destinations without a page leave the selection unchanged.
     */
    private fun selectMenuItem(destinationId: Int) {
        val pageKey = NavGraphIds.destinationIds.entries
            .firstOrNull { it.value == destinationId }
            ?.key
        val page = navigationMenu.findPage(navigationViewModel.layoutType, pageKey)
        if (page != null) {
            mainBottomNavView.menu.findItem(page.pageID)?.isChecked = true
        }
    }

    /**
     * Records the type in the session and marks a layout as shown, which the restore step in
     * onCreate checks. The coroutine sets layoutType before building the menu, because the menu
     * and later lookups read it. After that it routes to an IPS link first, then to a push, then
     * to the url, and otherwise to the default page.
     */
    fun showLayout(
        type: LayoutType,
        url: String?
    ) {
        userSession.updateLayoutType(type)
        mainBottomNavView.applyStyle("BottomNavigationView.BottomMenuStyle")

        navigationViewModel.isLayoutShown = true
        val layout = type

        lifecycleScope.launch {
            navigationViewModel.layoutType = layout
            layoutState.layoutType = layout
            try {
                // A failed menu build is only logged, so routing below still runs.
                createMenu(layout)
            } catch (e: Exception) {
                Timber.e(e)
            }

            if (!isIpsDeepLink()) {

                if (hasPushMessage()) {
                    handlePushMessage()
                } else if (url != null) {
                    // The url is resolved against the corporate-authorized pages whatever type was
                    // passed. No page or no destination means no navigation.
                    val targetPage =
                        navigationMenu.findPageByUrl(LayoutType.CORPORATE_AUTHORIZED, url)
                    val targetDestinationId = navigationMenu.getDestinationId(
                        targetPage?.pageID ?: -1,
                        LayoutType.CORPORATE_AUTHORIZED
                    )

                    if (targetPage != null && targetDestinationId != -1) {
                        navigationViewModel.navigate(
                            NavDirection.ToDestination(targetDestinationId, NavigationOptions())
                        )
                    }
                } else {
                    navigateToDefaultPage(layout)
                }
            } else {
                navigateToDefaultPage(layout)
                // The link is handed on once the layout's pages (its IPS page) are loaded.
                EventBus.getDefault().post(DeepLinkEvent())
            }
        }
    }

    /**
     * Uses the default page that createMenu recorded and maps its url through destinationIds. When
     * no default is recorded or the url is unknown, the result is -1 and nothing opens.
     */
    fun navigateToDefaultPage(layoutToUse: LayoutType) {
        val defaultPage = navigationMenu.defaultPages[layoutToUse]

        val defaultDestinationId = navigationMenu.destinationIds[defaultPage?.url] ?: -1
        if (defaultDestinationId != -1) {
            navigateTo(
                defaultDestinationId,
                navigationViewModel
            )
        }
    }

    /**
     * runCatching drops any exception. The layout comes from the push's authorized flag and the
     * page url from genericData's "page" entry. An authorized push without a session goes to login
     * with the push data. A push for another company first switches company and defers the page.
     * Otherwise the page opens and the push is cleared.
     */
    fun handlePushMessage() {
        runCatching {
            val layoutType = if (pushMessage?.getAuthorized() == true) {
                LayoutType.CORPORATE_AUTHORIZED
            } else {
                LayoutType.ANONYMOUS
            }
            val pageUrl = pushMessage?.let { message ->
                if (message.genericData?.containsKey("page") == true) message.genericData?.get("page")?.toString() else null
            }
            val page = navigationMenu.findPageByUrl(layoutType, pageUrl)
            val destinationId = navigationMenu.getDestinationId(page?.pageID ?: -1, layoutType)

            if (pushMessage?.getAuthorized() == true && !userSession.isAuthorized()) {
                // The user has to log in before the pushed page can be opened
                navigationViewModel.navigate(
                    NavDirection.ToDestination(
                        R.id.login_nav_graph,
                        NavigationOptions().apply { args = bundleOf("pushMessageData" to pushMessage) }
                    )
                )
            } else if (page != null && destinationId != -1) {
                // Compared with the push's CIN by equality, so when both are null this counts as a
                // match.
                val companyIdentityNumber =
                    SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber
                if (companyIdentityNumber != pushMessage?.genericData?.get("CIN")) {
                    // The push targets another company, switch to it first
                    companyMatched = false
                    pendingLayoutId = destinationId
                    // Looks up the legal entity whose CIN equals the push's and passes it to the
                    // selection request; the legalEntitySelected observer later opens
                    // pendingLayoutId.
                    val legalEntity = LegalEntity.toLegalEntities(SessionHolder.legalEntities)
                        ?.firstOrNull { it.companyIdentityNumber == pushMessage?.genericData?.get("CIN") }
                    pinLoginViewModel.selectLegalEntity(legalEntity, applicationContext.getIpAddress())
                } else {
                    companyMatched = true
                }
                // Navigation happens only with no selection pending and the company matched.
                // Clearing pushMessage and the extra keeps hasPushMessage from firing again for
                // the same push.
                if (!loginPending && companyMatched) {
                    navigationViewModel.navigate(
                        NavDirection.ToDestination(
                            destinationId,
                            NavigationOptions().apply { args = bundleOf("pushMessageData" to pushMessage) }
                        )
                    )
                    pushMessage = null
                    intent.removeExtra("pushMessage")
                }
                // Reset on every page path, so the next push is not held back.
                loginPending = false
            }
        }
    }

    /**
     * The data parameter is Base64 text holding JSON, and its "Target" field becomes the target id
     * of the offer stored in promoViewModel.pendingOffer.
     */
    fun handleTargetDeepLink() {
        if (intent.data?.path == "/mobileTargetCorporate/") {
            val token = intent.data?.getQueryParameter("data")
            val decodedString =
                Base64.decode(token, Base64.DEFAULT).toString(Charsets.UTF_8)
            val jsonObject = JSONObject(decodedString)
            val targetId = jsonObject.getString("Target")
            promoViewModel.pendingOffer = CrmIxveTia(
                "0", "", "", "", "0", "", "", "", "false", "", targetId, "", "0"
            )
        }
    }

    /**
     * Returns query parameters only for IPS links; for any other intent the result is null.
     */
    fun getQueryParameter(query: String): String? {
        if (isIpsDeepLink()) {
            intent.data?.let { data ->
                return data.getQueryParameter(query)
            }
        }
        return null
    }

    /**
     * setIntent makes later reads of intent, such as isIpsDeepLink and getQueryParameter, see the
     * new one, and a push is handled at once.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (hasPushMessage())
            handlePushMessage()
    }

    /**
     * False for an intent relaunched from history, so an old push is not opened again. As a side
     * effect it stores the parcel in pushMessage, and it returns true only when that message has
     * genericData.
     */
    fun hasPushMessage(): Boolean =
        intent.flags.and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 &&
                intent?.extras?.containsKey("pushMessage") == true &&
                intent?.getParcelableExtra<PushMessage>("pushMessage") != null &&
                intent?.getParcelableExtra<PushMessage>("pushMessage")
                    .also { pushMessage = it } != null &&
                pushMessage?.genericData != null

    /**
     * True only for an ACTION_VIEW intent whose path is exactly "/ips/ek/pl/".
     */
    fun isIpsDeepLink(): Boolean =
        Intent.ACTION_VIEW == intent.action &&
                intent.data != null &&
                !intent.data?.path.isNullOrEmpty() &&
                "/ips/ek/pl/" == intent.data?.path

    /**
     * Reads the pop animations that the navigation component's ActivityNavigator puts in the
     * intent extras. When either one is set, it overrides the transition and uses 0, no animation,
     * for the missing one.
     */
    override fun finish() {
        super.finish()
        intent?.let {
            val exitAnim = it.getIntExtra(
                "android-support-navigation:ActivityNavigator:popExitAnim",
                NO_VALUE
            )
            val enterAnim = it.getIntExtra(
                "android-support-navigation:ActivityNavigator:popEnterAnim",
                NO_VALUE
            )

            // use pendingTransition instead if there is an exit animation defined
            if (enterAnim != NO_VALUE || exitAnim != NO_VALUE) {
                overridePendingTransition(
                    if (enterAnim == NO_VALUE) NO_ANIM_RES else enterAnim,
                    if (exitAnim == NO_VALUE) NO_ANIM_RES else exitAnim
                )
            }
        }
    }

    /**
     * Unregisters before super.onDestroy so no events reach the activity as it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Sentinel for an animation extra that is absent.
         */
        private const val NO_VALUE = -1
        /**
         * Resource 0 tells overridePendingTransition to use no animation.
         */
        private const val NO_ANIM_RES = 0
    }
}
