/*
 * Runs a login screen that takes a PIN or a fingerprint tap and hands both to PinLoginViewModel,
 * then reacts to that model's LiveData and flows. A completed PIN calls tryLogin, which calls
 * viewModel.login. An authResult success calls onSuccess, which starts post-login work, may show a
 * store review prompt and continues navigation, while an error calls showError, which re-enables
 * input. The loginMode field, fed from loginModeFlow, decides which input group is visible and how
 * a launch from a push message opens the prompt. The layout is rearranged once in onViewCreated,
 * with or without a banner carousel, depending on stored settings and the LoginConfig loaded in
 * onCreate.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import kv.BannerAdapter
import app.biometry.BiometryHelper
import app.callbacks.DeferredActionRunner
import com.google.android.play.core.review.ReviewManagerFactory
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.vasco.VascoSDK
import config.LoginConfig
import app.layout.LayoutCache as Storage
import databinding.PinLoginBinding
import dialogs.DialogHelper
import app.ui.dimension.dp
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.CirclePagerIndicatorDecoration
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.NetworkError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile2.UserConfigurationViewModel
import rateapp.RateAppHelper
import app.core2.OperationResult
import review.ReviewPromptRunnable

class PinLoginFragment: BaseFragment<Any>() {

    private val viewModel by viewModel<PinLoginViewModel>()

    private val fingerprintViewModel by viewModel<UserConfigurationViewModel>()

    internal val navigationViewModel by sharedViewModel<NavigationViewModel>()

    internal val sessionViewModel by sharedViewModel<SessionViewModel>()

    private val languagesViewModel by sharedViewModel<LanguagesViewModel>()

    private val promoViewModel by sharedViewModel<PromoViewModel>()

    private val cryptoManager by inject<CryptoManager>()

    private val configRepository by inject<ConfigRepository>()

    private val storage by inject<Storage>()

    private val subscriptionApi by inject<SubscriptionApi>()

    private val errorRepository by inject<ErrorRepository>()

    /**
     * Stays null unless the banner is enabled and LoginConfig has items, because only then does
     * initBanner run.
     */
    private var bannerAdapter: BannerAdapter? = null

    /**
     * Assigned in onCreateView, so any access before that or from onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: PinLoginBinding

    /**
     * Null until the coroutine in onViewCreated finishes building it on the IO dispatcher, so a
     * PIN entered before then is sent with a null user agent.
     */
    internal var userAgent: String? = null

    /**
     * After onCreate this is never null, because a missing stored state falls back to a default
     * LoginConfig.
     */
    private var loginConfig: LoginConfig? = null

    /**
     * Filled from the username/PIN pair that a successful loginState delivers.
     */
    internal var pendingUsername: String? = null
    internal var pendingPin: String? = null
    /**
     * Starts as "PIN" and is overwritten by each loginModeFlow emission; only "PIN" and
     * "FINGERPRINT" change the visible group or the push-launch behaviour.
     */
    internal var loginMode = "PIN"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the stored state for the anonymous "login"/"Login_Android" widget, which supplies
        // the banner items used later by initBanner.
        loginConfig = storage.readWidgetState(LayoutType.ANONYMOUS, "login", "Login_Android", LoginConfig::class.java)
            ?: LoginConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = PinLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.enableBackPress(this)
        // Only a Success with a non-null value re-runs setupLanguages; Error and Loading are
        // ignored, so the language picker stays hidden until a later success.
        languagesViewModel.liveData.observe(viewLifecycleOwner) {result->
            when(result){
                is OperationResult.Error -> {
                }
                is OperationResult.Loading -> {
                }
                is OperationResult.Success -> {
                    result.value?.let {
                        setupLanguages()
                    }
                }
            }
        }
        viewModel.loginState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    // Only the pair is stored here; the result's Success branch doesn't touch the
                    // login buttons, so input stays disabled from Loading until an error or
                    // authResult changes it.
                    result.value?.let { pair ->
                        pendingUsername = pair.first
                        pendingPin = pair.second
                    }
                }

                is OperationResult.Error -> {
                    resetLoginButtons()
                }

                is OperationResult.Loading -> {
                    // Loading disables PIN and fingerprint input. An error here or showError turns
                    // them back on through resetLoginButtons.
                    disableLogin()
                }
            }
        }
        // This is the result of the actual authentication: success goes on to onSuccess, an error
        // resets the PIN and shows a dialog, and loading locks the inputs.
        viewModel.authResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    onSuccess(result.value)
                }
                is OperationResult.Error -> {
                    showError(result.error)
                }

                is OperationResult.Loading -> {
                    disableLogin()
                }
            }
        }
        // Each destination the view model emits is passed unchanged to the activity-scoped
        // NavigationViewModel.
        viewModel.navigationResults.observe(viewLifecycleOwner) { destination ->
            navigationViewModel.navigate(destination)
        }
        fingerprintViewModel.settings
            .observe(viewLifecycleOwner) {
                result->
                when(result){
                    is OperationResult.Success<*> -> {
                        val allSettings = result.value
                        // The enrollment group hides as soon as any setting reports
                        // fingerprintAvailability == true; for example [false, true] hides it,
                        // while an empty or null list shows it.
                        val settings = allSettings?.firstOrNull {
                            it.fingerprintAvailability == true
                        }
                        if (settings != null) {
                            binding.enrollmentGroup.hide()
                        } else {
                            binding.enrollmentGroup.show()
                        }
                    }
                    is OperationResult.Loading -> {}
                    is OperationResult.Error -> {}
                }
            }

        // The banner carousel is shown only when enabled and configured with items
        if (storage.shouldShowBanner()) {
            // The carousel needs both the stored switch and at least one configured item; an
            // enabled switch with null or empty items still gets the no-banner layout.
            val entries = loginConfig?.items()

            if (entries.isNullOrEmpty()) {
                handleBannerUIState(false)
            } else {
                initBanner()
                handleBannerUIState(true)
            }
        } else {
            handleBannerUIState(false)
        }
        viewLifecycleOwner.lifecycleScope.b {
            // Each emitted mode replaces loginMode and immediately swaps the visible PIN or
            // fingerprint group.
            viewModel.loginModeFlow.collect { mode ->
                loginMode = mode
                updateLoginModeUI()
            }
        }
        lifecycleScope.launch {
            // A throwaway WebView is created on the main thread to read the platform's default
            // user agent string, then destroyed at once; only the string building moves to IO.
            val webView = WebView(requireContext())
            val userAgentString = webView.settings.userAgentString
            webView.destroy()
            userAgent = withContext(Dispatchers.IO) {
                viewModel.buildUserAgent(userAgentString)
            }
        }
        // initUI and initFingerprintLogin must run before the push handling below, because the
        // fingerprint branch fires the click listener installed here.
        initLandingUI()
        initUI()
        initFingerprintLogin()
        navigationViewModel.handleIntent(requireActivity().intent)

        // Started from a push message: open the matching login prompt right away
        runCatching {
            val pushMessage = arguments?.getParcelable<PushMessage>("pushMessageData")
            if(pushMessage != null){
                when(loginMode) {
                    "PIN" -> {
                        // Posted on pinView with a 500 ms delay, so the runnable executes on the
                        // main thread after the view has been laid out.
                        binding.pinView.postDelayed(DeferredActionRunner(21, this), 500)
                    }
                    "FINGERPRINT" -> {
                        // callOnClick runs the listener set in initFingerprintLogin, which starts
                        // fingerprint login as if the user had tapped.
                        binding.fingerprintView.callOnClick()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so the review prompt is scheduled again each time the
        // screen returns while pendingOffer stays non-null.
        val promoState = promoViewModel.pendingOffer
        if (promoState != null) {
            binding.pinView.postDelayed(ReviewPromptRunnable(this), 500)
        }
    }

    /**
     * Adds a new item decoration on each call; it is reached only once, from onViewCreated, so one
     * indicator is attached.
     */
    private fun initBanner() {
        binding.recyclerBanner.show()
        bannerAdapter = BannerAdapter { banner -> navigationViewModel.openBanner(banner) }
        binding.recyclerBanner.apply {
            addItemDecoration(CirclePagerIndicatorDecoration(requireContext()))
            adapter = bannerAdapter
            initialize()
        }
        bannerAdapter?.submitList(loginConfig?.items())
    }

    private fun initLandingUI() {
        // Runs on the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch {
            viewModel.initLandingUI()
        }
    }

    private fun initUI() {
        binding.enrollmentButton.setOnClickListener { startFingerprintEnrollment() }
        // Login starts as soon as the PIN view reports a completed entry; there is no separate
        // submit step.
        binding.pinView.setOnPinEnteredListener { tryLogin() }
        setupLanguages()
    }

    private fun initFingerprintLogin() {
        // Each tap launches a new coroutine; repeat taps are blocked only after Loading makes the
        // view unclickable through disableLogin.
        binding.fingerprintView.setOnClickListener {
            lifecycleScope.launch {
                viewModel.loginWithFingerprint(requireContext())
            }
        }
    }

    private fun updateLoginModeUI() {
        // Any mode other than the two handled here leaves both groups as they were.
        when (loginMode) {
            "PIN" -> {
                binding.fingerprintGroup.hide()
                binding.pinGroup.show()
            }
            "FINGERPRINT" -> {
                binding.pinGroup.hide()
                binding.fingerprintGroup.show()
            }
        }
    }

    private fun tryLogin() {
        // Only the PIN is sent; the username is left null for the view model to resolve.
        viewModel.login(
            context = requireContext(),
            username = null,
            pin = binding.pinView.text,
            userAgent = userAgent
        )
    }

    /**
     * There are three outcomes: null languages trigger init and wait for the liveData observer to
     * call back, an empty list shows nothing, and a non-empty list shows a bottom-sheet picker.
     */
    private fun setupLanguages() {
        val languages = languagesViewModel.languages
        if (languages != null) {
            if (languages.isNotEmpty()) {
                val languageView = binding.languageView
                languageView.show()
                languageView.setup(LanguagesView.Type.BOTTOM_SHEET, childFragmentManager)
                languageView.setLanguages(languages)
            }
        } else {
            languagesViewModel.init()
        }
    }

    /**
     * The three steps run in separate coroutines or callbacks, so onLoginSuccess on IO and
     * continueAfterLogin on the main thread have no guaranteed order between them.
     */
    private fun onSuccess(data: Void?) {
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.onLoginSuccess()
        }
        if (RateAppHelper.shouldPromptRating(context)) {
            val reviewManager = context?.let { ReviewManagerFactory.create(it) }
            val request = reviewManager?.requestReviewFlow()
            // The review flow goes in two stages: requestReviewFlow must succeed before
            // launchReviewFlow can run, and that needs a live activity, so a detached fragment
            // skips it.
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val host = activity ?: return@addOnCompleteListener
                    reviewManager?.launchReviewFlow(host, task.result)
                        ?.addOnCompleteListener { _ ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                // This runs whenever the review flow completes, since the Play
                                // review API does not report whether the dialog was actually
                                // shown.
                                viewModel.onReviewCompleted()
                            }
                        }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.continueAfterLogin()
        }
    }

    override fun showError(error: NetworkError) {
        // Clearing the PIN first makes the user type it again rather than resubmit the same
        // digits.
        binding.pinView.reset()
        resetLoginButtons()

        // A dialog appears only for errors that carry a message; a null message resets the inputs
        // silently.
        error.message?.let { message ->
            DialogHelper.showDialog(
                this,
                getWidgetString("General", "error"),
                message,
                getWidgetString("General", "ok")
            )
        }
    }

    private fun disableLogin() {
        binding.pinView.isEnabled = false
        binding.fingerprintView.isClickable = false

        binding.progressBar.makeVisible()

        binding.btnPinLogin.hide()
    }

    /**
     * This undoes disableLogin for the PIN view, fingerprint view and progress bar, and is called
     * from both showError and the loginState error branch.
     */
    internal fun resetLoginButtons() {
        binding.pinView.isEnabled = true
        binding.fingerprintView.isClickable = true

        binding.progressBar.makeInvisible()
    }

    private fun handleBannerUIState(useRecycler: Boolean) {
        // With a banner, both titles and the logo are constrained relative to the recycler and the
        // logo gets 16 dp bottom and 8 dp top margins. Without one, the titles are centred and the
        // logo returns to the guideline with zero margins.
        if (useRecycler) {
            attachViewToBanner(binding.title)
            attachViewToBanner(binding.titleFingerprint)
            binding.logo.apply {
                layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = 16.dp
                    i = binding.languageView.id
                    j = binding.recyclerBanner.id
                    E = 1f
                    this.width = 150.dp
                    topMargin = 8.dp
                }
            }
            lifecycleScope.launch {
                // The licence check runs in a coroutine, so the enrollment title is moved only
                // after it returns, and only when the licence is not activated.
                if (!VascoSDK.isLicenceActivated(requireContext())) {
                    binding.enrollmentTitle.apply {
                        layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                            i = binding.recyclerBanner.id
                            topMargin = 8.dp
                        }
                    }
                }
            }
        } else {
            centerViewHorizontally(binding.title)
            centerViewHorizontally(binding.titleFingerprint)
            binding.logo.apply {
                layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = 0
                    topMargin = 0
                    i = binding.logoGuideline.id
                    j = ConstraintLayout.LayoutParams.UNSET
                    E = 0f
                    this.width = 150.dp
                }
            }
            // The no-banner branch always places the enrollment title relative to the logo, with
            // no licence check.
            binding.enrollmentTitle.apply {
                layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    i = binding.logo.id
                    topMargin = 0
                }
            }
        }
    }

    /**
     * This sets the fields that attachViewToBanner clears, tying the view to mainLayout and
     * clearing its tie to the banner.
     */
    private fun centerViewHorizontally(view: StyleableTextView) {
        view.apply {
            layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                i = ConstraintLayout.LayoutParams.UNSET
                h = binding.mainLayout.id
                E = 0.5f
            }
        }
    }

    /**
     * This mirrors centerViewHorizontally, so calling either one fully replaces the other's
     * constraints.
     */
    private fun attachViewToBanner(view: StyleableTextView) {
        view.apply {
            layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                i = binding.recyclerBanner.id
                h = ConstraintLayout.LayoutParams.UNSET
                E = 0f
            }
        }
    }

    private fun startFingerprintEnrollment() {
        viewModel.startFingerprintEnrollment()
    }


    override fun onPause() {
        super.onPause()
        // The biometry helper is cleared on every pause, including when the screen goes to the
        // background.
        BiometryHelper.clear()
    }

    companion object {

        const val INITIAL_INDEX = 0

    }



}
