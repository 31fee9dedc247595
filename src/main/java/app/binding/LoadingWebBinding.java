/*
 * Binds a layout holding a loading-error view and a web view inside a constraint-layout root.
 * inflate creates the layout and delegates to bind. bind fetches both children through
 * ScreenLayoutBinding.required and builds a variant 0 binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

public final class LoadingWebBinding  {

    // Layout variant this binding was created for.
    public final int variant;

    public final ConstraintLayout layout;

    public final ConstraintLayout contentLayout;
    public final LoadingErrorView errorView;
    public final WebView webView;

    /**
     * Every variant returns the same root; getRoot simply delegates here.
     */
    public ConstraintLayout getLayout() {

        switch (variant) {

            case 0:
            case 1:
            default:

                return layout;

        }

    }

    public LoadingWebBinding(

            ConstraintLayout rootView,

            ConstraintLayout aboutContent,
            LoadingErrorView aboutWebError,

            WebView wholaWeb,
            int variant

    ) {

        this.variant = variant;

        this.layout = rootView;

        this.contentLayout = aboutContent;
        this.errorView = aboutWebError;

        this.webView = wholaWeb;

    }

    public final ConstraintLayout getRoot() {
        return getLayout();
    }

    public static LoadingWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView adds the view at most once, only
        // when asked, and before bind runs. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loading_web_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingWebBinding bind(View rootView) {
        LoadingErrorView errorView = ScreenLayoutBinding.required(rootView, R.id.loadingErrorView);
        WebView webView = ScreenLayoutBinding.required(rootView, R.id.webView);
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // The root is passed twice, so contentLayout and layout refer to the same view.
        return new LoadingWebBinding(layout, layout, errorView, webView, 0);
    }
}
