package app.wizard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.text.StringsKt;

import binding.WizardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WizardWebViewClient extends WebViewClient {
    public final WizardDialog dialog;

    public WizardWebViewClient(WizardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WizardBinding wizardBinding = this.dialog.binding;
        if (wizardBinding != null) {
            ViewExtensionsKt.hide(wizardBinding.progressBar);
            // An empty type is skipped, while both non-empty types are marked after the same page
            // load.
            if (!Intrinsics.areEqual(this.dialog.wizardType, "")) {
                this.dialog.wizardHelper.getValue().markWizardSeen(this.dialog.wizardType);
            }
            if (!Intrinsics.areEqual(this.dialog.wizardMediaType, "")) {
                this.dialog.wizardHelper.getValue().markWizardSeen(this.dialog.wizardMediaType);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL or any other scheme returns false, so the WebView loads it itself.
        if (url == null || !StringsKt.startsWith(url, "inapp://", false)) {
            return false;
        }
        this.dialog.dismissAllowingStateLoss();
        return true;
    }
}
