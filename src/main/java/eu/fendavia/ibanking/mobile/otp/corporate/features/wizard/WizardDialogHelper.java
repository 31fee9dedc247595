/*
 * Shows wizard dialogs and remembers which media wizards were seen, under the preference key
 * "wizard_type_" plus the wizard's type string. The two static methods always show their dialog.
 * showWizardMediaIfNotSeen first reads the stored flag but never writes it, so markWizardSeen must
 * get the same string as the media type's getValue() before the dialog stops appearing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.wizard;

import androidx.fragment.app.FragmentManager;

import app.core2.PreferencesStore;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import utils.DimensionUtils;

public final class WizardDialogHelper {
    public final PreferencesStore sharedPrefsUtil;

    public WizardDialogHelper(PreferencesStore preferencesStore) {
        this.sharedPrefsUtil = preferencesStore;
    }

    public static void showCrmOffersWizard(FragmentManager fragmentManager, List offers, Function2 callback) {
        CrmOffersWizardDialog crmOffersWizardDialog = new CrmOffersWizardDialog(callback);
        DimensionUtils.applyArguments(crmOffersWizardDialog, new CrmOffersArgsWriter(offers));
        crmOffersWizardDialog.show(fragmentManager, "CrmOffersWizDlg");
    }

    public static void showWizardMedia(FragmentManager fragmentManager, WizardDialog.WizardMediaType wizardMediaType) {
        WizardDialog wizardDialog = new WizardDialog();
        DimensionUtils.applyArguments(wizardDialog, new WizardMediaArgsWriter(wizardMediaType));
        wizardDialog.show(fragmentManager, "");
    }

    public final void markWizardSeen(String wizardType) {
        // Text that fails isValidText writes nothing, so such a type is never marked seen.
        if (StringExtKt.isValidText(wizardType)) {
            this.sharedPrefsUtil.putString("wizard_type_" + wizardType, "true");
        }
    }

    public final void showWizardMediaIfNotSeen(FragmentManager fragmentManager, WizardDialog.WizardMediaType wizardMediaType) {
        PreferencesStore preferencesStore = this.sharedPrefsUtil;
        String key = "wizard_type_" + wizardMediaType.getValue();
        // A missing key yields null, and parseBoolean(null) is false, so a wizard never marked is
        // shown; only a stored value equal to "true", ignoring case, suppresses it.
        if (!Boolean.parseBoolean(preferencesStore.sharedPreferences.getString(key, null))) {
            WizardDialog wizardDialog = new WizardDialog();
            DimensionUtils.applyArguments(wizardDialog, new WizardMediaArgsWriter(wizardMediaType));
            wizardDialog.show(fragmentManager, "");
        }
    }
}
