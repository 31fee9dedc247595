package app.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
}
