/*
 * Back-press handler that is enabled as soon as it is built and, when triggered, moves the support
 * fragment's navigation controller up one level.
 */
package support.ui;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.SupportFragment;

public final class SupportBackCallback extends OnBackPressedCallback {

  public final SupportFragment fragment;

  public SupportBackCallback(SupportFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    NavHostFragment.findNavController(fragment).navigateUp();
  }
}
