/*
 * Shows the objections page in a WebView with JavaScript and DOM storage enabled, placed inside a
 * loading layout. The page URL is taken from the same activity-scoped WidgetStateViewModel the FAQ
 * screen reads. The binding is created in onCreateView and must exist before onViewCreated sets
 * the client and settings and starts the load.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support.objections

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LoadingBinding
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.configureWebView
import objections.ObjectionsWebViewClient
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import support.ui.WidgetStateViewModel

class ObjectionsFragment : BaseFragment<Any>() {
    /**
     * Uses the activity-scoped instance, so objectionsUrl must already be set on it by the time
     * this fragment's view is created.
     */
    private val viewModel: WidgetStateViewModel by activityViewModel()
    lateinit var binding: LoadingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client and settings are applied before loadUrl so they take effect for the first
        // request.
        binding.webView.webViewClient = ObjectionsWebViewClient(this)
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
        }

        // A null state or objectionsUrl skips loading, and showLoading still runs afterwards.
        viewModel.state?.objectionsUrl?.let { binding.webView.loadUrl(it) }
        binding.errorView.showLoading()
        binding.webView.configureWebView()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
