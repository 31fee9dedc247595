/*
 * Intercepts in-app links on the P2P receive web page and turns them into app navigation. Each
 * page finish also makes the fragment re-render.
 */
package p2p.navigation;

import navigation.NavigationActions;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PReceiveFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom P2P receive page web client.
 */
public final class P2PReceiveWebClient extends WebViewClient {

    public final P2PReceiveFragment fragment;

    public P2PReceiveWebClient(final P2PReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                                  final WebResourceRequest request) {
        final boolean result;
        // Any request with no URL or a scheme other than "inapp" goes to the default WebViewClient
        // behaviour, which lets the WebView load it.
        if (request == null ||
                request.getUrl() == null ||
                !Intrinsics.areEqual(request.getUrl().getScheme(), "inapp")) {
            result = super.shouldOverrideUrlLoading(view, request);
        } else {
            final String host = request.getUrl().getHost();
            // A host other than "back" or "dashboard", or no host at all, causes no navigation.
            if (host != null) {
                if (Intrinsics.areEqual(host, "back")) {
                    NavigationActions.navigate(R.id.otherMenu, fragment.navigationViewModel.getValue());
                } else if (Intrinsics.areEqual(host, "dashboard")) {
                    NavigationActions.navigate(R.id.dashboard_nav_graph, fragment.navigationViewModel.getValue());
                }
            }
            // True for every "inapp" URL, even unknown ones, so the WebView never tries to load
            // that scheme.
            result = true;
        }
        return result;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // Passing null lets the fragment update its view once the page has loaded.
        fragment.renderState(null);
    }
}
