/*
 * Loads a server-supplied URL into a WebView: once the view exists, the WebView is configured and
 * the ViewModel is asked for e-wallet data in the stored language. Only a successful result
 * reaches renderState, which reveals the WebView and loads the URL. A back-press callback is
 * replaced on every resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui

import app.core2.OperationResult
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LoadingWebBinding
import p2p.navigation.P2PReceiveBackCallback
import p2p.navigation.P2PReceiveWebClient
import endpoint.ApiUrl
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.di.vm.GetP2PeWalletDataViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.LanguagePreferences

class P2PReceiveFragment : BaseFragment<ApiUrl>() {

    /**
     * Held so the callback added on the previous resume can be removed; null before the first
     * resume.
     */
    private var backCallback: P2PReceiveBackCallback? = null
    private lateinit var binding: LoadingWebBinding

    private val viewModel: GetP2PeWalletDataViewModel by viewModel()

    @JvmField val navigationViewModel = sharedViewModel<NavigationViewModel>()

    private val sessionProvider: LanguagePreferences by inject<LanguagePreferences>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing the old callback first stops a new one from stacking on each resume. Tying the
        // new one to viewLifecycleOwner drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, P2PReceiveBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is set before renderState loads any URL, so every page goes through it.
        binding.webView.apply {
            webViewClient = P2PReceiveWebClient(this@P2PReceiveFragment)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
        }

        // Results other than Success are ignored, so the view stays unchanged on failure.
        viewModel.liveData.observe(viewLifecycleOwner) { if (it is OperationResult.Success) renderState(it.value) }
        // The request carries the stored language and a fixed code string. The reply arrives
        // through the observer above.
        viewModel.getP2PEWalletData(
            GetP2PEWalletDataSOG(sessionProvider.language, "rais")
        )
    }

    /**
     * Animates the following visibility changes inside contentLayout. A null state still reveals
     * the WebView but loads nothing.
     */
    fun renderState(state: ApiUrl?) {
        TransitionManager.beginDelayedTransition(binding.contentLayout)
        binding.errorView.showContent()
        binding.webView.show()
        state?.let {
            binding.webView.loadUrl(it.url)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
