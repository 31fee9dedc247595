/*
 * Shows the FAQ page in a WebView with JavaScript enabled, placed inside a loading layout. The
 * page URL comes from the state of a WidgetStateViewModel scoped to the host activity. The view is
 * inflated in onCreateView, then configured and loaded in onViewCreated.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support.faq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LoadingWebBinding
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.configureWebView
import faq.FaqWebViewClient
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import support.ui.WidgetStateViewModel

class FaqFragment : BaseFragment<Any>() {
    /**
     * Resolved from the host activity rather than this fragment, so it is the instance other
     * fragments in that activity get through activityViewModel, and its state is read once here,
     * in onViewCreated.
     */
    private val viewModel: WidgetStateViewModel by activityViewModel()
    lateinit var binding: LoadingWebBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is attached before loadUrl so it also receives the callbacks for the first
        // page load.
        binding.webView.webViewClient = FaqWebViewClient(this)
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
        }

        // If state or faqUrl is null, no page is loaded, but the loading indicator below is still
        // shown.
        viewModel.state?.faqUrl?.let { binding.webView.loadUrl(it) }
        binding.errorView.showLoading()
        binding.webView.configureWebView()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
