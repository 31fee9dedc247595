package app.wizard;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.CrmOffersWizardDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.text.StringsKt;

import java.util.Iterator;

import kotlin.Unit;

import binding.WizardBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the CRM offers wizard when the page sends an in-app URL. On slide-closed or action-tapped
 * it reports the matching offer.
 */
public final class CrmOffersWebViewClient extends WebViewClient {
    public final CrmOffersWizardDialog dialog;

    public CrmOffersWebViewClient(CrmOffersWizardDialog crmOffersWizardDialog) {
        this.dialog = crmOffersWizardDialog;
    }

    @Override
    public final void onPageFinished(WebView view, String str) {
        WizardBinding wizardBinding = this.dialog.binding;
        // The dialog's binding must be set before the page finishes, or this throws an
        // uninitialized-property error.
        if (wizardBinding != null) {
            ViewExtensionsKt.hide((ProgressBar) wizardBinding.progressBar);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String str) {
        boolean z = false;
        // With no URL there is nothing to intercept, so the WebView loads normally.
        if (str == null) {
            return false;
        }
        CrmOffersWizardDialog crmOffersWizardDialog = this.dialog;
        int i = CrmOffersWizardDialog.INITIAL_VALUE;
        crmOffersWizardDialog.getClass();
        Boolean action = null;
        // Prefix checks are case-sensitive. Closing maps to false and tapping the action maps to
        // true. Any other URL loads normally.
        boolean startsWith = StringsKt.startsWith(str, "inapp://slideClosed#", false);
        Boolean bool = Boolean.FALSE;
        if (startsWith) {
            action = bool;
        } else if (StringsKt.startsWith(str, "inapp://slideActionTapped#", false)) {
            action = Boolean.TRUE;
        }
        if (action != null) {
            boolean booleanValue = action;
            // The offer id is taken from the part of the URL around the '#'
            String selectedOfferId = kotlin.text.StringsKt.substringAfter(str, "#", str);
            Iterator<CrmIxveTia> it = crmOffersWizardDialog.offers.iterator();
            Object obj = null;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    // The first offer whose id equals the extracted id is used.
                    if (Intrinsics.areEqual(((CrmIxveTia) next).getOpportunityId(), selectedOfferId)) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            CrmIxveTia crmIxveTia = (CrmIxveTia) obj;
            // If no offer matches, or no callback is set, nothing is reported, but the dialog
            // still closes and the URL is consumed.
            if (crmIxveTia != null) {
                Function2<Boolean, CrmIxveTia, Unit> function2 = crmOffersWizardDialog.offerCallback;
                if (function2 != null) {
                    function2.invoke(Boolean.valueOf(booleanValue), crmIxveTia);
                }
            }
            // dismissAllowingStateLoss avoids a crash when state has already been saved.
            this.dialog.dismissAllowingStateLoss();
            z = true;
        }
        return z;
    }
}
