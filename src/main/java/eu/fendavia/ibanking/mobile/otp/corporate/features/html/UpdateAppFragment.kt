/*
 * Shows an update page inside a WebView whose address comes from cached widget state. onCreate
 * reads that state from LayoutCache into the activity-scoped MainViewModel, falling back to an
 * empty UpdateAppWidgetState. onCreateView inflates the layout and builds the LoadingBinding by
 * hand. onViewCreated then configures the WebView and loads the cached page URL. The steps depend
 * on lifecycle order: repository must be set before onViewCreated reads pageUrl, and binding must
 * be assigned in onCreateView before onViewCreated touches it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.html

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.configureWebView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.binding.LoadingBinding
import app.html.UpdateAppWebClient
import app.html.UpdateAppWidgetState
import app.layout.LayoutCache
import app.state.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UpdateAppFragment : BaseFragment<Any>() {
    lateinit var binding: LoadingBinding
    private val mainViewModel: MainViewModel by activityViewModel()
    private val layoutCache: LayoutCache by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback keeps repository set even when nothing is cached, so a missing cache entry
        // simply leaves pageUrl unset and no page is loaded.
        mainViewModel.repository = layoutCache.readWidgetState(
            LayoutType.ANONYMOUS,
            "update_app",
            "UpdateApp_Android",
            UpdateAppWidgetState::class.java
        ) ?: UpdateAppWidgetState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.update_app_fragment, container, false)
        val layout = view as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = R.id.loadingErrorView
        val loadingErrorView: LoadingErrorView? = ViewBindings.findChildViewById(view, R.id.loadingErrorView)
        if (loadingErrorView != null) {
            // Switching id before the second lookup makes the exception below name the webView
            // when it is the view that is missing.
            id = R.id.webView
            val webView: WebView? = ViewBindings.findChildViewById(view, R.id.webView)
            if (webView != null) {
                // This is the only place binding is assigned; if either lookup fails, the method
                // throws and binding stays uninitialized.
                binding = LoadingBinding(layout, layout, loadingErrorView, webView, 1)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.webView) {
            webViewClient = UpdateAppWebClient(this@UpdateAppFragment)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            // Inside with, loadUrl targets the WebView; a null repository or pageUrl skips
            // loading, leaving only the loading state shown below.
            mainViewModel.repository?.pageUrl?.let { loadUrl(it) }
        }

        binding.errorView.showLoading()
        binding.webView.configureWebView()
    }

}
