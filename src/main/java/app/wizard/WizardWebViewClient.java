package app.wizard;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.text.StringsKt;

import binding.WizardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WizardWebViewClient extends WebViewClient {
    public final WizardDialog dialog;

    public WizardWebViewClient(WizardDialog wizardDialog) {
        this.dialog = wizardDialog;
    }

    /**
     * Runs only after loading finishes. The binding must be set by then, or this throws.
     */
    @Override
    public final void onPageFinished(WebView view, String str) {
        WizardBinding wizardBinding = this.dialog.binding;
        if (wizardBinding != null) {
            ViewExtensionsKt.hide((ProgressBar) wizardBinding.progressBar);
            // An empty key is skipped, so only keys that are set are marked as seen.
            if (!Intrinsics.areEqual(this.dialog.wizardType, "")) {
                WizardDialogHelper wizardDialogHelper = (WizardDialogHelper) this.dialog.wizardHelper.getValue();
                wizardDialogHelper.markWizardSeen(this.dialog.wizardType);
            }
            // The secondary key is marked independently of the primary one.
            if (!Intrinsics.areEqual(this.dialog.wizardMediaType, "")) {
                WizardDialogHelper wizardDialogHelper2 = (WizardDialogHelper) this.dialog.wizardHelper.getValue();
                wizardDialogHelper2.markWizardSeen(this.dialog.wizardMediaType);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String str) {
        if (str == null || !StringsKt.startsWith(str, "inapp://", false)) {
            return false;
        }
        // The URL itself is never loaded; it only signals the dialog to close.
        this.dialog.dismissAllowingStateLoss();
        return true;
    }
}
