/*
 * Back-press callback for the forms landing screen. Instead of the default back behaviour, it
 * navigates to the digital bank nav graph through DimensionUtils.navigateTo. Passing true to the
 * super constructor makes it active as soon as it is registered.
 */
package app.forms.dialog;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import utils.DimensionUtils;

public final class FormsLandingBackCallback extends OnBackPressedCallback {
  public final FormsLandingFragment fragment;

  public FormsLandingBackCallback(FormsLandingFragment formsLandingFragment) {
    super(true);
    fragment = formsLandingFragment;
  }

  @Override
  public final void handleOnBackPressed() {
    FormsLandingFragment fragment = this.fragment;
    // getClass() here only throws if the fragment is null, before navigation is attempted.
    fragment.getClass();
    DimensionUtils.navigateTo(fragment, R.id.digital_bank_nav_graph, null, null,
        R.id.digital_bank_nav_graph, true, 6);
  }
}
