/*
 * Inflates or binds layout wizard_dialog and keeps its FrameLayout root, web view and progress
 * bar.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Views of layout wizard_dialog: a web view with a progress bar over it while a page loads.
 */
public final class WizardBinding {
    public final FrameLayout root;
    public final WebView webView;
    public final ProgressBar progressBar;

    public WizardBinding(FrameLayout root, WebView webView, ProgressBar progressBar) {
        this.root = root;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    /**
     * The view is never attached to parent, which only supplies layout params; the caller adds the
     * root itself.
     */
    public static WizardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.wizard_dialog, parent, false));
    }

    public static WizardBinding bind(View view) {
        // bind also accepts a tree inflated elsewhere; the root must be a FrameLayout.
        return new WizardBinding((FrameLayout) view, view.findViewById(R.id.webView), view.findViewById(R.id.progressBar));
    }
}
