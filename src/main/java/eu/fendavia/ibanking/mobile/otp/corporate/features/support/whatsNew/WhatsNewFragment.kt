/*
 * Shows a web page of new features inside a fragment. onCreateView inflates the layout and builds
 * the binding by hand from the error view and the web view. onViewCreated then enables JavaScript,
 * DOM storage and content access on the web view, loads the URL held in the activity-scoped widget
 * state, and puts the error view into its loading state. The binding must be set in onCreateView
 * before onViewCreated reads it. If either child view is missing, inflation fails with an
 * exception naming it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support.whatsNew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.LoadingWebBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.setupWebView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import supportweb.WhatsNewWebViewClient
import support.ui.WidgetStateViewModel

class WhatsNewFragment : BaseFragment<Any>() {
    lateinit var binding: LoadingWebBinding
    /**
     * Scoped to the hosting activity rather than this fragment, so its state outlives the
     * fragment.
     */
    private val viewModel by activityViewModel<WidgetStateViewModel>()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.whats_new_fragment, container, false)
        val layout = view as ConstraintLayout
        // Id of the view reported if a required child is missing
        var missingId = R.id.loadingErrorView
        // The lookups are nested so that missingId names the first child not found. The error view
        // is checked first, and missingId moves on to the web view only once the error view
        // exists.
        val errorView = ViewBindings.findChildViewById<LoadingErrorView>(view, R.id.loadingErrorView)
        if (errorView != null) {
            missingId = R.id.webView
            val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
            if (webView != null) {
                binding = LoadingWebBinding(layout, layout, errorView, webView, 2)
                return binding.root
            }
        }
        // Reached only when a lookup returned null, and binding then stays unset.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding.webView.apply {
            webViewClient = WhatsNewWebViewClient(this@WhatsNewFragment)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
        }

        // If the state or its URL is null, nothing is loaded, but the loading indicator below is
        // still shown.
        viewModel.state?.whatsNewUrl?.let { webView.loadUrl(it) }

        binding.errorView.showLoading()
        webView.setupWebView()
    }
}
