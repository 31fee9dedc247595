/*
 * Once a page finishes loading, the fragment's web view is shown and its error view hidden, using
 * the fragment's binding as it stands at that moment.
 */
package faq;

import android.transition.TransitionManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.faq.FaqFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

public final class FaqWebViewClient extends WebViewClient {
    public final FaqFragment fragment;

    public FaqWebViewClient(FaqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        FaqFragment fragment = this.fragment;
        // The transition starts before the visibility changes so that both changes animate
        // together inside the content layout.
        TransitionManager.beginDelayedTransition(fragment.binding.contentLayout);
        ViewExtensionsKt.hide(fragment.binding.errorView);

        ViewExtensionsKt.show(fragment.binding.webView);
    }
}
