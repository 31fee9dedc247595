/*
 * Back-press handler for MyFinancesMenuFragment that redirects navigation through
 * DimensionUtils.navigate with the otherMenu destination.
 */
package finances.menu;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment;

import utils.DimensionUtils;

public final class OtherMenuBackCallback extends OnBackPressedCallback {
   public final MyFinancesMenuFragment fragment;

   public OtherMenuBackCallback(MyFinancesMenuFragment fragment) {
      // Passing true makes the callback enabled from creation, so once registered it consumes back
      // presses instead of the default behaviour.
      super(true);
      this.fragment = fragment;
   }

   // Back press leads to the other menu.
   @Override
   public final void handleOnBackPressed() {
      MyFinancesMenuFragment fragment = this.fragment;
      DimensionUtils.navigate(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
   }
}
