package objections

import android.transition.TransitionManager
import android.webkit.WebView
import android.webkit.WebViewClient
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.objections.ObjectionsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

/** Once the objections page has loaded, the loading view gives way to the web view (as FaqWebViewClient does). */
class ObjectionsWebViewClient(private val fragment: ObjectionsFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        TransitionManager.beginDelayedTransition(fragment.binding.root)
        fragment.binding.errorView.hide()
        fragment.binding.webView.show()
    }
}
