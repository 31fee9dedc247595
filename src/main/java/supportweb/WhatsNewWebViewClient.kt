package supportweb

import android.transition.TransitionManager
import android.webkit.WebView
import android.webkit.WebViewClient
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.whatsNew.WhatsNewFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

/** Once the What's New page has loaded, the loading view gives way to the web view (as FaqWebViewClient does). */
class WhatsNewWebViewClient(private val fragment: WhatsNewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        TransitionManager.beginDelayedTransition(fragment.binding.contentLayout)
        fragment.binding.errorView.hide()
        fragment.binding.webView.show()
    }
}
