/*
 * Builds the same WebView flow over a generic list-item binding, whose children are cast to the
 * layout, error view and WebView they are expected to be. After the view is created, the WebView
 * gets its client and settings, and the ViewModel is asked for e-wallet data with a fixed code
 * string. A successful result is passed to renderState, which loads its URL. The back-press
 * callback is replaced on each resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui

import android.os.Bundle
import app.core2.OperationResult
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import p2p.navigation.P2PSendBackCallback
import p2p.navigation.P2PSendWebClient
import endpoint.ApiUrl
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.di.vm.GetP2PeWalletDataViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.LanguagePreferences
import stacktrace.ListItemBinding

class P2PSendFragment : BaseFragment<ApiUrl>() {

    /**
     * Set on each resume so the prior callback can be removed before the next one is added.
     */
    private var backCallback: P2PSendBackCallback? = null
    /**
     * ListItemBinding exposes untyped children. Each cast below throws ClassCastException if the
     * inflated layout does not hold those view types.
     */
    private lateinit var binding: ListItemBinding

    private val viewModel: GetP2PeWalletDataViewModel by viewModel()

    @JvmField val navigationViewModel = sharedViewModel<NavigationViewModel>()

    private val sessionProvider: LanguagePreferences by inject<LanguagePreferences>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListItemBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Without this removal, every resume would add a further callback. The new one is bound to
        // viewLifecycleOwner and goes away with the view.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, P2PSendBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.thirdChild as WebView).apply {
            webViewClient = P2PSendWebClient(
                this@P2PSendFragment
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
        }

        // Only Success is rendered, and observing with viewLifecycleOwner stops delivery after the
        // view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) { if (it is OperationResult.Success) renderState(it.value) }
        viewModel.getP2PEWalletData(
            GetP2PEWalletDataSOG(sessionProvider.language, "snd")
        )
    }

    /**
     * The transition on firstChild animates the error view's switch to content and the WebView
     * becoming visible. When state is null, the WebView is shown empty.
     */
    fun renderState(state: ApiUrl?) {
        TransitionManager.beginDelayedTransition(binding.firstChild as ConstraintLayout)
        (binding.secondChild as LoadingErrorView).showContent()
        (binding.thirdChild as WebView).show()
        state?.let {
            (binding.thirdChild as WebView).loadUrl(it.url)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
