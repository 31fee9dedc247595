/*
 * Reacts to the update page finishing its load in a WebView by swapping the owning fragment's
 * error view for the web view, with an animated transition. The fragment's binding is read fresh
 * before each of the three steps. If the binding is missing at any step, Kotlin's
 * uninitialized-property error is raised instead of the update being skipped.
 */
package app.html;

import android.transition.TransitionManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.LoadingBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.html.UpdateAppFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAppWebClient extends WebViewClient {
    public final UpdateAppFragment fragment;

    public UpdateAppWebClient(UpdateAppFragment updateAppFragment) {
        this.fragment = updateAppFragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        UpdateAppFragment fragment2 = this.fragment;
        LoadingBinding loadingBinding = fragment2.binding;
        if (loadingBinding != null) {
            // Starting the delayed transition before the visibility changes lets the framework
            // animate the hide and show below as one change on the root.
            TransitionManager.beginDelayedTransition(loadingBinding.root);
            LoadingBinding loadingBinding2 = fragment2.binding;
            if (loadingBinding2 != null) {
                ViewExtensionsKt.hide(loadingBinding2.errorView);
                LoadingBinding loadingBinding3 = fragment2.binding;
                if (loadingBinding3 != null) {
                    ViewExtensionsKt.show(loadingBinding3.webView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
