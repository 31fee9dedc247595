/*
 * Handles the option picked from a rule's menu. "delete" opens a confirmation dialog whose text is
 * a localized template with the rule name filled in. "edit" opens ManageRulesDialog with the
 * fragment's rules data and this rule. Any other string does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule;

import app.dialog.StringCallback;

import dialogs.DialogHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RuleOptionListener implements StringCallback {

    public final CalraLixFragment fragment;
    public final Rule rule;

    public RuleOptionListener(CalraLixFragment calraLixFragment, Rule rule) {
        this.fragment = calraLixFragment;
        this.rule = rule;
    }

    @Override
    public final void accept(String str) {
        CalraLixFragment calraLixFragment = this.fragment;
        Rule rule = this.rule;
        if (Intrinsics.areEqual(str, "delete")) {
            // rule.name fills the template's first placeholder, so a rule named Rent puts Rent
            // where a "%s" stands. What happens on confirm is left to the callback, which holds
            // both the fragment and the rule.
            DialogHelper.showConfirmationDialog(calraLixFragment, calraLixFragment.getLanguageApi(), "", String.format(calraLixFragment.getLanguageApi().getString("CalraLix", "ruleDeleteConfirmation"), Arrays.copyOf(new Object[]{rule.name}, 1)), null, null, null, new CalraLixFragment$onSelectedOption$1(calraLixFragment, rule), 56);
        } else if (Intrinsics.areEqual(str, "edit")) {
            // The dialog is shown in the fragment's child fragment manager with an empty tag.
            ManageRulesDialog.Companion.newInstance(calraLixFragment.rulesData, rule, new CalraLixFragment$onSelectedOption$2(calraLixFragment)).show(calraLixFragment.getChildFragmentManager(), "");
        }
    }
}
