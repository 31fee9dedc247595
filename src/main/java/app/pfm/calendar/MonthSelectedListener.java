/*
 * Reacts to a month being picked in the calendar screen's month spinner. It stores the picked
 * position in the view model's saved state, shows the month's label in the spinner, moves the
 * calendar view to day 1 of the selected year and month, and reloads reminders. The selected month
 * and year are read only after the position has been stored.
 */
package app.pfm.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCalendarBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import kotlin.jvm.internal.Intrinsics;

public final class MonthSelectedListener extends OutlineDropDownSpinner.OnItemSelectedListenerAdapter {
  public final PfmCalendarFragment calendarFragment;

  public final OutlineRoundedDropDownSpinner monthSpinner;

  public MonthSelectedListener(PfmCalendarFragment pfmCalendarFragment,
      OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner) {
    calendarFragment = pfmCalendarFragment;
    monthSpinner = outlineRoundedDropDownSpinner;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    PfmCalendarFragment calendarFragment = this.calendarFragment;
    // The raw spinner index is stored; picking the third entry stores 2.
    calendarFragment.getViewModel().savedState.set("selectedMonth", position);
    // The second part of the selected-month pair is the text written into the spinner field.
    monthSpinner.setText(this.calendarFragment.getSelectedMonth().getSecond(), false);
    PfmCalendarFragment fragment = this.calendarFragment;
    FragmentCalendarBinding binding = fragment.binding;
    // An unset binding throws UninitializedPropertyAccessException here; the throw null after it
    // is never reached.
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // The year's second part and the month's first part are parsed as ints, so a non-numeric
    // string throws NumberFormatException. The day is fixed at 1, so the calendar opens on the
    // first of the month.
    binding.calendarView.setCurrentDate(
        new CalendarDay(Integer.parseInt(fragment.getSelectedYear().getSecond()),
            Integer.parseInt(this.calendarFragment.getSelectedMonth().getFirst()),
            1));
    // Reminders are reloaded last, after the calendar already shows the new month.
    this.calendarFragment.loadReminders();
  }
}
