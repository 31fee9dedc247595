package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.barcode.ViewFinder;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

/**
 * Plain holder: the three views are stored exactly as passed, with no lookup or null check here.
 */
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
        View root = inflater.inflate(R.layout.loading_web_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingBinding bind(View rootView) {
        int id = R.id.loadingErrorView;
        LoadingErrorView errorView = ViewFinder.findChildViewById(rootView, id);
        if (errorView != null) {
            id = R.id.webView;
            WebView webView = ViewFinder.findChildViewById(rootView, id);
            if (webView != null) {
                ConstraintLayout layout = (ConstraintLayout) rootView;
                return new LoadingBinding(layout, layout, errorView, webView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
