/*
 * Runs the splash screen: a view-model state stream drives a blinking logo while loading, a retry
 * snackbar on error, and on success a short sequence that sets the SDK token, loads labels for the
 * current language, stores them for hints and reports the splash as complete. The view is bound by
 * hand in onCreateView, and onViewCreated registers the observers before starting init, so every
 * state init produces reaches handleSplashState. init runs the migration first and then the
 * view-model's own init, and only retries from the error snackbar start it again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.vasco.VascoSDK
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.SplashFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.functionality.DidYouKnow
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.vasco.VascoV3Migration
import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.layout.LayoutCache
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import appstatus.AppStatus.NavigationEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.random.Random

class SplashFragment : BaseFragment<Any>() {
    /**
     * Assigned only in onCreateView; any access before that point throws because the property is
     * lateinit.
     */
    private lateinit var binding: SplashFragmentBinding

    /**
     * Scoped to this fragment, while the next two are shared with the activity so navigation and
     * OTP state outlive the splash screen.
     */
    private val splashViewModel by viewModel<SplashViewModel>()
    private val otpViewModel by sharedViewModel<OTPViewModel>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val localeProvider by inject<LanguagePreferences>()
    private val vascoTokenProvider by inject<LayoutCache>()
    /**
     * Lazy, so the context is read on first use, which happens in onViewCreated after the fragment
     * is attached.
     */
    private val didYouKnow by lazy {
        DidYouKnow(context)
    }

    companion object {

        const val INITIAL_STATE = 0

        @JvmStatic
        fun SplashFragment.handleSplashState(result: OperationResult<Unit>) {
            when (result) {
                is OperationResult.Success -> {

                    lifecycleScope.launch {
                        // Marked before the IO work, so the navigation view model counts as
                        // initialized even while the token and labels are still loading.
                        navigationViewModel.initialized = true
                        binding.splashLogo.clearAnimation()

                        // The token lookup runs on the IO dispatcher; the rest of the block
                        // resumes on the main thread.
                        withContext(Dispatchers.IO) {
                            VascoSDK.config.token =
                                vascoTokenProvider.findStaticVectorValue(LayoutType.ANONYMOUS.getValue())
                        }

                        //fetch labels
                        languageApi.fetchValue(
                            localeProvider.getLanguage()
                        )
                        //store locally
                        didYouKnow.fillPreferences(languageApi.getAll())
                        //move on
                        otpViewModel.updateAppStatus(NavigationEvent.SplashComplete)
                    }
                }

                is OperationResult.Loading -> {
                    // The animation is started again on every Loading state, and the Success and
                    // Error branches both clear it.
                    val startAnimation = AnimationUtils.loadAnimation(context, R.anim.blink)
                    binding.splashLogo.startAnimation(startAnimation)
                }

                is OperationResult.Error -> {
                    val networkError = result.error
                    binding.splashLogo.clearAnimation()

                    // Indefinite length keeps the message on screen until the user taps retry or
                    // it is dismissed.
                    val snackbar = Snackbar.make(
                        binding.splashSnackbarLayout,
                        networkError.message.toString(),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setTextColor(Color.parseColor("#ffffff"))
                    snackbar.setAction(R.string.action_retry) {
                        // Retry reruns the whole init, including the migration, and its states
                        // come back through the same observer.
                        lifecycleScope.launch { init() }
                    }
                    snackbar.setActionTextColor(Color.parseColor("#ffffff"))
                    snackbar.show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.splash_fragment, container, false)

        // Holds the ID of the view being looked up at each step, so the exception names the first
        // missing one; if splash_hint_text is absent, missingId is still R.id.splash_hint_text
        // when the throw is reached.
        var missingId = R.id.splash_background
        val splashBackground = ViewBindings.findChildViewById(view, missingId) as StyleableImageView?
        if (splashBackground != null) {
            missingId = R.id.splash_hint_icon
            val splashHintIcon = ViewBindings.findChildViewById(view, missingId) as StyleableImageView?
            if (splashHintIcon != null) {
                missingId = R.id.splash_hint_text
                val splashHintText = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (splashHintText != null) {
                    missingId = R.id.splash_hint_title
                    val splashHintTitle = ViewBindings.findChildViewById(view, missingId) as TextView?
                    if (splashHintTitle != null) {
                        missingId = R.id.splash_horizontal_guideline
                        val guideline = ViewBindings.findChildViewById(view, missingId) as Guideline?
                        if (guideline != null) {
                            missingId = R.id.splash_logo
                            val splashLogo = ViewBindings.findChildViewById(view, missingId) as StyleableImageView?
                            if (splashLogo != null) {
                                missingId = R.id.splash_snackbar_layout
                                val snackbarLayout = ViewBindings.findChildViewById(view, missingId) as CoordinatorLayout?
                                if (snackbarLayout != null) {
                                    // Reached only when all seven child views exist, and the root
                                    // is cast to ConstraintLayout.
                                    binding = SplashFragmentBinding(
                                        view as ConstraintLayout,
                                        splashBackground,
                                        splashHintIcon,
                                        splashHintText,
                                        splashHintTitle,
                                        guideline,
                                        splashLogo,
                                        snackbarLayout
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.register(this)

        // Both observers are tied to the view lifecycle, so their updates stop once the view is
        // destroyed.
        splashViewModel.state.observe(viewLifecycleOwner) { handleSplashState(it) }
        splashViewModel.errorEvent.observe(viewLifecycleOwner) { showResourcesError(it) }

        lifecycleScope.launchWhenCreated {
            //fill hint
            didYouKnow.getHint().apply {

                // Skipping an empty map leaves the hint views unchanged and avoids
                // Random.nextInt(0), which throws IllegalArgumentException.
                if (isNotEmpty()) {
                    binding.splashHintTitle.text = this["text_0"]
                    // The index is drawn from 0 until size; with 3 entries it is 0, 1 or 2, so the
                    // text can repeat the title when 0 is drawn.
                    binding.splashHintText.text = this["text_" + Random.nextInt(size)]
                }
            }

            // Called after the hint is filled, inside the same launchWhenCreated block.
            init()
        }
    }

    /**
     * The error's code is the key of its text in "ResourcesSdkException"; without a text the code
     * itself is shown. The dialog has no title and one button.
     */
    private fun showResourcesError(error: ResourcesSdkException?) {
        // A null error gives the key "null", and in that case the fallback text shows null as the
        // code.
        val message = languageApi.getText("ResourcesSdkException", error?.code.toString())
            .ifEmpty { "Gre\u0161ka: ${error?.code}." }
        val ok = languageApi.getText("General", "ok").ifEmpty { "U redu" }
        // Passes an empty string as the title.
        DialogHelper.showDialog(this, "", message, ok)
    }

    private suspend fun initMigration() {
        // Catches every Throwable from the migration, so init still moves on to
        // splashViewModel.init.
        try {
            VascoV3Migration.start(requireActivity())
        } catch (t: Throwable) {
            // a failed migration does not stop the start-up
        }
    }

    /**
     * coroutineScope suspends until the launched child ends, so callers wait for both the
     * migration and splashViewModel.init to finish.
     */
    private suspend fun init() = coroutineScope {
        launch {
            // Runs in sequence inside one coroutine, so the view model starts only after the
            // migration returns or fails.
            initMigration()
            splashViewModel.init()
        }
    }
}
