/*
 * Back-press callback for the manage-tags screen. It navigates to the PFM settings nav graph
 * through DimensionUtils.navigateTo in place of the default back action, and it is enabled from
 * construction.
 */
package app.pfm.tags;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import utils.DimensionUtils;

public final class ManageTagsBackCallback extends OnBackPressedCallback {
  public final ManageTagsFragment fragment;

  public ManageTagsBackCallback(ManageTagsFragment manageTagsFragment) {
    super(true);
    fragment = manageTagsFragment;
  }

  @Override
  public final void handleOnBackPressed() {
    DimensionUtils.navigateTo(fragment, R.id.pfm_settings_nav_graph, null, null,
        R.id.pfm_settings_nav_graph, true, 6);
  }
}
