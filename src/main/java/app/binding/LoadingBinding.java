/*
 * Inflates or wraps a web loading layout and binds its error view and WebView, using the layout's
 * ConstraintLayout root as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

public final class LoadingBinding {
  public final ConstraintLayout root;

  public final LoadingErrorView errorView;

  public final WebView webView;

  public LoadingBinding(ConstraintLayout rootView, ConstraintLayout root,
      LoadingErrorView errorView, WebView webView, int variant) {
    this.root = root;
    this.errorView = errorView;
    this.webView = webView;
  }

  public final ConstraintLayout getRoot() {
    return root;
  }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards only on request, so parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.loading_web_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingBinding bind(View rootView) {
        LoadingErrorView errorView = ScreenLayoutBinding.required(rootView, R.id.loadingErrorView);
        WebView webView = ScreenLayoutBinding.required(rootView, R.id.webView);
        // Throws ClassCastException if the root is not a ConstraintLayout; the same object fills
        // both layout arguments of the constructor.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        return new LoadingBinding(layout, layout, errorView, webView, 0);
    }
}
