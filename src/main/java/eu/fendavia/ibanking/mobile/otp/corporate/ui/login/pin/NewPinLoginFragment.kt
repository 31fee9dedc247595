/*
 * Drives the anonymous login screen: it shows promotional banners, a language picker and shortcuts
 * to public pages, and runs a PIN or fingerprint login. A login starts in startLogin, which picks
 * the fingerprint prompt or the PIN sheet. A PIN that reaches onPinEntered goes to
 * pinLoginViewModel.getAuthorizationTypes, and that result feeds onAuthorizationTypesSuccess,
 * which makes a one-time password and calls pinLoginViewModel.login. The view model reports back
 * through the LiveData observers set up in onViewCreated, which toggle the controls and progress
 * bar, pick a legal entity and, on success, run setFinishLoginActions to mark the app as
 * authorized. loginMode, filled from the view model's login type, decides which branch each step
 * takes, and userAgent is built in the background and sent with the login.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.seldedex.holos.data.common.LayoutType
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException
import app.biometry.BiometryListener
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import app.dialog.AlertBottomSheet
import sensor.BiometricSupport
import app.network.NetworkError
import dialogs.DialogHelper
import org.greenrobot.eventbus.EventBus
import app.layout.LayoutCache
import promo.PromoContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kv.BannerAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nav.NavDirection
import app.binding.FragmentNewPinLoginBinding
import timber.log.Timber
import qu.LoginEvent
import navigation2.NavigationOptions
import auth.AuthMethodProvider
import app.core2.isPromotionEnabled
import androidx.fragment.app.Fragment
import app.ui.style.StyleUtils
import appstatus.AppStatus
import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideLoading
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showLoading
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.FlowCollector
import app.core2.OperationResult
import com.google.android.play.core.review.ReviewManagerFactory
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import rateapp.RateAppHelper
import data.result.ApiResult

/**
 * Several members are internal or public, and helpers such as BannerClickHandler,
 * PinEnteredListener, loadLandingUi and verifyFingerprintSucceeded receive this fragment as a
 * parameter.
 */
open class NewPinLoginFragment : BaseFragment<Any>() {
    internal lateinit var binding: FragmentNewPinLoginBinding
    internal val navigationViewModel: NavigationViewModel by sharedViewModel()
    /**
     * Created with viewModel() rather than the activity-shared delegate used beside it, so this
     * login state is scoped to the fragment, not the activity.
     */
    private val pinLoginViewModel: PinLoginViewModel by viewModel()
    internal val sharedViewModel: OTPViewModel by sharedViewModel()
    private val languagesViewModel: LanguagesViewModel by sharedViewModel()
    private val promoViewModel by sharedViewModel<PromoViewModel>()
    internal val pageRepository by inject<LayoutCache>()
    private val preferences: LayoutCache by inject()
    internal val loginRepository: AuthMethodProvider by inject()

    /**
     * Null until initBanner runs, which happens only when promotions are enabled and banners
     * exist.
     */
    internal var bannerAdapter: BannerAdapter? = null
    /**
     * Stays null until the background job in onViewCreated finishes, so a login sent before then
     * carries a null user agent.
     */
    private var userAgent: String? = null
    internal var promoContent: PromoContent? = null
    /**
     * Compared only against "PIN" and "FINGERPRINT". It starts as "PIN" and is overwritten
     * whenever loginType emits, so PIN login is assumed until then.
     */
    internal var loginMode: String = "PIN"

    /** A banner's link (BannerClickHandler) sent with the app status once the login finishes. */
    var pendingValue: String? = null
    var pendingLabel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty PromoContent, so promoContent is not null after onCreate; banners
        // appear only if the cached content has some.
        promoContent = preferences.readWidgetState(
            LayoutType.ANONYMOUS,
            "login",
            "Login_Android",
            PromoContent::class.java
        ) ?: PromoContent(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.new_pin_login_fragment, container, false)
        binding = FragmentNewPinLoginBinding.bind(root)
        return root
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated also posts LoginEvent, and it runs before onResume, so the first display
        // of a view sends the event twice.
        EventBus.getDefault().post(LoginEvent)

        // Resume the login flow while an offer is pending
        if (promoViewModel.pendingOffer != null) {
            // checkBiometry is false here, so in FINGERPRINT mode this opens the fingerprint
            // prompt rather than the PIN sheet, unless biometry is unsupported.
            startLogin(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears dialogs through DialogHelper before the observers below can show new ones.
        DialogHelper.dismissAll(this)
        // Only a loaded list is kept and shown (NewPinLoginResultObserver, mode 0).
        languagesViewModel.liveData.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success) {
                languagesViewModel.languages = result.value
                // When languages were null, setupLanguageView calls languagesViewModel.init, and
                // this branch draws the picker once the list arrives.
                setupLanguageView()
            }
        }

        // viewState carries only errors. Each one re-enables the controls and may show a dialog
        // through showError.
        pinLoginViewModel.viewState.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        // hideError shows the progress bar and disables the controls, so true means a check is
        // running. False re-enables the controls but leaves the progress bar as it is.
        pinLoginViewModel.loginUiState.observe(viewLifecycleOwner) { isChecking ->
            if (isChecking) hideError() else setButtonsEnabled(true)
        }
        pinLoginViewModel.loginType.observe(viewLifecycleOwner) {
            loginMode = it
        }
        // The login chain's results, as PinLoginAuthResultObserver, PinLoginStateObserver and
        // NewPinLoginResultObserver handle them for this screen.
        pinLoginViewModel.authorizationTypes.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    // A success without mtkRo ends here with no message, leaving the progress bar
                    // and controls as they were.
                    val mtkRo = result.value?.mtkRo ?: return@observe
                    // "AUTH_2" gives application 2; any other value gives 1.
                    onAuthorizationTypesSuccess(if (mtkRo == "AUTH_2") 2 else 1, result.value!!)
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> hideError()
                else -> {}
            }
        }
        pinLoginViewModel.legalEntitiesState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    // A push message in the arguments picks the entity without asking; otherwise
                    // the user chooses from a dialog.
                    val pushMessage = arguments?.getParcelable<PushMessage>("pushMessageData")
                    if (pushMessage != null) {
                        // The legal entity whose CIN the push message names.
                        val entity = LegalEntity.toLegalEntities(result.value)
                            ?.firstOrNull { it.companyIdentityNumber == pushMessage.genericData?.get("CIN") }
                        // If no entity's CIN matches, or the conversion returns null, entity is
                        // null and is passed on as null.
                        pinLoginViewModel.proceedWithSelectedLegalEntity(entity, null)
                    } else if (result.value != null) {
                        // orEmpty turns a null conversion into an empty list, so the dialog still
                        // opens, but with no entries.
                        val dialog = ChooseLegalEntityDialog.newInstance(ArrayList(LegalEntity.toLegalEntities(result.value).orEmpty()))
                        // Choosing an entity continues the login through LegalEntitySelected;
                        // closing the dialog runs EmptyAction, which does nothing.
                        dialog.onEntitySelected = LegalEntitySelected()
                        dialog.onClose = EmptyAction()
                        dialog.show(childFragmentManager, "")
                    }
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> hideError()
                else -> {}
            }
        }
        pinLoginViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    // On success the login is counted, a store review may be requested, and the
                    // login is finished. setFinishLoginActions runs at once and does not wait for
                    // the review flow.
                    incrementLoginCount()
                    if (RateAppHelper.shouldPromptRating(context)) {
                        // The review takes two Play Core calls: request a ReviewInfo, then launch
                        // it with an activity. A fragment with no activity skips the launch.
                        val reviewManager = context?.let { ReviewManagerFactory.create(it) }
                        reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val hostActivity = activity ?: return@addOnCompleteListener
                                reviewManager.launchReviewFlow(hostActivity, task.result)
                                    .addOnCompleteListener(NewPinLoginCompleteListener(this))
                            }
                        }
                    }
                    setFinishLoginActions()
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> hideError()
                else -> {}
            }
        }

        // Banners need both the promotion flag and at least one cached banner; otherwise
        // recyclerBanner keeps the visibility its layout gives it.
        if (preferences.isPromotionEnabled()) {
            if (promoContent?.banners.isNullOrEmpty().not()) {
                initBanner()
            }
        }

        EventBus.getDefault().post(LoginEvent)
        // launchWhenStarted pauses collection while the view is below STARTED. Each collected item
        // is a page id handed to navigateToPage.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pinLoginViewModel.navigationEvents.collect { pageId ->
                navigateToPage(pageId as String)
            }
        }

        lifecycleScope.launch {
            // The WebView is created and destroyed on the main thread only to read the default
            // user agent; getUserAgent then builds the final string on Dispatchers.IO.
            val webView = WebView(requireContext())
            val userAgentString = webView.settings.userAgentString
            webView.destroy()
            userAgent = withContext(Dispatchers.IO) {
                getUserAgent(userAgentString)
            }
        }

        initLandingUI()

        binding.loginButton.loadIcon("ic_login_btn.png")
        // The enrollment button disables itself before navigating, so a second tap cannot navigate
        // again; nothing in this class turns it back on.
        binding.enrollmentButton.setOnClickListener {
            it.isEnabled = false
            it.isClickable = false
            navigateToPage(PageName.Enroll)
        }
        setupLanguageView()
        binding.apply {
            navOptionIPS.setOnClickListener {
                navigateToPage(PageName.InstantPayments)
            }
            navOptionToken.setOnClickListener {
                navigateToPage(PageName.DigipassGuide)
            }
            navOptionLocations.setOnClickListener {
                navigateToPage(PageName.Locations)
            }
            navOptionSupport.setOnClickListener {
                navigateToPage(PageName.Contact)
            }
            loginButton.setOnClickListener {
                startLogin(false)
            }
            lockedAccountLink.setOnClickListener {
                navigateToPage(PageName.UnlockAccount)
            }
        }

        // Each time the view is created, the activity's launch intent is passed to the shared
        // NavigationViewModel.
        navigationViewModel.handleIntent(requireActivity().intent)

        // runCatching swallows any exception here. With a push message, PIN mode opens the PIN
        // sheet 500 ms later, posted on the login button; FINGERPRINT mode starts the login at
        // once; other modes do nothing.
        runCatching {
            val arguments = arguments
            if (arguments != null && arguments.getParcelable<PushMessage>("pushMessageData") != null) {
                if (loginMode == "PIN") {
                    binding.loginButton.postDelayed({
                        showPinInputBottomSheetDialog()
                    }, 500L)
                } else if (loginMode == "FINGERPRINT") {
                    startLogin(false)
                }
            }
        }
    }

    private fun initBanner() {
        // Shows the banner strip, wires BannerClickHandler to this fragment, starts the slider and
        // submits the cached banners, which are non-empty when this is called from onViewCreated.
        binding.recyclerBanner.visible()
        bannerAdapter = BannerAdapter(BannerClickHandler(this))
        binding.recyclerBanner.apply {
            lifecycleScope.launch {
                startSlider()
            }
            adapter = bannerAdapter
            initialize()
        }
        lifecycleScope.launch {
            bannerAdapter?.submitList(promoContent?.banners)
        }
    }

    private fun initLandingUI() {
        // loadLandingUi also reads the login type chosen after enrollment (AuthMethodProvider).
        lifecycleScope.launch { loadLandingUi(this@NewPinLoginFragment) }
    }

    private fun setupLanguageView() {
        // Three cases. Null starts a load through languagesViewModel.init, and the observer in
        // onViewCreated calls back here. An empty list leaves the view untouched. A non-empty list
        // shows the inline picker.
        val languages = languagesViewModel.languages
        if (languages != null) {
            if (languages.isNotEmpty()) {
                binding.languageView.apply {
                    visible()
                    setType(LanguagesView.Type.IN_LINE, childFragmentManager)
                    setLanguages(languages)
                }
            }
        } else {
            languagesViewModel.init()
        }
    }

    /**
     * Restores the idle screen: controls on and progress bar hidden. An error with a null message
     * shows no dialog.
     */
    override fun showError(error: NetworkError) {
        setButtonsEnabled(true)
        binding.progressBar.gone()
        error.message?.let {
            DialogHelper.showInfoDialog(
                this@NewPinLoginFragment,
                translate("General", "error"),
                it,
                translate("General", "ok")
            )
        }
    }

    /**
     * Despite its name, this puts the screen into its busy state: progress bar shown and every
     * control disabled. The observers call it on Loading results.
     */
    fun hideError() {
        binding.progressBar.show()
        setButtonsEnabled(false)
    }

    /**
     * Each control gets enabled, clickable and focusable set together, so while busy it can be
     * neither tapped nor focused. The banner list only has isEnabled set.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.languageView.isEnabled = isEnabled
        binding.languageView.isClickable = isEnabled
        binding.languageView.isFocusable = isEnabled

        binding.recyclerBanner.isEnabled = isEnabled

        binding.navOptionIPS.isEnabled = isEnabled
        binding.navOptionIPS.isClickable = isEnabled
        binding.navOptionIPS.isFocusable = isEnabled

        binding.navOptionToken.isEnabled = isEnabled
        binding.navOptionToken.isClickable = isEnabled
        binding.navOptionToken.isFocusable = isEnabled

        binding.navOptionLocations.isEnabled = isEnabled
        binding.navOptionLocations.isClickable = isEnabled
        binding.navOptionLocations.isFocusable = isEnabled

        binding.navOptionSupport.isEnabled = isEnabled
        binding.navOptionSupport.isClickable = isEnabled
        binding.navOptionSupport.isFocusable = isEnabled

        binding.loginButton.isEnabled = isEnabled
        binding.loginButton.isClickable = isEnabled
        binding.loginButton.isFocusable = isEnabled

        binding.lockedAccountLink.isEnabled = isEnabled
        binding.lockedAccountLink.isClickable = isEnabled
        binding.lockedAccountLink.isFocusable = isEnabled
    }

    internal fun showPinInputBottomSheetDialog() {
        // Texts come from languageApi. The sheet is cancelable, and both cancel and dismiss only
        // close it, without changing the controls. PinEnteredListener receives both the sheet and
        // this fragment.
        val title = languageApi.getText("Login", "loginPin")
        val message = languageApi.getText("Login", "pinHint")
        val sheet = PinInputBottomSheet()
        val bundle = bundleOf("title" to title, "message" to message)
        bundle.putBoolean("cancelable", true)
        sheet.arguments = bundle
        sheet.pinEnteredCallback = PinEnteredListener(sheet, this)
        sheet.onCancelAction = { sheet.dismiss() }
        sheet.onDismissAction = { sheet.dismiss() }
        sheet.show(parentFragmentManager, "")
    }

    /**
     * Example: loginMode "FINGERPRINT", biometry supported, checkBiometry false gives the
     * fingerprint prompt and returns; the same with checkBiometry true gives the PIN sheet. A
     * status of 12 stores "PIN" as the auth method in the background and shows the PIN sheet,
     * whatever loginMode holds.
     */
    internal fun startLogin(checkBiometry: Boolean) {
        val context = requireContext()
        // A status of 12 marks biometry as unsupported
        val supported = try {
            BiometricSupport.getStatus(context) != 12
        } catch (e: BiometricSensorSDKException) {
            Timber.e(e, "Biometry supported error")
            BiometryManager.handleError(context, e)
            false
        }
        if (!supported) {
            lifecycleScope.launch {
                loginRepository.setAuthMethod("PIN")
            }
        } else if (loginMode != "PIN" && !checkBiometry) {
            if (loginMode == "FINGERPRINT") {
                verifyFingerprint()
            }
            return
        }
        showPinInputBottomSheetDialog()
    }

    internal fun verifyFingerprint() {
        // On failure the user can fall back to the PIN sheet or cancel. On success,
        // verifyFingerprintSucceeded runs in a coroutine on this fragment's lifecycle scope.
        BiometryManager.authenticate(
            requireActivity(),
            languageApi.getText("Login", "fingerprintScanTitle"),
            languageApi.getText("Login", "fingerprintScanSubtitle"),
            object : BiometryListener {
                override fun onFailure() {
                    val dialog = AlertBottomSheet.newInstance(
                        languageApi.getText("Login", "fingerprintLoginFailedTitle"),
                        languageApi.getText("Login", "fingerprintLoginFailedMessage"),
                        true
                    )
                    dialog.setSecondButton(languageApi.getText("Login", "fingerprintNotUsablePinLogin")) {
                        dialog.dismiss()
                        showPinInputBottomSheetDialog()
                    }
                    dialog.setFirstButton(languageApi.getText("General", "cancel")) {
                        dialog.dismiss()
                    }
                    dialog.style = "StyleableMaterialButton.WhiteButtonStyle"
                    dialog.show(childFragmentManager, "")
                }

                override fun onStart() {}

                override fun onDismiss() {}

                override fun onAuthenticated() {
                    lifecycleScope.launch {
                        verifyFingerprintSucceeded(this@NewPinLoginFragment)
                    }
                }
            }
        )
    }

    /**
     * Looks pageId up among the ANONYMOUS layout pages. An id with no page is ignored, so the tap
     * does nothing.
     */
    private fun navigateToPage(pageId: String) {
        val navigationOptions = NavigationOptions()
        val page = pageRepository.findPage(LayoutType.ANONYMOUS, pageId)
        if (page != null) {
            navigationViewModel.navigate(NavDirection.ToPage(page.pageID, navigationOptions))
        }
    }



    /**
     * appIndex is 1 or 2, as chosen by the authorizationTypes observer. A missing user ID ends the
     * coroutine silently. Otherwise the OTP is generated from the PIN held by pinLoginViewModel
     * and sent with the user ID, mtkRo, app version and userAgent, but only in PIN or FINGERPRINT
     * mode. A generation error restores the idle screen and shows the SDK's message.
     */
    fun onAuthorizationTypesSuccess(appIndex: Int, authType: GetAuthorizationTypesResponse) {
        lifecycleScope.launch {
            // Read the user ID kept in the secure storage
            val userId = VascoSecureStorage.getUserId(requireContext())

            // Check if userId is valid
            if (userId == null) {
                return@launch
            }

            val res = VascoDigipass.generateOTP(appIndex, requireContext(), pinLoginViewModel.pin)
            when (res) {
                is ApiResult.Success -> {
                    // Continue to the login page
                    if (loginMode == "PIN" || loginMode == "FINGERPRINT") {
                        pinLoginViewModel.login(
                            res.data,
                            userId,
                            authType.mtkRo,
                            StyleUtils.getAppVersionName(requireContext()),
                            userAgent,
                        )
                    }
                }
                is ApiResult.Error -> {
                    // Enable buttons
                    setButtonsEnabled(true)
                    // Hide custom loader view
                    binding.loadingView.hideLoading()
                    binding.progressBar.gone()

                    DialogHelper.showError(
                        fragment = this@NewPinLoginFragment,
                        title = translate("General", "error"),
                        message = VascoSdkUtil.getErrorMessage(res),
                        positiveButtonText = translate("General", "ok")
                    )
                }
            }
        }
    }

    /**
     * The licence checks run first. An inactive licence shows the missing-licence dialog and a
     * locked one shows the locked dialog; only otherwise is the PIN sent to getAuthorizationTypes,
     * whose result arrives in the authorizationTypes observer.
     */
    internal fun onPinEntered(pin: String) {
        lifecycleScope.launch {
            if (!VascoSDK.isLicenceActivated(requireContext())) {
                VascoSdkUtil.showLicenceMissingDialog(childFragmentManager)
                return@launch
            }

            if (VascoSDK.isLicenceLocked(requireContext())) {
                VascoSdkUtil.showLicenceLockedDialog(childFragmentManager)
            } else {
                pinLoginViewModel.getAuthorizationTypes(pin)
            }
        }
    }

    /**
     * Adds one to the count stored under SharedPrefsEnums.LOGIN_COUNT. It runs in a coroutine, so
     * the success observer carries on without waiting.
     */
    fun incrementLoginCount() {
        lifecycleScope.launch {
            RateAppHelper.incrementCount(context, SharedPrefsEnums.LOGIN_COUNT.value)
        }
    }

    /**
     * Clears RateAppHelper's counters in a coroutine on this fragment's lifecycle scope.
     */
    fun resetRateAppCounts() {
        lifecycleScope.launch {
            RateAppHelper.resetCounts(context)
        }
    }

    /**
     * After a PIN login, if no "fingerprintEnc" entry exists yet, the PIN is encrypted and saved
     * through VascoFingerprintManager. The app status then becomes Authorized and the loading view
     * is shown.
     */
    fun setFinishLoginActions() {
        lifecycleScope.launch {
            if (loginMode == "PIN") {
                val context = requireContext()
                val fingerprintNotSet = !VascoSecureStorage.containsData(context, "fingerprintEnc")

                if (fingerprintNotSet) {
                    VascoFingerprintManager.encryptAndSave(requireActivity(), pinLoginViewModel.pin)
                }
            }

            // pendingLabel takes precedence over pendingValue, and if both are null the status is
            // Authorized(null). Both are cleared afterwards, so a later login does not carry the
            // same banner link.
            val updateAppStatus = AppStatus.Authorized(pendingLabel ?: pendingValue)

            sharedViewModel.updateAppStatus(updateAppStatus)
            pendingValue = null
            pendingLabel = null

            binding.loadingView.showLoading()
        }
    }

    /**
     * Builds "time|serial|agent": the current UTC time as dd.MM.yyyy HH:mm:ss, the token serial
     * number from VascoSDK, then the WebView user agent. If formatting throws, string templating
     * writes the text "null" as the first field.
     */
    private suspend fun getUserAgent(userAgent: String): String {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")

        val deviceTime: String? = try {
            val timezone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.timeZone = timezone
            val currentTime = simpleDateFormat.format(Calendar.getInstance(timezone).time)
            currentTime
        } catch (e: Exception) {
            null
        }

        val deviceInfo = VascoSDK.getTokenSerialNumber(requireContext())
        return "$deviceTime|$deviceInfo|$userAgent"
    }

    /**
     * Inner so it can reach pinLoginViewModel. The chosen entity continues the login with a null
     * second argument, as the push-message path does.
     */
    inner class LegalEntitySelected : Function1<LegalEntity, Unit> {

        override operator fun invoke(legalEntity: LegalEntity) {
            pinLoginViewModel.proceedWithSelectedLegalEntity(legalEntity, null)
        }
    }

    class EmptyAction : Function0<Unit> {
        override fun invoke() {
            // Do nothing
        }
    }

    /**
     * Forwards each NavDirection from a flow straight to the shared NavigationViewModel; unlike
     * navigateToPage, it does no page lookup.
     */
    class NavigationEventCollector(private val fragment: NewPinLoginFragment) : FlowCollector<NavDirection> {
        override suspend fun emit(value: NavDirection) {
            fragment.navigationViewModel.navigate(value)
        }
    }
}
