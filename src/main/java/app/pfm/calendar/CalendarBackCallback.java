/*
 * Back-press callback for the personal-finance calendar screen. It navigates to the my-finances
 * menu fragment through DimensionUtils.navigate rather than letting the default back handling run.
 * The true passed to the super constructor enables it from the moment it is registered.
 */
package app.pfm.calendar;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import utils.DimensionUtils;

public final class CalendarBackCallback extends OnBackPressedCallback {
  public final PfmCalendarFragment calendarFragment;

  public CalendarBackCallback(PfmCalendarFragment pfmCalendarFragment) {
    super(true);
    calendarFragment = pfmCalendarFragment;
  }

  @Override
  public final void handleOnBackPressed() {
    PfmCalendarFragment calendarFragment = this.calendarFragment;
    DimensionUtils.navigate(calendarFragment, R.id.myFinancesMenuFragment, null, null,
        R.id.myFinancesMenuFragment, true, 6);
  }
}
