/*
 * WebView client for the CRM offers wizard dialog that turns in-app links into offer callbacks.
 * When a page finishes, the dialog's progress bar is hidden. A URL with the slide-closed or
 * slide-action-tapped prefix is consumed. The text after its first '#' is matched against the
 * dialog's offers by opportunity id, and the offer callback receives the tapped flag and the
 * matching offer. The dialog is then dismissed, while any other URL loads normally.
 */
package app.wizard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.CrmOffersWizardDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.text.StringsKt;

import java.util.Iterator;

import kotlin.Unit;

import binding.WizardBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CrmOffersWebViewClient extends WebViewClient {
    public final CrmOffersWizardDialog dialog;

    public CrmOffersWebViewClient(CrmOffersWizardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The dialog's binding must be set before the first page finishes, or an
        // uninitialized-property exception is thrown.
        WizardBinding wizardBinding = this.dialog.binding;
        if (wizardBinding != null) {
            ViewExtensionsKt.hide(wizardBinding.progressBar);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if (url == null) {
            return false;
        }
        CrmOffersWizardDialog crmOffersWizardDialog = this.dialog;
        crmOffersWizardDialog.getClass();
        Boolean action = null;
        // The prefix checks are case-sensitive because ignoreCase is false; a URL with neither
        // prefix leaves action null and is not overridden.
        boolean isSlideClosed = StringsKt.startsWith(url, "inapp://slideClosed#", false);
        if (isSlideClosed) {
            action = Boolean.FALSE;
        } else if (StringsKt.startsWith(url, "inapp://slideActionTapped#", false)) {
            action = Boolean.TRUE;
        }
        if (action != null) {
            boolean actionTapped = action;
            // The offer id is taken from the part of the URL around the '#'
            String selectedOfferId = kotlin.text.StringsKt.substringAfter(url, "#", url);
            Iterator<CrmIxveTia> it = crmOffersWizardDialog.offers.iterator();
            Object matchingOffer = null;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((CrmIxveTia) next).getOpportunityId(), selectedOfferId)) {
                        matchingOffer = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            CrmIxveTia offer = (CrmIxveTia) matchingOffer;
            // With no matching offer or no callback set, nothing is reported, but the dialog is
            // still dismissed below.
            if (offer != null) {
                Function2<Boolean, CrmIxveTia, Unit> offerCallback = crmOffersWizardDialog.offerCallback;
                if (offerCallback != null) {
                    offerCallback.invoke(Boolean.valueOf(actionTapped), offer);
                }
            }
            // Dismissing with state loss allowed means this does not throw if the host has already
            // saved its state.
            this.dialog.dismissAllowingStateLoss();
            handled = true;
        }
        return handled;
    }
}
